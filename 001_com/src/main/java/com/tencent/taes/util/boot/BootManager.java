/*
 * Decides, per process, when to report boot success to registered listeners, using
 * boot_config.json for a boot-time cutoff in seconds and a per-process delay keyed by process
 * name. If there is no config, the device has been up past the cutoff, there is no delay, or the
 * delay was already interrupted, listeners get onSuccess at once. Otherwise a runnable on a
 * main-looper handler dispatches later, and non-main processes register for the interrupt
 * broadcast. cancelDelay runs the pending dispatch early, and in the main process rebroadcasts the
 * interrupt every second for about 20 seconds so sub-processes cancel too.
 */
package com.tencent.taes.util.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.taes.cloudres.resmgr.ResManager;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.Log;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.config.ConfigInfo;
import com.tencent.taes.util.config.ConfigManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BootManager {
    private static final String TAG = "BootManager";

    private boolean mConfigReady;
    /**
     * Set once by cancelDelay; it makes later delay checks dispatch immediately and makes repeated
     * cancels return early.
     */
    private boolean mHasInterrupted;

    private Context mContext;
    private Handler mHandler;
    /**
     * Non-null only while a delayed dispatch is scheduled, so cancelDelay knows whether there is
     * anything to run early.
     */
    private Runnable mDelayLoadRunnable;
    private List<OnBootListener> mListenerList;
    /**
     * Becomes true on the first dispatch; registerBootListener uses it to call late listeners
     * straight away.
     */
    private boolean mIsReady;

    /* 中断子进程延时的广播超时20S */
    private long SUB_PROCESS_BROADCAST_TIMEOUT = 20 * 1000;
    /* 中断子进程延时广播间隔1S */
    private long SUB_PROCESS_BROADCAST_INTERVAL = 1000;
    /* 发送第一次广播时间 单位MS */
    private long mInterruptStartTime;

    /**
     * While true, cancelDelay returns without interrupting anything.
     */
    private boolean mIsNeedRestoreInstall;

    /**
     * Re-posts itself while under the timeout: sends at 0, 1000, … 20000 ms, then 20000 < 20000
     * fails, giving about 21 broadcasts.
     */
    private Runnable mSubProcessBroadcastRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent("com.tencent.wecar.boot.delay.interrupt.subprocess");
            // Limits delivery to this app's own package, so only its processes receive the
            // interrupt.
            intent.setPackage(mContext.getPackageName());
            mContext.sendBroadcast(intent);
            if (SystemClock.elapsedRealtime() - mInterruptStartTime < SUB_PROCESS_BROADCAST_TIMEOUT) {
                mHandler.postDelayed(mSubProcessBroadcastRunnable, SUB_PROCESS_BROADCAST_INTERVAL);
            }
        }
    };

    private BootManager() {
        mConfigReady = false;
        mContext = ContextHolder.getContext();
        mListenerList = new CopyOnWriteArrayList<>();
        // Main looper, so delayed dispatch and rebroadcasts run on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static class BootManagerHolder {
        public final static BootManager instance = new BootManager();
    }

    public static BootManager getInstance() {
        return BootManagerHolder.instance;
    }

    /**
     * 获取开机耗时 单位s
     */
    private long getBootTime() {
        // elapsedRealtime counts from device boot, so 95000 ms gives 95 seconds.
        return SystemClock.elapsedRealtime() / 1000;
    }

    private void checkNeedDelayCallback() {
        //读取配置文件，获取延时时间,如果没有配置文件,则直接回调
        ConfigInfo bootCfg = ConfigManager.getInstance().getConfigInfo(mContext, "boot_config.json");
        if (null == bootCfg) {
            dispatchMessage(true, "success with no delay");
            return;
        }
        String currentProName = PackageUtils.getProcessName(mContext);

        long curBootTime = getBootTime();
        // A missing key gives 0, so any boot time above zero dispatches immediately. With 95 s up
        // and a cutoff of 120, the delay path continues.
        long bootTimeOut = bootCfg.getInt("bootTimeOut", 0);
        Log.e(TAG, "bootTime:" + curBootTime + "  bootTimeOut:" + bootTimeOut);
        if (curBootTime > bootTimeOut) {
            dispatchMessage(true, "success with bootTime > bootTimeOut");
            return;
        }
        // A process with no entry gets 0 and is not delayed.
        int delayTime = bootCfg.getInt(currentProName, 0);
        Log.e(TAG, currentProName + " delayTime:" + delayTime);
        if (delayTime <= 0 || mHasInterrupted) {
            dispatchMessage(true, "success with delayTime <= 0 || mHasInterrupted");
            return;
        }

        mDelayLoadRunnable = new Runnable() {
            @Override
            public void run() {
                dispatchMessage(true, "success with mDelayLoadRunnable");
                // Cleared so a later cancelDelay does not post this dispatch again.
                mDelayLoadRunnable = null;
            }
        };
        //注册延时中断广播
        registerDelayInterruptRecevier();
        // Seconds to milliseconds, e.g. 5 becomes 5000 ms.
        mHandler.postDelayed(mDelayLoadRunnable, delayTime * 1000);
    }

    /**
     * 注册延时接收广播
     * 先 只定义接收广播，不用发送广播
     */
    private void registerDelayInterruptRecevier() {
        // Only sub-processes listen, since the main process is the one sending. The receiver is
        // not kept here; cancelDelay unregisters whatever receiver it is given.
        if (!PackageUtils.isMainAppProcess(mContext)) {
            Log.e(TAG, "registerRecevier");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.tencent.wecar.boot.delay.interrupt.subprocess");
            mContext.registerReceiver(new BootDelayBroadcastRecevier(), intentFilter);
        }
    }


    private void dispatchMessage(boolean bSuccess, String errMsg) {
        Log.i(TAG, "dispatchMessage bSuccess:" + bSuccess + " errMsg:" + errMsg);
        // Set before the loop. Every call in this class passes true, so errMsg is only logged.
        mIsReady = true;
        for (OnBootListener listener : mListenerList) {
            if (bSuccess) {
                listener.onSuccess();
            } else {
                listener.onError(errMsg);
            }
        }
    }

    /**
     * Replaces the holder's context before the check; each call repeats the check.
     */
    public void init(Context context) {
        Log.i(TAG, "init context=" + context);
        mContext = context;
        checkNeedDelayCallback();
    }

    public boolean isConfigReady() {
        return mConfigReady;
    }

    public boolean isReady() {
        return mIsReady;
    }

    public void registerBootListener(OnBootListener listener) {
        // Duplicates are skipped by equals, so a listener is notified once per dispatch.
        if (listener != null && !mListenerList.contains(listener)) {
            mListenerList.add(listener);
            if (mIsReady) {
                listener.onSuccess();
            }
        }
    }

    public void setConfigReady(boolean isReady) {
        mConfigReady = isReady;
    }

    /**
     * 取消延时
     */
    public void cancelDelay(BroadcastReceiver bootDelayBroadcastRecevier) {
        Log.e(TAG, "cancelDelay");

        if (mIsNeedRestoreInstall) {//如果需要恢复不同版本，不能打断延时加载
            return;
        }
        if (mHasInterrupted) {
            return;
        }
        mHasInterrupted = true;
        // Removing and re-posting runs the dispatch once, right away, instead of at its scheduled
        // time.
        if (null != mDelayLoadRunnable) {
            mHandler.removeCallbacks(mDelayLoadRunnable);
            mHandler.post(mDelayLoadRunnable);
        }
        //主进程在取消延时加载后，在超时时间内定时发送广播，通知其他子进程取消延时
        if (PackageUtils.isMainAppProcess(mContext)) {
            mInterruptStartTime = SystemClock.elapsedRealtime();
            mHandler.post(mSubProcessBroadcastRunnable);
        }
        // A null receiver is allowed and skips unregistering.
        if (null != bootDelayBroadcastRecevier) {
            mContext.unregisterReceiver(bootDelayBroadcastRecevier);
        }
    }

    public void setIsNeedRestoreInstall(boolean isNeedRestoreInstall) {
        mIsNeedRestoreInstall = isNeedRestoreInstall;
    }

    public void unregisterBootListener(OnBootListener listener) {
        if (listener != null) {
            mListenerList.remove(listener);
        }
    }

    public boolean copyFile(String from, String to) {
        return ResManager.getInstance().copyFile(from, to);
    }
}
