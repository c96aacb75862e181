package com.tencent.sota.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageUtil {
    /**
     * The installed apk of the package, which a patch applies to; null when it is not installed.
     */
    public static String findPatchFilePath(Application context, String pkgName) {
        PackageInfo info = getPackageInfo(context, pkgName);
        return info != null && info.applicationInfo != null ? info.applicationInfo.sourceDir : null;
    }

    /**
     * The installed apk of the package, or null when it is not installed.
     */
    public static String getOldFilePath(Context context, String pkgName) {
        try {
            return context.getPackageManager().getApplicationInfo(pkgName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static PackageInfo getPackageInfo(Application application, String packageName) {
        try {
            return application.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Packages that are not installed are left out of the map.
     */
    public static Map<String, PackageInfo> getPackageInfoMap(Application application, List<String> packageNames) {
        Map<String, PackageInfo> map = new HashMap<>();
        for (String packageName : packageNames) {
            PackageInfo info = getPackageInfo(application, packageName);
            if (info != null) {
                map.put(packageName, info);
            }
        }
        return map;
    }
}
