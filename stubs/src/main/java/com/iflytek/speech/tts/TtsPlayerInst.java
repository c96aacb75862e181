/*
 * Stand-in for the iFlytek TTS SDK (not served): a TTS player. There is no speech engine here, so
 * a text is "spoken" at once: startSpeak reports begin, full progress and completion before it
 * returns. The session and its parameters are kept.
 */
package com.iflytek.speech.tts;

import java.util.HashMap;
import java.util.Map;

public class TtsPlayerInst {

    private final Map<Integer, Integer> mParams = new HashMap<>();
    private String mResDir;
    private int mAudioType;
    private boolean mInSession;

    public int sessionBegin(String resDir, int audioType) {
        mResDir = resDir;
        mAudioType = audioType;
        mInSession = true;
        return 0;
    }

    public int sessionStop() {
        mInSession = false;
        return 0;
    }

    public int setParam(int key, int value) {
        mParams.put(key, value);
        return 0;
    }

    /** Returns -1 outside a session. */
    public int startSpeak(String text, ITTSListener listener) {
        if (!mInSession) {
            return -1;
        }
        if (listener != null) {
            listener.onTTSPlayBegin();
            listener.onTTSProgressReturn(100, 100);
            listener.onTTSPlayCompleted();
        }
        return 0;
    }

    public int stopSpeak() {
        return 0;
    }

    public int pauseSpeak() {
        return 0;
    }

    public int resumeSpeak() {
        return 0;
    }
}
