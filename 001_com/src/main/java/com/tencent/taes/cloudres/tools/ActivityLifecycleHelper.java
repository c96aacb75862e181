/*
 * Tracks the most recently resumed Activity through Application lifecycle callbacks and hands it
 * out without keeping it alive. Callers must register with an Application context before
 * getCurrentShowActivity can return anything. Register and unregister both ignore a context that
 * is not an Application, so passing an Activity context leaves tracking off.
 */
package com.tencent.taes.cloudres.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 通过监听每个Activity的生命周期，获取当前前台的可见的Activity。
 * 在onActivityResumed中保存到一个弱引用中，在onActivityDestroyed中清除。
 */
public class ActivityLifecycleHelper {
    private static final String TAG = "ActivityLifecycleHelper";

    /**
     * Null before any resume and after the tracked Activity is destroyed; the weak reference lets
     * that Activity be garbage collected.
     */
    private WeakReference<Activity> mCurrentShowActivity;

    /**
     * Returns null when nothing has resumed yet, when the tracked Activity was destroyed, or when
     * it was collected.
     */
    public Activity getCurrentShowActivity() {
        if (mCurrentShowActivity != null) {
            return mCurrentShowActivity.get();
        }
        return null;
    }

    public void registerActivityLifecycleCallbacks(Context context) {
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    public void unregisterActivityLifecycleCallbacks(Context context) {
        if (context instanceof Application) {
            ((Application) context).unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }


    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    Log.d(TAG, "onActivityResumed activity:" + activity);
                    // Every resume replaces the tracked Activity, so the latest resumed one wins;
                    // pause and stop do not clear it.
                    mCurrentShowActivity = new WeakReference<>(activity);
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Clears only when the destroyed Activity is the tracked one, so destroying a
                    // background Activity keeps the current one.
                    if (mCurrentShowActivity != null && mCurrentShowActivity.get() == activity) {
                        mCurrentShowActivity = null;
                    }
                }
            };
}
