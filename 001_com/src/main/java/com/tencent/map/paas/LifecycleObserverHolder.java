/*
 * Turns androidx lifecycle events into lists of Runnables. The doOnXxx methods register callbacks
 * for one event, and the annotated onXxx methods, called by the Lifecycle this holder observes,
 * run every callback registered for that event. Each event's Listeners is created on first
 * registration, so an event with nothing registered returns at once. Registration is synchronized
 * on the holder, while dispatch relies on the Listeners' own lock. Callbacks added with the
 * default priority run in the order they were added; one that throws is printed and the rest still
 * run.
 */
package com.tencent.map.paas;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Kept from shrinking because the OnLifecycleEvent methods may be found by reflection.
 */
@Keep
public class LifecycleObserverHolder implements LifecycleObserver {
    /**
     * Null until the first doOnCreate; the five other event fields follow the same lazy pattern.
     */
    private Listeners<Runnable> onCreate;
    private Listeners<Runnable> onDestroy;
    private Listeners<Runnable> onPause;
    private Listeners<Runnable> onResume;
    private Listeners<Runnable> onStart;
    private Listeners<Runnable> onStop;

    /**
     * Returns this so registrations can be chained, e.g. doOnCreate(a).doOnDestroy(b); adding the
     * same Runnable again keeps a single entry, moved behind the others.
     */
    public synchronized @NonNull LifecycleObserverHolder doOnCreate(@NonNull Runnable callback) {
        if (this.onCreate == null) {
            this.onCreate = new Listeners<>();
        }

        this.onCreate.add(callback);
        return this;
    }

    public synchronized @NonNull LifecycleObserverHolder doOnDestroy(@NonNull Runnable callback) {
        if (this.onDestroy == null) {
            this.onDestroy = new Listeners<>();
        }

        this.onDestroy.add(callback);
        return this;
    }

    public synchronized @NonNull LifecycleObserverHolder doOnPause(@NonNull Runnable callback) {
        if (this.onPause == null) {
            this.onPause = new Listeners<>();
        }

        this.onPause.add(callback);
        return this;
    }

    public synchronized @NonNull LifecycleObserverHolder doOnResume(@NonNull Runnable callback) {
        if (this.onResume == null) {
            this.onResume = new Listeners<>();
        }

        this.onResume.add(callback);
        return this;
    }

    public synchronized @NonNull LifecycleObserverHolder doOnStart(@NonNull Runnable callback) {
        if (this.onStart == null) {
            this.onStart = new Listeners<>();
        }

        this.onStart.add(callback);
        return this;
    }

    public synchronized @NonNull LifecycleObserverHolder doOnStop(@NonNull Runnable callback) {
        if (this.onStop == null) {
            this.onStop = new Listeners<>();
        }

        this.onStop.add(callback);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // A null field means doOnCreate was never called, so there is nothing to run.
        if (this.onCreate == null) {
            return;
        }

        // Each Runnable runs in turn inside the Listeners lock; a throwing one is printed and the
        // following ones still run.
        this.onCreate.notifyAll(Runnable::run);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (this.onDestroy == null) {
            return;
        }

        // Listeners.add with a Lifecycle registers a callback here that removes this holder from
        // the lifecycle and drops its listener.
        this.onDestroy.notifyAll(Runnable::run);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (this.onPause == null) {
            return;
        }

        this.onPause.notifyAll(Runnable::run);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (this.onResume == null) {
            return;
        }

        this.onResume.notifyAll(Runnable::run);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (this.onStart == null) {
            return;
        }

        this.onStart.notifyAll(Runnable::run);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (this.onStop == null) {
            return;
        }

        this.onStop.notifyAll(Runnable::run);
    }
}
