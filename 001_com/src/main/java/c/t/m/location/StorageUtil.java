package c.t.m.location;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Names of the host app that the TFL SDK's storage is tagged with.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    public static String getModuleName(Context context) {
        return context.getPackageName();
    }

    /** The host app's version code, -1 when it can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
