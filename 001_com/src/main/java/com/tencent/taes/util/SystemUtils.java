/*
 * Static helpers over Android framework services: reading device, package and locale details,
 * sampling CPU time from /proc, and starting dial, browser, mail, SMS and share intents. The class
 * keeps no mutable state; the one computed static value is DEFAULT_THREAD_POOL_SIZE, set once when
 * the class loads. getVerCode, getVerName and getSystemJsonInfo read package details through the
 * private getPackageInfo, and getProcessCpuRate combines two readings each from getTotalCpuTime
 * and getAppCpuTime. The window, keyboard and EditText helpers change the Activity or View passed
 * in, so they belong on the UI thread.
 */
package com.tencent.taes.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("unused")
public class SystemUtils {
    public final static String WEXIN_PACKAGE_NAME = "com.tencent.mm";
    /**
     * Computed once at class load as min(2 × cores + 1, 8); e.g. 4 cores give 9, which is capped
     * to 8, while 2 cores give 5.
     */
    public static final int DEFAULT_THREAD_POOL_SIZE = getDefaultThreadPoolSize();

    /**
     * Throws so that even a reflective call to this constructor fails.
     */
    private SystemUtils() {
        throw new AssertionError();
    }




    /**
     * MemoryInfo.totalMem needs API 16, which the annotation reflects. Returns early when the
     * running-process list is null or empty, before any per-process memory query.
     */
    @TargetApi(16)
    public static void checkCpuAndMem(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(mi);
        String maxMemory = FileUtils.formateFileSize(context, mi.totalMem);
        String availableMemory = FileUtils.formateFileSize(context, mi.availMem);
        List<ActivityManager.RunningAppProcessInfo> lists = mActivityManager.getRunningAppProcesses();
        if (lists == null || lists.size() == 0) return;
        // Kept as the fallback when no listed process has this app's package name.
        ActivityManager.RunningAppProcessInfo appProcessInfo = lists.get(0);
        String processName = appProcessInfo.processName;
        String packageName = context.getPackageName();

        // Prefer the process that runs under this app's package name
        if (!processName.equals(packageName)) {
            for (ActivityManager.RunningAppProcessInfo temp : lists) {
                if (temp.processName.equals(packageName)) {
                    appProcessInfo = temp;
                    break;
                }
            }
        }

        int importance = appProcessInfo.importance;
        // The returned array has one entry per pid passed, so index 0 is the chosen process.
        Debug.MemoryInfo[] memoryInfo = mActivityManager.getProcessMemoryInfo(new int[]{appProcessInfo.pid});
        int dalvikPrivateDirty = memoryInfo[0].dalvikPrivateDirty;
    }

    public static String checkEditText(EditText value) {
        // A null view, null text and blank text all give ""; otherwise surrounding whitespace is
        // trimmed, e.g. "  ab " becomes "ab".
        if (value == null || value.getText() == null || value.getText().toString().trim().equals("")) {
            return "";
        } else {
            return value.getText().toString().trim();
        }
    }


    /**
     * phoneNumber is parsed as a whole URI, so it has to carry its own scheme (for example tel:)
     * for a dialer to match; a failure to start, such as no matching activity, is swallowed.
     */
    public static void dial(Activity mContext, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumber));
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * value runs from 0 (no dim) to 1 (fully dark). The attributes are edited in place before
     * addFlags, whose flag change pushes the current attributes to the window, so the new
     * dimAmount takes effect with it.
     */
    public static void dimBackground(Activity ctx, float value) {
        ctx.getWindow().getAttributes().dimAmount = value;
        ctx.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Samples both counters, sleeps 360 ms and samples again; the rate is the process's jiffy
     * delta over the whole system's, times 100. E.g. a total delta of 200 and a process delta of
     * 10 give 5.0. The aggregate line covers all cores, so the result is a share of the whole
     * device, not of one core. Blocks the calling thread for the sleep.
     */
    public static float getProcessCpuRate() {
        float totalCpuTime1 = getTotalCpuTime();
        float processCpuTime1 = getAppCpuTime();
        try {
            Thread.sleep(360);
        } catch (Exception e) {
        }
        float totalCpuTime2 = getTotalCpuTime();
        float processCpuTime2 = getAppCpuTime();

        float cpuRate = 100 * (processCpuTime2 - processCpuTime1) / (totalCpuTime2 - totalCpuTime1);

        return cpuRate;
    }

    public static long getTotalCpuTime() {
        String[] cpuInfos = null;
        try {
            // Only the first line, the aggregate "cpu" line, is read.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();

            if (!TextUtils.isEmpty(load)) {
                // That line has two spaces after "cpu", so split(" ") yields an empty token at
                // index 1 and the counters start at index 2: user, nice, system, idle, iowait, irq
                // and softirq through index 8.
                cpuInfos = load.split(" ");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (cpuInfos == null) {
            // 0 is returned when the file could not be read or its first line was empty.
            return 0;
        }

        // Sum of the jiffy counters on the aggregate "cpu" line
        return Long.parseLong(cpuInfos[2]) + Long.parseLong(cpuInfos[3]) + Long.parseLong(cpuInfos[4]) + Long.parseLong(cpuInfos[6])
                + Long.parseLong(cpuInfos[5]) + Long.parseLong(cpuInfos[7]) + Long.parseLong(cpuInfos[8]);
    }

    public static long getAppCpuTime() {

        String[] cpuInfos = null;
        try {
            int pid = android.os.Process.myPid();
            // /proc/<pid>/stat is one space-separated line, with utime at 0-based index 13.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String load = reader.readLine();
            if (load != null) {
                cpuInfos = load.split(" ");
                reader.close();
                cpuInfos = load.split(" ");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // utime + stime + cutime + cstime
        if (cpuInfos != null) {
            return Long.parseLong(cpuInfos[13]) + Long.parseLong(cpuInfos[14]) + Long.parseLong(cpuInfos[15]) + Long.parseLong(cpuInfos[16]);
        } else {
            return 0;
        }
    }




    /**
     * Passing null as the type returns the root of the app's own external files area.
     */
    public static File getAppFilesDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    public static String getAppFilesPath(Context context) {
        // getExternalFilesDir can return null when external storage is unavailable; this then
        // returns null, just as getAppFilesDir passes the null through to the caller.
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * Synchronized on the class, so it shares its lock with isApkInstalled and
     * isApkInstalledWeXin. Returns null when this package cannot be found, which getVerCode and
     * getVerName replace with their defaults.
     */
    private static synchronized PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAppMetaData(Context context, String metaDataName) {
        String metaData = null;

        // A null context or an empty name skips the lookup and returns null.
        if (null != context && !StringUtils.isEmpty(metaDataName)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (null != packageManager) {
                    String packageName = context.getPackageName();
                    // GET_META_DATA is needed for applicationInfo.metaData to be filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    if (null != applicationInfo) {
                        BaseBundle metaDataBundle = applicationInfo.metaData;
                        if (null != metaDataBundle) {
                            // getString gives null when the key is missing or its value is not a
                            // string; manifest values that parse as numbers are stored as numbers,
                            // so they come back null here.
                            metaData = metaDataBundle.getString(metaDataName);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException CatchException) {
                CatchException.printStackTrace();
            }
        }

        return metaData;
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int getDefaultThreadPoolSize() {
        return getDefaultThreadPoolSize(8);
    }

    /**
     * Twice the core count plus one, capped at max; e.g. max 8 with 3 cores gives min(7, 8) = 7.
     */
    public static int getDefaultThreadPoolSize(int max) {
        int cores = Runtime.getRuntime().availableProcessors();


        int defaultScheduledExecutorCount = (cores * 2) + 1;

        return defaultScheduledExecutorCount <= max ?
                defaultScheduledExecutorCount : max;
    }

    public static String getDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getInstallPath(Context context) {
        return context.getPackageResourcePath();
    }


    @SuppressWarnings("deprecation")
    public static String getSdkVersion() {
        // The API level as a string, e.g. "30"; getSystemVersion returns the release name instead.
        return Build.VERSION.SDK;
    }

    /**
     * Lists activities that accept ACTION_SEND of image/jpeg; an entry can be passed to
     * systemShare(Context, ResolveInfo, Uri, String) to send straight to that app.
     */
    public static List<ResolveInfo> getShareApps(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("image/jpeg");
        PackageManager pManager = ctx.getPackageManager();
        return pManager.queryIntentActivities(intent, 0);
    }


    public static String getSystemInfo(Context ctx) {
        return "Android deviceid = " + getDeviceId(ctx) + " type = " + getDeviceType() + " version = " + getSystemVersion();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // Reads ANDROID_ID from secure settings, which needs no runtime permission.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSystemJsonInfo(Context ctx) {
        // osVer is the API level from getSdkVersion, and appVer falls back to "1.0" when package
        // info is missing.
        return "{\"request\":{\"deviceId\":\"" + getDeviceId(ctx) + "\",\"osVer\":\"" + getSdkVersion() + "\",\"appVer\":\"" + getVerName(ctx) + "\"}}";
    }

    public static String getSystemLang(Context context) {
        // Returns only the language code of the configured locale, e.g. "zh" or "en", with no
        // region.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    @SuppressWarnings("deprecation")
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getUmengChannel(Context context) {
        // Returns null when the manifest has no string entry under that key.
        return getAppMetaData(context, "UMENG_CHANNEL");
    }

    public static int getVerCode(Context context) {
        // Default returned when getPackageInfo gives null.
        int verCode = 100;

        PackageInfo info = getPackageInfo(context);
        if (info != null) {
            verCode = info.versionCode;
        }

        return verCode;
    }

    public static String getVerName(Context context) {
        // Default when package info is missing; versionName itself may still be null if the
        // manifest sets none.
        String verName = "1.0";

        PackageInfo info = getPackageInfo(context);
        if (info != null) {
            verName = info.versionName;
        }

        return verName;
    }

    public static void hideInputMethod(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The first call hides the keyboard unless it was shown with SHOW_FORCED; the second,
            // with flags 0, also hides a forced keyboard such as one opened by
            // showInputMethodForced.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Any package that getPackageInfo finds counts as installed, and NameNotFoundException means
     * absent. On Android 11 and later, packages outside this app's package visibility also report
     * as absent.
     */
    public static synchronized boolean isApkInstalled(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);

            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Same check as isApkInstalled, fixed to WEXIN_PACKAGE_NAME.
     */
    public static synchronized boolean isApkInstalledWeXin(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(WEXIN_PACKAGE_NAME, 0);

            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInputMethodShow(Activity ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive(view) is true when view is the input method's current target, which does not by
        // itself prove the keyboard is on screen.
        return imm != null && imm.isActive(view);
    }

    public static boolean isZh(Context context) {
        // Matches every Chinese locale, e.g. zh_CN and zh_TW, since only the language code is
        // compared.
        return context.getResources().getConfiguration().locale.getLanguage().equals("zh");
    }

    /**
     * Makes the field unfocusable and installs a filter that undoes every edit, so the text cannot
     * change by typing or by setText, which also passes through filters.
     */
    public static void lockEditText(EditText edit) {
        edit.setFocusable(false);
        edit.setFocusableInTouchMode(false);
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // An empty source means a deletion; returning the replaced slice of dest puts the
                // removed text back. Any non-empty source is replaced by "", dropping the
                // insertion.
                if (source.length() < 1) {
                    return dest.subSequence(dstart, dend);
                }
                return "";
            }
        };
        // setFilters replaces every filter the field had, such as a length limit.
        edit.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * As in dial, sUrl must carry its scheme, and a failure to start is swallowed.
     */
    public static void openUrl(Activity mContext, String sUrl) {
        Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl));
        try {
            mContext.startActivity(intentUrl);
        } catch (Exception e) {
        }
    }

    /**
     * tomail must be a mailto: URI for ACTION_SENDTO to reach a mail app; unlike dial and openUrl,
     * a missing handler throws to the caller.
     */
    public static void sendMail(Context mContext, String tomail, String topic, String content) {
        Uri uri = Uri.parse(tomail);
        Intent it = new Intent(Intent.ACTION_SENDTO);
        it.setData(uri);
        it.putExtra(Intent.EXTRA_SUBJECT, topic);
        it.putExtra(Intent.EXTRA_TEXT, content);
        mContext.startActivity(it);
    }

    public static void sendSms(Context mContext, String phone, String content) {
        // Request code 1 with FLAG_CANCEL_CURRENT cancels an earlier PendingIntent of the same
        // code before making a new one. FLAG_IMMUTABLE exists only from API 23, hence the version
        // check, and Android 12 and later require a mutability flag. Sending needs the SEND_SMS
        // permission.
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(mContext, 1, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(phone, null, content, pendingIntent,
                null);

    }

    /**
     * f runs from 0 (transparent) to 1 (opaque) for the whole window; setAttributes is needed for
     * the window to pick up the change.
     */
    public static void setBackgroundAlpha(Activity mActivity, float f) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = f;
        window.setAttributes(lp);

    }

    public static void setInputAdjustPan(Activity act) {
        // Keeps the keyboard hidden on entry and pans the window so the focused field stays
        // visible, without resizing the layout.
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void setInputAdjustResize(Activity act) {
        // Hidden on entry, but the window is resized to make room for the keyboard.
        act.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );
    }

    public static void showInputMethod(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 mark an explicit request; the view needs focus for the keyboard to appear.
            imm.showSoftInput(view, 0);
        }
    }

    public static void showInputMethodForced(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This toggles: a hidden keyboard is shown forced, which only hideInputMethod's second
            // call can hide, while a visible keyboard is hidden.
            imm.toggleSoftInputFromWindow(view.getWindowToken(), InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressWarnings("deprecation")
    public static void switchLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // "cn" selects Simplified Chinese; any other value, including "zh", gives English.
        // language must not be null.
        if (language.equals("cn"))
            config.locale = Locale.SIMPLIFIED_CHINESE;
        else
            config.locale = Locale.ENGLISH;
        // Changes this context's Resources in place; views already inflated keep their text until
        // recreated.
        resources.updateConfiguration(config, dm);
    }

    public static void systemShare(Activity mActivity, Uri path, String text, String des) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // A null path sends plain text only; otherwise the image Uri goes in EXTRA_STREAM as JPEG.
        if (path == null) {
            intent.setType("text/plain");
        } else {
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, path);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, "title");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser, titled des, lets the user pick a target each time.
        mActivity.startActivity(Intent.createChooser(intent, des));
    }

    public static void systemShare(Context mContext, ResolveInfo info, Uri path, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // info is expected from getShareApps; the explicit component skips the chooser.
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        if (path == null) {
            intent.setType("text/plain");
        } else {
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, path);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, "title");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // NEW_TASK allows starting from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * Restores focus and installs a filter that returns null, which accepts every edit as is; this
     * also replaces any other filters, including the lock filter.
     */
    public static void unLockEditText(EditText edit) {
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return null;
            }
        };
        edit.setFilters(new InputFilter[]{inputFilter});

    }

    public String getImei(Context context) {
        return "";
    }

}
