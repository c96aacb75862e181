/*
 * Extends number selection with speech-task interrupt, timeout and wake-word events, each of which
 * carries the task id.
 */
package com.tencent.wecarnavi.agent.secondsr;

public interface ITrvSelectListener extends ISelectListener {
    void onInterrupt(long taskId, int reason);

    void onTimeout(long taskId);

    void onWakeup(long taskId, String keyword, String text);
}
