/*
 * Tracks the most recently resumed activity and the window a view was last added into, so callers
 * can place a view into the current activity's content area. register seeds the activity reference
 * and subscribes to activity callbacks on the application, and each resume then replaces that
 * reference. getCurrentWindow resolves the window from the reference. addViewToWindow moves a view
 * into a window's content view and records the window until that activity is destroyed.
 */
package com.tencent.wecarnavi.ai.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;

import java.lang.ref.WeakReference;

public class WindowTracker implements Application.ActivityLifecycleCallbacks {
    public static WindowTracker instance;
    /**
     * Created lazily on first call; every caller shares this one instance and its fields.
     */
    public static WindowTracker getInstance() {
        if(instance == null) {
            instance= new WindowTracker();
        }
        return instance;
    }

    /**
     * Held weakly so tracking an activity does not keep it alive; set by register when given an
     * activity and replaced on every resume.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Window a view was last added into; null while a view is being moved or after that window's
     * activity is destroyed.
     */
    public Window window;

    public void addViewToWindow(@NonNull  View view, @NonNull Window window) {
        // When the window has no content view, nothing is added and the recorded window stays as
        // it was.
        ViewGroup contentParent = findContentParent(window);
        if(contentParent != null) {
            TLog.i("WindowTracker", "addView: contentParent= " + contentParent);
            // ViewGroup.addView throws if the child already has a parent, so the view is detached
            // first; the recorded window is cleared meanwhile and set again only after the add.
            if(view.getParent() != null) {
                TLog.i("WindowTracker", "addView: view has parent " + this.window);

                this.window = null;
                ((ViewGroup) view.getParent()).removeView(view);
            }

            contentParent.addView(view);
            this.window = window;
        }
    }

    @Nullable
    public final ViewGroup findContentParent(@NonNull  Window window){
        return window.findViewById(android.R.id.content);
    }

    /**
     * Returns null when no activity was recorded, it has been collected, or it is finishing.
     */
    public Window getCurrentWindow() {
        if(activityRef != null) {
            Activity activity = activityRef.get();
            if(activity != null && !activity.isFinishing()) {
                return activity.getWindow();
            }
        }
        return null;
    }

    public void register(@NonNull  Context context) {
        if(context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }

        // The cast needs the application context to be an Application; a non-activity context
        // leaves activityRef unchanged.
        Application app = ((Application) context.getApplicationContext());
        app.registerActivityLifecycleCallbacks(this);
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Compared by identity, so only the destruction of the activity owning the recorded window
        // clears it.
        if(this.window != null && this.window == activity.getWindow()) {
            this.window = null;
        }
    }


}
