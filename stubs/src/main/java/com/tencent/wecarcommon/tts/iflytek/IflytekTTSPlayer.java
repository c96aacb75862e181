// Stand-in for the maker's iFlytek TTS player (see SilentTTSPlayer).
package com.tencent.wecarcommon.tts.iflytek;

import com.tencent.wecarcommon.tts.SilentTTSPlayer;

public class IflytekTTSPlayer extends SilentTTSPlayer {
}
