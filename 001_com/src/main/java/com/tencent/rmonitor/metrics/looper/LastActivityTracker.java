/*
 * Tracks the simple class name of the most recently resumed activity and reports it, along with
 * foreground and background changes, to an ActivityLifecycleListener. register and unregister
 * attach and detach it from LifecycleCallback, and the other lifecycle callbacks do nothing.
 */
package com.tencent.rmonitor.metrics.looper;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.rmonitor.common.lifecycle.IActivityStateCallback;
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;

import org.jetbrains.annotations.NotNull;

/**
 * 监听Activity的生命周期回调，维护最后一个Resume的Activity名字
 */
public class LastActivityTracker implements IActivityStateCallback {

    @NonNull
    public final ActivityLifecycleListener listener;

    public String lastResumedActivity = null;

    public LastActivityTracker(@NotNull ActivityLifecycleListener listener) {
        this.listener = listener;
    }

    public final String getActivityName(Activity activity) {
        // Uses the simple class name, so two instances of one class produce the same name.
        return activity.getClass().getSimpleName();
    }

    public void register() {
        LifecycleCallback.register(this);
    }

    public void unregister() {
        LifecycleCallback.unRegister(this);
    }

    @Override
    public void onBackground() {
        listener.onBackground();
    }

    @Override
    public void onCreate(@NotNull Activity activity) {

    }

    @Override
    public void onDestroy(@NotNull Activity activity) {
        String activityName = getActivityName(activity);
        // Destroying the activity recorded as last resumed clears the name, so the listener
        // receives null.
        if (TextUtils.equals(activityName, lastResumedActivity)) {
            lastResumedActivity = null;
        }
        // Called on every destroy, including ones that leave the name unchanged.
        listener.changeLastResumeActivity(lastResumedActivity);
    }

    @Override
    public void onForeground() {
        listener.onForeground();
    }

    @Override
    public void onPause(@NotNull Activity activity) {

    }

    @Override
    public void onPostCreate(@NonNull Activity activity) {

    }

    @Override
    public void onResume(@NotNull Activity activity) {
        String activityName = getActivityName(activity);

        // Each resume overwrites the name, so only the latest one is kept.
        lastResumedActivity = activityName;

        listener.changeLastResumeActivity(lastResumedActivity);
    }

    @Override
    public void onStart(@NotNull Activity activity) {

    }

    @Override
    public void onStop(@NotNull Activity activity) {

    }
}
