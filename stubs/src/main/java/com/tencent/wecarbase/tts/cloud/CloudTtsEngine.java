// Stand-in for the maker's cloud TTS engine of the base SDK (see TtsEngine).
package com.tencent.wecarbase.tts.cloud;

import com.tencent.wecarbase.tts.player.TtsEngine;

public class CloudTtsEngine extends TtsEngine {
}
