/*
 * Static helpers shared across the app: they hold the Application set at startup, resolve and
 * cache a storage directory, read disk space for it, pick typefaces by weight and debounce
 * repeated clicks per tag. getContext needs setApplication to have been called first, or it fails
 * with a NullPointerException. The storage path is worked out once and kept in a static field, so
 * after that the Context overloads of getAvailableBytes and getTotalBytes both measure the same
 * directory.
 */
package com.tencent.navicommon.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import com.tencent.navicommon.log.TLog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppUtils {

    public static final int CLICK_DELAY_TIME_100 = 100;
    public static final int CLICK_DELAY_TIME_300 = 300;
    public static final int CLICK_DELAY_TIME_500 = 500;
    public static final int CLICK_DELAY_TIME_1000 = 1000;
    public static final int CLICK_DELAY_TIME_1200 = 1200;
    public static final int CLICK_DELAY_TIME_1500 = 1500;
    private static final String TAG = "AppUtils";
    /**
     * 200 MiB: 200 × 1024 × 1024 = 209715200 bytes.
     */
    private static final long MINIMAL_SDCARD_SPACE = 200L * 1024L * 1024L;
    private static volatile Application sApplication;
    /**
     * Last accepted click time per tag, in elapsedRealtime milliseconds, kept in a concurrent map
     * so that tags can be recorded from several threads.
     */
    private static final Map<String, Long> clickTagTimeMap = new ConcurrentHashMap<>();
    /**
     * Cached storage path. It stays null until a lookup succeeds, so a failed lookup is tried
     * again on the next call.
     */
    private static String gExternalPath = null;

    public static void exitApp(Context context) {
        SystemUtils.exitApp(context);
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static long getAvailableBytes(Context context) {
        // The directory may be null when no context or path is available; 0 is returned then.
        String dir = getExternalPathFile(context);
        if (dir == null) {
            return 0;
        }
        StatFs statFs = new StatFs(dir);
        return statFs.getAvailableBytes();
    }

    public static Context getContext() {
        return getApplication().getApplicationContext();
    }

    public static Context getCredentialProtectedStorageContext(Context context) {// 反射调用，失败时返回原context
        try {
            // The log call dereferences the result, so a null result also ends in the catch block
            // and yields the original context.
            Method method = Context.class.getDeclaredMethod("createCredentialProtectedStorageContext");
            method.setAccessible(true);
            Context cx = (Context) method.invoke(context);
            TLog.e("BaseWebView", "createCredentialProtectedStorageContext cx.isDeviceProtectedStorage:" + cx.isDeviceProtectedStorage());
            return cx;
        } catch (Exception e) {
            e.printStackTrace();
            return context;
        }
    }

    public static String getExternalPathFile(Context context) {
        if (context == null) {
            return null;
        }

        return getExternalPathFileAdvance(context);
    }

    private static String getExternalPathFileAdvance(final Context context) {
        // Once the path is set, it is returned to every later caller, whatever context that caller
        // passes.
        if (gExternalPath != null) {
            return gExternalPath;
        }
        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File externalFilesDir = context.getExternalFilesDir(null);
                if (externalFilesDir != null) {
                    gExternalPath = externalFilesDir.getAbsolutePath();
                } else {
                    // When storage is mounted but there is no external files dir, the app's
                    // internal cache dir is used instead.
                    gExternalPath = context.getCacheDir().getAbsolutePath();
                }
            } else {
                TLog.w(TAG, "getExternalPathFileAdvance state :" + state);
                // Storage is not mounted: the usual per-app path is used only if it already exists
                // as a directory; otherwise the cache stays null.
                String defaultPath = "/data/media/0/Android/data/" + context.getPackageName() + "/files";
                File defaultFile = new File(defaultPath);
                if (defaultFile.isDirectory()) {
                    TLog.w(TAG, "getExternalPathFileAdvance state :unmount,but can read:" + defaultPath);
                    gExternalPath = defaultPath;
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, "getExternalPathFileAdvance with exception : " + e.getMessage(), e);
        }

        return gExternalPath;
    }

    public static long getTotalBytes(Context context) {
        String dir = getExternalPathFile(context);
        if (dir == null) {
            return 0;
        }
        StatFs statFs = new StatFs(dir);
        return statFs.getTotalBytes();
    }

    /**
     * Maps a font weight: 400 gives regular, 500 gives the medium sans-serif family, 700 gives
     * bold, and any other value gives plain sans-serif.
     */
    public static Typeface getTypeface(int tpe) {
        Typeface ret = null;
        switch (tpe) {
            case 400:
                ret = Typeface.create("sans-serif", Typeface.NORMAL);
                break;
            case 500:
                ret = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                break;
            case 700:
                ret = Typeface.create("sans-serif", Typeface.BOLD);
                break;
            default:
                ret = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
                break;
        }
        return ret;
    }

    public static boolean isSingleClick(String tag) {
        return isSingleClick(tag, CLICK_DELAY_TIME_300);
    }

    public static void setApplication(Application app) {
        sApplication = app;
    }

    public static boolean isSingleClick(String tag, int delayTime) {
        long curTime = SystemClock.elapsedRealtime();
        // A tag not seen before counts as last clicked at time 0, so its first click passes
        // whenever elapsedRealtime exceeds delayTime.
        long lastTime = clickTagTimeMap.containsKey(tag) ? clickTagTimeMap.get(tag) : 0;
        long delta = curTime - lastTime;
        // Example with delayTime 300: a click at 10000 is accepted and stored; a click at 10200
        // (delta 200) is rejected without updating the map. The window therefore runs from the
        // last accepted click, and the next click passes only after 10300.
        if (delta > delayTime) {
            clickTagTimeMap.put(tag, curTime);
            return true;
        } else {
            return false;
        }
    }

    public static long getAvailableBytes(String dir) {
        // dir must be a path that StatFs can query; unlike the Context overload, this overload
        // does no null or cache handling.
        StatFs statFs = new StatFs(dir);
        return statFs.getAvailableBytes();
    }

    public static long getTotalBytes(String dir) {
        StatFs statFs = new StatFs(dir);
        return statFs.getTotalBytes();
    }

}
