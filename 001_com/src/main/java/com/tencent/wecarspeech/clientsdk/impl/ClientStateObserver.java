/*
 * Counts the app's started activities through lifecycle callbacks. It tells the listener on the
 * step from zero to one (in front) and on the step back to zero (not in front). Counting begins at
 * startObserve, so activities started earlier are not counted.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Follows whether the app has a started activity, that is whether it is in front.
 */
public class ClientStateObserver {

    public interface OnFrontStateListener {
        void onStateChanged(boolean isInFront);
    }

    private final Application mApplication;
    private OnFrontStateListener mListener;
    /**
     * Changed only in the lifecycle callbacks, which Android delivers on the main thread.
     */
    private int mStartedCount;

    public ClientStateObserver(Context context) {
        mApplication = (Application) context.getApplicationContext();
    }

    /**
     * Observing starts once; later calls only replace the listener.
     */
    public synchronized void startObserve(OnFrontStateListener listener) {
        boolean first = mListener == null;
        mListener = listener;
        if (!first) {
            return;
        }
        mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment means only the step from 0 to 1 reports. A second activity
                // starting, going from 1 to 2, reports nothing.
                if (mStartedCount++ == 0) {
                    // mListener is read when the event happens, so a listener set by a later
                    // startObserve gets the events.
                    mListener.onStateChanged(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps the count from going below zero when an activity that started
                // before observing stops.
                if (mStartedCount > 0 && --mStartedCount == 0) {
                    mListener.onStateChanged(false);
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
        });
    }
}
