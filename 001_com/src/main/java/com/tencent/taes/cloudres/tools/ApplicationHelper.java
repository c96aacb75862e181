/*
 * Provides process-wide static helpers: locating the Application object, restarting or killing the
 * app's processes, recording an Activity's content view size, and resolving a launch Intent for a
 * package. getContext falls back to reflection on framework classes when setContext was never
 * called, and it caches what it finds. Most other methods depend on getContext. rebootApp
 * schedules the launch Intent one second ahead with AlarmManager and then calls exitApp, which
 * kills this package's other processes before ending the current one.
 */
package com.tencent.taes.cloudres.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;

import androidx.annotation.Keep;

import com.tencent.taes.cloudres.log.LogUtils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

@Keep
public class ApplicationHelper {
    private static Application sApplication;

    private static boolean sIsForeground;
    private static Class<? extends Activity> sActivityClass;
    /**
     * Content view size in pixels; both stay 0 until initContentSize reads them from an Activity.
     */
    private static int contentHeight;
    private static int contentWidth;

    public static int getContentHeight() {
        return contentHeight;
    }

    public static int getContentWidth() {
        return contentWidth;
    }

    public static Application getContext() {
        // Resolves and caches the Application by trying ActivityThread.currentApplication first
        // and then AppGlobals.getInitialApplication, both reached through reflection. Any failure
        // is printed and the next source is tried.
        if (sApplication == null) {
            try {
                @SuppressLint("PrivateApi")
                Class<?> clazz = Class.forName("android.app.ActivityThread");
                Method method = clazz.getMethod("currentApplication");
                Application application = (Application) method.invoke(null, (Object[]) null);
                if (application != null) {
                    sApplication = application;
                    return sApplication;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                @SuppressLint("PrivateApi")
                Class<?> clazz = Class.forName("android.app.AppGlobals");
                Method method = clazz.getMethod("getInitialApplication");
                Application application = (Application) method.invoke(null, (Object[]) null);
                if (application != null) {
                    sApplication = application;
                    return sApplication;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when neither reflective source yields an Application; calling setContext
            // beforehand avoids this path.
            throw new IllegalStateException("ApplicationHelper is not initialed, it is recommend to init with application context.");
        }
        return sApplication;

    }

    public static boolean isForeground() {
        return sIsForeground;
    }

    public static void setContext(Application application) {
        sApplication = application;
    }

    public static void setActivityClass(Class<? extends Activity> activityClass){
        sActivityClass = activityClass;
    }

    public static void rebootApp() {
        // A null launch Intent only skips scheduling the restart; the app still exits below.
        Intent launchIntent = getLaunchIntentForPackage(getContext().getPackageName());
        if (launchIntent != null) {
            // One-shot, so the alarm fires it once; immutable, so its Intent cannot be filled in
            // by whoever sends it. Uses request code 0.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    getContext(),
                    0,
                    launchIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
            );

            AlarmManager am = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            // RTC alarm 1000 ms from now, so the launch fires after exitApp has killed this
            // process; RTC does not wake a sleeping device.
            am.set(AlarmManager.RTC, System.currentTimeMillis() + 1000L, pendingIntent);

        } else {
            LogUtils.e("ApplicationHelper", "rebootApp intent = null");
        }

        exitApp();
    }

    /**
     * 退出程序
     */
    public static void exitApp() {
        ActivityManager activityMgr = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityMgr.getRunningAppProcesses();
        if (list != null && list.size() != 0) {
            // Kills every other process whose name starts with this package name, such as
            // package:suffix service processes, and skips the current one so the loop can finish.
            for (ActivityManager.RunningAppProcessInfo i : list) {
                if (i.processName.startsWith(getContext().getPackageName())) {
                    if (i.pid != Process.myPid()) {
                        Process.killProcess(i.pid);
                    }
                }
            }
        }
        // The own process is killed last, and System.exit remains in case killProcess returns.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static void initContentSize(Activity activity) {
        // Returns without updating when the Activity, its window or its content view is missing;
        // sizes read before layout are 0.
        if (activity == null || activity.getWindow() == null || activity.getWindow()
                .findViewById(android.R.id.content) == null
        ) {
            return;
        }
        contentWidth = activity.getWindow().findViewById(android.R.id.content).getWidth();
        contentHeight = activity.getWindow().findViewById(android.R.id.content).getHeight();
    }

    /**
     * Tries the package manager's own launch Intent first. Otherwise it picks the first of the
     * package's activities sorted by display label and starts it as ACTION_MAIN in a new task.
     * With no activities, it returns a bare Intent carrying only the package, not null.
     */
    public static Intent getLaunchIntentForPackage(String packageName) {
        // Try to find a main activity of this package via {@link PackageManager}.
        PackageManager packageManager = getContext().getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            return launchIntent;
        }

        // Query any activity of this package.
        launchIntent = new Intent();
        launchIntent.setPackage(packageName);

        PackageManager pm = getContext().getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(launchIntent, 0);
        // Sorting by label makes the chosen activity the same across calls.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        if (apps.size() > 0) {
            ResolveInfo app = apps.get(0); // launch the first one, whatever it is...
            ActivityInfo activity = app.activityInfo;
            ComponentName name = new ComponentName(
                    activity.applicationInfo.packageName,
                    activity.name
            );
            launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            launchIntent.setComponent(name);
        }

        return launchIntent;
    }
}
