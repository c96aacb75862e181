/*
 * Holds the fixed app id and name, plus a debug flag that stays false until syncIsDebug reads it
 * from the installed application info.
 */
package com.tencent.wecarnavi.agent.constants;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppConfig {

    private static final String APP_ID = "com.tencent.wecarnavi";
    private static final String APP_NAME = "wecarnavi";

    private static boolean sIsDebug = false;

    /**
     * Takes the debug flag from the installed application info, so isDebug follows the build.
     */
    public static void syncIsDebug(Context context) {
        if (context == null) {
            // A null context leaves the previous flag as it was.
            return;
        }
        ApplicationInfo info = context.getApplicationInfo();
        // The flag is true only when FLAG_DEBUGGABLE is set; a missing ApplicationInfo counts as
        // not debug.
        sIsDebug = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static String getAppId() {
        return APP_ID;
    }

    public static String getAppName() {
        return APP_NAME;
    }
}
