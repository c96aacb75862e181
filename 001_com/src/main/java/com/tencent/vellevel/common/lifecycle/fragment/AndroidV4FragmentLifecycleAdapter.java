/*
 * Relays fragment lifecycle events from an activity's support FragmentManager to a shared set of
 * FragmentListener objects. Callers get the one instance from getInstance, add listeners, then
 * call register for each activity that isSupported accepts, and call unregister later. Each of the
 * four overridden callbacks loops over the listener set, passing on the fragment, or its view when
 * the view is destroyed.
 */
package com.tencent.vellevel.common.lifecycle.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.fragment.FragmentAdapter;
import app.fragment.FragmentListener;

import com.tencent.bugly.common.util.ClassUtil;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * android v4 fragment lifecycle
 */
public class AndroidV4FragmentLifecycleAdapter extends FragmentManager.FragmentLifecycleCallbacks
        implements FragmentAdapter {

    /**
     * The copy-on-write set means each dispatch loop walks a snapshot, so a listener can add or
     * remove listeners inside a callback without breaking the loop; adding the same listener twice
     * keeps one entry.
     */
    public final CopyOnWriteArraySet<FragmentListener> listeners = new CopyOnWriteArraySet<>();

    public static AndroidV4FragmentLifecycleAdapter getInstance() {
        return SingletonHolder.instance;
    }

    private AndroidV4FragmentLifecycleAdapter() {
    }

    @Override
    public void addListener(FragmentListener listener) {
        // Null is dropped here so the dispatch loops never call into a null listener.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(FragmentListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isSupported(Activity activity) {
        return ClassUtil.objectIsInstanceClass(activity, "androidx.fragment.app.FragmentActivity");
    }

    @Override
    public void register(Activity activity) {
        // Passing true also reports fragments nested inside other fragments; since the same
        // singleton is registered with every activity's manager, listeners receive events from all
        // registered activities at once.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(this, true);
        }
    }

    @Override
    public void unregister(Activity activity) {
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .unregisterFragmentLifecycleCallbacks(this);
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentDestroyed(fm, f);
        for (FragmentListener listener : listeners) {
            listener.onFragmentDestroyed(f);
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
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        super.onFragmentResumed(fm, f);
        for (FragmentListener listener : listeners) {
            listener.onFragmentResumed(f);
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
        // Listeners are handed the view, not the fragment, so a fragment whose view is null
        // produces no call at all.
        View view = f.getView();
        if (view != null) {
            for (FragmentListener listener : listeners) {
                listener.onFragmentViewDestroyed(view);
            }
        }
    }

    /**
     * The holder builds the instance when the class is first initialized, on the first getInstance
     * call, and JVM class initialization guarantees this happens once.
     */
    public static final class SingletonHolder {

        public final static AndroidV4FragmentLifecycleAdapter instance =
                new AndroidV4FragmentLifecycleAdapter();
    }
}
