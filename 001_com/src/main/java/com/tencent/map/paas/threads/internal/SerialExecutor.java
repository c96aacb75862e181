/*
 * Runs tasks one at a time on a single HandlerThread by wrapping each one in a Runnable. The
 * wrapper lowers a pending-task counter, asks the will-execute listeners whether to go on, runs
 * the task through Utils.runWithExceptionCallback, reports its duration and completes the returned
 * promise. origin2Wrapper maps each submitted task to its latest wrapper so that remove can cancel
 * a queued one. origin2Trace keeps an optional submission stack trace for the debug listeners.
 * Every post overload funnels into postDelayed, while run executes inline when the caller is
 * already on the serial thread.
 */
package com.tencent.map.paas.threads.internal;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.map.paas.Listeners;
import com.tencent.map.paas.promise.AlreadyDonePromise;
import com.tencent.map.paas.promise.VoidPromise;
import com.tencent.map.paas.threads.OnExceptionCallback;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 串行线程池
 */
public class SerialExecutor {
    // 记录是否需要记录 Post Trace
    private boolean needRecordPostTrace = false;
    // 记录 runnable 和 wrapper 的
    private final WeakHashMap<Runnable, Runnable> origin2Wrapper = new WeakHashMap<>();
    // 记录 runnable 和 trace 的
    private final WeakHashMap<Runnable, Throwable> origin2Trace = new WeakHashMap<>();
    // 通知在任务执行前的回调
    public final Listeners<OnTaskWillExecuteListenerForDebug> onTaskWillExecuteListenersForDebug = new Listeners<>();
    // 通知任务提交的回调
    public final Listeners<OnPostTaskListenerForDebug> onPostTaskListenersForDebug = new Listeners<>();
    // 通知在任务即将执行的回调
    public final Listeners<OnTaskWillExecuteListener> onTaskWillExecuteListeners = new Listeners<>();
    // 通知在任务执行后的回调
    public final Listeners<OnTaskDidExecuteListener> onTaskDidExecuteListeners = new Listeners<>();
    // 通知任务数量变化的回调
    public final Listeners<OnTaskCountChangedListener> onTaskCountChangedListeners = new Listeners<>();
    // 任务队列数量
    private final AtomicInteger taskQueueSize = new AtomicInteger(0);
    // 新任务的索引
    private final AtomicLong index = new AtomicLong(0);

    /**
     * The only thread wrapped tasks run on. It never sets Creator.executors, so run and
     * SerialCheckCanWaitVoidPromise detect it by comparing threads.
     */
    private final HandlerThread thread;
    private final Handler serialHandler;
    private final Executor executor;

    public SerialExecutor() {
        this.thread = new HandlerThread("tmpaas-serial-" + Creator.index.incrementAndGet());
        this.thread.start();
        this.serialHandler = new Handler(this.thread.getLooper());
        // Executor.execute on getExecutor becomes post with no name, no delay and no callback.
        this.executor = this::post;
    }

    /**
     * Logger failures are printed and swallowed, so a faulty logger cannot stop a post or run.
     */
    private void log(@NonNull String msg) {
        try {
            Utils.log(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A false from any listener in either group cancels the task; the one-element array lets the
     * lambdas record that.
     */
    private boolean notifyOnWillExecute(@Nullable String who, @NonNull Runnable runnable, long sleep) {
        final boolean[] decision = {true};
        onTaskWillExecuteListeners.notifyAll(listener -> {
            if (!listener.onWillExecute(who, runnable, sleep)) {
                decision[0] = false;
            }
        });
        onTaskWillExecuteListenersForDebug.notifyAll(listener -> {
            Throwable trace;
            // Read under the map's lock because posting threads write it; the trace is null when
            // recording was off at post time.
            synchronized (origin2Trace) {
                trace = origin2Trace.get(runnable);
            }
            if (!listener.onWillExecute(who, runnable, sleep, trace)) {
                decision[0] = false;
            }
        });
        return decision[0];
    }

    // 移除 runnable 对应的提交 trace
    private void removeTrace(Runnable runnable) {
        // When recording is off, the map is left untouched and its lock is not taken.
        if (!needRecordPostTrace) {
            return;
        }
        synchronized (origin2Trace) {
            origin2Trace.remove(runnable);
        }
    }

    @NonNull
    public Executor getExecutor() {
        return executor;
    }

    @NonNull
    public Handler getHandler() {
        return serialHandler;
    }

    public VoidPromise post(@NonNull Runnable runnable) {
        long delay = 0;
        return postDelayed(delay, null, runnable, null);
    }

    public VoidPromise postDelayed(long millis, @NonNull Runnable runnable) {
        return postDelayed(millis, null, runnable, null);
    }

    /**
     * origin2Wrapper holds one wrapper per runnable, so posting the same runnable twice and then
     * removing it cancels only the later, still-queued wrapper.
     */
    public void remove(@Nullable Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // 移除的是当前 msg 队列 中的 传进来的这个 runnable
        // trace 的直接从 origin2trace 中移除
        removeTrace(runnable);

        Runnable wrapper;
        synchronized (origin2Wrapper) {
            // 从 origin2wrapper 拿到 runnable 对应的 wrapper
            wrapper = origin2Wrapper.get(runnable);
        }
        if (wrapper == null) {
            // 没有对应的 wrapper，不用移除
            return;
        }
        // From API 29, hasCallbacks tells whether the wrapper is still queued. A wrapper that has
        // already started has decremented the count itself, so this returns without touching it.
        // Below 29 the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!serialHandler.hasCallbacks(wrapper)) {
                // 如果没有消息，则直接不需要移除
                return;
            }
        }
        // The wrapper leaves origin2Wrapper together with its queued message.
        serialHandler.removeCallbacks(wrapper);
        synchronized (origin2Wrapper) {
            origin2Wrapper.remove(runnable);
        }
        // 队列的数量减一，通知数量变化
        int newCount = taskQueueSize.decrementAndGet();
        onTaskCountChangedListeners.notifyAll(listener -> listener.onChanged(newCount));
    }

    public VoidPromise run(@NonNull Runnable runnable) {
        return run(null, runnable, null);
    }

    /**
     * Only posts made after the change record or skip a trace.
     */
    public void setRecordPostTraceForDebug(boolean needRecordPostTrace) {
        this.needRecordPostTrace = needRecordPostTrace;
    }

    public VoidPromise post(@Nullable String who, @NonNull Runnable runnable) {
        long delay = 0;
        return postDelayed(delay, who, runnable, null);
    }

    public VoidPromise postDelayed(@Nullable String who, long millis, @NonNull Runnable runnable) {
        return postDelayed(millis, who, runnable, null);
    }

    public VoidPromise run(@Nullable String who, @NonNull Runnable runnable) {
        return run(who, runnable, null);
    }

    public VoidPromise post(@NonNull Runnable runnable, @Nullable OnExceptionCallback callback) {
        long delay = 0;
        return postDelayed(delay, null, runnable, callback);
    }

    public VoidPromise postDelayed(long millis, @NonNull Runnable runnable, @Nullable OnExceptionCallback callback) {
        return postDelayed(millis, null, runnable, callback);
    }

    public VoidPromise run(@NonNull Runnable runnable, @Nullable OnExceptionCallback callback) {
        return run(null, runnable, callback);
    }

    public VoidPromise post(@Nullable String who, @NonNull Runnable runnable, @Nullable OnExceptionCallback callback) {
        long delay = 0;
        return postDelayed(delay, who, runnable, callback);
    }

    public VoidPromise postDelayed(long millis, @Nullable String who, @NonNull Runnable runnable, @Nullable OnExceptionCallback callback) {
        // who may be null, giving names like null-7; index is per executor and counts both post
        // and run calls.
        String taskName = who + "-" + index.incrementAndGet();
        log("[postDelayed] 添加任务： " + taskName);
        Throwable trace = null;
        // Created on the posting thread, so its stack shows the caller. It is keyed by the
        // original runnable so that remove and the wrapper can drop it.
        if (needRecordPostTrace) {
            trace = new Throwable();
            synchronized (origin2Trace) {
                origin2Trace.put(runnable, trace);
            }
        }

        // Post listeners always get a trace, built on the spot when recording is off but then not
        // stored.
        if (onPostTaskListenersForDebug.getSize() != 0) {
            if (trace == null) {
                trace = new Throwable();
            }
            Throwable finalTrace = trace;
            // The size is read before this task is counted, so the first post to an empty queue
            // reports 0.
            onPostTaskListenersForDebug.notifyAll(listener -> listener.onPostTask(
                    taskName,
                    runnable,
                    taskQueueSize.get(),
                    finalTrace
            ));
        }
        // Waiting on it from the serial thread is refused, since the task cannot run while that
        // thread waits.
        SerialCheckCanWaitVoidPromise promise = new SerialCheckCanWaitVoidPromise(thread);
        // elapsedRealtime is monotonic, so start minus postTime is the wait including the
        // requested delay, e.g. a 100 ms post that runs on time reports a sleep of 100.
        long postTime = SystemClock.elapsedRealtime();
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                // Decremented as the task leaves the queue and before the veto, so vetoed tasks
                // are counted out too.
                int newCount = taskQueueSize.decrementAndGet();
                onTaskCountChangedListeners.notifyAll(listener -> listener.onChanged(newCount));
                long start = SystemClock.elapsedRealtime();
                // A veto still completes the promise and clears both maps, so waiters are released
                // even though the task never ran.
                if (!notifyOnWillExecute(taskName, runnable, start - postTime)) {
                    synchronized (origin2Wrapper) {
                        origin2Wrapper.remove(runnable, this);
                    }
                    removeTrace(runnable);
                    promise.done();
                    return;
                }
                // Exceptions are absorbed here, so the duration report and the cleanup below still
                // run after a failing task.
                Utils.runWithExceptionCallback(runnable, callback);
                long end = SystemClock.elapsedRealtime();
                onTaskDidExecuteListeners.notifyAll(listener -> {
                    listener.onDidExecute(taskName, runnable, end - start);
                });
                synchronized (origin2Wrapper) {
                    // Only its own mapping; a later post of the same runnable keeps its entry.
                    origin2Wrapper.remove(runnable, this);
                }
                removeTrace(runnable);
                promise.done();
            }
        };
        // The mapping and the count are updated before the message is queued, so the wrapper's
        // removal and decrement can never run ahead of them.
        synchronized (origin2Wrapper) {
            origin2Wrapper.put(runnable, wrapper);
        }
        // 队列数量的数据维护
        int newCount = taskQueueSize.incrementAndGet();
        // 执行队列回调通知
        onTaskCountChangedListeners.notifyAll(listener -> listener.onChanged((newCount)));
        // With millis 0 the message still queues behind any messages already due.
        serialHandler.postDelayed(wrapper, millis);
        return promise;
    }

    public VoidPromise run(@Nullable String who, @NonNull Runnable runnable, @Nullable OnExceptionCallback callback) {
        String taskName = who + "-" + index.incrementAndGet();
        log("[run] 添加任务： " + taskName);
        // Inline path: no count change, no wrapper and no trace. The returned promise is already
        // done, so nothing waits on it, and a veto simply skips the task.
        if (Thread.currentThread() == this.thread) {
            if (!notifyOnWillExecute(taskName, runnable, 0)) {
                return AlreadyDonePromise.instance;
            }
            long start = SystemClock.elapsedRealtime();
            Utils.runWithExceptionCallback(runnable, callback);
            long end = SystemClock.elapsedRealtime();
            // 普通的一个消息的耗时的回调
            onTaskDidExecuteListeners.notifyAll(listener -> {
                listener.onDidExecute(taskName, runnable, end - start);
            });
            return AlreadyDonePromise.instance;
        }
        long delay = 0;
        // taskName goes in as who, so postDelayed adds a second index, e.g. who a becomes a-3 here
        // and a-3-4 in the queued task.
        return postDelayed(delay, taskName, runnable, callback);
    }

    /**
     * Returned by postDelayed; canWait compares threads rather than pools because the serial
     * thread is a HandlerThread.
     */
    public static class SerialCheckCanWaitVoidPromise extends VoidPromise {
        final Thread serialThread;

        public SerialCheckCanWaitVoidPromise(Thread serialThread) {
            this.serialThread = serialThread;
        }

        @Override
        public boolean canWait() {
            // 在串行线程内不能等待
            return Thread.currentThread() != this.serialThread;
        }
    }
}
