/*
 * Holds callbacks, without nulls or duplicates, in a copy-on-write list and notifies each one.
 * Both walks run over a snapshot taken as they start, so a callback may add or remove entries
 * mid-walk, and such changes show only on the next walk.
 */
package com.tencent.selritra.vnutil.tool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of callbacks that may change while it is being notified.
 */
public class CallbackList<T> {

    public interface Action<T> {
        void call(T item);
    }

    public interface Callback<T> {
        void invoke(T item);
    }

    private final List<T> items = new CopyOnWriteArrayList<>();

    public void add(T item) {
        // Null and any item equal to one already held are ignored, so adding twice still notifies
        // once.
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
    }

    public void remove(T item) {
        items.remove(item);
    }

    public int size() {
        return items.size();
    }

    public void notifyEach(Action<T> action) {
        for (T item : items) {
            action.call(item);
        }
    }

    public void forEach(Callback<T> callback) {
        for (T item : new ArrayList<>(items)) {
            callback.invoke(item);
        }
    }
}
