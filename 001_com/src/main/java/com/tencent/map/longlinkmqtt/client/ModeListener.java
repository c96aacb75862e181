/*
 * Reports the app moving between foreground and background by counting started activities: the
 * count going from zero to one sends APP_MODE_FOREGROUND through ICallBack, and the count falling
 * back to zero sends APP_MODE_BACKGROUND. The constructor registers the listener with the
 * Application, so creating it is enough to start reporting.
 */
package com.tencent.map.longlinkmqtt.client;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.map.longlinkmqtt.constant.Constant;

/**
 * Tells whether the app is in the foreground or the background (Constant.APP_MODE_*), from the
 * activities that are started.
 */
class ModeListener implements Application.ActivityLifecycleCallbacks {

    interface ICallBack {
        void notifyAppMode(int mode);
    }

    private final ICallBack callBack;
    /**
     * Activities started and not yet stopped.
     */
    private int startedCount;

    ModeListener(Application application, ICallBack callBack) {
        this.callBack = callBack;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            callBack.notifyAppMode(Constant.APP_MODE_FOREGROUND);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The zero check ignores a stop that has no counted start, so the count cannot go negative
        // and background is not reported twice.
        if (startedCount > 0 && --startedCount == 0) {
            callBack.notifyAppMode(Constant.APP_MODE_BACKGROUND);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
