/*
 * Queries Android's package and activity managers for the app's own version, install time and
 * process, for which app or activity is in the foreground, and for installed or running packages,
 * and starts launcher, home or resolved service intents. Several lookups cache their first
 * successful result in static fields, with 0, null or empty meaning not yet known. Foreground
 * checks treat the speech package com.tencent.wecarspeech as an overlay: when it is on top, the
 * task or process beneath it is examined instead.
 */
package com.tencent.wecarspeech.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.wecarspeech.ContextHolder;

import java.io.File;
import java.util.List;

@Keep
public class PackageUtils {

    public static final String NEW_UI_VERSION = "1.4.1";

    private static final String TAG = PackageUtils.class.getSimpleName();

    /**
     * 得到当前进程名称
     *
     * @param context application context
     * @return process name
     */
    public static String getProcessName(Context context) {
        // Delegates to the wecarbase PackageUtils method of the same name, as isMainAppProcess
        // does.
        return com.tencent.wecarbase.utils.PackageUtils.getProcessName(context);
    }

    /**
     * 0 means not computed; a failed lookup leaves it 0 so the next call retries, and a
     * lastModified of 0 is likewise recomputed on each call.
     */
    private static long apkUpdateTime = 0L;

    /**
     * apk更新时间
     */
    public static long getApkUpdateTime(Context context) {
        if (apkUpdateTime != 0) {
            return apkUpdateTime;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            // sourceDir is the installed APK path; its modification time serves as the update
            // time, falling back to the current time when the file is missing.
            File apk = new File(info.sourceDir);
            if (apk.exists()) {
                apkUpdateTime = apk.lastModified();
            } else {
                apkUpdateTime = System.currentTimeMillis();
            }
        } catch (Exception e) {

        }
        return apkUpdateTime;
    }

    /**
     * A null context returns null before any manager lookup.
     */
    public static String getTopActivity(Context ctx) {
        String shortClassName = null;
        if (ctx == null) {
            return shortClassName;
        }
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        // getRunningTasks(1) is queried anew for each check and again for the result, so the lists
        // may differ between calls; the full class name of the newest task's top activity is
        // returned, or null.
        if (activityManager.getRunningTasks(1) != null
                && activityManager.getRunningTasks(1).size() > 0
                && activityManager.getRunningTasks(1).get(0) != null) {
            ComponentName cn = activityManager.getRunningTasks(1).get(0).topActivity;
            LogUtils.d(TAG, "topActivity : " + cn.getClassName());
            shortClassName = cn.getClassName();
        }
        return shortClassName;
    }

    /**
     * Version caches: null or empty names and a code of 0 count as unset and are looked up again
     * on the next call.
     */
    private static String sVersionName = null;
    private static String sPelvelixVersionName = null;
    private static int sVersonCode = 0;

    /**
     * On lookup failure the exception is logged under "VersionInfo" and null is returned, leaving
     * the cache unset.
     */
    public static String getAppVersionName(Context ctx) {
        if (!TextUtils.isEmpty(sVersionName)) {
            return sVersionName;
        }

        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            sVersionName = info.versionName;
            return sVersionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return null;
    }

    public static String getPelvelixVersionName(Context ctx) {
        if (!TextUtils.isEmpty(sPelvelixVersionName)) {
            return sPelvelixVersionName;
        }
        try {
            // Reads the version of the fixed com.tencent.wecarspeech package, not the calling
            // context's own package; if it is not installed the error is logged and null returned.
            PackageInfo info = ctx.getPackageManager().getPackageInfo(
                    "com.tencent.wecarspeech", 0);
            sPelvelixVersionName = info.versionName;
            return sPelvelixVersionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return null;
    }

    public static int getAppVersionCode(Context ctx) {
        if (sVersonCode != 0) {
            return sVersonCode;
        }

        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            sVersonCode = info.versionCode;
            return sVersonCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return 0;
    }

    public static boolean isMainAppProcess(Context context) {
        return com.tencent.wecarbase.utils.PackageUtils.isMainAppProcess(context);
    }

    /**
     * 指定进程名，判断进程是否存在
     */
    public static boolean isAppRunning(Context context, String processName) {
        // Matches processName exactly against each running process name; a null processName throws
        // NullPointerException unless the list is null or empty.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and in that case the process is reported as not running.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (processName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCurrentRunning(Context context, String appName) {
        try {
            // Compares the package of the top activity in the most recent task with appName; any
            // exception, including a null manager or task list, yields false.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int size = am.getRunningTasks(1).size();
            if (size < 1) {
                LogUtils.d(TAG, "getRunningTasks size is:"
                        + am.getRunningTasks(1).size());
                return false;
            }

            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            LogUtils.d(TAG, "isCurrentRunning " + cn);
            return cn.getPackageName().equals(appName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 判断当前界面是否在某个应用内
    public static boolean isCurrentInApp(Context context, String appName) {
        // 当前界面即为appName时直接返回；当前界面为语音时，检查其下一层任务
        if (isCurrentRunning(context, appName)) {
            return true;
        } else if (isCurrentRunning(context, "com.tencent.wecarspeech")) {
            // Reached only when the speech package is on top: the second most recent task's top
            // activity decides, and fewer than two tasks or any exception gives false.
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<? extends ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(2);
                int size = tasks.size();
                if (size < 2) {
                    LogUtils.d(TAG, "getRunningTasks size is:"
                            + am.getRunningTasks(2).size());
                    return false;
                } else {
                    ActivityManager.RunningTaskInfo taskInfo = tasks.get(1);
                    ComponentName cn = taskInfo.topActivity;
                    if (cn.getPackageName().equals(appName)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
                return false;
            }
        }
        return false;
    }

    /**
     * 获取前台应用包名
     *
     * @return 前台应用包名
     */
    public static String getCurrentApp() {
        Context context = ContextHolder.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String currentApp = "";
        // Lollipop and later read the running-process list, earlier versions the task list; both
        // return "" when nothing qualifies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            // The first process in the list is taken as the foreground one; a null or empty list
            // gives an empty name.
            if (appProcesses == null || appProcesses.isEmpty()) {
                return currentApp;
            }
            ActivityManager.RunningAppProcessInfo runningInfo = appProcesses.get(0);
            if (runningInfo != null) {
                // Example: [com.tencent.wecarspeech (foreground), com.a.nav] gives "com.a.nav"; a
                // lone speech entry gives ""; a speech entry that is not foreground is returned as
                // it is.
                if (runningInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && "com.tencent.wecarspeech".equals(runningInfo.processName)) {
                    if (appProcesses.size() > 1) {
                        // 如果是com.tencent.wecarspeech那么就取第二个的值
                        runningInfo = appProcesses.get(1);
                    } else {
                        // 如果只有com.tencent.wecarspeech一个，那么也就是没有才对
                        runningInfo = null;
                    }
                }
                if (runningInfo != null) {
                    currentApp = runningInfo.processName;
                    return currentApp;
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> appProcesses = am.getRunningTasks(2);
            ComponentName componentName = null;
            if (appProcesses != null && appProcesses.size() > 0) {
                // The newest task's top activity package is used unless it is the speech package,
                // in which case the next task's is taken, or none if there is only one task.
                componentName = appProcesses.get(0).topActivity;
                // 去除com.tencent.wecarspeech对其他进程有影响
                if ("com.tencent.wecarspeech".equals(componentName.getPackageName()) && appProcesses.size() > 0) {
                    if (appProcesses.size() > 1) {
                        componentName = appProcesses.get(1).topActivity;
                    } else {
                        componentName = null;
                    }
                }
            }
            if (componentName != null) {
                currentApp = componentName.getPackageName();
            }
            return currentApp;
        }
        return currentApp;
    }

    public static boolean isSupportGetRunningApp() {
        int version = Build.VERSION.SDK_INT;
        LogUtils.d(TAG, "anroid version = " + version);
        // True on API 19 and below.
        return (version <= Build.VERSION_CODES.KITKAT);
    }

    public static boolean isAppConflictForSpeech(Context ctx) {
        String topAcitvityName = PackageUtils.getTopActivity(ctx);
        // A null top activity, e.g. for a null context, counts as no conflict.
        if (!TextUtils.isEmpty(topAcitvityName) && topAcitvityName.contains("wecarbugreport")) {
            return true;
        }

        return false;
    }

    public static boolean isDeviceActivated(Context ctx) {
        // 车机现在不做判断
        return true;
    }

    public static boolean isNewFeatureGuideFinish(Context ctx) {
        return true;
    }

    public static boolean startActivityByPackageName(Context context, String packageName) {
        LogUtils.d("Launch", "startActivityByPackageName packageName=" + packageName);
        // Empty names and packages without a launch intent return false; otherwise the launch
        // intent is started with the given context and true is returned.
        if (TextUtils.isEmpty(packageName))
            return false;

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);

        if (intent != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 强制返回home
     */
    public static void goHome() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // NEW_TASK lets the home intent start from ContextHolder's context even when it is not
            // an activity; failures are only logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            ContextHolder.getContext().startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Returns null unless exactly one service matches; the result copies the implicit intent's
     * action, data and extras and pins the single match's component.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        // Retrieve all services that can match the given intent
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        Intent explicitIntent = null;
        // Make sure only one match was found
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        // Get component info and create ComponentName
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // Create a new intent. Use the old one for extras and such reuse
        explicitIntent = new Intent(implicitIntent);
        // Set the component to be explicit
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    /**
     * 判断是否安装该包名的APP
     * @param packageName 包名
     */
    public static boolean isAPPInstalled(String packageName) {
        // Requires ContextHolder to hold a context; only whether package info exists is used.
        PackageInfo packageInfo;
        try {
            // Only NameNotFoundException is caught, and it means the package is not installed.
            packageInfo = ContextHolder.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }
}
