// Stand-in for the host browser's intent utility (com.tencent.common, absent here).
package com.tencent.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class IntentUtils {
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null ? null : am.getRunningAppProcesses();
    }

    public static String getCurProcessName(Context context) {
        List<ActivityManager.RunningAppProcessInfo> list = getRunningAppProcess(context);
        if (list != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) return info.processName;
            }
        }
        return context.getPackageName();
    }

    /** Opens the browser app, if it is installed. */
    public static void startQQBrowser(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mtt");
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
