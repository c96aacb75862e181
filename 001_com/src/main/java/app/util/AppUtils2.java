/*
 * Collects static helpers shared across the app: a process-wide Application and SDK manager holder
 * set through setApplication and setPanguSDKManager, foreground and process checks through
 * ActivityManager, key-based throttling, typeface and selection styling for views, shadow drawable
 * construction, MD5 comparison of an asset with a file, shell command execution, and storage path
 * and size queries. getAppContext dereferences app directly, so it and every helper that calls it
 * (reboot, saveAccountEnv, isFileMd5Matched, createCardShadow, getAssetBitmap) need setApplication
 * to have run first. The storage helpers share the cached sExternalPath, so the first resolved
 * directory is reused for the rest of the process. The satellite and terrain checks all read
 * satelliteHelper, and two of them also require a feature config flag.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.partner.shadow.ShadowProperty;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.navicommon.utils.SystemUtils;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBMD5Util;
import com.tencent.taes.cloudres.resmgr.ResManager;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.SPUtils;
import com.tencent.wecarnavi.business.PanguSDKManager;
import app.shadow.ShadowDrawable;
import app.anim.AnimationConfig;
import app.debug.NaviState;
import app.debug.SettingDebugModel;
import app.skin3.ResourceUtils2;
import navi.biz.NaviEventManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class AppUtils2 {

    /**
     * Holds the Application passed to setApplication; volatile so a value set on one thread is
     * visible to readers on other threads.
     */
    public static volatile Application app;
    public static volatile PanguSDKManager sPanguSDKManager;
    /**
     * Last accepted time per throttle key, in SystemClock.elapsedRealtime milliseconds, written by
     * isIntervalPassed; a concurrent map, so keys from different threads can be stored without
     * external locking.
     */
    public static final Map<String, Long> map = new ConcurrentHashMap<>();
    /**
     * Cache filled by resolveExternalPath; null means nothing has been resolved yet, so a lookup
     * that found nothing is retried on the next call.
     */
    public static String sExternalPath = null;
    /**
     * Accepts an optional leading minus, one or more digits and an optional fractional part with
     * at least one digit, e.g. "-12.5" matches but "1." and "+3" do not.
     */
    public static final Pattern numericPattern = Pattern.compile("-?\\d+(\\.\\d+)?");

    /**
     * Source of the satellite and terrain toggles read by the check methods below; it is a mutable
     * static, so replacing it changes every later answer.
     */
    public static NaviState satelliteHelper = new SettingDebugModel();

    /**
     * Any exception thrown by StatFs for rootPath reaches the caller unhandled.
     */
    public static long getTotalBytes2(String rootPath) {
        return new StatFs(rootPath).getTotalBytes();
    }

    /**
     * Maps font weights to family and style pairs: 400 is regular sans-serif, 500 is the medium
     * family, 700 is bold; any other value, e.g. 600, falls back to plain sans-serif.
     */
    public static Typeface getTypefaceByWeight(int weight) {
        switch (weight) {
            case 400:
                return Typeface.create("sans-serif", Typeface.NORMAL);
            case 500:
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
            case 700:
                return Typeface.create("sans-serif", Typeface.BOLD);
            default:
                return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    /**
     * Returns true only when some process with foreground importance lists this app's package name
     * in its pkgList; a null context or a null process list yields false.
     */
    public static boolean isAppInForeground(Context context) {
        if (context != null) {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses =
                    activityManager.getRunningAppProcesses();
            if (appProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess != null
                            && appProcess.importance
                            == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String pckName : appProcess.pkgList) {
                            if (context.getPackageName().equals(pckName)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean isNumeric(String strNum) {
        return strNum != null && numericPattern.matcher(strNum).matches();
    }

    /**
     * Matches only the current process: the entry must carry this process's pid, and its name must
     * start with the package name and contain processName, e.g. package "a.b", process "a.b:push"
     * and processName "push" return true. A null or empty processName returns false without
     * querying.
     */
    public static boolean isProcessRunning(Context context, String processName) {
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = manager.getRunningAppProcesses();
        if (runningAppProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfoList) {
                if (appProcessInfo.pid == android.os.Process.myPid()
                        && appProcessInfo.processName.startsWith(context.getPackageName())
                        && appProcessInfo.processName.contains(processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shares its key space with isIntervalPassed, so a key used with both methods is throttled by
     * whichever interval is checked at the time.
     */
    public static boolean isThrottlePassed(String key) {
        //默认间隔300ms
        return isIntervalPassed(key, 300);
    }

    /**
     * Returns true and records the current time when more than interval ms have passed since the
     * key was last accepted; rejected calls leave the stored time alone. An unseen key is compared
     * against 0. Example with interval 300: accepted at 1000, a call at 1250 returns false and a
     * call at 1301 returns true.
     */
    public static boolean isIntervalPassed(String key, int interval) {
        long currentTime = SystemClock.elapsedRealtime();
        long lastTime = map.containsKey(key) ? map.get(key) : 0;
        if ((currentTime - lastTime > interval)) {
            map.put(key, currentTime);
            return true;
        }
        return false;
    }

    /**
     * @param context
     * @return if the apk is a systemApp
     */
    public static boolean isSystemApp(Context context) {
        // A missing package entry is logged and reported as not a system app instead of being
        // thrown.
        if (context == null) {
            return false;
        }
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            TLog.e("AppUtils", "isSystemApp, NameNotFoundException:", e);
        }
        return applicationInfo != null && PackageUtils.isSystemApp(applicationInfo);
    }

    /**
     * Asks for a system reboot, then posts APP_EXIT and exits through reportExitAndExit; both
     * steps use the application context.
     */
    public static void reboot() {
        SystemUtils.reboot(getAppContext());
        reportExitAndExit(getAppContext());
    }

    /**
     * 保存当前网络环境类型到SP中
     * @param env
     */
    public static void saveAccountEnv(int env) {
        TLog.d("AppUtils","saveAccountEnv env="+env);
        // Reads the context through getAppContext, so setApplication must already have run.
        SPUtils.putSP(AppUtils2.getAppContext(), "taes_account_env", env);
    }

    public static void setApplication(Application application) {
        app = application;
    }

    /**
     * Depth-first: the state is set on the view itself, then on every descendant; the empty-group
     * check only skips the loop.
     */
    public static void setViewSelectedRecursive(View view, boolean selected) {
        view.setSelected(selected);
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        if (group.getChildCount() == 0) return;
        for (int i = 0; i < group.getChildCount(); i++) {
            setViewSelectedRecursive(group.getChildAt(i), selected);
        }
    }

    public static void setPanguSDKManager(PanguSDKManager panguSDKManager) {
        sPanguSDKManager = panguSDKManager;
    }

    /**
     * Styling depends on the type: a ViewGroup gets its own selected state plus medium or regular
     * weight on each direct TextView child, not deeper ones, while a lone TextView gets its
     * selected state and a color change instead of a weight change. The one-child branch does the
     * same as the loop.
     */
    public static void setSelectedWithTextStyle(View child, boolean selected) {
        child.setSelected(selected);
        if (child instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup)child;
            if (group.getChildCount() == 0) {
                return;
            }
            if (group.getChildCount() == 1) {
                AppUtils2.setTextBoldStyle(group.getChildAt(0), selected);
            } else {
                for (int i = 0; i < group.getChildCount(); i++) {
                    AppUtils2.setTextBoldStyle(group.getChildAt(i), selected);
                }
            }
        } else if (child instanceof TextView) {
            setTextColorStyle(child, selected);
        }
    }

    /**
     * Installs the drawable first, then forces a software layer, which turns off hardware
     * acceleration for this view only.
     */
    public static void setViewShadowBackground(@NonNull View view, @NonNull ShadowDrawable drawable) {
        ViewCompat.setBackground(view, drawable);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @SuppressLint("Range")
    public static void setTextBoldStyle(View child, boolean selected) {
        if (child instanceof TextView) {
            TextView textView = (TextView)child;
            if (selected) {
                textView.setTypeface(AppUtils2.getTypefaceByWeight(500));
            } else {
                textView.setTypeface(AppUtils2.getTypefaceByWeight(400));
            }
        }
    }
    /**
     * Selected text uses text_main_reverse_white and unselected text uses text_main_major, both
     * resolved through ResourceUtils2.
     */
    public static void setTextColorStyle(View child, boolean selected) {
        if (child instanceof TextView) {
            TextView textView = (TextView)child;
            if (selected) {
                textView.setTextColor(ResourceUtils2.getColor(R.color.text_main_reverse_white));
            } else {
                textView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
            }
        }
    }

    public static boolean hasEnoughSdcardSpace() {
        // The threshold is 200 * 1024 * 1024 = 209,715,200, a value that still fits in an int.
        return ResourceUtils.getSdcardFreeSpace() >= 200 * 1024 * 1024;
    }

    /**
     * A missing path, a directory or a null asset digest yields false. A file with no parent path
     * makes requireNonNull throw NullPointerException before the file is hashed.
     */
    public static boolean isFileMd5Matched(String assetFile, File actualFile) {
        boolean isMd5Matched = false;
        if (actualFile.exists() && actualFile.isFile()) {
            String expectedMd5 = MBMD5Util.getMD5ForAssertFile(AppUtils2.getAppContext(), assetFile);
            Objects.requireNonNull(actualFile.getParentFile());
            String actualFileMd5 =
                    MBMD5Util.getMD5ForSdkFile(
                            actualFile.getParentFile().getAbsolutePath(), actualFile.getName());

            isMd5Matched = expectedMd5 != null && expectedMd5.equals(actualFileMd5);

        }
        return isMd5Matched;
    }

    /**
     * Both the feature config flag and the helper's satellite navigation toggle must be on.
     */
    public static boolean isSatelliteDebugOn() {
        //debug开关
        return AppFeatureConfigManager.getInstance().getConfigInfo().isEnableSatelliteDebug() &&
                //调试状态开关
                satelliteHelper.isSatelliteNaviOn();
    }


    /**
     * Uses the same config gate as isSatelliteDebugOn, tied to the route-list toggle instead.
     */
    public static boolean isSatelliteDebugActive() {
        //debug开关
        return AppFeatureConfigManager.getInstance().getConfigInfo().isEnableSatelliteDebug() &&
                satelliteHelper.isSatelliteRouteListOn();
    }

    /**
     * Unlike the two debug checks, this and the next two checks read only satelliteHelper and
     * ignore the config flag.
     */
    public static boolean isSatelliteFeatureOn() {
        return satelliteHelper.isTerrainMainOn();
    }

    public static boolean isNaviFeatureEnabled() {
        return satelliteHelper.isTerrainNaviOn();
    }

    public static boolean isRouteFeatureEnabled() {
        return satelliteHelper.isTerrainRouteListOn();
    }

    public static boolean isHighPerformanceDevice() {
        AppPerformanceConfig appPerformanceConfig = EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
        // True only when view animations are open and the performance config marks the machine as
        // high.
        return AnimationConfig.getInstance().isViewAnimationOpen() && appPerformanceConfig.getMachinePerformanceIsHigh();
    }

    /**
     * Looser than isHighPerformanceDevice: a machine flagged neither high nor low passes here,
     * provided animations are open, but fails there.
     */
    public static boolean isNotLowPerformance() {
        AppPerformanceConfig appPerformanceConfig = EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
        return AnimationConfig.getInstance().isViewAnimationOpen() && !appPerformanceConfig.getMachinePerformanceIsLow();
    }

    /**
     * Runs cmd as a separate process and returns its standard output with line breaks dropped,
     * e.g. output lines "a" and "b" give "ab". Returns null only when the process could not be
     * started; read errors are printed and whatever was read so far is returned. The process is
     * destroyed after reading, without waiting for its exit code.
     */
    public static String execCommandAndGetOutput(String[] cmd) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (process == null) return null;

        StringBuffer stringBuffer = new StringBuffer();
        try (InputStream inputStream = process.getInputStream();
                InputStreamReader reader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(reader)
             ){
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            process.destroy();
        }
        return stringBuffer.toString();
    }


    public static Application getApplication() {
        return app;
    }

    public static Context getAppContext() {
        return getApplication().getApplicationContext();
    }

    /**
     * Returns its argument unchanged.
     */
    public static Context toContext(Context context) {
        return context;
    }

    /**
     * Starts the command without reading its output or waiting for it; a failure to start is only
     * logged.
     */
    public static void execCommand(String cmd) {
        try {
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(cmd);
        } catch (Exception e) {
            TLog.e("AppUtils", "execCmdByRuntime ERROR cmd=" + cmd, e);
        }
    }

    /**
     * Exits without the APP_EXIT notification that reportExitAndExit sends first.
     */
    public static void exitApp(Context context) {
        SystemUtils.exitApp(context);
    }

    /**
     * Posts the APP_EXIT status first and exits afterwards, so the status goes out while the
     * process is still running.
     */
    public static void reportExitAndExit(Context context) {
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.APP_EXIT);
        SystemUtils.exitApp(context);
    }

    /**
     * The single radius value is passed as both float corner arguments of ShadowDrawable.
     */
    public static ShadowDrawable createShadowDrawable(int shadowColor, int fillColor, int shadowRadius, int radius) {
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                // all four sides
                .setShadowSide(4369);
        ShadowDrawable shadowDrawable = new ShadowDrawable(
                shadowProperty,
                fillColor,
                (float) radius,
                (float) radius);
        return shadowDrawable;
    }

    /**
     * Picks the day or night shadow color and uses it for both shadow and fill, so the card body
     * takes the shadow color.
     */
    public static ShadowDrawable createCardShadow(boolean isDay, int shadowRadius, int cornerRadius){
        int shadowColor = isDay
                ? getAppContext().getResources().getColor(R.color.card_shadow_color_day)
                : getAppContext().getResources().getColor(R.color.card_shadow_color_night);
        return AppUtils2.createShadowDrawable(
                shadowColor,
                shadowColor,
                shadowRadius,
                cornerRadius
        );
    }

    /**
     * Returns a display label for env 0, 1 or 2, and a fallback label for any other value.
     */
    public static String getEnvName(int env) {
        switch (env) {
            case 0:
                return "正式环境";
            case 1:
                return "测试环境";
            case 2:
                return "预发布环境";
        }
        return "未知";
    }

    /**
     * Has no exception handling, unlike getAssetBitmap.
     */
    public static Bitmap loadBitmapFromCloudRes(String filePath) {
        return MBBitmapUtil.loadFromInputStream(ResManager.getInstance()
                .readFileStream(filePath));
    }

    /**
     * Any failure while opening or decoding the asset is printed and returned as null.
     */
    public static Bitmap getAssetBitmap(String assetPath) {
        try {
            return MBBitmapUtil.loadFromInputStream(getAppContext().getAssets().open(assetPath));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PanguSDKManager getPanguSDKManager() {
        return sPanguSDKManager;
    }

    /**
     * Sizes the filesystem at the path from getExternalPath, so it uses the same cached directory.
     */
    public static long getExternalTotalBytes(Context context) {
        String P = getExternalPath(context);
        return getTotalBytes2(P);
    }

    /**
     * A StatFs failure is rethrown wrapped in RuntimeException, as the throws clause declares.
     */
    public static long getExternalAvailableBytes(Context context) throws RuntimeException {
        String sPath = getExternalPath(context);
        StatFs stat;
        try {
            stat = new StatFs(sPath);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return stat.getAvailableBytes();
    }

    public static long getAvailableBytes2(String rootPath) {
        return new StatFs(rootPath).getAvailableBytes();
    }

    public static String getExternalPath(Context context) {
        // A null context returns null without reading or filling the cache.
        if (context == null) return null;
        return resolveExternalPath(context);
    }

    /**
     * Get external file path, cached after the first successful lookup
     */
    public static String resolveExternalPath(Context context) {
        // Once set, the cached path is returned even if the storage state changes later.
        if (sExternalPath != null) {
            return sExternalPath;
        }

        try {
            String state = Environment.getExternalStorageState();
            TLog.w("AppUtils", "getExternalPathFileAdvance state :" + state);
            // When mounted, the app's external files directory is preferred, with the cache
            // directory as fallback. When unmounted, the internal files directory is used only if
            // it exists as a directory; otherwise the cache stays null and the next call tries
            // again.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // Storage is mounted, use external files dir
                File externalFilesDir = context.getExternalFilesDir(null);
                if (externalFilesDir != null) {
                    sExternalPath = externalFilesDir.getAbsolutePath();
                }
                if (sExternalPath == null) {
                    sExternalPath = context.getCacheDir().getAbsolutePath();
                }
            } else {
                // Storage is unmounted, try to use internal files dir as fallback
                File internalDir = context.getFilesDir();
                if (internalDir != null && internalDir.isDirectory()) {
                    sExternalPath = internalDir.getAbsolutePath();
                    TLog.w("AppUtils", "getExternalPathFileAdvance state :unmount,but can read:" + sExternalPath);
                }
            }
        } catch (Exception e) {
            // After an exception, whatever was cached so far is returned, possibly null.
            TLog.e("AppUtils", "getExternalPathFileAdvance with exception : " + e.getMessage(), e);
        }

        return sExternalPath;
    }
}
