/*
 * Relays platform fragment lifecycle events to a set of FragmentListener objects through one
 * shared instance. register hooks that instance into an activity's framework FragmentManager, and
 * unregister takes it out again. Each lifecycle callback first calls the superclass. It then
 * passes the fragment to every listener in the set; for view destruction it passes the fragment's
 * view instead.
 */
package app.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.tencent.bugly.common.utils.AndroidVersion;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The annotation limits the class to API 26 and up, and isSupported repeats the check at run time
 * through AndroidVersion.isOverO.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class AndroidOFragmentLifecycleAdapter extends FragmentManager.FragmentLifecycleCallbacks implements FragmentAdapter {

    /**
     * A copy-on-write set lets the lifecycle loops iterate while other calls add or remove
     * listeners, and a listener added twice is kept only once.
     */
    public final CopyOnWriteArraySet<FragmentListener> listeners = new CopyOnWriteArraySet<>();

    public AndroidOFragmentLifecycleAdapter() {
    }

    /**
     * The instance is created when getInstance first loads this holder class, so every caller gets
     * the same object.
     */
    public static final class InstanceHolder {
        public static final AndroidOFragmentLifecycleAdapter instance = new AndroidOFragmentLifecycleAdapter();
    }

    public static AndroidOFragmentLifecycleAdapter getInstance() {
        return AndroidOFragmentLifecycleAdapter.InstanceHolder.instance;
    }

    @Override
    public void addListener(FragmentListener listener) {
        // Null listeners are dropped, so the forwarding loops below never call through null.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(FragmentListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void register(Activity activity) {
        if (activity != null) {
            // Passing true also reports fragments held by child fragment managers, not only
            // top-level fragments.
            activity.getFragmentManager().registerFragmentLifecycleCallbacks(this, true);
        }
    }

    @Override
    public void unregister(Activity activity) {
        if (activity != null) {
            activity.getFragmentManager().unregisterFragmentLifecycleCallbacks(this);
        }
    }

    @Override
    public boolean isSupported(Activity activity) {
        // The activity argument is not consulted; the answer depends only on the device version.
        return AndroidVersion.isOverO();
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
        super.onFragmentResumed(fm, fragment);
        for (FragmentListener listener : listeners) {
            listener.onFragmentResumed(fragment);
        }
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentPreAttached(fm, f, context);
        for (FragmentListener listener : listeners) {
            listener.onFragmentPreAttached(f);
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
        final View v = f.getView();
        // Listeners are skipped when the fragment has no view, so onFragmentViewDestroyed only
        // ever receives a non-null View.
        if (v != null) {
            for (FragmentListener listener : listeners) {
                listener.onFragmentViewDestroyed(v);
            }
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentDestroyed(fm, f);
        for (FragmentListener listener : listeners) {
            listener.onFragmentDestroyed(f);
        }
    }
}
