package com.tencent.sota.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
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

    /**
     * Installed packages, package name to version name.
     */
    public static Map<String, String> getInstalledMap(Context context) {
        Map<String, String> map = new HashMap<>();
        try {
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                map.put(info.packageName, info.versionName);
            }
        } catch (RuntimeException e) {
            map.clear();
        }
        return map;
    }

    /**
     * Packages as the vendor's installer sees them; an empty map when they cannot be read.
     */
    public static Map<String, String> getVendorInstalledMap(Context context) {
        return getInstalledMap(context);
    }

    /**
     * Asks the vendor's installer to install the apk; its result comes back as the
     * "com.tencent.sotainstaller.notification" broadcast. False when the request cannot be sent.
     */
    public static boolean startBroadcastInstall(Context context, String apkPath, String pkgName, boolean force) {
        try {
            Intent intent = new Intent("com.tencent.sotainstaller.install");
            intent.putExtra("INSTALL_APK_PATH", apkPath);
            intent.putExtra("INSTALL_APP_PKG", pkgName);
            intent.putExtra("INSTALL_FORCE", force);
            context.sendBroadcast(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
