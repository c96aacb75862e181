// Stand-in for the maker's TTS player of the base SDK: no speech engine here, so playback ends at once
// (begin, then completed) once TtsManager is set up, and fails otherwise.
package com.tencent.wecarbase.tts;

public class TTSProxy {
    private static final TTSProxy sInstance = new TTSProxy();

    public static TTSProxy getInstance() {
        return sInstance;
    }

    public void play(String text, TTSListener listener) {
        if (listener == null) {
            return;
        }
        if (!TtsManager.getInstance().isInited()) {
            listener.onError(-1, "tts not inited");
            return;
        }
        listener.onPlayBegin();
        listener.onPlayCompleted(0, text);
    }
}
