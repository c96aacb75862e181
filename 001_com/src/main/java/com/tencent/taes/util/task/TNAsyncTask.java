/*
 * Runs one piece of work on the shared pool from TaskManager and reports back through a static
 * handler. execute marks the task RUNNING, calls onPreExecute on the calling thread and submits a
 * FutureTask wrapping mWorker. The value from doInBackground is sent to sHandler, or null if the
 * future is cancelled before it starts; sHandler then calls onPostExecute or onCancelled and sets
 * FINISHED. executeDelayed defers the start with a DelayTask posted to a LogicHandler, and
 * executeTimeout arms a TimeoutTask that cancels the task and posts onTimeouted. Starting a task
 * whose status is not PENDING throws IllegalStateException.
 */
package com.tencent.taes.util.task;

import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TNAsyncTask{
    private static final String LOG_TAG = "TNAsyncTask";
    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;

    /**
     * Only the first cancel() gets past compareAndSet and does the cleanup.
     */
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    /**
     * Set when mWorker.call() begins; done() reads it to decide whether the worker has already
     * posted the result.
     */
    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();
    /**
     * Written in executeOnExecutor and finish() and read from TimeoutTask.run(), which can be on
     * different threads, hence volatile.
     */
    private volatile Status mStatus = Status.PENDING;

    /**
     * Instance field, so constructing any task calls getLogicExecutor() and creates the shared
     * pool if it does not exist yet.
     */
    private Executor sDefaultExecutor = TaskManager.getInstance().getLogicExecutor();
    /**
     * One handler shared by every task; each message's TaskResult names the task it belongs to.
     */
    private static final InternalHandler sHandler = new InternalHandler();

    /**
     * mTaskInvoked is set before any work so done() never posts a second result; params is filled
     * in by executeOnExecutor before the future is submitted.
     */
    private final Worker2<Object, Object> mWorker = new Worker2<Object, Object>(){
        public Object call() {
            mTaskInvoked.set(true);
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            return postResult(doInBackground(params));
        }
    };

    /**
     * done() runs when the future completes, fails or is cancelled. If it is cancelled before
     * call() ran, get() throws CancellationException and null is posted, so onCancelled still
     * fires. If it is cancelled while running, mTaskInvoked is true and nothing is posted here;
     * the worker's own postResult later reaches finish(), which sees isCancelled() and calls
     * onCancelled. An exception from doInBackground is rethrown as a RuntimeException carrying its
     * cause.
     */
    private final FutureTask<Object> mFuture = new FutureTask<Object>(mWorker) {
        public void done() {
            try {
                postResultIfNotInvoked(get());
            } catch (InterruptedException e) {
                throw new RuntimeException("An error occured because InterruptedException", e.getCause());
            } catch (ExecutionException e) {
                throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
            } catch (CancellationException e) {
                postResultIfNotInvoked(null);
            }
        }
    };

    private void postResultIfNotInvoked(Object result) {
        final boolean taskInvoked = mTaskInvoked.get();
        if (!taskInvoked) {
            postResult(result);
        }
    }

    /**
     * The result travels as a one-element data array that InternalHandler reads back as data[0].
     * Returning it makes the Callable's value, and so get(), equal the posted value.
     */
    private Object postResult(Object result) {
        Message message = sHandler.obtainMessage(MESSAGE_POST_RESULT, new TaskResult(this, result));
        message.sendToTarget();
        return result;
    }

    public final Status getStatus() {
        return mStatus;
    }

    public abstract Object doInBackground(Object... params);

    public void onPreExecute() {
    }

    public void onPostExecute(Object result) {
    }

    public void onProgressUpdate(Object... values) {
    }

    public void onCancelled() {
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * Later calls return true without doing anything. It stops a pending DelayTask and the timeout
     * runnable, then cancels the future without interrupting a running doInBackground, which must
     * poll isCancelled() to stop early. Cancelling a delayed task before it starts still cancels
     * its never-submitted future, whose done() posts null, so onCancelled runs and the status
     * becomes FINISHED.
     */
    public final boolean cancel() {
        if(mCancelled.compareAndSet(false, true)){
            if(mDelayTask != null){
                mDelayTask.cancel3();
                sLogicHandler.removeCallbacks(mDelayTask);
                mDelayTask = null;
            }

            if(mTimeoutTask != null){
                mTimeoutTask.cancel4();
                sLogicHandler.removeCallbacks(mTimeoutTask);
            }
            return mFuture.cancel(false);
        }else{
            return true;
        } 
    }

    /**
     * Blocks until the future completes; throws CancellationException if the task was cancelled.
     */
    public final Object get() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }

    public final Object get(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return mFuture.get(timeout, unit);
    }

    /**
     * doInBackground receives null params; the pool is the one taken at construction.
     */
    public final TNAsyncTask execute() {
        return executeOnExecutor(sDefaultExecutor);
    }

    public final TNAsyncTask execute(Object... params) {
        return executeOnExecutor(sDefaultExecutor, params);
    }

    private LogicHandler sLogicHandler;
    private DelayTask mDelayTask;

    /**
     * Status stays PENDING until the DelayTask runs, so onPreExecute and the submission happen on
     * the thread that dispatches sLogicHandler, not on the caller. sLogicHandler is reassigned on
     * every call.
     */
    public final TNAsyncTask executeDelayed(long delayMilliSeconds){
        sLogicHandler = new LogicHandler();
        mDelayTask = new DelayTask();
        sLogicHandler.postDelayed(mDelayTask, delayMilliSeconds);
        return this;
    }

    public final TNAsyncTask executeDelayed(long delayMilliSeconds, Object... params){
        sLogicHandler = new LogicHandler();
        mDelayTask = new DelayTask(params);
        sLogicHandler.postDelayed(mDelayTask, delayMilliSeconds);
        return this;
    }

    private TimeoutTask mTimeoutTask;

    /**
     * Starts the task at once, then arms the timer; finish() removes it if the task ends first,
     * and cancel() marks it cancelled.
     */
    public final TNAsyncTask executeTimeout(long timeoutMilliSeconds){
        executeOnExecutor(sDefaultExecutor);

        sLogicHandler = new LogicHandler();
        mTimeoutTask = new TimeoutTask(this);
        sLogicHandler.postDelayed(mTimeoutTask, timeoutMilliSeconds);
        return this;
    }

    public final TNAsyncTask executeTimeout(long timeoutMilliSeconds, Object... params){
        executeOnExecutor(sDefaultExecutor, params);

        sLogicHandler = new LogicHandler();
        mTimeoutTask = new TimeoutTask(this);
        sLogicHandler.postDelayed(mTimeoutTask, timeoutMilliSeconds);
        return this;
    }

    public void onTimeouted() {
    }

    // Checking wether the task is timeouted.
    public final boolean isTimeouted() {
        if (mTimeoutTask != null) {
            return mTimeoutTask.isTimeouted2();
        }
        return false;
    }

    /**
     * Dropped once cancelled; the values array itself becomes TaskResult.data and reaches
     * onProgressUpdate whole.
     */
    public final void publishProgress(Object... values) {
        if (!isCancelled()) {
            sHandler.obtainMessage(MESSAGE_POST_PROGRESS, new TaskResult(this, values)).sendToTarget();
        }
    }

    /**
     * Chooses onCancelled over onPostExecute whenever cancel() was called, even if doInBackground
     * returned a value.
     */
    private void finish(Object result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        if(mTimeoutTask != null) {
            sLogicHandler.removeCallbacks(mTimeoutTask);
        }
        // Set after the callback returns, so getStatus() inside onPostExecute still reports
        // RUNNING.
        mStatus = Status.FINISHED;
    }

    private void onCancelled(Object result) {
        onCancelled();
    }

    /**
     * Only a PENDING task passes; the status becomes RUNNING before onPreExecute runs on the
     * calling thread and before the future goes to the executor.
     */
    private final TNAsyncTask executeOnExecutor(Executor exec) {
        if (mStatus != Status.PENDING) {
            switch (mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:" + " the task has already been executed "
                            + "(a task can be executed only once)");
                default:
                    break;
            }
        }

        mStatus = Status.RUNNING;
        onPreExecute();

        mWorker.params = null;
        exec.execute(mFuture);
        return this;
    }

    private final TNAsyncTask executeOnExecutor(Executor exec, Object... args) {
        if (mStatus != Status.PENDING) {
            switch (mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:" + " the task has already been executed "
                            + "(a task can be executed only once)");
                default:
                    break;
            }
        }

        mStatus = Status.RUNNING;
        onPreExecute();
        
        // Stored on the worker before submission so call() can read them on the pool thread.
        mWorker.params = args;
        exec.execute(mFuture);
        return this;
    }

    /**
     * A Callable that carries its arguments in a public field, since call() takes none.
     */
    public static abstract class Worker2<Params, Result> implements Callable<Result> {
        public Params[] params;
    }

    /**
     * Pairs data with its task so the static sHandler can dispatch to the right instance; data
     * holds one element for a result and the whole values array for progress.
     */
    public static class TaskResult<Data> {
        public final TNAsyncTask task;
        public final Data[] data;

        public TaskResult(TNAsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    /**
     * Inner class so run() can call the enclosing task's executeOnExecutor.
     */
    public class DelayTask implements Runnable{
        public Object[] params;
        public boolean cancelled;

        public DelayTask(Object... params) {
            this.params = params;
        }

        public void cancel3(){
            // The lock is the class object, shared by every DelayTask of every task, so cancel3
            // and run never overlap: once cancel3 returns, a run that has not yet taken the lock
            // skips the start.
            synchronized(DelayTask.class) {
                cancelled = true;
            }
        } 

        public void run(){
            synchronized(DelayTask.class) {
                if (!cancelled) {
                    // new DelayTask() with no arguments gives an empty array, not null, so that
                    // case takes the else branch and doInBackground gets an empty array.
                    if (params == null)
                        executeOnExecutor(sDefaultExecutor);
                    else
                        executeOnExecutor(sDefaultExecutor, params);
                }
            }
        }
    }

    /**
     * Static, so it reaches its task through the task field; its methods read and write timeouted
     * and cancelled only under the TimeoutTask.class lock.
     */
    public static class TimeoutTask implements Runnable{
        public boolean timeouted;
        public boolean cancelled;
        public TNAsyncTask task;

        public TimeoutTask(TNAsyncTask task) {
            this.task = task;
        }

        public static TNAsyncTask getTask(TimeoutTask t) {
            return t.task;
        }

        public void cancel4() {
            synchronized (TimeoutTask.class) {
                cancelled = true;
            }
        }

        // Checking wether we are timeouted.
        public boolean isTimeouted2() {
            synchronized (TimeoutTask.class) {
                return timeouted;
            }
        }

        /**
         * Acts only if the timer was not cancelled and the task has not finished. timeouted is set
         * before task.cancel(), so isTimeouted() already returns true when onCancelled runs.
         * task.cancel() calls cancel4(), which takes this same lock again; Java monitors are
         * reentrant, so the thread does not block on itself.
         */
        public void run() {
            synchronized (TimeoutTask.class) {
                if (!cancelled && task.getStatus() != Status.FINISHED) {
                    timeouted = true;
                    task.cancel();
                    //Post to the UI thread, and we need to make sure that the TNAsyncTask will not touch this action.
                    sHandler.post(new Runnable() {
                        public void run() {
                            synchronized (TimeoutTask.class) {
                                TimeoutTask.getTask(TimeoutTask.this).onTimeouted();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs finish() for a result message and onProgressUpdate for a progress message; any other
     * what value is ignored.
     */
    public static class InternalHandler extends UIHandler {
        @SuppressWarnings({ "unchecked", "RawUseOfParameterizedType" })
        public void handleMessage(Message msg) {
            TaskResult result = (TaskResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    result.task.finish(result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.data);
                    break;
            }
        }
    }

    /**
     * A task moves from PENDING to RUNNING in executeOnExecutor and to FINISHED in finish(); no
     * code sets it back.
     */
    public static enum Status {
        PENDING,
        RUNNING,
        FINISHED,
    }
}
