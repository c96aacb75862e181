/*
 * A one-shot task that takes its outcome from onResult or onError. The first of these calls marks
 * the task complete, and any later call is ignored. Listeners are queued until completion; once it
 * completes, each is called with the result or the exception.
 */
package c.t.m.location;

import java.util.ArrayList;
import java.util.List;

/**
 * A task completed by the service call it is handed to. Listeners added before completion are
 * called when it completes; listeners added later are called at once.
 */
public class CompletableTask<T> extends Task3<T> implements ResultCallback2<T> {
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
    private final List<ErrorListener> errorListeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /**
     * The listener list is copied under the lock and called after the lock is released, so
     * listener code never runs while holding this task's monitor.
     */
    @Override
    public void onResult(T result) {
        List<OnSuccessListener<? super T>> listeners;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
            listeners = new ArrayList<>(successListeners);
        }
        for (OnSuccessListener<? super T> listener : listeners) {
            listener.onSuccess(result);
        }
    }

    @Override
    public void onError(Exception e) {
        List<ErrorListener> listeners;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            this.exception = e;
            listeners = new ArrayList<>(errorListeners);
        }
        for (ErrorListener listener : listeners) {
            listener.onError(e);
        }
    }

    /**
     * A listener added after completion is called only if the task failed. After a success it is
     * dropped without being called.
     */
    @Override
    public Task3<T> addOnFailureListener(ErrorListener listener) {
        synchronized (this) {
            if (!complete) {
                errorListeners.add(listener);
                return this;
            }
        }
        if (exception != null) {
            listener.onError(exception);
        }
        return this;
    }

    /**
     * A listener added after completion is called at once with the result, but only when no
     * exception was set. After onError it is never called.
     */
    @Override
    public Task3<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        synchronized (this) {
            if (!complete) {
                successListeners.add(listener);
                return this;
            }
        }
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    /**
     * A task that is still pending reports false, the same as a failed one. Use isComplete to tell
     * the two apart.
     */
    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized T getResult() {
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }
}
