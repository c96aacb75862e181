/*
 * Process and package queries on top of ActivityManager and PackageManager. The process checks
 * find this process's name by matching its pid in the running process list, then compare it with
 * the package name or with the ":wecarbase" suffix. Package checks share getPackageInfo, which
 * turns a null context, an empty name or an uninstalled package into null. Every method returns
 * null, false or "" instead of throwing for missing input or system services.
 */
package com.tencent.wecarbase.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

public class PackageUtils {
    private static final String TAG = "PackageUtils";

    /**
     * 账号服务所在进程的名字后缀
     */
    private static final String WECARBASE_PROCESS_SUFFIX = ":wecarbase";

    public static String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        // Only this process's own entry is wanted, so it is found by pid; if the list does not
        // contain it, null is returned.
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    public static boolean isMainAppProcess(Context context) {
        String processName = getProcessName(context);
        // The main process is the one named exactly after the package; processes with a ":" suffix
        // fail this check.
        return processName != null && processName.equals(context.getPackageName());
    }

    public static boolean isWeCarBaseProcess(Context context) {
        String processName = getProcessName(context);
        return processName != null && processName.endsWith(WECARBASE_PROCESS_SUFFIX);
    }

    public static boolean isProcessRunning(Context context, String processName) {
        if (context == null || TextUtils.isEmpty(processName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Needs an exact full-name match; a prefix or suffix alone does not count.
            if (processName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAPPInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // Returns "" when the package is not installed, so callers cannot tell that from an empty
        // versionName.
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            // Flags 0 fetch only the basic info, which is enough for installation and versionName.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.d(TAG, packageName + " not installed");
            return null;
        }
    }
}
