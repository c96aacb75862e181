/*
 * Schedules retries with exponential backoff around a request that reports success or failure.
 * Retryable keeps the counter and timing under its own lock: onRequestBegin cancels any pending
 * retry, onRequestEnd either resets the counter or posts a RetryRunnable after the computed delay,
 * and that runnable calls retry only if it was not cancelled and no request is running.
 * RetryableRequest supplies the scheduler through an Android Handler, runs the request via
 * BackgroundTasks, and wraps doRequest between the two hooks.
 */
package com.tencent.taes.util.network;

import android.os.Handler;

import com.tencent.taes.util.BackgroundTasks;

public class RetryableNetwork {
    public static final int DEFAULT_RETRY_MAX = 10;
    public static final int DEFAULT_RETRY_DELAY = 5000;
    public static final int DEFAULT_RETRY_DELAY_MAX = 180000;

    /**
     * <p/>
     * 重试逻辑为：
     * 1、记录重试次数，当前重试次数
     * 2、如果请求结果是true
     * 2.1、将重试次数清零
     * 3、如果请求结果是false
     * 3.1、如果重试次数大于最大重试次数，回退
     * 3.2、如果重试次数小于等于最大重试次数，通过公式计算重试时间，并延时到重试时间重试，并记录为当前重试次数
     */
    public static abstract class Retryable {
        /**
         * Consecutive failures since the last success or reset; it keeps rising past mRetryMax, so
         * once the limit is passed no further retries are scheduled until a success or reset.
         */
        protected int mRetrys = 0;
        protected int mRetryMax = DEFAULT_RETRY_MAX;
        protected int mRetryDelay = DEFAULT_RETRY_DELAY;
        protected int mRetryDelayMax = DEFAULT_RETRY_DELAY_MAX;
        protected RetryRunnable mRetryRunnable;
        /**
         * True between onRequestBegin and onRequestEnd, so a retry that fires while a request is
         * running is skipped.
         */
        protected boolean mRequesting = false;

        /**
         * New values apply to the next delay computed in onRequestEnd; a retry already posted
         * keeps its delay.
         */
        public void setParams(int retryMax, int retryDelay, int retryDelayMax) {
            synchronized (this) {
                mRetryMax = retryMax;
                mRetryDelay = retryDelay;
                mRetryDelayMax = retryDelayMax;
            }
        }

        public void onRequestBegin() {
            synchronized (this) {
                mRequesting = true;
                // A request started by other means supersedes any retry still waiting.
                if (mRetryRunnable != null) {
                    mRetryRunnable.cancel();
                    mRetryRunnable = null;
                }
            }
        }

        public void onRequestEnd(boolean result) {
            synchronized (this) {
                mRequesting = false;
                if (mRetryRunnable != null) {
                    mRetryRunnable.cancel();
                    mRetryRunnable = null;
                }

                if (result) {
                    mRetrys = 0;
                } else {
                    mRetrys++;
                    if (mRetrys <= mRetryMax) {
                        // The delay doubles per failure and is capped. With defaults, failure 1
                        // waits 5000 ms, 2 waits 10000, 3 waits 20000, and 6 waits 160000; failure
                        // 7 would be 320000, so it is capped at 180000, and the 11th failure
                        // schedules nothing.
                        long retryDelay = ((long) mRetryDelay) * (1 << (mRetrys - 1));
                        if (retryDelay > mRetryDelayMax) {
                            retryDelay = mRetryDelayMax;
                        }
                        mRetryRunnable = new RetryRunnable();
                        postDelayed(mRetryRunnable, retryDelay);
                    }
                }
            }
        }

        public abstract void retry();

        public abstract void postDelayed(Runnable runnable, long delayMillis);

        public void reset() {
            synchronized (this) {
                mRetrys = 0;
                mRequesting = false;
                if (mRetryRunnable != null) {
                    mRetryRunnable.cancel();
                    mRetryRunnable = null;
                }
            }
        }

        public class RetryRunnable implements Runnable {
            public boolean cancelled = false;

            public void cancel() {
                cancelled = true;
            }

            public boolean isCancelled() {
                return cancelled;
            }

            @Override
            public void run() {
                boolean retry = false;
                // The reference is cleared and the checks made under the outer lock, but retry
                // runs after the lock is released.
                synchronized (Retryable.this) {
                    mRetryRunnable = null;
                    if (!isCancelled() && !mRequesting) {
                        retry = true;
                    }
                }

                if (retry) {
                    retry();
                }
            }
        }
    }

    public static abstract class RetryableRequest extends Retryable implements Runnable {
        private Handler mHandler;
        final int mBackgroundTaskId;
        public RetryableRequest(Handler handler) {
            mHandler = handler;
            mBackgroundTaskId = 0;
        }

        public RetryableRequest(Handler handler, int backgroundTaskId) {
            mHandler = handler;
            mBackgroundTaskId = backgroundTaskId;
        }

        @Override
        public void postDelayed(Runnable runnable, long delayMillis) {
            mHandler.postDelayed(runnable, delayMillis);
        }

        @Override
        public void retry() {
            // Hands this object to BackgroundTasks under mBackgroundTaskId, which is 0 for the
            // one-argument constructor; its run method then performs the attempt.
            BackgroundTasks.getInstance().push(mBackgroundTaskId, this);
        }

        /**
         * Does not reset the failure count; call reset first for a fresh series.
         */
        public void start() {
            retry();
        }

        public void retryImmediately() {
            synchronized (this) {
                if (mRetryRunnable != null) {
                    // Removes the pending retry from the Handler queue as well as marking it
                    // cancelled, then requests an attempt at once.
                    mHandler.removeCallbacks(mRetryRunnable);
                    mRetryRunnable.cancel();
                    mRetryRunnable = null;
                }

                retry();
            }
        }

        @Override
        public void run() {
            // A false result from doRequest schedules the next retry; true clears the count.
            onRequestBegin();
            boolean result = doRequest();
            onRequestEnd(result);
        }

        public abstract boolean doRequest();
    }
}
