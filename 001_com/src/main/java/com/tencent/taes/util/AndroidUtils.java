/*
 * Reads this app's own package version and label through the PackageManager, and turns a missing
 * package into empty-string or zero fallbacks.
 */
package com.tencent.taes.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用包信息工具
 */
public class AndroidUtils {

    private static final String TAG = "AndroidUtils";

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags of 0 request only the basic PackageInfo. NameNotFoundException is logged and
            // turned into null, which both version getters check.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getPackageInfo", e);
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // getApplicationLabel returns a CharSequence, which String.valueOf turns into a String.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
