/*
 * Singleton that forwards a sentence and its preempt flag to TtsManager.play and returns the
 * result.
 */
package com.tencent.wecarnavi.navisdk.business.tts;

/**
 * 播放一句提示语，交给 TtsManager
 */
public class TtsPlayer {
    private static final TtsPlayer sInstance = new TtsPlayer();

    public static TtsPlayer getInstance() {
        return sInstance;
    }

    public String play(String text, boolean preempt) {
        return TtsManager.getInstance().play(text, preempt);
    }
}
