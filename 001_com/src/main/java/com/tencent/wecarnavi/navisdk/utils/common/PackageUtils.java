/*
 * Holds process-wide device and app identity values in static fields, filled lazily on first use
 * and then handed back from the cache. Getters that need an Android Context fetch it through
 * requireContext, which throws when AppUtils has no context, so those calls must come after that
 * context is set. Package name, version name and version code are loaded together by
 * loadPackageInfo. The device id comes from its setter, else the storage card CID, else the secure
 * Android ID. Extras live in one shared map that is pushed to SdkManager on each change once
 * SdkManager reports being initialized.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.wecarbase.SdkManager;
import com.tencent.wecarbase.stats.StatsReporter;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.taes.account.AccountManager;
import app.util.EventReportManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 设备信息获取类
 */
public class PackageUtils {

    /**
     * Log tag for the debug lines written by readSdCid and reportInstalledNavApps.
     */
    private static final String TAG = PackageUtils.class.getSimpleName();
    /**
     * Cached device id, set directly by setDeviceId or filled on the first getDeviceId call.
     */
    private static String deviceId;
    /**
     * Every getter that needs a Context goes through here, so calling them before AppUtils is
     * set throws instead of returning stale defaults.
     */
    private static Context requireContext() {
        Context context = AppUtils.getContext();
        if (context == null) {
            throw new RuntimeException("the context in TNSdkManager is null ,you may have not init the SDK");
        }
        return context;
    }
    public static void setExtraInfo(String extraInfo) {
        PackageUtils.extraInfo = extraInfo;
    }
    public static void setDeviceId(String deviceId) {
        PackageUtils.deviceId = deviceId;
    }

    /**
     * A cached non-empty id wins. Otherwise the CID is tried first and then ANDROID_ID. If both
     * are empty, nothing useful is cached and the next call tries again.
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            deviceId = readSdCid();
            if (TextUtils.isEmpty(deviceId)) {
                // Only this fallback needs a context, so a device with a readable CID gets its id
                // even before the context is set.
                deviceId = Settings.Secure.getString(requireContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            }

            return deviceId;
        }
    }

    /**
     * The empty packageName check makes this run at most once per process in practice, because
     * packageName is assigned before the lookup that can fail.
     */
    private static void loadPackageInfo(Context context) {
        if (TextUtils.isEmpty(PackageUtils.packageName)) {
            PackageManager packageMgr = context.getPackageManager();
            try {
                // Set before getPackageInfo so that a NameNotFoundException still marks the load
                // as done, leaving the "NULL" and -1 fallbacks cached for every later call.
                PackageUtils.packageName = context.getPackageName();
                PackageInfo pinfo = packageMgr.getPackageInfo(PackageUtils.packageName, 0);
                PackageUtils.versionName = pinfo.versionName;
                PackageUtils.versionCode = pinfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                PackageUtils.versionName = "NULL";
                PackageUtils.versionCode = -1;
            }
        }
    }

    public static int getVersionCode() {
        loadPackageInfo(requireContext());
        return versionCode;
    }

    public static String getVersionName() {
        loadPackageInfo(requireContext());
        return versionName;
    }

    public static String getPackageName() {
        loadPackageInfo(requireContext());
        return packageName;
    }

    /**
     * Builds the label from the SDK level, e.g. SDK_INT 28 gives "Android28".
     */
    public static String getOsVersion() {
        return "Android" + android.os.Build.VERSION.SDK_INT;
    }

    /**
     * If PackageInfo gave a null versionName, loadPackageInfo will not run again because
     * packageName is already set, so the null is replaced by "" here and this method never returns
     * null.
     */
    public static String getVersionNameOrEmpty() {
        if (TextUtils.isEmpty(PackageUtils.versionName)) {
            loadPackageInfo(requireContext());
        }
        if (PackageUtils.versionName == null) {
            PackageUtils.versionName = "";
        }

        return PackageUtils.versionName;
    }

    public static int getVersionCodeOrLoad() {
        // 0 is the field's untouched default. After a failed lookup the code is -1, so no reload
        // is attempted.
        if (PackageUtils.versionCode == 0) {
            loadPackageInfo(requireContext());
        }
        return PackageUtils.versionCode;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        PackageUtils.channel = channel;
    }

    public static void setChannelName(String channelName) {
        PackageUtils.channelName = channelName;
    }

    /**
     * Reads the BuildTime.txt asset once, taking all bytes reported by available() in one read.
     * Newlines and spaces are stripped, e.g. "a b\n" becomes "ab". On any failure buildTime stays
     * "", so the next call retries.
     */
    public static String getBuildTime(Context context) {
        if (TextUtils.isEmpty(PackageUtils.buildTime)) {
            InputStream is = null;
            try {
                is = context.getAssets().open("BuildTime.txt");
                int length = is.available();
                byte[] buffer = new byte[length];
                is.read(buffer);
                String result = new String(buffer, "UTF-8");
                is.close();
                if (!TextUtils.isEmpty(result)) {
                    result = result.replaceAll("\n", "").replaceAll(" ", "");
                }
                PackageUtils.buildTime = result;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        return PackageUtils.buildTime;
    }

    /**
     * Same asset pattern as getBuildTime, but the text is parsed as an int, e.g. " 42\n" gives 42.
     * Only a positive number counts as loaded, so a parse failure leaves 0 and the next call
     * retries.
     */
    public static int getBuildNo(Context context) {
        if (PackageUtils.buildNo <= 0) {
            InputStream is = null;
            try {
                is = context.getAssets().open("BuildNo.txt");
                int length = is.available();
                byte[] buffer = new byte[length];
                is.read(buffer);
                String result = new String(buffer, "UTF-8");
                is.close();
                if (!TextUtils.isEmpty(result)) {
                    result = result.replaceAll("\n", "").replaceAll(" ", "");
                }
                PackageUtils.buildNo = Integer.parseInt(result);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        return PackageUtils.buildNo;
    }

    /**
     * Null or empty ids are ignored, keeping the current value (initially "210000").
     */
    public static void setProductId(String id) {
        if (!TextUtils.isEmpty(id)) {
            PackageUtils.productId = id;
        }
    }

    /**
     * Same rule as setProductId: an empty key keeps the current productKey.
     */
    public static void setProductKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            PackageUtils.productKey = key;
        }
    }

    /**
     * Returns "" when there is no TelephonyManager.
     */
    public static String getImei() {
        TelephonyManager manager = (TelephonyManager) requireContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return manager == null ? "" : manager.getImei();
        } catch (SecurityException e) {
            // Without the phone permission there is no IMEI to give.
            return "";
        }
    }

    /**
     * Not cached; each call asks AccountManager again.
     */
    public static String getWecarId() {
        return AccountManager.getInstance().getWecarId();
    }

    /**
     * Yields "APP" through ServiceChannel.toString.
     */
    public static String getServiceChannel() {
        return ServiceChannel.SERVICECHANNEL_APP.toString();
    }

    /**
     * Falls back from MODEL to BRAND to "", then URI-encodes the result so it can go into a query
     * string, e.g. "Pixel 5" becomes "Pixel%205".
     */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            model = Build.BRAND;
        }
        if (TextUtils.isEmpty(model)) {
            model = "";
        }
        if (!TextUtils.isEmpty(model)) {
            model = Uri.encode(model);
        }
        return model;
    }

    public static String getProductId() {
        return productId;
    }

    public static String getProductKey() {
        return productKey;
    }

    /**
     * From Lollipop on, only the first entry of the running-process list is checked, and its name
     * is returned only when its importance is foreground. Otherwise the result is null. Older
     * releases use the package of the top activity of the single top task instead.
     */
    public static String getTopProcessName(Context context) {
        String topProcessName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
            // A null or empty list gives no top process name.
            if (pids == null || pids.isEmpty()) {
                return null;
            }
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = pids.get(0);
            if (runningAppProcessInfo != null && runningAppProcessInfo.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                topProcessName = runningAppProcessInfo.processName;
            }
        } else {
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);//获得当前最靠前的进程的名字
            if (runningTaskInfos != null) {
                ComponentName topActivity = runningTaskInfos.get(0).topActivity;
                topProcessName = topActivity.getPackageName();
            }
        }

        return topProcessName;

    }

    /**
     * True only when this app's package name equals the name getTopProcessName reports. A null top
     * name or an empty package name gives false.
     */
    public static boolean isAppInForeground() {
        boolean isRunning = false;
        String packageName = PackageUtils.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            isRunning = packageName.equals(getTopProcessName(requireContext()));
        }
        return isRunning;
    }

    /**
     * Finds this process by matching its pid in the running-process list and caches the name. If
     * no entry matches, null is returned and the lookup is repeated on the next call.
     */
    public static String getProcessName() {
        if (!TextUtils.isEmpty(PackageUtils.processName)) {
            return PackageUtils.processName;
        } else {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) PackageUtils.requireContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes =
                    activityManager != null ? activityManager.getRunningAppProcesses() : null;
            // getRunningAppProcesses can return null; the name then stays unknown.
            if (processes != null) {
                Iterator iterator = processes.iterator();
                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo) iterator.next();
                    if (appProcess.pid == pid) {
                        PackageUtils.processName = appProcess.processName;
                        break;
                    }
                }
            }

            return PackageUtils.processName;
        }
    }

    /**
     * The result is cached as a Boolean, where null means not computed yet. An unknown (empty)
     * process name counts as the main process, and that answer is then kept for the life of the
     * process.
     */
    public static boolean isMainProcess() {
        if (isMainProcess != null) {
            return isMainProcess.booleanValue();
        } else {
            String processName = getProcessName();
            isMainProcess = TextUtils.isEmpty(processName) || processName.equals(getPackageName());
            return isMainProcess.booleanValue();
        }
    }

    /**
     * Reads the sysfs type file of the first block device. Only when its first line, lowercased,
     * is "mmc" is the first line of the cid file read and trimmed. The result is cached in cid,
     * and this method never returns null.
     */
    public static String readSdCid() {
        String type;
        BufferedReader storageType;
        BufferedReader storageCid;

        type = null;
        storageType = null;
        storageCid = null;
        if (TextUtils.isEmpty(PackageUtils.cid)) {

            try {
                File typeFile = new File("/sys/block/mmcblk0/device/type");
                storageType = new BufferedReader(new InputStreamReader(new FileInputStream(typeFile),
                        Charset.forName("UTF-8")));
                type = storageType.readLine();
                if (type != null) {
                    type = type.toLowerCase();
                    Logger2.d(TAG, "getCID type:" + type);
                    if ("mmc".equals(type)) {

                        try {
                            File cidFile = new File("/sys/block/mmcblk0/device/cid");
                            storageCid = new BufferedReader(new FileReader(cidFile));
                            PackageUtils.cid = storageCid.readLine();
                            if (!TextUtils.isEmpty(PackageUtils.cid)) {
                                PackageUtils.cid = PackageUtils.cid.trim();
                            }
                        } catch (IOException readError) {
                            readError.printStackTrace();
                        } finally {
                            try {
                                storageCid.close();
                            } catch (Exception closeError) {
                                closeError.printStackTrace();
                            }
                        }
                    }
                }

                Logger2.d(TAG, "getCID cID: " + PackageUtils.cid);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while reading the type file leaves the CID empty, so getDeviceId
                // falls back to ANDROID_ID.
                PackageUtils.cid = "";
            } finally {
                if (storageType != null) {
                    try {
                        storageType.close();
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
        }

        // Guards against readLine returning null for an empty cid file.
        if (PackageUtils.cid == null) {
            PackageUtils.cid = "";
        }

        return PackageUtils.cid;
    }

    /**
     * Each constant carries a short label that toString returns in place of the constant's name.
     */
    public static enum ServiceChannel {
        SERVICECHANNEL_TASROM("TASROM"),
        SERVICECHANNEL_LINK("LINK"),
        SERVICECHANNEL_APP("APP"),
        SERVICECHANNEL_OPENSDK("OPENSDK");

        String value;

        ServiceChannel(String value) {
            this.value = value;
        }

        public String toString() {
            return this.value;
        }
    }

    /**
     * versionName, versionCode and packageName are written together by loadPackageInfo.
     */
    private static String versionName;
    private static int versionCode;
    /**
     * Null until isMainProcess computes it, then fixed.
     */
    private static Boolean isMainProcess;
    private static String processName;
    private static long startTime = 0L;
    private static String packageName;
    private static String channel = "";
    private static String channelName = "";
    private static String cid = "";
    private static String buildChannel = "";
    /**
     * 0 means BuildNo.txt has not been read successfully yet.
     */
    private static int buildNo = 0;
    private static String buildTime = "";
    private static String productId = "210000";
    /**
     * Takes productId's initial value only once. Later setProductId calls do not change it.
     */
    private static String productKey = productId;
    private static String extraInfo = "";
    /**
     * Created lazily by putExtra or putExtras, so getExtras returns null before either is called.
     * After that it returns the live shared map itself.
     */
    private static Map<String, String> extras;
    private static StatsReporter statsReporter;

    /**
     * Scans installed packages for three fixed package names, each mapped to a short label
     * followed by a comma. For example, two matches give "x,y,", which is trimmed to "x,y" and
     * reported as the "type" parameter of event "1256". With no match, nothing is reported.
     */
    public static void reportInstalledNavApps() {
        List list = requireContext().getPackageManager().getInstalledPackages(0);
        String appName;
        StringBuilder builder;
        if (list != null && list.size() > 0) {
            builder = new StringBuilder();
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                PackageInfo pi = (PackageInfo) iterator.next();
                appName = pi.packageName;
                Logger2.d(TAG, appName);
                if ("com.autonavi.amapauto".equals(appName)) {
                    builder.append("amapauto,");
                } else if ("com.autonavi.amapautolite".equals(appName)) {
                    builder.append("amapautolite,");
                } else if ("com.autonavi.minimap".equals(appName)) {
                    builder.append("minimap,");
                }
            }

            appName = builder.toString();
            if (!TextUtils.isEmpty(appName) && appName.length() > 0) {
                HashMap messValue = new HashMap(1);
                messValue.put("type", appName.substring(0, appName.length() - 1));
                EventReportManager.getInstance().reportEventWithParams(false, "1256", messValue);
            }
        }
    }

    /**
     * An empty key is ignored, while a null value is stored. The whole map, not just the new
     * entry, is handed to SdkManager, and only when it is initialized.
     */
    public static void putExtra(String key, String value) {
        if (extras == null) {
            extras = new HashMap();
        }

        if (!TextUtils.isEmpty(key)) {
            extras.put(key, value);
            if (SdkManager.getInstance().isInitialized()) {
                SdkManager.getInstance().setExtras(extras);
            }
        }

    }

    /**
     * A null map is ignored. Keys already present are overwritten by the new values.
     */
    public static void putExtras(Map<String, String> ext) {
        if (extras == null) {
            extras = new HashMap();
        }

        if (ext != null) {
            extras.putAll(ext);
            if (SdkManager.getInstance().isInitialized()) {
                SdkManager.getInstance().setExtras(extras);
            }
        }

    }

    public static Map<String, String> getExtras() {
        return extras;
    }

    /**
     * Plain holder for a StatsReporter set through setStatsReporter. It returns null until one is
     * set.
     */
    public static StatsReporter getStatsReporter() {
        return statsReporter;
    }

    public static void setStatsReporter(StatsReporter reporter) {
        statsReporter = reporter;
    }
}
