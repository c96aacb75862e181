// Stand-in for the host browser's network type probe (com.tencent.common, absent here): reads ConnectivityManager.
package com.tencent.common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class Apn {
    private static Context sContext;

    /** The host sets the application context once. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    private static NetworkInfo active() {
        if (sContext == null) return null;
        ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = active();
        return info != null && info.isConnected();
    }

    public static boolean isWifiMode() {
        NetworkInfo info = active();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static int mobileClass() {
        NetworkInfo info = active();
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_MOBILE) return 0;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            default:
                return 3;
        }
    }

    public static boolean is2GMode() {
        return mobileClass() == 2;
    }

    public static boolean is3GMode() {
        return mobileClass() == 3;
    }

    public static boolean is4GMode() {
        return mobileClass() == 4;
    }

    public static boolean is3GOr2GMode() {
        int c = mobileClass();
        return c == 2 || c == 3;
    }
}
