/**
 * Stand-in for the maker's performance monitoring SDK: LifecycleCallback, which follows the app's activities once init is called (keeping the last started one) and tells every
 * registered callback; the app is in the foreground while one of its activities is started.
 */
package com.tencent.rmonitor.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleCallback {
    private static final CopyOnWriteArrayList<IActivityStateCallback> sCallbacks = new CopyOnWriteArrayList<>();
    private static Application sApplication;
    private static int sStartedCount;
    private static WeakReference<Activity> sCurrentActivity = new WeakReference<>(null);

    public static synchronized void init(Application application) {
        if (sApplication != null || application == null) {
            return;
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                for (IActivityStateCallback callback : sCallbacks) {
                    callback.onCreate(activity);
                }
            }

            @Override
            public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
                for (IActivityStateCallback callback : sCallbacks) {
                    callback.onPostCreate(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sCurrentActivity = new WeakReference<>(activity);
                for (IActivityStateCallback callback : sCallbacks) {
                    callback.onStart(activity);
                }
                if (sStartedCount++ == 0) {
                    for (IActivityStateCallback callback : sCallbacks) {
                        callback.onForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sCurrentActivity = new WeakReference<>(activity);
                for (IActivityStateCallback callback : sCallbacks) {
                    callback.onResume(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (IActivityStateCallback callback : sCallbacks) {
                    callback.onPause(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (IActivityStateCallback callback : sCallbacks) {
                    callback.onStop(activity);
                }
                if (sStartedCount > 0 && --sStartedCount == 0) {
                    for (IActivityStateCallback callback : sCallbacks) {
                        callback.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sCurrentActivity.get() == activity) {
                    sCurrentActivity = new WeakReference<>(null);
                }
                for (IActivityStateCallback callback : sCallbacks) {
                    callback.onDestroy(activity);
                }
            }
        });
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity.get();
    }

    public static void register(IActivityStateCallback callback) {
        if (callback != null) {
            sCallbacks.addIfAbsent(callback);
        }
    }

    public static void unRegister(IActivityStateCallback callback) {
        sCallbacks.remove(callback);
    }
}
