/*
 * Reports the active network's transport as a short string. A missing ConnectivityManager, no
 * active network, or a network that is not connected all give NONE.
 */
package com.tencent.taes.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    /**
     * 当前网络类型：WIFI、MOBILE、ETHERNET，无网络时为NONE
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            default:
                // Any other transport falls back to the platform's type name, so callers can get
                // values beyond the four fixed strings.
                return info.getTypeName();
        }
    }
}
