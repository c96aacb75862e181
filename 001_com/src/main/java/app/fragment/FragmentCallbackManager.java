/*
 * Fans fragment lifecycle events from up to three adapter singletons out to FragmentListener
 * objects, and starts only when the first listener arrives. start fills the adapter set and
 * registers an activity callback. That callback's onCreate and onDestroy hook each supported
 * adapter into or out of the activity; stop reverses both steps. addListener hands each listener
 * to every adapter in the set, and removeListener stops the manager when the last listener leaves.
 * The adapters, the listeners and the started flag are shared state, which the static nested
 * callback reaches through getInstance.
 */
package app.fragment;

import android.app.Activity;

import com.tencent.bugly.common.utils.AndroidVersion;
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;
import com.tencent.vellevel.common.lifecycle.fragment.AndroidV4FragmentLifecycleAdapter;
import com.tencent.vellevel.common.lifecycle.fragment.AndroidXFragmentLifecycleAdapter;
import com.tencent.rmonitor.common.logger.Logger;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import lifecycle.ActivityLifecycleBase;

public class FragmentCallbackManager {
    private static final String TAG = "FragmentCallbackManager";

    /**
     * One callback object is kept, so that the same instance goes to register in start and to
     * unRegister in stop.
     */
    public ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();
    /**
     * Filled in start, emptied in stop, and read afresh by ActivityCallbackAdapter on every
     * activity create and destroy.
     */
    public CopyOnWriteArraySet<FragmentAdapter> adapters = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<FragmentListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Guards start and stop so their bodies run once per transition.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);

    public FragmentCallbackManager() {
    }

    public static final class InstanceHolder {
        public static final FragmentCallbackManager instance = new FragmentCallbackManager();
    }

    public static FragmentCallbackManager getInstance() {
        return FragmentCallbackManager.InstanceHolder.instance;
    }

    public void addListener(FragmentListener listener) {
        if (listener != null) {
            listeners.add(listener);
            // 惰性启动，当有监听者的时候才开始监听Fragment, 无监听者的时候停止
            if (!started.get()) {
                // start runs before the loop, so the adapter set is already filled when the
                // listener is handed to each adapter.
                start();
            }
            for (FragmentAdapter adapter : adapters) {
                adapter.addListener(listener);
            }
        }
    }

    public void start() {
        // Example: the second listener finds started true and returns here, so the activity
        // callback is not registered a second time.
        if (started.get()) {
            return;
        }
        started.compareAndSet(false, true);

        // Each adapter is fetched in its own try, so a Throwable from one adapter logs a warning
        // and skips only that adapter.
        try {
            // The framework adapter is added only when the isOverO check passes, which matches its
            // API 26 requirement.
            if (AndroidVersion.isOverO()) {
                adapters.add(AndroidOFragmentLifecycleAdapter.getInstance());
            }
        } catch (Throwable t) {
            Logger.INSTANCE.w(TAG,
                    "AndroidOFragmentLifecycleAdapter start failed");
        }
        try {
            adapters.add(AndroidXFragmentLifecycleAdapter.getInstance());
        } catch (Throwable t) {
            Logger.INSTANCE.w(TAG,
                    "AndroidXFragmentLifecycleAdapter start failed");
        }
        try {
            adapters.add(AndroidV4FragmentLifecycleAdapter.getInstance());
        } catch (Throwable t) {
            Logger.INSTANCE.w(TAG,
                    "AndroidV4FragmentLifecycleAdapter start failed");
        }
        // The callback is registered after the adapters are added, so the first onCreate it
        // receives already sees them.
        LifecycleCallback.register(activityCallback);
        Logger.INSTANCE.i(TAG, "start success");
    }

    public final void stop() {
        if (!started.get()) {
            return;
        }
        started.compareAndSet(true, false);
        // The callback is unregistered before the adapters are removed, so no new activity gets
        // hooked while the set shrinks.
        LifecycleCallback.unRegister(activityCallback);
        try {
            adapters.remove(AndroidOFragmentLifecycleAdapter.getInstance());
        } catch (Throwable t) {
            Logger.INSTANCE.w(TAG, "AndroidOFragmentLifecycleAdapter stop failed");
        }
        try {
            adapters.remove(AndroidXFragmentLifecycleAdapter.getInstance());
        } catch (Throwable t) {
            Logger.INSTANCE.w(TAG, "AndroidXFragmentLifecycleAdapter stop failed");
        }
        try {
            adapters.remove(AndroidV4FragmentLifecycleAdapter.getInstance());
        } catch (Throwable t) {
            Logger.INSTANCE.w(TAG, "AndroidV4FragmentLifecycleAdapter stop failed");
        }
        Logger.INSTANCE.i(TAG, "stop success");
    }

    public void removeListener(FragmentListener listener) {
        // Does nothing when the listener is null or the manager is stopped.
        if (listener != null && started.get()) {
            listeners.remove(listener);
            for (FragmentAdapter adapter : adapters) {
                adapter.removeListener(listener);
            }
            // Example: with two listeners, removing one leaves a size of 1 and the manager keeps
            // running; removing the second brings it to 0 and calls stop.
            if (listeners.size() == 0) {
                stop();
            }
        }
    }

    /**
     * It is static and holds no manager reference; it reads the adapters from the singleton at
     * each call, so it always sees the current set.
     */
    public static class ActivityCallbackAdapter extends ActivityLifecycleBase {

        @Override
        public void onCreate(@NotNull Activity activity) {
            for (FragmentAdapter fragmentAdapter : FragmentCallbackManager.getInstance().adapters) {
                // isSupported filters adapters for each activity; the framework adapter answers
                // from the device version alone.
                if (fragmentAdapter.isSupported(activity)) {
                    fragmentAdapter.register(activity);
                }
            }
        }

        @Override
        public void onDestroy(@NotNull Activity activity) {
            for (FragmentAdapter fragmentAdapter : FragmentCallbackManager.getInstance().adapters) {
                if (fragmentAdapter.isSupported(activity)) {
                    fragmentAdapter.unregister(activity);
                }
            }
        }
    }
}
