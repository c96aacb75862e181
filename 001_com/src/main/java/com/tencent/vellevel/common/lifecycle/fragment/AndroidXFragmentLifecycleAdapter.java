/*
 * Forwards selected fragment lifecycle callbacks from androidx FragmentManagers to registered
 * FragmentListener objects through one process-wide instance. Listeners are added first, then
 * register hooks the instance into each FragmentActivity's support manager, and unregister removes
 * it again. Only pre-attach, resume, view-destroy and destroy events are relayed; other callbacks
 * keep the base class's default behavior.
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
 * androidx fragment lifecycle
 */
public class AndroidXFragmentLifecycleAdapter extends FragmentManager.FragmentLifecycleCallbacks
        implements FragmentAdapter {

    /**
     * Each loop iterates a snapshot of this set, so listeners that change the set during a
     * callback do not affect the current dispatch, and duplicate additions collapse into one
     * entry.
     */
    public final CopyOnWriteArraySet<FragmentListener> listeners = new CopyOnWriteArraySet<>();

    public static AndroidXFragmentLifecycleAdapter getInstance() {
        return SingletonHolder.instance;
    }

    private AndroidXFragmentLifecycleAdapter() {
    }

    @Override
    public void addListener(FragmentListener listener) {
        // Null is ignored so every element the loops reach can be called.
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
        // Activities that are not FragmentActivity are skipped silently; true asks the manager to
        // report child fragments as well as top-level ones.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(this, true);
        }
    }

    @Override
    public void unregister(Activity activity) {
        // Only this instance is unregistered, so listeners stay in the set and still get events
        // from other activities that remain registered.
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
        // When the view is null the event is dropped, because listeners here receive the view
        // itself.
        View view = f.getView();
        if (view != null) {
            for (FragmentListener listener : listeners) {
                listener.onFragmentViewDestroyed(view);
            }
        }
    }

    /**
     * The instance is created lazily, on first access through getInstance, and JVM class
     * initialization makes that creation happen once.
     */
    public static final class SingletonHolder {

        public final static AndroidXFragmentLifecycleAdapter instance =
                new AndroidXFragmentLifecycleAdapter();
    }
}
