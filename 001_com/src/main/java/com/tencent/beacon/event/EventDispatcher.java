/*
 * Routes events to listeners registered per integer type and keeps a per-type cache, so listeners
 * that register later get earlier events replayed. It offers direct, caching and background-task
 * dispatch. One global lock guards the three type-keyed maps, but only for short lookups. A lazily
 * created lock per type serialises dispatch, caching, registration and clearing for that type.
 * getTypeLock releases the global lock before its caller enters the type lock, so the global lock
 * is only taken inside a type lock, never around one.
 */
package com.tencent.beacon.event;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.tencent.beacon.core.common.ErrorReporter;
import com.tencent.beacon.core.common.TaskExecutor;
import com.tencent.beacon.base.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventDispatcher {
    private static volatile EventDispatcher instance;
    private final Object lock = new Object();
    /**
     * Set by the first listener failure, so the error report is sent at most once per dispatcher;
     * later failures are only logged.
     */
    private AtomicBoolean dispatchErrorReported = new AtomicBoolean(false);
    private final SparseArray<List<EventListener2>> listenersByType = new SparseArray<>();
    private final SparseArray<List<Event2>> cachedEventsByType = new SparseArray<>();
    /**
     * One lock object per type, created on first use and never removed, so every caller for the
     * same type synchronises on the same object.
     */
    private final SparseArray<Object> typeLocks = new SparseArray<>();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    private void prepareEvent(Event2 event) {
    }

    /**
     * Runs listeners on the calling thread in registration order; a listener that throws is logged
     * and the remaining listeners still run.
     */
    void dispatchEvent(Event2 event) {
        prepareEvent(event);

        synchronized (getTypeLock(event.type)) {
            List<EventListener2> listeners = getListeners(event.type);
            if (listeners == null) {
                return;
            }

            for (EventListener2 listener : listeners) {
                try {
                    listener.onEvent(event);
                } catch (Throwable t) {
                    LogUtil.error(t);
                    if (dispatchErrorReported.compareAndSet(false, true)) {
                        ErrorReporter.getInstance().report("512", "dispatchEvent error", t);
                    }
                }
            }
        }
    }

    /**
     * Caches a new Event2 built from the type and data, then dispatches the original. The type
     * lock is held across both steps, so a concurrent addListener gets the event exactly once:
     * from the cache if it runs after, or through dispatch if it runs before. The nested lock in
     * dispatchEvent is reentrant.
     */
    public void cacheAndDispatch(@NonNull Event2 event) {
        synchronized (getTypeLock(event.type)) {

            Event2 cacheEvent = new Event2(event.type, event.data);
            List<Event2> cachedEvents;
            synchronized (lock) {
                cachedEvents = cachedEventsByType.get(cacheEvent.type);
                if (cachedEvents == null) {
                    cachedEvents = new ArrayList<>();
                    cachedEventsByType.put(cacheEvent.type, cachedEvents);
                }
            }
            cachedEvents.add(cacheEvent);
            dispatchEvent(event);
        }
    }

    /**
     * A listener already registered, compared by equals, is ignored. A new listener first receives
     * every cached event of its type, in cache order and synchronously; replay failures are logged
     * but never reported.
     */
    public void addListener(int type, EventListener2 listener) {
        synchronized (getTypeLock(type)) {
            List<EventListener2> listeners;
            synchronized (lock) {
                listeners = listenersByType.get(type);
                if (listeners == null) {
                    listeners = new ArrayList<>();
                    listenersByType.put(type, listeners);
                }
            }
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);

            List<Event2> cachedEvents;
            synchronized (lock) {
                cachedEvents = cachedEventsByType.get(type);
            }
            if (cachedEvents != null) {
                for (Event2 event : cachedEvents) {
                    try {
                        listener.onEvent(event);
                    } catch (Throwable t) {
                        LogUtil.error(t);
                    }
                }
                // Cached events of these types are dropped once replayed to a listener
                if (type == 6 || type == 12) {
                    clearCachedEvents(type);
                }
            }
        }
    }

    private Object getTypeLock(int type) {
        synchronized (lock) {
            Object typeLock = typeLocks.get(type);
            if (typeLock == null) {
                typeLock = new Object();
                typeLocks.put(type, typeLock);
            }

            return typeLock;
        }
    }

    /**
     * Returns null for both an unknown type and an empty list, so dispatchEvent can return early
     * in either case.
     */
    private List<EventListener2> getListeners(int type) {
        List<EventListener2> listeners;
        synchronized (lock) {
            listeners = listenersByType.get(type);
        }
        if (listeners == null || listeners.isEmpty()) {
            return null;
        }
        return listeners;
    }

    /**
     * Hands the event to TaskExecutor inside a DispatchTask and returns without waiting.
     */
    public void postEvent(@NonNull Event2 event) {
        TaskExecutor.getInstance().execute(new DispatchTask(this, event));
    }

    /**
     * Drops the whole cached list for the type; listeners stay registered, and later caching
     * starts a fresh list.
     */
    public void clearCachedEvents(int type) {
        synchronized (getTypeLock(type)) {
            synchronized (lock) {
                cachedEventsByType.remove(type);
            }
        }
    }
}
