/*
 * Package and process helpers. They read the app's version name from the package manager, and
 * decide whether the calling process is the main one by matching its pid in the running-process
 * list.
 */
package com.tencent.tai.pal.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

/**
 * 包与进程信息
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    /**
     * Throws NameNotFoundException from getPackageInfo rather than returning a default.
     */
    public static String getAppVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * 当前进程是否为主进程（进程名与包名相同）
     */
    public static boolean isMainAppProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager, a missing process list, or no entry for this pid all count as
        // not the main process.
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
