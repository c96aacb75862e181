package com.tencent.txmapsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener list guarded by its own lock; snapshot() gives a copy to iterate without holding it.
 */
public class ThreadSafeList<T> {
    private final List<T> items = new ArrayList<>();

    public synchronized void add(T item) {
        items.add(item);
    }

    public synchronized boolean remove(T item) {
        return items.remove(item);
    }

    /**
     * Returns null when index is out of range, since another thread may have removed items
     * after the caller read size().
     */
    public synchronized T get(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized List<T> snapshot() {
        return new ArrayList<>(items);
    }
}
