package c.t.m.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Device and app facts that the location SDK puts in its logs, files and requests.
 */
public class DeviceModelDesc {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    /**
     * "MANUFACTURER_MODEL" with spaces replaced, usable in file names.
     */
    public static String getDesc() {
        return (Build.MANUFACTURER + "_" + Build.MODEL).replace(' ', '_');
    }

    public static boolean matchesBrand(String brand) {
        return brand != null && brand.equalsIgnoreCase(Build.BRAND);
    }

    /**
     * The IMEI is not readable by apps, so there is none.
     */
    public static String getImei() {
        return "";
    }

    public static String getQimei36() {
        return KvStore.get("LocationSDK", "location_qimei_36", "");
    }

    public static String getPackageName() {
        return AppContext.getContext().getPackageName();
    }

    public static String getAppVersion() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static Object getSystemService(String name) {
        return AppContext.getContext().getSystemService(name);
    }
}
