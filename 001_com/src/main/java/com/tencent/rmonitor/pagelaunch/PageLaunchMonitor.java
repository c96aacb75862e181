/*
 * Measures how long activities and fragments take to launch. Each page gets a LaunchRecord keyed
 * by its hashCode, holding uptime and wall-clock start stamps taken at activity onCreate or
 * fragment pre-attach. The full-launch time is stamped on the activity's first window-focus gain
 * or the fragment's first resume. While running, the public span and report calls find a record by
 * the same hash. When the app goes to background, every record collected so far is handed to the
 * reporter and the map starts empty.
 */
package com.tencent.rmonitor.pagelaunch;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.ViewTreeObserver;

import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;
import com.tencent.rmonitor.common.logger.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import app.fragment.FragmentCallbackManager;
import app.fragment.FragmentListener;
import lifecycle.ActivityLifecycleBase;

public class PageLaunchMonitor {
    public static final String TAG = "PageLaunchMonitor";

    public static final int MAX_CUSTOM_ACTIVITY_NAME = 100;

    /**
     * Keyed by page hashCode. Lifecycle callbacks write to it and the public span calls read it,
     * hence a concurrent map; a page whose hash matches an existing key replaces that record
     * through put.
     */
    public ConcurrentHashMap<Integer, LaunchRecord> spans;

    public ActivityLifecycleListener activityListener;

    public FragmentLifecycleListener fragmentListener;

    /**
     * Holds at most MAX_CUSTOM_ACTIVITY_NAME (100) names and drops the least recently used first;
     * both accessors synchronize on this object around each get and put.
     */
    public final LruCache<Integer, String> customNames;

    /**
     * Gates only the public span, report and custom-name calls; the lifecycle listeners do not
     * read it and are controlled by registering and unregistering them.
     */
    public AtomicBoolean running;

    public static PageLaunchMonitor getInstance() {
        return SingletonHolder.instance;
    }

    public PageLaunchMonitor() {
        spans = new ConcurrentHashMap<>();

        activityListener = new ActivityLifecycleListener();

        fragmentListener = new FragmentLifecycleListener();

        customNames = new LruCache<>(MAX_CUSTOM_ACTIVITY_NAME);

        running = new AtomicBoolean(false);
    }

    public static final class SingletonHolder {
        public static final PageLaunchMonitor instance = new PageLaunchMonitor();
    }

    /**
     * Acts only when the page already has a record, created by a lifecycle callback since the last
     * background flush; otherwise it does nothing and logs nothing.
     */
    public void startSpan(Object page, String spanName, String pageHash) {
        if (!running.get() || page == null) {
            Logger.INSTANCE.d(TAG, "startSpan, please check param");
            return;
        }
        LaunchRecord span = spans.get(page.hashCode());
        if (span != null) {
            span.startSpan(spanName, pageHash);
        }
    }

    public void endSpan(Object page, String spanName) {
        if (!running.get() || page == null) {
            Logger.INSTANCE.d(TAG, "endSpan, please check param");
            return;
        }
        LaunchRecord span = spans.get(page.hashCode());
        if (span != null) {
            span.endSpan(spanName);
        }
    }

    /**
     * Lets the caller mark full launch itself through the record, alongside the focus or resume
     * stamp the listeners set.
     */
    public void reportActivityFullLaunch(Object page) {
        if (!running.get() || page == null) {
            Logger.INSTANCE.d(TAG, "reportActivityFullLaunch, please check param");
            return;
        }
        LaunchRecord span = spans.get(page.hashCode());
        if (span != null) {
            span.reportFullLaunch();
        }
    }

    /*
     * 可以定制打开的Activity名称
     */
    public boolean addOrUpdateCustomName(Object activity, String name) {
        // Returns false and stores nothing when not running or when activity is null; otherwise it
        // maps the activity's hashCode to name, replacing any earlier name for that hash.
        if (!running.get()) {
            return false;
        }
        if (activity == null) {
            Logger.INSTANCE.e(TAG, "activity param is null");
            return false;
        }
        synchronized (customNames) {
            customNames.put(activity.hashCode(), name);
        }
        return true;
    }

    /**
     * A stored null or empty name counts as absent, so after addOrUpdateCustomName(a, "") a lookup
     * for a's hash still returns originName.
     */
    public String customActivityName(int activityHash, String originName) {
        synchronized (customNames) {
            String customName = customNames.get(activityHash);
            if (!TextUtils.isEmpty(customName)) {
                return customName;
            } else {
                return originName;
            }
        }
    }

    /**
     * compareAndSet leaves the flag true on a repeated start, and the listeners are added before
     * the flag is set.
     */
    public void startMonitor() {
        LifecycleCallback.register(activityListener);
        FragmentCallbackManager.getInstance().addListener(fragmentListener);
        running.compareAndSet(false, true);
    }

    /**
     * Clears the flag before removing the listeners, so the public calls stop acting first.
     */
    public void stopMonitor() {
        running.compareAndSet(true, false);
        LifecycleCallback.unRegister(activityListener);
        FragmentCallbackManager.getInstance().removeListener(fragmentListener);
    }

    public class ActivityLifecycleListener extends ActivityLifecycleBase {
        @Override
        public void onCreate(@NotNull Activity activity) {
            Integer activityHash = activity.hashCode();

            if (spans.contains(activityHash)) {
                spans.remove(activityHash);
            }

            // startTime uses uptime, which wall-clock changes do not affect, so durations measured
            // from it are consistent; startMsTime records the wall-clock moment of the start.
            LaunchRecord span = new LaunchRecord(activity.hashCode(), activity.getClass().getName());

            span.startTime = SystemClock.uptimeMillis();

            span.startMsTime = System.currentTimeMillis();

            spans.put(activityHash, span);
        }

        @Override
        public void onPostCreate(@NotNull Activity activity) {
            // Runs after onCreate has stored the record and only hooks pages that have one; a
            // failure reaching the decor view is logged and not rethrown.
            try {
                int activityHash = activity.hashCode();
                LaunchRecord span = spans.get(activityHash);
                if (span != null) {
                    WindowFocusListener wfl = new WindowFocusListener(activityHash);
                    // Kept on the record so onStop can remove this exact listener instance.
                    span.windowFocusListener = wfl;
                    activity.getWindow().getDecorView().getViewTreeObserver()
                            .addOnWindowFocusChangeListener(wfl);
                }
            } catch (Throwable t) {
                Logger.INSTANCE.exception(TAG, "addOnWindowFocusChangeListener", t);
            }
        }

        @Override
        public void onStop(@NotNull Activity activity) {
            // Detaches the focus listener once the activity stops; if removal throws, the
            // reference stays on the record and the error is logged.
            LaunchRecord span = spans.get(activity.hashCode());
            if (span != null) {
                if (span.windowFocusListener != null) {
                    try {
                        activity.getWindow().getDecorView().getViewTreeObserver()
                                .removeOnWindowFocusChangeListener(span.windowFocusListener);
                        span.windowFocusListener = null;
                    } catch (Throwable t) {
                        Logger.INSTANCE.exception(TAG, "removeOnWindowFocusChangeListener", t);
                    }
                }
            }
        }

        @Override
        public void onBackground() {
            // Copying before clearing gives the reporter a map that later callbacks do not change;
            // records created after the clear go into the next batch.
            ConcurrentHashMap<Integer, LaunchRecord> tmp = new ConcurrentHashMap<>(spans);
            spans.clear();
            report.PageLaunchReporter.report(tmp);
        }
    }

    public class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

        public final int activityHash;

        public WindowFocusListener(int activityHash) {
            this.activityHash = activityHash;
        }

        /**
         * Only the first focus gain counts: with startTime 1000, a focus gain at 1350 sets
         * fullTime to 1350, and later gains leave it alone because fullTime is no longer 0.
         */
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            LaunchRecord span = spans.get(activityHash);
            if (hasFocus && span != null && span.fullTime == 0L) {
                span.fullTime = SystemClock.uptimeMillis();
            }
        }
    }

    public class FragmentLifecycleListener implements FragmentListener {

        @Override
        public void onFragmentPreAttached(Object fragment) {
            // Same bookkeeping as activity onCreate, using the fragment's hashCode as key and its
            // class name as the page name.
            Integer hashCode = fragment.hashCode();

            if (PageLaunchMonitor.getInstance().spans.contains(hashCode)) {
                PageLaunchMonitor.getInstance().spans.remove(hashCode);
            }

            LaunchRecord span = new LaunchRecord(fragment.hashCode(), fragment.getClass().getName());

            span.startTime = SystemClock.uptimeMillis();

            span.startMsTime = System.currentTimeMillis();

            PageLaunchMonitor.getInstance().spans.put(hashCode, span);
        }

        @Override
        public void onFragmentResumed(Object fragment) {
            // The first resume sets fullTime, and later resumes of the same fragment keep that
            // first value.
            LaunchRecord span = PageLaunchMonitor.getInstance().spans.get(fragment.hashCode());
            if (span != null && span.fullTime == 0L) {
                span.fullTime = SystemClock.uptimeMillis();
            }
        }

        @Override
        public void onFragmentDestroyed(Object fragment) {
        }

        /**
         * Nothing happens on fragment destruction, so its record stays until the next background
         * flush.
         */
        @Override
        public void onFragmentViewDestroyed(Object fragment) {
        }
    }
}
