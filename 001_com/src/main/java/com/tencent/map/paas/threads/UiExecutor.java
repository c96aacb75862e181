/*
 * Runs tasks on the Android main thread through one shared Handler. Every post variant goes
 * through postDelayed, which wraps the task so that it reports errors through the optional
 * callback, drops its map entry and completes a promise. remove uses that map to find the wrapper
 * to cancel. run executes the task inline when the caller is already on the main thread.
 */
package com.tencent.map.paas.threads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.map.paas.promise.AlreadyDonePromise;
import com.tencent.map.paas.promise.VoidPromise;
import com.tencent.map.paas.threads.internal.Utils;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class UiExecutor {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps each caller's runnable to its latest wrapper, and the weak keys let an entry go once
     * the caller drops the runnable. If the same runnable is posted twice, only the second wrapper
     * is kept, so remove cancels only that one.
     */
    private final WeakHashMap<Runnable, Runnable> origin2Wrapper = new WeakHashMap<>();

    private static VoidPromise createCheckUiThreadPromise() {
        return new VoidPromise() {
            @Override
            public boolean canWait() {
                // Waiting on the main thread would block the very looper that must run the task,
                // so waitDone throws there instead.
                Looper looper = Looper.myLooper();
                if (Looper.getMainLooper().equals(looper)) {
                    return false;
                }
                return super.canWait();
            }
        };
    }

    @NonNull
    public Executor getExecutor() {
        return mainHandler::post;
    }

    public VoidPromise post(@NonNull Runnable action) {
        return postDelayed(0, action, null);
    }

    public VoidPromise postDelayed(long delayMillis, @NonNull Runnable action) {
        return postDelayed(delayMillis, action, null);
    }

    public void remove(@Nullable Runnable runnable) {
        if (runnable == null) {
            return;
        }
        Runnable wrapper;
        synchronized (origin2Wrapper) {
            wrapper = origin2Wrapper.remove(runnable);
        }
        if (wrapper == null) {
            return;
        }
        mainHandler.removeCallbacks(wrapper);
    }

    public VoidPromise run(@NonNull Runnable runnable) {
        return run(runnable, null);
    }

    public VoidPromise post(@NonNull Runnable action, @Nullable OnExceptionCallback errCallback) {
        return postDelayed(0, action, errCallback);
    }

    public VoidPromise postDelayed(long delayMillis, @NonNull Runnable action, @Nullable OnExceptionCallback errCallback) {
        final var promise = createCheckUiThreadPromise();
        Runnable actionWrapper = new Runnable() {
            @Override
            public void run() {
                Utils.runWithExceptionCallback(action, errCallback);
                synchronized (origin2Wrapper) {
                    // The entry is dropped only if it still points to this wrapper, because a
                    // later post of the same runnable may have replaced it.
                    if (origin2Wrapper.get(action) == this) {
                        origin2Wrapper.remove(action);
                    }
                }
                promise.done();
            }
        };
        synchronized (origin2Wrapper) {
            origin2Wrapper.put(action, actionWrapper);
        }
        mainHandler.postDelayed(actionWrapper, delayMillis);
        return promise;
    }

    public VoidPromise run(@NonNull Runnable runnable, @Nullable OnExceptionCallback errCallback) {
        // On the main thread the task runs at once and the shared finished promise is returned.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Utils.runWithExceptionCallback(runnable, errCallback);
            return AlreadyDonePromise.instance;
        } else {
            return postDelayed(0, runnable, errCallback);
        }
    }

}
