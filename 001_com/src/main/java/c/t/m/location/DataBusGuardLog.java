/*
 * Static helpers behind a core log: crash lines deduplicated by a digest of the stack trace,
 * coarse-location permission probing, and builders for comma- or ampersand-separated environment
 * lines. Most state is public static and shared across threads: crashCounts, coarseGranted,
 * xiaomiGranted, vivoChecking, coarseCheckFlags and interval. refreshCoarsePermission runs
 * checkCoarsePermission and stores the answer in coarseGranted, which describePermissionBits later
 * reports. reportOnce writes a key only the first time it is seen, until init clears the seen set.
 */
package c.t.m.location;

import android.util.Log;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * 日志核心辅助类 (Core Log Utility)
 *
 */
public class DataBusGuardLog {

    /**
     * Used as a set keyed by stackDigest; the value stored is always 1, so only a key's presence
     * matters.
     */
    public static final ConcurrentHashMap<String, Integer> crashCounts = new ConcurrentHashMap<String, Integer>();

    /**
     * Debug output is written on every call, but the error line only for the first throwable with
     * a given stack digest. Any exception raised while logging is swallowed.
     */
    public static void logCrash(String tag, String description, Throwable throwable) {
        try {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(tag, description, throwable);
            }

            String key = stackDigest(throwable);
            // putIfAbsent is atomic and returns null only for the first caller with this key, so
            // two threads hitting the same trace log it once.
            if (crashCounts.putIfAbsent(key, 1) != null) {
                return;
            }

            String detail = Log.getStackTraceString(throwable);
            // 将 \n 替换为 \$
            if (detail.contains("\n")) {
                // In the replacement string the backslash escapes the dollar, so each newline
                // becomes one literal '$' and the whole trace stays on one log line.
                detail = detail.replaceAll("\n", "\\$");
            }
            // 记录为错误日志
            Logger2.error(tag, "CATCHCRASH,"+description+","+detail);
        } catch (Throwable e) {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug("CoreLogUtil", "", e);
            }
        }
    }


    /**
     * Frames are appended one per line and the loop stops once the text passes 500 characters.
     * With 120-character frames, five frames give 605 characters and the sixth is never read. A
     * null throwable throws here; logCrash catches that.
     */
    public static String stackDigest(Throwable throwable) {
        StackTraceElement[] elements = throwable.getStackTrace();
        StringBuilder context = new StringBuilder();
        for (StackTraceElement element : elements) {
            context.append(element.toString());
            context.append("\n");
            if (context.length() > 500) {
                break;
            }
        }
        // DigestUtil returns an empty string on failure, so all traces that fail to hash share a
        // single crashCounts key.
        return DigestUtil.digest(context.toString(), "MD5");
    }

    /**
     * Row 0 holds receiver names that are always allowed; row 1 holds names that are blocked while
     * the core-log gate is on.
     */
    public static final String[][] vendorRules = {{"CV", "RTK"},{"MOT","SCE","GRM","CRU","HFP","FGO","HGA","LocSc","SPM","cl","VNR","CMR","NTT"}};

    /**
     * With the gate off (core log disabled or config flag false) every name is allowed. With it
     * on, "CV" gives true, "MOT" gives false, and a name in neither row gives true.
     */
    public static boolean isRmSensorAllowed(String receiverName) {
        boolean logEnabled = LocationContext.getInstance().isCoreLogEnabled();
        if (logEnabled && ConfigManager2.getInstance().getBoolean("write_rm_sensor_2_core_log")) {
            if (ArrayUtils.contains(vendorRules[0], receiverName)) {
                return true;
            } else {
                return !ArrayUtils.contains(vendorRules[1], receiverName);
            }
        }
        return true;
    }

    /**
     * Written by setCoarseGranted, xiaomiListener and refreshCoarsePermission; read through
     * isCoarseGranted.
     */
    public static boolean coarseGranted = false;

    public static boolean isCoarseGranted() {
        return coarseGranted;
    }

    public static boolean setCoarseGranted(boolean granted) {
        coarseGranted = granted;
        return coarseGranted;
    }

    /**
     * True only when fine location is denied and coarse is granted. Both checks use the app's
     * target SDK to choose the check path.
     */
    public static boolean onlyCoarsePermission(Context context) {
        int sdkVersion = context.getApplicationInfo().targetSdkVersion;
        boolean result = false;
        boolean hasFine = hasPermission(context, PERMISSION_FINE, sdkVersion);
        boolean hasCoarse = hasPermission(context, PERMISSION_COARSE, sdkVersion);
        if (!hasFine && hasCoarse) {
            result = true;
        }
        return result;
    }

    public static boolean hasHuaweiApproxLocation(Context context) {
        int sdkVersion = context.getApplicationInfo().targetSdkVersion;
        boolean result = true;
        if (!hasPermission(context, PERMISSION_APPROX_HUAWEI, sdkVersion)) {
            result = false;
        }
        return result;
    }

    /**
     * Reads this package's rows from the vendor permission provider. Any row with a non-null
     * package name and column 1 equal to 1 makes the result true. The cursor is closed on every
     * path.
     */
    public static boolean queryVivoFuzzyLocation(Context context) {
        boolean result = false;
        String authority = "content://com.vivo.permissionmanager.provider.permission/fuzzy_location_apps";
        Uri uri = Uri.parse(authority);
        String[] projection = new String[]{
                "package_name",
                "selected_fuzzy"};
        String selection = "package_name=?";
        String[] selectionArgs = new String[]{context.getPackageName()};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // A provider that is absent or returns a null cursor skips the loop and yields false.
            while (null != cursor && cursor.moveToNext()) {
                String packageName = cursor.getString(0);
                if (packageName != null) {
                    int selected = cursor.getInt(1);
                    if (selected == 1) {
                        result = true;
                    }
                }
            }
            return result;
        } catch (Throwable e) {
            // A failure returns whatever was found before it, so a match read earlier still yields
            // true.
            return result;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    public static boolean checkVivoFuzzyLocation(Context context) {
        return queryVivoFuzzyLocation(context);
    }

    /**
     * Set while a background provider query runs, so a second check started meanwhile returns
     * false instead of querying again.
     */
    public static boolean vivoChecking = false;

    public static boolean isVivoChecking() {
        return vivoChecking;
    }

    public static boolean setVivoChecking(boolean checking) {
        vivoChecking = checking;
        return checking;
    }

    public static String getManufacturerUpper() {
        // Locale.ROOT keeps the upper-casing independent of the device locale, so comparisons with
        // fixed upper-case names behave the same everywhere.
        return Build.MANUFACTURER.toUpperCase(Locale.ROOT);
    }


    public static boolean xiaomiGranted = false;

    public static boolean isXiaomiGranted() {
        return xiaomiGranted;
    }

    public static boolean setXiaomiGranted(boolean granted) {
        xiaomiGranted = granted;
        return xiaomiGranted;
    }

    /**
     * The flag is first reset to false and becomes true only when stat is 1; the result is also
     * copied into coarseGranted.
     */
    public static final BlurLocationQuery.LocationCallback xiaomiListener = new BlurLocationQuery.LocationCallback() {
        @Override
        public void onLocation(int stat, double lat, double lon, int acc) {
            setXiaomiGranted(false);
            if (stat == 1)
                setXiaomiGranted(true);
            setCoarseGranted(isXiaomiGranted());
            Logger2.info("coarse","miui,coarse:"+ isXiaomiGranted()+",stat:"+stat+",lat:"+lat+",lon:"+lon+",acc:"+acc);
        }
    };




    /**
     * Steps run in order: config flag off gives false, SDK below 31 gives false, and having only
     * coarse permission gives true. After that a per-manufacturer check decides, and any
     * manufacturer not matched returns false.
     */
    public static boolean checkCoarsePermission(Context context) {
        boolean result = false;
        final boolean enabled = ConfigManager2.getInstance().getBoolean("check_coarse_permission");
        if (!enabled) {
            Logger2.info("coarse", "cc off");
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Logger2.info("coarse", "SDK_INT " + Build.VERSION.SDK_INT+" < 31");
            return false;
        }

        // 1.如果只有模糊定位权限，返回true
        if (onlyCoarsePermission(context)) {
            Logger2.info("coarse", "onlyCoarsePer");
            return true;
        } else {
            Logger2.info("coarse", "notOnlyCoarsePer, "+getManufacturerUpper());
        }

        // 2.华为
        if (getManufacturerUpper().equals("HUAWEI")) {
            boolean hua = hasHuaweiApproxLocation(context);
            if (hua) {
                Logger2.info("coarse", "huaweiCoarse");
                return true;
            }
        }
        // 3. 小米
        else if (getManufacturerUpper().equals("XIAOMI")) {
            // The method returns xiaomiGranted as it stands when queryLocation returns. If the
            // callback has not run yet, this is the answer from an earlier query, or false if
            // there was none.
            BlurLocationQuery.queryLocation(context, xiaomiListener);
            return xiaomiGranted;
        }
        // 4. vivo
        else if (getManufacturerUpper().equals("VIVO") )  {
            // A fresh single-thread executor is made per call, and the caller waits at most 500 ms
            // for the provider query.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Callable<Boolean> vivoChecking = new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    if (isVivoChecking()) return false;

                    setVivoChecking(true);
                    long currentTimeMillis = System.currentTimeMillis();
                    boolean noAuth = checkVivoFuzzyLocation(context);

                    Logger2.info("coarse", "check vivo coarse finish, " +noAuth+", " + (System.currentTimeMillis() - currentTimeMillis));

                    setVivoChecking(false);
                    return  noAuth ;
                }
            };
            FutureTask<Boolean> future = new FutureTask<Boolean>(vivoChecking);
            executor.execute(future);
            try {
                result = future.get(500, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                future.cancel(true);
                Logger2.info("coarse", "check vivo coarse timeout");
            } finally {
                // shutdownNow runs on every path so the per-call worker thread does not outlive
                // the check.
                executor.shutdownNow();
                Logger2.info("coarse", "executor.shutdownNow()");
            }
            return result;

        }

        return result;
    }

    public static boolean refreshCoarsePermission(Context context){
        // This overwrites any value the callback stored in coarseGranted with the synchronous
        // answer.
        coarseGranted = checkCoarsePermission(context);
        Logger2.info("coarse", "checkCoarsePermission:"+coarseGranted);
        return coarseGranted;
    }

    public static boolean isCoarseLogEnabled() {
        // Same gate that enables blocking in isRmSensorAllowed.
        return  LocationContext.getInstance().isCoreLogEnabled() && ConfigManager2.getInstance().getBoolean("write_rm_sensor_2_core_log");
    }


    /**
     * Keys already written by reportOnce; a plain HashSet emptied by init.
     */
    public static final HashSet<String> coarseCheckFlags = new HashSet<String>();

    /**
     * Interval (ms) of the route matcher's guard entries; it follows the navigation state.
     */
    public static volatile int interval = 5000;

    /**
     * A new route matcher session: every "once" event is reported again.
     */
    public static void init() {
        coarseCheckFlags.clear();
    }

    public static void setInterval(int ms) {
        // Every change of the interval is also recorded in the core log.
        interval = ms;
        Logger2.coreLog("GuardLog", "interval," + ms);
    }
    public static void reportOnce(String key, String value) {
        // add returns false for a key already present, so a repeated key is dropped even when its
        // value differs.
        if (coarseCheckFlags.add(key))
            reportCoreEvent(key, value);
    }
    private static final String PERMISSION_FINE = "android.permission.ACCESS_FINE_LOCATION";
    private static final String PERMISSION_COARSE = "android.permission.ACCESS_COARSE_LOCATION";
    private static final String PERMISSION_WIFI_ACCESS_STATE = "android.permission.ACCESS_WIFI_STATE";
    private static final String PERMISSION_WIFI_CHANGE_STATE = "android.permission.CHANGE_WIFI_STATE";
    private static final String PERMISSION_NETWORK_ACCESS_STATE = "android.permission.ACCESS_NETWORK_STATE";
    private static final String PERMISSION_NETWORK_CHANGE_STATE = "android.permission.CHANGE_NETWORK_STATE";
    private static final String PERMISSION_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    private static final String PERMISSION_APPROX_HUAWEI = "com.huawei.permission.ACCESS_APPROXIMATELY_LOCATION";
    /**
     * Array order sets the bit positions in describePermissionBits: bit 0 is fine location and bit
     * 6 is phone state. The vendor approximate-location permission is not in this list.
     */
    private static final String[] PERMISSION_FLAGS = new String[]{
            PERMISSION_FINE,
            PERMISSION_COARSE,
            PERMISSION_WIFI_ACCESS_STATE,
            PERMISSION_WIFI_CHANGE_STATE,
            PERMISSION_NETWORK_ACCESS_STATE,
            PERMISSION_NETWORK_CHANGE_STATE,
            PERMISSION_PHONE_STATE
    };

    /**
     * The branch depends on the app's target SDK, not the device SDK. Targets of 23 and up use
     * Context.checkSelfPermission; older targets go through PermissionChecker, compared against
     * its own constants.
     */
    public static boolean hasPermission(Context context, String flag, int sdkVersion) {
        if (sdkVersion >= Build.VERSION_CODES.M)
            return PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(flag);

        return PermissionChecker.checkSelfPermission(context, flag) == PermissionChecker.PERMISSION_GRANTED;
    }

    public static void reportCoreEvent(String key, String value) {
        // Writes "key,value" as one core-log record.
        LogRecorder.getInstance().writeLog(key + "," + value, false);
    }

    public static String buildEnvironmentLine() {
        LocationRecord dr = DataReflowManager.getInstance().getInitContext();
        LocationRecord.RecordHeader header = dr.getSdkInfo();
        LocationRecord.RecordBody data = dr.getDeviceInfo();
        // Produces seven comma-separated fields with a trailing comma: model, SDK key, app version
        // name, brand joined to ROM version by '_', device SDK level, device id and network type.
        return DeviceModelDesc.getModel() + "," + header.getKey() + "," + data.getVersionName() + "," +
                Build.BRAND + "_" + DeviceModelDesc.getRomVersion() + "," + Build.VERSION.SDK_INT
                + "," + DeviceIdProvider.getDeviceId() + "," +
                DeviceIdProvider.getNetworkType() + ",";
    }

    public static String buildLocationLogLine() {
        LocationRecord.RecordBody data = DataReflowManager.getInstance().getInitContext().getDeviceInfo();
        LocationContext c = LocationContext.getInstance();
        String encryptedOaid = DeviceInfo2.getEncryptedOaid();
        String appTag = null == c ? "" : c.getConfig().getAppTag();
        String channelId = DeviceInfo2.getChannelId();
        final StringBuilder builder = new StringBuilder();
        String channelImei = DeviceInfo2.getChannelImei();
        // Twelve comma-separated fields starting with a yyyyMMdd-HHmmss timestamp; fields 2, 3 and
        // 8 are always empty. A null LocationContext gives an empty app tag, and an empty channel
        // IMEI is written as "".
        builder.append(DateFormatUtil.getFormat("yyyyMMdd-HHmmss").format(new Date()))
                .append(',').append("")
                .append(',').append("")
                .append(',').append(data.getDeviceState())
                .append(',').append(data.getVersionName())
                .append(',').append(data.getVersionCode())
                .append(',').append(data.getBuildTag())
                .append(',').append("")
                .append(',').append(encryptedOaid)
                .append(',').append(appTag)
                .append(',').append(channelId)
                .append(',').append(StringUtils2.isEmpty(channelImei) ? "" : channelImei);
        return builder.toString();
    }

    /**
     * A permission's bit is set when it is missing. With fine location and phone state denied, the
     * bits are 1 | 64 = 65. Any exception during the checks makes the value -1. The output joins
     * device SDK, target SDK, bits, location state and coarseGranted with '&'.
     */
    public static String describePermissionBits(Context context) {
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        int mixedPermissions = 0;
        try {
            for (int i = 0; i < PERMISSION_FLAGS.length; i++) {
                if (!hasPermission(context, PERMISSION_FLAGS[i], targetSdkVersion)) {
                    mixedPermissions = mixedPermissions | (1 << i);
                }
            }
        } catch (Throwable e) {
            mixedPermissions = -1;
        }
        int state = LocationSettingsProbe.getInstance().computeLocationState(context);
        boolean coarse = isCoarseGranted();
        return Build.VERSION.SDK_INT + "&" + targetSdkVersion + "&" + mixedPermissions + "&" + state +"&"+ coarse;
    }

    public static void flushCoreService() {
        LogRecorder.getInstance().flushBuffer();
    }

    public static void flushBuffer(long time) {
        // Forces an upload, under the recorder's configured name, of a BUFFER record stamped with
        // the given time.
        DataReflowManager.getInstance().forceUpload(LogRecorder.getInstance().getConfig().getName(),
                LocationRecord.LogRecord.create(true, DataType.BUFFER, time));
    }

    public static String describeDeviceState() {
        return DataReflowManager.getInstance().getInitContext().getDeviceInfo().getDeviceState();
    }
}
