// Stand-in for the maker's WeChat TTS player (see SilentTTSPlayer).
package com.tencent.wecarcommon.tts.weixin;

import com.tencent.wecarcommon.tts.SilentTTSPlayer;

public class WeixinTTSPlayer extends SilentTTSPlayer {
}
