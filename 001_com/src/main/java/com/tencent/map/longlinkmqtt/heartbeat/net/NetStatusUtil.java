/*
 * Answers whether the device has a connected active network, as reported by the system
 * ConnectivityManager.
 */
package com.tencent.map.longlinkmqtt.heartbeat.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks for the long link.
 */
public class NetStatusUtil {

    public static boolean isConnected(Context context) {
        // A null context, a missing ConnectivityManager or no active network all count as not
        // connected.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
