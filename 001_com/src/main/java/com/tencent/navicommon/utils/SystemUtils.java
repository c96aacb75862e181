/*
 * Static helpers for process control, storage space, soft keyboard handling, asset loading and app
 * restart. Each works from a Context passed in, except getApkAbi, which takes the application
 * context from BaseApplication. getAvailableBytes and getTotalBytes measure the file system that
 * holds the directory chosen by getExternalPathFile, creating that directory first if needed.
 * reboot schedules a relaunch one second ahead and leaves the current process running, while
 * exitApp ends it.
 */
package com.tencent.navicommon.utils;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.os.StatFs;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.PackageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class SystemUtils {
    private static final String TAG = "SystemUtils";

    public static void exitApp(Context context) {
        //退出整个app
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Kills every listed process whose name starts with the package name, such as a ':remote'
        // subprocess, except this one, then kills itself last so the loop can finish; System.exit
        // follows if the kill returns.
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        if (appProcessInfos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
                if (appProcessInfo.processName.startsWith(context.getPackageName()) && appProcessInfo.pid != Process.myPid()) {
                    Process.killProcess(appProcessInfo.pid);
                }
            }
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static String getApkAbi() {
        try {
            Context context = BaseApplication.getContext();
            if (context == null) {
                TLog.w(TAG, "getApkAbi, context is null");
                return null;
            }
            String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
            TLog.d(TAG, "getApkAbi, nativeLibraryDir: " + nativeLibraryDir);
            if (nativeLibraryDir != null) {
                // The ABI is the last path segment, e.g. a directory ending in '/lib/arm64' gives
                // 'arm64'. Null is returned when the context or directory is missing or anything
                // throws.
                String abi = nativeLibraryDir.substring(nativeLibraryDir.lastIndexOf('/') + 1);
                return abi;
            }
        } catch (Exception e) {
            TLog.e(TAG, "getApkAbi error: ", e);
        }
        return null;
    }

    public static long getAvailableBytes(Context context) {
        try {
            // StatFs needs an existing path, so a missing directory is created first. Any failure,
            // including an Error thrown by StatFs, is reported as 0 bytes.
            String path = SystemUtils.getExternalPathFile(context);
            if (path != null && !path.isEmpty()) {
                File file = new File(path);
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        TLog.w(TAG, "getAvailableBytes path not exists and mkdirs failed: " + path);
                        return 0;
                    }
                }
                StatFs statFs = new StatFs(path);
                return statFs.getAvailableBytes();
            } else {
                TLog.w(TAG, "getAvailableBytes path is empty");
                return 0L;
            }
        } catch (Throwable e) {
            TLog.e(TAG, "getAvailableBytes error", e);
            return 0;
        }
    }

    public static String getExternalPathFile(Context context) {
        if (context == null) {
            return null;
        }
        File dir;
        String path;
        try {
            // Uses the app's external files directory, or the internal cache directory when
            // external storage is unavailable and null comes back. Returns null for a null context
            // or an exception.
            dir = context.getExternalFilesDir(null);
            if (dir != null) {
                path = dir.getAbsolutePath();
            } else {
                path = context.getCacheDir().getAbsolutePath();
            }
        } catch (Exception e) {
            String exception = "getExternalPath with exception : " + e.getMessage();
            TLog.e(TAG, exception, e);
            return null;
        }
        return path;
    }

    public static long getTotalBytes(Context context) {
        try {
            // Same path choice and error handling as getAvailableBytes, but reports the whole file
            // system size.
            String path = SystemUtils.getExternalPathFile(context);
            if (path != null && !path.isEmpty()) {
                File file = new File(path);
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        TLog.w(TAG, "getTotalBytes path not exists and mkdirs failed: " + path);
                        return 0;
                    }
                }
                StatFs statFs = new StatFs(path);
                return statFs.getTotalBytes();
            } else {
                TLog.w(TAG, "getTotalBytes path is empty");
                return 0L;
            }
        } catch (Throwable e) {
            TLog.e(TAG, "getTotalBytes error", e);
            return 0;
        }
    }

    public static void hideKeyboard(Context context, IBinder windowToken) {
        // A null token makes this a no-op; HIDE_NOT_ALWAYS leaves open a keyboard that was shown
        // with SHOW_FORCED.
        if (null != windowToken) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static boolean is64Bit() {
        return android.os.Process.is64Bit();
    }

    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            // The EditText position is taken in window coordinates and compared with the event's x
            // and y using exclusive bounds, so a touch exactly on an edge counts as outside.
            // Example: at (100, 200) with size 300x50, a touch at (150, 220) is inside and returns
            // false, while one at (100, 220) returns true.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        } else if ((v instanceof WebView)) {
            // A touch on a WebView always asks for the keyboard to be hidden; any other view type
            // returns false.
            return true;
        }
        return false;
    }

    /**
     * 判断是否是系统应用
     */
    public static boolean isSystemApp(Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo appInfo = null;
        try {
            // A missing package is logged and treated as not a system app.
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            TLog.e(TAG, "isSystemApp, NameNotFoundException:", e);
        }
        return appInfo != null && PackageUtils.isSystemApp(appInfo);
    }

    /**
     * 获取assets下的文件内容
     */
    public static String loadAssetsFile(Context context, final String fileName) {
        try (
                InputStream is = context.getAssets().open(fileName)
        ) {
            // The buffer is sized from available() and the string is decoded from the whole buffer
            // as UTF-8, while the count actually read is only logged. The stream is closed by
            // try-with-resources.
            int len = is.available();

            // Allocate the byte buffer
            byte[] buffer = new byte[len];

            int count = is.read(buffer);

            TLog.d(TAG, "loadAssetsFile len=" + count + ", size = " + len);

            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            TLog.e(TAG, "loadAssetsFile error:", e);
            return null;
        }
    }

    public static void reboot(Context context) {
        // FLAG_IMMUTABLE is added from API level S, where a PendingIntent has to declare its
        // mutability; FLAG_ONE_SHOT lets the intent fire only once.
        PendingIntent finishIntent = PendingIntent.getActivity(
                context,
                0,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()),
                (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) ?  PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so the relaunch fires one second from now or at the next
        // wake. This method does not end the current process.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, finishIntent);
    }
}
