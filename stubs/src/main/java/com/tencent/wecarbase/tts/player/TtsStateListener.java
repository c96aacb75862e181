// Stand-in for the maker's TTS engine state callback of the base SDK.
package com.tencent.wecarbase.tts.player;

public interface TtsStateListener {
}
