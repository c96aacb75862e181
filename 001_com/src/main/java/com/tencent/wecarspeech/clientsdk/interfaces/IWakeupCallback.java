package com.tencent.wecarspeech.clientsdk.interfaces;

public interface IWakeupCallback {

    void onWakeup(long taskId, String rephrase, String keyword);

    /**
     * A wakeup that also carries the direction of the speaker; by default the direction is
     * dropped.
     */
    default void onWakeup(long taskId, String rephrase, String keyword, int doa) {
        onWakeup(taskId, rephrase, keyword);
    }
}
