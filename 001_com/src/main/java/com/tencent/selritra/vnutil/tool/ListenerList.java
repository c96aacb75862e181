package com.tencent.selritra.vnutil.tool;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of one kind; dispatch tells each of them in the order they were added.
 */
public class ListenerList<T> {

    public interface Notifier<T> {
        void invoke(T listener);
    }

    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public void add(T listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void dispatch(Notifier<T> notifier) {
        for (T listener : listeners) {
            notifier.invoke(listener);
        }
    }
}
