/*
 * Holds one speech request: the fields fixed at creation say what to speak and whom to notify,
 * while startTime and outputFilePath stay unset until other code assigns them.
 */
package com.tencent.wecarnavi.xftts;

import android.os.SystemClock;

import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;

class TtsTask {
    /**
     * Volatile so that a cancel set on one thread is seen by another thread polling this field.
     */
    volatile boolean isCancelled;

    final String id;
    final String text;
    final int priority;
    final XFTtsEngine.PlayMode playMode;
    final ITtsPlayListener listener;
    final long enqueueTime; // elapsedRealtime when enqueued

    long startTime;
    String outputFilePath;

    public TtsTask(String id, String text, int priority, XFTtsEngine.PlayMode playMode, ITtsPlayListener listener) {
        this.isCancelled = false;
        this.id = id;
        this.text = text;
        this.priority = priority;
        this.playMode = playMode;
        this.listener = listener;
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so waits
        // measured from it stay valid.
        this.enqueueTime = SystemClock.elapsedRealtime();
    }
}
