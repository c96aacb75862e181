/*
 * Singleton that, once enableWifiScanControl has been called, pauses and resumes Wi-Fi scanning by
 * sending a broadcast that carries a command and then reacting to that broadcast. stopWifiScan and
 * resumeWifiScan send the command and set the low-scan flag at once. The receiver registered by
 * init later updates the interval that getScanInterval returns and tells the listener. Call
 * enableWifiScanControl before init and setOnWifiScanChangedListener, because both do nothing
 * while control is off.
 */
package com.tencent.wecarbase.trace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 * wifi扫描控制类（支持获取和变更接口）
 */
public class WifiScanController {

    private final static String TAG = "WifiScanController";
    private final static String ACTION = "wecarnavi_wifi_scan_control";
    /**
     * Int extra holding the command: 0 resumes and 1 pauses. The receiver reads a missing extra as
     * -1 and ignores it.
     */
    private final static String KEY = "key";
    private static final int DEFAULT_INTERVAL = 6000;

    /**
     * -1 means paused. enableWifiScanControl sets it to -1, so scanning stays paused until a
     * resume broadcast restores DEFAULT_INTERVAL.
     */
    private int SCAN_INTERVAL = DEFAULT_INTERVAL;
    private Context mContext;
    private OnWifiScanChangedListener mOnWifiScanChangedListener;
    private boolean enableWifiScanControl = false;

    /**
     * Tracks the last stop or resume call, not the last broadcast received, so it can disagree
     * with the interval.
     */
    private boolean mIsLowerScanMode = false;

    public static WifiScanController getInstance() {
        // The holder class is initialized on first use, so the instance is built once and lazily,
        // under the JVM's class-initialization locking.
        return InstanceHolder.INSTANCE;
    }

    static class InstanceHolder {
        private final static WifiScanController INSTANCE = new WifiScanController();
    }

    private WifiScanController() {
    }

    /**
     * 开启控制后注册扫描控制广播
     */
    public void init(Context context) {
        if (enableWifiScanControl) {
            // Keeps the application context so the receiver is not tied to a shorter-lived caller
            // context.
            mContext = context.getApplicationContext();
            mContext.registerReceiver(mBroadcastReceiver, new IntentFilter(ACTION));
        }
    }

    /**
     * 设置WiFi扫描状态变化监听
     */
    public void setOnWifiScanChangedListener(OnWifiScanChangedListener onWifiScanChangedListener) {
        if (enableWifiScanControl) {
            mOnWifiScanChangedListener = onWifiScanChangedListener;
        }
    }

    /**
     * 暂停WiFi扫描
     */
    public void stopWifiScan() {
        if (enableWifiScanControl) {
            // Before init the context is null, so only the flag changes and no listener is
            // notified.
            if (mContext != null) {
                Intent intent = new Intent(ACTION);
                intent.putExtra(KEY, 1);
                mContext.sendBroadcast(intent);
            }
            mIsLowerScanMode = true;
        }
    }

    /**
     * 恢复WiFi扫描
     */
    public void resumeWifiScan() {
        if (enableWifiScanControl) {
            if (mContext != null) {
                Intent intent = new Intent(ACTION);
                intent.putExtra(KEY, 0);
                mContext.sendBroadcast(intent);
            }
            mIsLowerScanMode = false;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Inner class
    ///////////////////////////////////////////////////////////////////////////
    public interface OnWifiScanChangedListener {
        /**
         * 实现方不扫描wifi
         */
        void onWifiScanStopped();

        /**
         * 实现方继续扫描wifi
         */
        void onWifiScanResumed();
    }

    /**
     * 接收扫描控制广播
     * key=0 恢复扫描
     * key=1 暂停扫描
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception thrown by the listener is swallowed here.
            try {
                if (ACTION.equals(intent.getAction())) {
                    int key = intent.getIntExtra(KEY, -1);
                    // The interval changes before the listener runs, so a listener that reads
                    // getScanInterval sees the new value.
                    if (key == 0) {
                        SCAN_INTERVAL = DEFAULT_INTERVAL;
                        if (mOnWifiScanChangedListener != null) {
                            mOnWifiScanChangedListener.onWifiScanResumed();
                        }
                        Log.d(TAG, "onResumeWifiScan");
                    } else if (key == 1) {
                        SCAN_INTERVAL = -1;
                        if (mOnWifiScanChangedListener != null) {
                            mOnWifiScanChangedListener.onWifiScanStopped();
                        }
                        Log.d(TAG, "onStopWifiScan");
                    }
                }
            } catch (Throwable e) {

            }
        }
    };

    /**
     * 获取wifi扫描间隔
     */
    public int getScanInterval() {
        Log.d(TAG, "getScanInterval = " + SCAN_INTERVAL);
        return SCAN_INTERVAL;
    }

    /**
     * 是否是低扫描模式;
     */
    public boolean isLowerScanMode() {
        return mIsLowerScanMode;
    }

    /**
     * 开启控制
     */
    public void enableWifiScanControl() {
        enableWifiScanControl = true;
        // Starts paused: getScanInterval returns -1 from here until a key=0 broadcast arrives.
        SCAN_INTERVAL = -1;
    }

}
