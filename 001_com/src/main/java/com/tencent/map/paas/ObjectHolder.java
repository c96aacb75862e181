package com.tencent.map.paas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds one value. Get listeners run before each read, so a listener can fill the value lazily;
 * isAssigned tells whether a value was set.
 */
public class ObjectHolder<T> {
    /**
     * Runs before a read of the holder.
     */
    public interface OnGetValueListener<T> {
        void onGetValue(@NonNull ObjectHolder<T> holder, @Nullable T value) throws Exception;
    }

    private final List<OnGetValueListener<T>> onGetListeners = new CopyOnWriteArrayList<>();
    private T value;
    private boolean assigned;

    public ObjectHolder() {
    }

    public ObjectHolder(T value) {
        setValue(value);
    }

    public synchronized void setValue(@Nullable T value) {
        this.value = value;
        this.assigned = true;
    }

    public synchronized boolean isAssigned() {
        return assigned;
    }

    /**
     * The value after the get listeners ran; a listener that throws makes the read throw.
     */
    @Nullable
    public T getValue() throws Exception {
        for (OnGetValueListener<T> listener : onGetListeners) {
            listener.onGetValue(this, value);
        }
        synchronized (this) {
            return value;
        }
    }

    public void addOnGetListener(OnGetValueListener<T> listener) {
        onGetListeners.add(listener);
    }

    public void removeOnGetListener(OnGetValueListener<T> listener) {
        onGetListeners.remove(listener);
    }
}
