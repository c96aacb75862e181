/*
 * Runs a subclass's doInBackground once on an executor and hands the outcome back through one
 * static handler shared by all tasks. execute marks the task RUNNING, calls onPreExecute on the
 * caller's thread and submits a FutureTask. The wrapped callable flags that it started, lowers its
 * thread priority and posts the result itself. If the future is cancelled before the callable ever
 * runs, done() posts instead, so a run that returns normally or is cancelled reaches finish once.
 * finish, run by the handler, picks onCancelled or onPostExecute from the cancelled flag and sets
 * FINISHED, while two optional Runnables let a deferred start be skipped and a timeout cancel the
 * task.
 */
package com.tencent.wecarnavi.navisdk.utils.task;

import android.os.Message;
import android.os.Process;

import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One-shot background task: executes at most once, runs doInBackground on the executor and
 * delivers the result or cancellation through a shared handler.
 */
public abstract class TNAsyncTask {

    /**
     * Message codes read by TaskHandler: MSG_POST_RESULT carries a one-element result array, and
     * MSG_POST_PROGRESS passes its whole array to onProgressUpdate.
     */
    private static final int MSG_POST_RESULT = 1;
    private static final int MSG_POST_PROGRESS = 2;

    /**
     * Static, so every task's callbacks are dispatched on this one handler's thread, and finish
     * and its status change happen there rather than on the worker thread.
     */
    private static final TaskHandler resultHandler = new TaskHandler();

    public static enum Status {
        PENDING,
        RUNNING,
        FINISHED,
    }

    /**
     * Goes from PENDING to RUNNING when execution starts and to FINISHED in finish; volatile so a
     * status written on the handler thread is seen by getStatus callers on other threads.
     */
    private volatile Status status = Status.PENDING;
    /**
     * cancelled is set once by cancel and read by finish to choose between onCancelled and
     * onPostExecute; started is set by the worker and tells done() whether a result was already
     * posted.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private final AtomicBoolean started = new AtomicBoolean();
    private WorkerHandler mainHandler;
    /**
     * Taken from the shared manager at construction; execute always submits here, and the
     * executeOn parameter shadows this field.
     */
    private Executor executor = TaskExecutorManager.getInstance().getExecutor();
    private CancelTask cancelTask;
    private ExecuteTask executeTask;

    /**
     * Reads params written just before submission; they are null when started through executeOn.
     */
    private final WorkerCallable<Object, Object> worker = new WorkerCallable<Object, Object>() {
        @Override
        public Object call() throws Exception {
            started.set(true);
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // postResult returns its argument, so the future's value is the same object that was
            // posted and get() returns it too.
            return postResult(doInBackground(params));
        }
    };

    private final FutureTask<Object> future = new FutureTask<Object>(worker) {
        @Override
        protected void done() {
            try {
                // Posts only when the worker never ran; after a normal run call() has already
                // posted, so this does nothing.
                finishIfNotStarted(get());
            } catch (InterruptedException e) {
                Logger2.error("TNAsyncTask", "", e);
            } catch (ExecutionException e) {
                // Failures in doInBackground are rethrown as unchecked on the executor thread,
                // and no result is posted.
                throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
            } catch (CancellationException e) {
                // Cancelled before call() ran, so nothing was posted yet: a null result is posted
                // and finish will call onCancelled. If call() had started, it posts its own result
                // when doInBackground returns.
                finishIfNotStarted(null);
            }
        }
    };

    /**
     * Runs on an executor thread at background priority; its return value goes to onPostExecute,
     * or is dropped if the task was cancelled meanwhile.
     */
    protected abstract Object doInBackground(Object... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Object result) {
    }

    protected void onProgressUpdate(Object... values) {
    }

    protected void onCancelled() {
    }

    protected void onTimeout() {
    }

    public final Status getStatus() {
        return status;
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * Returns true if the task was already cancelled; otherwise the value of future.cancel, false
     * once the future has completed. Does not interrupt a running doInBackground.
     */
    public final boolean cancel() {
        boolean result = true;
        // Only the first call disables the deferred start and the timeout and cancels the future;
        // later calls skip all of it and return true.
        if (cancelled.compareAndSet(false, true)) {
            if (executeTask != null) {
                // Disabled as well as removed, so a start Runnable already dequeued and waiting on
                // its lock does nothing.
                executeTask.disable();
                mainHandler.removeCallbacks(executeTask);
                executeTask = null;
            }

            if (cancelTask != null) {
                cancelTask.disable();
                mainHandler.removeCallbacks(cancelTask);
            }
            result = future.cancel(false);
        }
        return result;
    }

    public final TNAsyncTask execute() {
        return executeOn(executor);
    }

    public final Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    private void handleCancelled(Object result) {
        onCancelled();
    }

    private void finishIfNotStarted(Object result) {
        if (!started.get()) {
            postResult(result);
        }
    }

    private Object postResult(Object result) {
        // A null result still becomes a one-element array: the argument's static type is Object,
        // not Object[], so varargs wrapping applies and TaskHandler can read params[0].
        Message message = resultHandler.obtainMessage(MSG_POST_RESULT, new TaskMessage<Object>(this, result));
        message.sendToTarget();
        return result;
    }

    private static class TaskMessage<Data> {
        final TNAsyncTask task;
        final Data[] params;

        TaskMessage(TNAsyncTask task, Data... params) {
            this.task = task;
            this.params = params;
        }
    }

    /**
     * Same as executeOn but hands args to doInBackground.
     */
    private final TNAsyncTask executeWithParams(Executor executor, Object... args) {
        // Enforces one-shot use: RUNNING or FINISHED throws, so a second start fails even after
        // the task has completed.
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed " + "(a task can be executed only once)");
                default:
                    break;
            }
        }

        status = Status.RUNNING;
        // Runs on the calling thread before submission, so it completes before doInBackground
        // starts.
        onPreExecute();
        // Written before submission; the executor hand-off orders this write before the worker
        // reads it on another thread.
        worker.params = args;
        executor.execute(future);
        return this;
    }

    private final TNAsyncTask executeOn(Executor executor) {
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed " + "(a task can be executed only once)");
                default:
                    break;
            }
        }
        status = Status.RUNNING;
        onPreExecute();
        // doInBackground therefore receives null params, not an empty array.
        worker.params = null;
        executor.execute(future);
        return this;
    }

    /**
     * Runs on the handler's thread. Example: cancel() during doInBackground still lets the worker
     * post its result, but isCancelled is true, so that result is dropped and onCancelled runs.
     */
    private void finish(Object result) {
        if (isCancelled()) {
            handleCancelled(result);
        } else {
            onPostExecute(result);
        }
        // Drops a pending timeout so it cannot fire after the task has finished.
        if (cancelTask != null) {
            mainHandler.removeCallbacks(cancelTask);
        }
        // Set after the callback, so getStatus still reads RUNNING inside onPostExecute or
        // onCancelled.
        status = Status.FINISHED;
    }

    /**
     * The type parameter named Object shadows java.lang.Object inside this class, so params is an
     * array of that type variable.
     */
    private abstract static class WorkerCallable<Object, Result> implements Callable<Result> {
        Object[] params;
    }

    private static class TaskHandler extends BaseHandler {

        @Override
        public void handleMessage(Message msg) {
            // Unchecked cast; postResult, the only sender here, always attaches a TaskMessage.
            TaskMessage result = (TaskMessage) msg.obj;
            switch (msg.what) {
                case MSG_POST_RESULT:
                    // There is only one result
                    result.task.finish(result.params[0]);
                    break;
                case MSG_POST_PROGRESS:
                    result.task.onProgressUpdate(result.params);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Timeout action: while enabled and the task is not FINISHED, it records that it fired,
     * cancels the task and then posts onTimeout to the shared handler.
     */
    private class CancelTask implements Runnable {
        private boolean disabled;
        private boolean cancelInvoked;
        private TNAsyncTask task;

        @Override
        public void run() {
            // Locks the class object, so all CancelTask instances share one lock; once disable()
            // returns, run cannot begin a cancellation.
            synchronized (CancelTask.class) {
                if (!disabled) {
                    if (task.getStatus() != Status.FINISHED) {
                        cancelInvoked = true;
                        task.cancel();
                        TNAsyncTask.resultHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                task.onTimeout();
                            }
                        });
                    }
                }
            }
        }

        public void disable() {
            synchronized (CancelTask.class) {
                disabled = true;
            }
        }
    }

    /**
     * Deferred start: calls executeOn when no params were stored, otherwise executeWithParams;
     * cancel disables and removes it so it never submits a cancelled task.
     */
    private class ExecuteTask implements Runnable {
        private boolean disabled;
        private boolean executed;
        private Object[] params;
        TNAsyncTask task;

        @Override
        public void run() {
            // Same class-wide lock as disable(), so the two never overlap.
            synchronized (ExecuteTask.class) {
                if (!disabled) {
                    if (params == null) {
                        task.executeOn(task.executor);
                    } else {
                        task.executeWithParams(task.executor, params);
                    }
                    executed = true;
                }
            }
        }

        public void disable() {
            synchronized (ExecuteTask.class) {
                disabled = true;
            }
        }
    }
}
