/*
 * Single-use background task framework. The constructor wraps doInBackground in a FutureTask that
 * runs on the shared logic executor. Its result is sent as a message to one static handler, where
 * finish picks onPostExecute or onCancelled and marks the task FINISHED. executeDelayed postpones
 * the start through a LogicHandler. executeTimeout also starts a TimeoutTask that cancels the task
 * and calls onTimeouted if no result was posted in time. The atomic flags mCancelled, mTaskInvoked
 * and mResultPosted coordinate the worker, FutureTask.done, cancel and the timer across threads,
 * and Status allows execution only once.
 */
package com.tencent.wecarnavi.agent.skill.action.distance;

import android.os.Message;

import com.tencent.wecar.poisearch.common.utils.UsbStorageManager;
import com.tencent.wecarnavi.navisdk.utils.task.LogicHandler;
import com.tencent.taes.util.task.TaskManager;
import com.tencent.wecarnavi.navisdk.utils.task.TaskExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WeAsyncTask {

	private static final String LOG_TAG = "WeAsyncTask";

	/**
	 * Values of Message.what that InternalHandler switches on.
	 */
	private static final int MESSAGE_POST_RESULT = 0x1;
	private static final int MESSAGE_POST_PROGRESS = 0x2;

	// 线程池executor
	private Executor sDefaultExecutor;

	// 处理event的task的handler(innerhandler)
	private static final InternalHandler sHandler = new InternalHandler();
	
	// 逻辑线程的handler
	private LogicHandler sLogicHandler;
	
	// 延时异步任务
	private DelayTask mDelayTask;
	
	// 超时异步任务
	private TimeoutTask mTimeoutTask;
	
	// 异步线程状态
	private volatile Status mStatus = Status.PENDING;

	/**
	 * Flipped once by cancel; finish reads it to choose onCancelled over onPostExecute.
	 */
	private final AtomicBoolean mCancelled = new AtomicBoolean();
	/**
	 * Set as soon as the worker starts, so done() can tell a task cancelled before it ran and
	 * still post a null result for it.
	 */
	private final AtomicBoolean mTaskInvoked = new AtomicBoolean();
	/**
	 * Set just before the result message is sent; TimeoutTask checks it so a timeout cannot fire
	 * after a result is already on its way.
	 */
	private final AtomicBoolean mResultPosted = new AtomicBoolean();

	// 异步处理
	private final WorkerRunnable<Object, Object> mWorker;

	// 异步任务的执行controller
	private final FutureTask<Object> mFuture;

	// 异步状态
	public enum Status {
		/**
		 * Indicates that the task has not been executed yet.
		 */
		PENDING,
		/**
		 * Indicates that the task is running.
		 */
		RUNNING,
		/**
		 * Indicates that onPostExecute has finished.
		 */
		FINISHED,
	}

	public final Status getStatus() {
		return mStatus;
	}
	
	/**
	 * One instance is shared by all tasks, so every finish, progress and onTimeouted callback runs
	 * on its single thread, in posting order.
	 */
	private static class InternalHandler extends TaskExecutor {
		@Override
		@SuppressWarnings({ "rawtypes", "unchecked" })
		public void handleMessage(Message msg) {
			
			//异步操作返回结果
			AsyncTaskResult result = (AsyncTaskResult) msg.obj;
			switch (msg.what) {
			// postResult always wraps exactly one value, so element 0 is the result.
			case MESSAGE_POST_RESULT:
				// There is only one result
				result.mTask.finish(result.mData[0]);
				break;
			case MESSAGE_POST_PROGRESS:
				result.mTask.onProgressUpdate(result.mData);
				break;
			}
		}
	}

	protected void onPreExecute() {
	}

	/**
	 * Runs on an executor thread at background priority; its return value is passed unchanged to
	 * onPostExecute or onCancelled.
	 */
	protected abstract Object doInBackground(Object... params);

	protected void onProgressUpdate(Object... values) {
	}

	protected void onPostExecute(Object result) {
	}

	/**
	 * The result of a cancelled task is discarded.
	 */
	private void onCancelled(Object result) {
		onCancelled();
	}

	protected void onCancelled() {
	}
	
	protected void onTimeouted() {
	}

	public final boolean isCancelled() {
		return mCancelled.get();
	}

	public final boolean isTimeouted() {
		// False for tasks started without executeTimeout.
		return (null != mTimeoutTask) ? mTimeoutTask.isTimeouted() : false;
	}
	
	/**
	 * Only the first call has effect; later calls return true. cancel(false) does not interrupt a
	 * running doInBackground, so that work still completes and its result reaches onCancelled.
	 */
	public final boolean cancel() {
		if (mCancelled.compareAndSet(false, true)) {
			if(null != mDelayTask){
				mDelayTask.cancel();
				sLogicHandler.removeCallbacks(mDelayTask);
				mDelayTask = null;
			}
			if(null != mTimeoutTask){
				mTimeoutTask.cancel();
				sLogicHandler.removeCallbacks(mTimeoutTask);
			}
			return mFuture.cancel(false);
		}
		return true;
	}
	
	/**
	 * Progress published after cancellation is dropped.
	 */
	protected final void publishProgress(Object... values) {
		if (!isCancelled()) {
			sHandler.obtainMessage(MESSAGE_POST_PROGRESS, new AsyncTaskResult<Object>(this, values)).sendToTarget();
		}
	}

	/**
	 * Runs on the handler thread.
	 */
	private void finish(Object result) {
		if (isCancelled()) {
			onCancelled(result);
		} 
		else {
			onPostExecute(result);
		}

		// Removing the pending timer keeps onTimeouted from following a delivered result.
		if (null != mTimeoutTask) {
			sLogicHandler.removeCallbacks(mTimeoutTask);
		}
		
		mStatus = Status.FINISHED;
	}

	public final WeAsyncTask execute(Object... params) {
		return executeOnExecutor(sDefaultExecutor, params);
	}

	/**
	 * 执行异步任务
	 * @return 执行任务
	 */
	public final WeAsyncTask execute() {
		return executeOnExecutor(sDefaultExecutor);
	}
	
	/**
	 * 延迟执行异步任务，不带参数
	 * @param delayMs 延迟时间
	 * @return 当前异步任务
	 */
	public final WeAsyncTask executeDelayed(long delayMs) {
		// Each delayed or timed start creates a new LogicHandler, which cancel later uses to
		// remove the posted runnable.
		sLogicHandler = new LogicHandler();
		mDelayTask = new DelayTask();
		sLogicHandler.postDelayed(mDelayTask, delayMs);
		return this;
	}
	
	/**
	 * 延迟执行异步任务，带参数
	 * @param delayMs 延迟时间
	 * @param params 参数数组
	 * @return 当前异步任务
	 */
	public final WeAsyncTask executeDelayed(long delayMs, Object... params) {
		sLogicHandler = new LogicHandler();
		mDelayTask = new DelayTask(params);
		sLogicHandler.postDelayed(mDelayTask, delayMs);
		return this;
	}
	
	/**
	 * 执行异步任务，带有超时时间
	 * @param timeoutMs 超时时间
	 * @return 当前异步任务
	 */
	public final WeAsyncTask executeTimeout(long timeoutMs){
		// Work is queued before the timer is armed; if executeOnExecutor throws because the task
		// already ran, no timer is scheduled.
		executeOnExecutor(sDefaultExecutor);
		sLogicHandler = new LogicHandler();
		mTimeoutTask = new TimeoutTask(this);
		sLogicHandler.postDelayed(mTimeoutTask, timeoutMs);
		return this;
	}
	
	/**
	 * 执行异步任务，带有超时时间和参数
	 * @param timeoutMs 超时时间
	 * @param params 参数数组
	 * @return 当前异步任务
	 */
	public final WeAsyncTask executeTimeout(long timeoutMs, Object... params){
		executeOnExecutor(sDefaultExecutor, params);
		sLogicHandler = new LogicHandler();
		mTimeoutTask = new TimeoutTask(this);
		sLogicHandler.postDelayed(mTimeoutTask, timeoutMs);
		return this;
	}
	
	/**
	 * 获取异步任务的执行结果
	 * @return 异步任务的执行结果
	 * @throws InterruptedException
	 * @throws ExecutionException
	 */
	public final Object get() throws InterruptedException, ExecutionException {
		// Blocks the caller; throws CancellationException once the task is cancelled.
		return mFuture.get();
	}
	
	/**
	 * 获取异步任务的执行结果
	 * @param timeout 超时时间
	 * @param unit  超时单位
	 * @return 异步任务的执行结果
	 * @throws InterruptedException
	 * @throws ExecutionException
	 * @throws java.util.concurrent.TimeoutException
	 */
	public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException,
			java.util.concurrent.TimeoutException {
		return mFuture.get(timeout, unit);
	}
	
	/**
	 * Covers a cancel before the worker ran, where call() never posted anything.
	 */
	private void postResultIfNotInvoked(Object result) {
		final boolean wasTaskInvoked = mTaskInvoked.get();
		if (!wasTaskInvoked) {
			postResult(result);
		}
	}

	private Object postResult(Object result) {
		@SuppressWarnings("unchecked")
		Message message = sHandler.obtainMessage(MESSAGE_POST_RESULT, new AsyncTaskResult<Object>(this, result));
		// Must be set before sending, so the timer sees the result as posted even if the handler
		// has not processed it yet.
		mResultPosted.set(true);
		message.sendToTarget();
		return result;
	}

	private final WeAsyncTask executeOnExecutor(Executor exec, Object... params) {
		// A task runs at most once: RUNNING or FINISHED throws IllegalStateException.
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

		// Runs synchronously on the calling thread before the work is queued.
		onPreExecute();

		mWorker.mParams = params;
		exec.execute(mFuture);

		return this;
	}
	
	private final WeAsyncTask executeOnExecutor(Executor exec) {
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

		mWorker.mParams = null;
		exec.execute(mFuture);

		return this;
	}

	public WeAsyncTask() {
		// Every task uses the shared logic executor from TaskManager.
		sDefaultExecutor = TaskManager.getInstance().getLogicExecutor();
		mWorker = new WorkerRunnable<Object, Object>() {
			public Object call() throws Exception {
				mTaskInvoked.set(true);
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				// The result is posted from the worker thread itself, which is why done() only
				// posts when the worker never started.
				return postResult(doInBackground(mParams));
			}
		};

		mFuture = new FutureTask<Object>(mWorker) {
			@Override
			protected void done() {
				try {
					// done() runs after normal completion and after cancellation alike.
					postResultIfNotInvoked(get());
				} catch (InterruptedException e) {
					UsbStorageManager.logException(LOG_TAG, "", e);
				} catch (ExecutionException e) {
					// An exception thrown by doInBackground is rethrown on the executor thread,
					// and no result is posted.
					throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
				} catch (CancellationException e) {
					// A cancel before the worker started still produces one null result, so finish
					// runs and onCancelled is called.
					postResultIfNotInvoked(null);
				}
			}
		};
	}

	private static abstract class WorkerRunnable<Object, Result> implements Callable<Result> {
		Object[] mParams;
	}

	private static class AsyncTaskResult<Data> {
		final WeAsyncTask mTask;
		final Data[] mData;

		AsyncTaskResult(WeAsyncTask task, Data... data) {
			mTask = task;
			mData = data;
		}
	}
	
	private class DelayTask implements Runnable{

		private boolean mCancelled;
		private boolean mInvoked;
		private Object [] params;
		
		@Override
		public void run() {
			// Locks on the class object, so all DelayTask instances of all tasks share one lock.
			synchronized(DelayTask.class){
				if(!mCancelled){
					if(null == params)
						executeOnExecutor(sDefaultExecutor);
					else
						executeOnExecutor(sDefaultExecutor, params);
					// Set only after a start that did not throw.
					mInvoked = true;
				}
			}
		}
		
		public DelayTask(Object... objs){
			params = objs;
		}
		
		public void cancel(){
			synchronized(DelayTask.class){
				mCancelled = true;
			}
		}
		
		public boolean isInvoked(){
			synchronized(DelayTask.class){
				return mInvoked;
			}
		}
	}
	
	private class TimeoutTask implements Runnable{

		private WeAsyncTask asyncTask;	
		private boolean mCancelled;
		private boolean mTimeouted;
		
		public TimeoutTask(WeAsyncTask task){
			asyncTask = task;
		}
		
		@Override
		public void run() {
			// A run after the result has been posted or the timer was cancelled does nothing;
			// otherwise the task is cancelled and onTimeouted is posted to the handler thread.
			synchronized(TimeoutTask.class){
				// Fires only if the timer was not cancelled, no result was posted and finish has
				// not run.
				if(!mCancelled && !asyncTask.mResultPosted.get() && asyncTask.getStatus() 
						!= WeAsyncTask.Status.FINISHED){
					mTimeouted = true;
					// 异步任务执行超时
					asyncTask.cancel();
					// Posting to the shared handler runs onTimeouted on the same thread as finish.
					sHandler.post(new Runnable(){
						@Override
						public void run() {
							asyncTask.onTimeouted();
						}
					});
				}
			}
		}

		public void cancel(){
			synchronized(TimeoutTask.class){
				mCancelled = true;
			}
		}
		
		public boolean isTimeouted(){
			synchronized(TimeoutTask.class){
				return mTimeouted;
			}
		}
	}
}
