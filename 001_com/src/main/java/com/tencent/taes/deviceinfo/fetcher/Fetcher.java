/*
 * Runs a subclass's fetchData on a pool thread again and again until it gets a bundle, the timeout
 * fires, or cancel is called, waiting on this object's monitor for a growing interval between
 * attempts. The timeout task and result delivery go through a Handler on the given worker looper.
 * The pool thread, that handler, the PAL connection listener and cancel share the volatile flags
 * and wake the loop with notify on this object. start may be called only once; after a timeout the
 * loop makes one last fetchData(true) call, and the listener gets at most one bundle, none if
 * cancel comes first.
 */
package com.tencent.taes.deviceinfo.fetcher;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.tencent.taes.Log;
import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.client.PALServiceManager;

import java.util.concurrent.ExecutorService;

/**
 * 在工作线程中重复执行 fetchData()，直到取得数据、超时或被取消，并通过 OnDataFetchedListener 通知结果。
 */
@Keep
public abstract class Fetcher {
    private static final String TAG = "DeviceInfo_Fetcher";
    /**
     * 重试间隔最大值，单位：毫秒
     */
    private static final int MAX_RETRY_INTERVAL = 5000;
    private final Context mContext;
    private final ExecutorService mThreadPool;
    private final Looper mWorkerLooper;
    private final Handler mHandler;
    private final OnDataFetchedListener mOnDataFetchedListener;
    /**
     * Written by cancel's caller and by the timeout task on the looper thread but read by the pool
     * thread, hence volatile. The cancel and timeout flags are set under the monitor so the loop
     * cannot miss them between its check and its wait.
     */
    private volatile boolean mIsStarted = false;
    private volatile boolean mIsCanceled = false;
    private volatile boolean mIsTimeout = false;
    /**
     * 重试间隔，单位：毫秒
     */
    private int mRetryInterval = 250;

    /**
     * When PAL connects, this wakes the waiting loop so it retries at once instead of sleeping out
     * the interval. It does nothing once the fetcher is canceled or timed out, since the loop is
     * ending anyway.
     */
    private PALServiceManager.ManagerStateListener mManagerStateListener = new PALServiceManager.ManagerStateListener() {

        @Override
        public void onConnected(PlatformSupportInfo supportInfo) {
            if (!mIsCanceled && !mIsTimeout) {
                synchronized (Fetcher.this) {
                    Fetcher.this.notify();
                    Log.d(TAG, "PAL Connected cancel() notify");
                }
            }
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onError(int errorCode) {
        }

    };

    /**
     * Posted on the worker looper by start; it sets the timeout flag and wakes the loop, which
     * then makes its final fetchData(true) attempt.
     */
    private final Runnable mTimeoutTask = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "timeout reach. mTimeoutTask：" + String.valueOf(mTimeoutTask));
            synchronized (Fetcher.this) {
                mIsTimeout = true;
                Fetcher.this.notify();
                Log.d(TAG, "mTimeoutTask notify");
            }

            unregisterManagerStateListener();
        }
    };

    public Fetcher(Context context, ExecutorService threadPool, Looper workerLooper, OnDataFetchedListener onDataFetchedListener) {
        mContext = context;
        mThreadPool = threadPool;
        mWorkerLooper = workerLooper;
        mHandler = new Handler(mWorkerLooper);
        mOnDataFetchedListener = onDataFetchedListener;

        // if use pal
        if (isDependPAL()) {
            PALServiceManager.registerManagerStateListener(mManagerStateListener);
        }
    }

    /**
     * 获取重试间隔，指数增长直到MAX_RETRY_INTERVAL
     */
    private long getRetryInterval() {
        // 指数增长直到MAX_RETRY_INTERVAL
        mRetryInterval *= 2;
        // The interval is doubled before each wait, so from the initial 250 ms the waits run 500,
        // 1000, 2000, 4000, then 5000 every time after. Only the pool thread calls this, while
        // holding the monitor.
        if (mRetryInterval > MAX_RETRY_INTERVAL) {
            mRetryInterval = MAX_RETRY_INTERVAL;
        }
        return mRetryInterval;
    }

    /**
     * 在工作线程上通知获取数据的结果（成功或超时）
     */
    private void notifyDataFetched(final Bundle bundle) {
        Log.d(TAG, "notifyDataFetched bundle=" + bundle);
        // Delivery is posted to the worker looper, and the cancel flag is read when the post runs,
        // so a cancel made after the result was produced but before delivery still suppresses the
        // callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsCanceled && mOnDataFetchedListener != null) {
                    Log.i(TAG, "notifyDataFetched onDataFetched bundle=" + String.valueOf(bundle));
                    mOnDataFetchedListener.onDataFetched(Fetcher.this, bundle);
                }
            }
        });
        unregisterManagerStateListener();
    }

    private void unregisterManagerStateListener() {
        if (isDependPAL()) {
            PALServiceManager.unregisterManagerStateListener(mManagerStateListener);
        }
    }

    /**
     * 取消获取数据的行为<br>
     * 可重复调用
     */
    public final void cancel() {
        Log.d(TAG, "cancel()");
        // Removing the pending timeout keeps it from setting the timeout flag after cancellation.
        // The notify ends a wait early, and the loop exits at its next check, after any fetchData
        // call already running returns.
        mHandler.removeCallbacks(mTimeoutTask);
        synchronized (Fetcher.this) {
            mIsCanceled = true;
            Fetcher.this.notify();
            Log.d(TAG, "cancel() notify");
        }

        unregisterManagerStateListener();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 调用此方法获取一个上层调用时会用到的成功时的Bundle
     */
    public final Bundle getSuccessBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_RET_CODE", 0);
        return bundle;
    }

    /**
     * 调用此方法获取一个上层调用时会用到返回超时时的Bundle
     */
    public final Bundle getTimeoutBundle(String timeoutErrorMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_RET_CODE", 1000);
        bundle.putString("KEY_ERROR_MSG", timeoutErrorMsg);
        return bundle;
    }

    /**
     * 启动获取数据的任务并等待获取数据任务返回
     *
     * @param timeoutMillis       获取数据的超时时间 小于等于0则会一直运行直到成功或被取消
     */
    public final void start(long timeoutMillis) {
        Log.d(TAG, "start mIsStarted=" + mIsStarted + " timeout=" + timeoutMillis);
        if (mIsStarted) {
            throw new IllegalStateException("start() can only be called once.");
        }
        mIsStarted = true;

        if (timeoutMillis > 0) {
            Log.d(TAG, "start postDelayed " + mTimeoutTask);
            mHandler.postDelayed(mTimeoutTask, timeoutMillis);
        }
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String originThreadName = Thread.currentThread().getName();
                // hashCode here belongs to the anonymous Runnable, not the Fetcher. The pool
                // thread's original name is restored at the end so the renaming does not outlive
                // this task.
                String fetcherThreadName = Fetcher.this.getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
                Thread.currentThread().setName(fetcherThreadName);
                Log.d(TAG, fetcherThreadName + " start to run. mIsCanceled=" + mIsCanceled);

                while (!mIsCanceled) {
                    // The flag is read once per pass so the timeout branch below matches the value
                    // passed to fetchData; a timeout that fires during the call is seen on the
                    // next pass.
                    boolean isTimeout = mIsTimeout;
                    Bundle bundle = fetchData(isTimeout);
                    Log.d(TAG, fetcherThreadName + " after fetchData isTimeout=" + isTimeout + " bundle=" + bundle);
                    if (bundle != null) {
                        Log.d(TAG, fetcherThreadName + " removeCallbacks mTimeoutTask=" + String.valueOf(mTimeoutTask));
                        mHandler.removeCallbacks(mTimeoutTask);
                        notifyDataFetched(bundle);
                        break;
                    }
                    // The final attempt after the timeout returned null, so a generic timeout
                    // bundle is sent instead.
                    if (isTimeout) {
                        notifyDataFetched(getTimeoutBundle("fetcher reach timeout"));
                        break;
                    }
                    try {
                        synchronized (Fetcher.this) {
                            // Rechecking under the monitor, where the timeout task and cancel set
                            // their flags, avoids waiting a full interval after a notify that came
                            // during fetchData.
                            if (mIsCanceled || mIsTimeout) {
                                Log.i(TAG, fetcherThreadName + " will not wait. mIsCanceled=" + mIsCanceled + " mIsTimeout=" + mIsTimeout);
                            } else {
                                long retryInterval = getRetryInterval();
                                Log.v(TAG, fetcherThreadName + " will wait interval=" + retryInterval
                                + ". mIsCanceled=" + mIsCanceled + " mIsTimeout="+mIsTimeout);
                                Fetcher.this.wait(retryInterval);
                                Log.v(TAG, fetcherThreadName + " after wait");
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt only ends the current wait; the loop continues.
                        Log.e(TAG, fetcherThreadName + " exception caught.", e);
                    }
                }
                Log.d(TAG, fetcherThreadName + " end.");
                Thread.currentThread().setName(originThreadName);
            }
        });
    }

    /**
     * 获取数据的任务<br>
     *
     * @param isTimeout 本次执行是否是超时后最后一次执行
     * @return 获取到数据时返回结果Bundle，否则返回null以便稍后重试
     */
    public abstract Bundle fetchData(boolean isTimeout);

    /**
     * 是否依赖pal框架，注意，如果涉及pal的调用，虽然pal框架是支持的
     * 如果调用pal时出现异常，需要捕捉，并记录异常，走可能成功或者超时路径
     * 不要抛出异常回来使流程中断
     *
     */
    public abstract boolean isDependPAL();

    /**
     * Called on the worker looper thread with either the subclass's bundle or a timeout bundle
     * carrying return code 1000.
     */
    public interface OnDataFetchedListener {
        /**
         * 获取数据成功或超时时调用
         *
         * @param fetcher Fetcher对象
         */
        void onDataFetched(Fetcher fetcher, Bundle bundle);
    }
}
