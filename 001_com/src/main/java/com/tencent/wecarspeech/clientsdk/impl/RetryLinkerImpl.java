/*
 * Drives binding to a remote service with timed retries and reconnects, leaving the actual bind to
 * subclasses through startBind. linkRemoteService is the entry point; it starts an attempt only
 * when no attempt is already marked as in progress. Retries and reconnects run as runnables on a
 * private HandlerThread. Subclasses are expected to call onServiceConnected when binding succeeds,
 * onSpeechServiceDisconnected when the link drops, and onLinkSuccess once setup is finished. Both
 * onLinkSuccess and onFailedToLink reset the counter and drop all pending handler work.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.wecarspeech.clientsdk.ipcservice.IPCLinkCallback;
import com.tencent.wecarspeech.clientsdk.ipcservice.IPCLinker;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;

public abstract class RetryLinkerImpl implements IPCLinker {
    private static final String TAG = "RetryLinkerImpl";
    /**
     * With these values, attempts start at 0, 10 and 20 seconds. The check at 30 seconds finds the
     * counter at 3 and reports code 102, unless mConnected has become true before one of the
     * checks.
     */
    private static final int RETRY_CONNECT_INTERVAL = 10 * 1000;
    private static final int MAX_RETRY_COUNT = 3;
    private static final int START_CONNECT_MAX_INTERVAL = 60 * 1000;
    /**
     * This handler has no message handling, so the message only marks an attempt as in progress
     * until it is removed or its delay expires.
     */
    private static final int WATCHDOG_CONNECTING = 0xff;
    private static final int CONNECT_DELAY = 5000;

    protected Handler mHandler;
    /**
     * Counts bind attempts since the last clearStatus; it is compared with MAX_RETRY_COUNT after
     * each retry interval.
     */
    protected volatile int mRetryIndex = 0;
    protected volatile boolean mConnected;
    protected Runnable mReConnectRunnable;

    public RetryLinkerImpl() {
        HandlerThread handlerThread = new HandlerThread("bind_service");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        // getLooper waits for the new thread's looper and returns null only if the thread is not
        // alive; in that case the main looper is used instead.
        mHandler = new Handler(looper == null ? Looper.getMainLooper() : looper);
    }

    public void clearStatus() {
        mRetryIndex = 0;
        mHandler.removeMessages(WATCHDOG_CONNECTING);
    }

    /**
     * Each call makes one bind attempt. If the bind starts, the in-progress marker is set, the
     * counter is incremented and a check is scheduled after the retry interval. If it does not
     * start, a failure with code 101 is posted unless the service has connected by then.
     */
    public void doConnect(final Context context, final IPCLinkCallback callback) {
        final boolean isStart = startBind(context, callback);
        LogUtils.w(TAG, "doConnect, start bind result:" + isStart);
        if (isStart) {
            mHandler.sendEmptyMessageDelayed(WATCHDOG_CONNECTING, START_CONNECT_MAX_INTERVAL);
            mRetryIndex++;

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mConnected) {
                        LogUtils.d(TAG, "doConnect, needn't retry connected" +
                                "(has connected).");
                        return;
                    }
                    if (mRetryIndex >= MAX_RETRY_COUNT) {
                        // 102: link timeout
                        onFailedToLink(callback, 102);
                    } else {
                        LogUtils.d(TAG, "doConnect, retry connect service.");
                        // The marker has to be cleared first; otherwise linkRemoteService would
                        // see an attempt in progress and skip the retry.
                        mHandler.removeMessages(WATCHDOG_CONNECTING);
                        linkRemoteService(context, callback);
                    }
                }
            }, RETRY_CONNECT_INTERVAL);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mConnected) {
                        return;
                    }
                    // 101: start bind failed
                    onFailedToLink(callback, 101);
                }
            });
        }
    }

    @Override
    public synchronized void linkRemoteService(final Context context, final IPCLinkCallback
            callback) {
        // Cancels any pending reconnect and clears the field, so the next disconnect creates a new
        // runnable with its own context and callback.
        if (mReConnectRunnable != null) {
            LogUtils.d(TAG, "linkRemoteService, remove reconnect runnable");
            mHandler.removeCallbacks(mReConnectRunnable);
            mReConnectRunnable = null;
        }

        if (!mHandler.hasMessages(WATCHDOG_CONNECTING)) {
            doConnect(context, callback);
        } else {
            LogUtils.w(TAG, "linkRemoteService, it is connecting...");
        }
    }

    /**
     * Notifies the callback before clearing state. It then removes every pending runnable and
     * message, including the retry check and any reconnect.
     */
    public void onFailedToLink(final IPCLinkCallback callback, int linkErrorCode) {
        if (callback != null) {
            callback.onLinkFailed(linkErrorCode, translateErrorCode(linkErrorCode));
        }
        clearStatus();
        mHandler.removeCallbacksAndMessages(null);
        LogUtils.w(TAG, "onFailedToLink, error:" + linkErrorCode + ", msg:" + translateErrorCode
                (linkErrorCode));
    }

    public void onLinkSuccess() {
        clearStatus();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onServiceConnected() {
        mConnected = true;
    }

    /**
     * Schedules a reconnect after CONNECT_DELAY. If this is called twice before the delay ends,
     * the same runnable is queued twice; its first run calls linkRemoteService, which removes the
     * second copy.
     */
    public void onSpeechServiceDisconnected(final Context context,
                                            final IPCLinkCallback callback) {
        LogUtils.d(TAG, "onSpeechServiceDisconnected");
        mConnected = false;

        if (null == mReConnectRunnable) {
            mReConnectRunnable = new Runnable() {
                @Override
                public void run() {
                    LogUtils.d(TAG, "onSpeechServiceDisconnected, begin to connect.");
                    if (!mConnected) {
                        LogUtils.w(TAG, "onSpeechServiceDisconnected, connect service " +
                                "again.");
                        linkRemoteService(context, callback);
                    } else {
                        LogUtils.d(TAG, "onSpeechServiceDisconnected, has connected.");
                    }
                }
            };
        }

        mHandler.postDelayed(mReConnectRunnable, CONNECT_DELAY);
    }

    /**
     * Maps the codes this class reports (101 and 102) plus 100 to messages; any other code gives
     * "unknown".
     */
    public String translateErrorCode(int linkErrorCode) {
        String msg = "unknown";

        switch (linkErrorCode) {
            case 101:
                msg = "start bind failed.";
                break;
            case 102:
                msg = "link timeout !";
                break;
            case 100:
                msg = "needn't keep connection!";
                break;
            default:
                break;
        }

        return msg;
    }

    /**
     * Starts the platform bind and returns whether it began. A false result leads to failure code
     * 101.
     */
    public abstract boolean startBind(Context context, IPCLinkCallback callback);
}
