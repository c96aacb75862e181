// Stand-in for the maker's TTS playback callback of the base SDK.
package com.tencent.wecarbase.tts;

public interface TTSListener {
    void onProgressReturn(int textindex, int textlen);

    void onError(int reason, Object extras);

    void onPlayCompleted(int reason, String text);

    boolean onPlayBegin();

    void onPlayInterrupted();
}
