/*
 * Stand-in for the iFlytek TTS SDK (not served): the process-wide TTS service.
 */
package com.iflytek.speech.tts;

public final class TtsSolution implements ITTSService {

    private static final TtsSolution INSTANCE = new TtsSolution();

    private TtsSolution() {
    }

    public static TtsSolution getInstance() {
        return INSTANCE;
    }

    @Override
    public TtsPlayerInst createTtsPlayerInst() {
        return new TtsPlayerInst();
    }
}
