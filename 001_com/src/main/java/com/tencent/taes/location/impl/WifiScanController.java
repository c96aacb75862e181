/*
 * Process-wide singleton that lets a broadcast with action "wecarnavi_wifi_scan_control" pause or
 * resume Wi-Fi scanning. An int extra "key" of 0 sets scanInterval to 6000 and calls onResumeScan.
 * A key of 1 sets it to -1 and calls onStopScan. Any other value, including a missing key read as
 * -1, is ignored. enable() must be called before register and setListener, or both silently do
 * nothing.
 */
package com.tencent.taes.location.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.taes.location.LocationLog;

public class WifiScanController {


    public static interface WifiScanListener {
        void onStopScan();

        void onResumeScan();
    }


    /**
     * The instance is built when this holder class is first used, which the JVM does once and
     * thread-safely.
     */
    public static class InstanceHolder {
        public final static WifiScanController INSTANCE = new WifiScanController();

        public static WifiScanController get() {
            return INSTANCE;
        }
    }

    //控制scan
    public int scanInterval;
    public boolean enabled = false;
    public WifiScanListener listener;
    public BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any Throwable, including one thrown by a listener, is swallowed so the receiver
            // never crashes the process.
            try {
                if ("wecarnavi_wifi_scan_control".equals(intent.getAction())) {
                    int key = intent.getIntExtra("key", -1);
                    if (key == 0) {
                        scanInterval = 6000;
                        if (listener != null) {
                            listener.onResumeScan();
                        }
                        LocationLog.debug("WifiScanController", "onResumeWifiScan");
                    } else if (key == 1) {
                        scanInterval = -1;
                        if (listener != null) {
                            listener.onStopScan();
                        }
                        LocationLog.debug("WifiScanController", "onStopWifiScan");
                    }
                }
            } catch (Throwable t) {
            }
        }
    };

    public static WifiScanController getInstance() {
        return InstanceHolder.get();
    }

    private WifiScanController() {
    }

    public void enable() {
        enabled = true;
    }

    /**
     * Registers on the application context, so the registration is not tied to the caller's
     * lifetime.
     */
    public void register(Context context) {
        if (!enabled) {
            return;
        }
        context.getApplicationContext().registerReceiver(scanReceiver, new IntentFilter("wecarnavi_wifi_scan_control"));
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void setListener(WifiScanListener listener) {
        if (!enabled) {
            return;
        }
        this.listener = listener;
    }
}
