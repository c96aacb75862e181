/*
 * Listens for frame metrics on the window of each started activity, with callbacks delivered on
 * the given handler, and passes every frame to a FrameDataListener. start registers for lifecycle
 * callbacks and watches the current activity, then onStart adds later activities while onStop and
 * onDestroy remove them. Tracked activities are keyed by hashCode and held weakly, and an existing
 * entry stops a second listener being added to the same window. One FrameMetricsData instance is
 * overwritten for every frame, so a listener must read it during the callback rather than keep it.
 */
package com.tencent.rmonitor.metrics.looper;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.FrameMetrics;
import android.view.Window;

import androidx.annotation.RequiresApi;

import com.tencent.bugly.proguard.StringUtil;
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;
import com.tencent.rmonitor.common.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import lifecycle.ActivityLifecycleBase;
import lifecycle.ActivityProvider;

@RequiresApi(api = Build.VERSION_CODES.O)
final public class FrameMetricsWatcher extends ActivityLifecycleBase
        implements Window.OnFrameMetricsAvailableListener {

    public interface FrameDataListener {
        void onFrameDataAvailable(FrameMetricsData data);
    }

    public final FrameDataListener listener;
    public final Handler handler;

    /**
     * Weak references keep the map from holding activities alive after they are gone.
     */
    public final HashMap<Integer, WeakReference<Activity>> activityRefs = new HashMap<>();

    public final FrameMetricsData frameData = new FrameMetricsData();

    public boolean started = false;

    public FrameMetricsWatcher(FrameDataListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    public void watchActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        int key = activity.hashCode();

        WeakReference<Activity> activityRef = activityRefs.get(key);
        // An existing entry means the listener is already on this window.
        if (activityRef != null) {
            return;
        }

        activityRef = new WeakReference<Activity>(activity);
        activityRefs.put(key, activityRef);

        try {
            // The entry stays recorded even when adding the listener throws, and the error is only
            // logged.
            activity.getWindow().addOnFrameMetricsAvailableListener(this, handler);
        } catch (Throwable exp) {
            Logger.INSTANCE.exception("VelleVel_FrameMetricsWatcher", "addListener", exp);
        }
    }

    public void unwatchActivity(Activity activity) {
        if (activity == null || activityRefs.isEmpty()) {
            return;
        }

        int key = activity.hashCode();
        // Only tracked activities are detached, so an onDestroy that follows onStop does not
        // remove the listener a second time.
        WeakReference<Activity> activityRef = activityRefs.remove(key);
        if (activityRef == null) {
            return;
        }

        removeFrameListener(activity);
    }

    public void removeFrameListener(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.getWindow().removeOnFrameMetricsAvailableListener(this);
        } catch (Throwable exp) {
            Logger.INSTANCE.exception("VelleVel_FrameMetricsWatcher", "removeListenerInner", exp);
        }
    }

    public void start() {
        // Without both a listener and a handler, start does nothing and started stays false.
        if (null == listener || null == handler) {
             return;
        }
        if (!started) {
            started = true;

            LifecycleCallback.register(this);
            // watchActivity ignores a null current activity, and an activity watched here is
            // skipped when its onStart arrives.
            watchActivity(ActivityProvider.getCurrentActivity());
        }
    }

    @Override
    public void onDestroy(@NotNull Activity activity) {
        unwatchActivity(activity);
    }

    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics,
                                        int dropCountSinceLastInvocation) {
        if (Logger.verbos && dropCountSinceLastInvocation > 0) {
            Logger.INSTANCE.v("VelleVel_FrameMetricsWatcher",
                    StringUtil.concat("onFrameMetricsAvailable dropCount: ", dropCountSinceLastInvocation));
        }
        // Frames that arrive while the watcher is not started are ignored.
        if (!started || frameMetrics == null) {
            return;
        }
        frameData.updateFromMetrics(frameMetrics);
        if (listener != null) {
            listener.onFrameDataAvailable(frameData);
        }
    }

    @Override
    public void onStart(@NotNull Activity activity) {
        watchActivity(activity);
    }

    @Override
    public void onStop(@NotNull Activity activity) {
        unwatchActivity(activity);
    }

    public void stop() {
        if (!started) {
            return;
        }
        LifecycleCallback.unRegister(this);
        for (Map.Entry<Integer, WeakReference<Activity>> entry: activityRefs.entrySet()) {
            WeakReference<Activity> activityRef = entry.getValue();
            if (activityRef != null) {
                // The referent may already be collected, and removeFrameListener ignores null.
                removeFrameListener(activityRef.get());
            }
        }
        activityRefs.clear();

        started = false;
    }
}
