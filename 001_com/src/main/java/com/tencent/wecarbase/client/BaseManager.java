/*
 * Keeps a client bound to a remote Android service, chosen by an intent action, and restores the
 * binding when it is lost. init stores the context, picks the service config, starts and binds the
 * service, and schedules a keep-alive loop. The ServiceConnection callbacks flip the connected
 * flag and pass the binder to the subclass through onServiceConnectedOk or onServiceDisconnected.
 * The loop retries startAndBindService with a growing delay until the connection is back, then
 * stops itself. destroy unbinds, clears the context and stops the loop, after which reInitIfNeed
 * can run init again.
 */
package com.tencent.wecarbase.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.wecarbase.common.ConfigManager;
import com.tencent.wecarbase.common.executor.TaskExecutor;
import com.tencent.wecarbase.config.ServiceConfig;
import com.tencent.wecarbase.config.impl.DefaultServiceConfig;
import com.tencent.wecarbase.utils.IntentResolver;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.PackageUtils;

abstract class BaseManager {
    private final String TAG = getClass().getSimpleName();
    /**
     * Set by destroy and cleared by init; a connection that arrives while it is set is unbound at
     * once instead of being reported.
     */
    private boolean isDestroy = false;

    // 服务连接状态
    private boolean mServiceConnected = false;
    private Context mContext;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ServiceKeepAliveThread mKeepAliveThread = null;
    /**
     * Set to true by init and never cleared in this class; reInitIfNeed re-runs init only when it
     * is set.
     */
    private boolean isServiceAlreadyConnected = false;
    private String mServiceAction;
    /**
     * Chosen in init; supplies the host package used to resolve the intent, and is reset by the
     * keep-alive loop after repeated failed binds.
     */
    ServiceConfig mServiceConfig;

    private BaseManager() {
    }

    protected BaseManager(String action) {
        mServiceAction = action;
    }

    // 服务连接回调
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.ff(TAG, "onServiceDisconnected, isDestroy = "
                    + isDestroy + ", mServiceConnected = " + mServiceConnected);
            mServiceConnected = false;
            // Makes the loop's first pass reset the config before it tries to rebind.
            mNeedReset = true;
            // No rebind happens here; the loop only starts after the 5 second delay in
            // startKeepLiveThread.
            startKeepLiveThread();

            BaseManager.this.onServiceDisconnected(name);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.ff(TAG, "onServiceConnected, isDestroy = "
                    + isDestroy + ", mServiceConnected = " + mServiceConnected + ", action = " + mServiceAction);
            mServiceConnected = true;
            // destroy only unbinds an existing connection, so a bind that completes after destroy
            // is undone here.
            if (isDestroy) {
                if (mContext != null) {
                    mContext.unbindService(this);
                }
            } else {
                mResetCount = 0; // 连接成功后，清除重试次数
                BaseManager.this.onServiceConnectedOk(service);
            }
        }
    };

    /* SDK调用SERVICE检测间隔设计 */
    private int mCheckTime;
    /**
     * Retry delay in seconds: each new loop starts at ADD_CHECK_TIME, and each failed check adds
     * ADD_CHECK_TIME until it reaches MAX_CHECK_TIME, giving 5, 10, 15 ... 60.
     */
    private static final int ADD_CHECK_TIME = 5;
    private static final int MAX_CHECK_TIME = 60;
    private static final int SUM_RESET_COUNT = 6;
    /**
     * Static, so the failure count and the reset flag are shared by every BaseManager subclass in
     * the process.
     */
    private static int mResetCount = 0;
    private static boolean mNeedReset = false;

    /**
     * Runs once per loop pass. While disconnected it retries the bind and backs off; once
     * connected it stops the loop, which still finishes its current sleep before exiting.
     */
    private void checkServiceState() {
        LogUtils.d(TAG, "checkServiceState, mServiceConnected " + mServiceConnected + ", " +
                "isDestroy = " + isDestroy + ", mContext = " + mContext);
        if (!mServiceConnected) {
            // Before init or after destroy this returns, and the loop keeps checking at the
            // current delay.
            if (isDestroy || mContext == null) {
                return;
            }

            startAndBindService();

            if (mCheckTime < MAX_CHECK_TIME) {
                mCheckTime += ADD_CHECK_TIME;
            }

            // Example: after the sixth failed check in a row, mNeedReset becomes true, and the
            // next pass calls mServiceConfig.reset() before retrying.
            if (++mResetCount >= SUM_RESET_COUNT) {
                mNeedReset = true;
                mResetCount = 0;
            }
        } else {
            stopKeepLiveThread();
        }
    }

    public void init(final Context context) {
        synchronized (this) {
            // Only a call made with no stored context does anything; repeated calls are ignored
            // until destroy clears mContext.
            if (mContext == null) {
                LogUtils.d(TAG, "init start, ctx=" + context + ", act=" + mServiceAction);
                if (context == null) {
                    throw new RuntimeException("context is null");
                }

                mContext = context;
                mServiceConfig = ConfigManager.getInstance().getConfig() == null ? new DefaultServiceConfig() : ConfigManager.getInstance().getConfig().getServiceConfig();

                isDestroy = false;
                isServiceAlreadyConnected = true;
                startAndBindService();
                startKeepLiveThread();
                LogUtils.d(TAG, "init end, ctx=" + context + ", act=" + mServiceAction);
            }
        }
    }

    public void reInitIfNeed(final Context context) {
        LogUtils.d(TAG, "ReInit as need, alreadyConnected=" + isServiceAlreadyConnected);
        if (isServiceAlreadyConnected) {
            init(context);
        }
    }

    /**
     * The runnable runs on the main thread and creates a loop only when none is recorded, so init
     * and repeated disconnects do not start a second loop.
     */
    private synchronized void startKeepLiveThread() {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mKeepAliveThread == null) {
                    mKeepAliveThread = new ServiceKeepAliveThread();
                    TaskExecutor.getInstance().execute(mKeepAliveThread);
                }
            }
        }, 5000);
    }

    /**
     * Only sets the loop's stop flag and drops the reference; the old loop ends after its current
     * sleep.
     */
    private void stopKeepLiveThread() {
        if (mKeepAliveThread != null) {
            mKeepAliveThread.stopThread();
            mKeepAliveThread = null;
        }
    }

    private class ServiceKeepAliveThread extends Thread {

        private boolean mIsRunning = true;

        @Override
        public void run() {
            Thread.currentThread().setName(BaseManager.this.getClass().getSimpleName());
            mCheckTime = ADD_CHECK_TIME;
            LogUtils.d(TAG, "SDK ServiceKeepAliveThread start Success, mIsRunning = " + mIsRunning);
            try {
                while (mIsRunning) {
                    // If mServiceConfig is still null, the flag stays set and the reset is tried
                    // again on the next pass.
                    if (mNeedReset) {
                        if (mServiceConfig != null) {
                            mServiceConfig.reset();
                            mNeedReset = false;
                        }
                    }
                    // The sleep after this check uses the delay it may just have raised, truncated
                    // after adding a random value under 4. With mCheckTime 10 the loop waits 10 to
                    // 13 seconds.
                    checkServiceState();
                    // 随机检查间隔
                    Thread.sleep((int) (mCheckTime + Math.random() * 4) * 1000);
                }
            } catch (InterruptedException e) {
                LogUtils.d(TAG, e.toString());
                Thread.currentThread().interrupt();
            }

        }

        void stopThread() {
            mIsRunning = false;
            LogUtils.d(TAG, "stop SDK ServiceKeepAliveThread");
        }
    }

    public void destroy() {
        synchronized (this) {
            isDestroy = true;
            if (mContext != null && mServiceConnected) {
                mContext.unbindService(mServiceConnection);
                mServiceConnected = false;
            }
            mContext = null;
            stopKeepLiveThread();
            dispose();
        }
    }

    /**
     * Starts the service, then binds it with BIND_AUTO_CREATE so that binding alone can create it.
     * A null intent is only logged, and any exception is caught and logged; the keep-alive loop
     * retries later.
     */
    private void startAndBindService() {
        Context context = mContext;
        if (context == null) {
            LogUtils.ff(TAG, "startAndBindService, context = null, return");
            return;
        }

        String pkg = mServiceConfig.getHostPackageName();
        Intent intent = getMatchIntent(context, mServiceAction);

        try {
            boolean serviceExisted = true;

            if (intent != null) {
                intent.putExtra("PackageName", context.getPackageName());
                intent.putExtra("VersionCode", "201911201552");
                intent.putExtra("ISMapublic static final inthread", PackageUtils.isMainAppProcess(context));

                boolean bSpeechService = "com.tencent.wecarspeech.SPEECH_SERVICE".equals(mServiceAction);
                // On Android O and later, non-speech actions use startForegroundService. The
                // speech action skips starting, relies on the bind alone, and reports
                // serviceExisted as false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!bSpeechService) {// 语音服务不调用startForegroundService
                        Log.d(TAG, "[TSPerf] Start and bind at " + SystemClock.elapsedRealtime()
                                + " ver=3.1.0.611");
                        // A null ComponentName means no matching service was started; the bind
                        // below is still attempted.
                        if (context.startForegroundService(intent) == null) {
                            serviceExisted = false;
                        }
                    } else {
                        serviceExisted = false;
                    }
                } else {
                    if (context.startService(intent) == null) { // 启动服务
                        serviceExisted = false;
                    }
                }
                boolean bindRet = context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE); // 绑定服务
                LogUtils.ff(TAG, "Start and bind service: svcExist="
                        + serviceExisted + ", bindRet=" + bindRet + ", act=" + mServiceAction);
            } else {
                LogUtils.e(TAG, "Cannot find intent for action " + mServiceAction + " in " + pkg);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Start and bind service failed with action "
                    + mServiceAction, e);
        }
    }

    /**
     * Subclasses can override how the action maps to a concrete intent; callers treat a null
     * result as no match.
     */
    protected Intent getMatchIntent(Context context, String action) {
        String pkg = mServiceConfig.getHostPackageName();
        Intent intent = new Intent(action);
        intent = IntentResolver.resolve(context, intent, pkg);
        LogUtils.d(TAG, "bindService, hostPkg = " + pkg + " intent:" + intent);

        return intent;
    }

    protected abstract void onServiceDisconnected(ComponentName name);

    protected abstract void onServiceConnectedOk(IBinder service);

    protected abstract void dispose();
}
