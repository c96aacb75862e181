/*
 * Receives the last resumed activity name plus app foreground and background transitions.
 */
package com.tencent.rmonitor.metrics.looper;

public interface ActivityLifecycleListener {
    void changeLastResumeActivity(String lastActivity);

    void onForeground();
    void onBackground();
}
