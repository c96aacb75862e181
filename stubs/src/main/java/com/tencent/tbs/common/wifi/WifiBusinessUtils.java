// Stand-in for the host browser's free-wifi helper (com.tencent.tbs.common, absent here).
package com.tencent.tbs.common.wifi;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WifiBusinessUtils {
    private static final String BROWSER = "com.tencent.mtt";

    public static boolean isWifiQbInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(BROWSER, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the browser's wifi helper page, when the browser is there. */
    public static void jump2QbWifiHelper(int appId, String channel, int from) {
        Context context = ActivityThread.currentApplication();
        if (context == null) return;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(BROWSER);
        if (intent == null) return;
        intent.putExtra("appid", appId).putExtra("channel", channel).putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
