// Stand-in for the maker's local (offline) TTS engine of the base SDK (see TtsEngine).
package com.tencent.wecarbase.tts.local;

import com.tencent.wecarbase.tts.player.TtsEngine;

public class LocalTtsEngine extends TtsEngine {
}
