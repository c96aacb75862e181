/*
 * Static helpers for device and package details. Each one logs and swallows its exception and
 * returns an empty string, so callers never see an exception but must treat "" as unknown.
 */
package com.tencent.taes.account;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class AccountUtils2 {

    /**
     * Reads only the first line of a fixed file under external storage. A missing file, a
     * directory or a zero-length file returns "" without opening anything, and try-with-resources
     * closes the reader on every path.
     */
    public static String getDeviceIdFromSdCard() {
        File perDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/wecarnavi/deviceId");
        if (perDir.exists() && perDir.isFile() && perDir.length() > 0L) {
            try (BufferedReader bf = new BufferedReader(new FileReader(perDir))) {
                return bf.readLine();
            } catch (Exception ex) {
                AccountLog.errorWithThrowable("AccountUtils", "getWecarflowOldDeviceIdFromSDCard", ex);
            }
        }
        return "";
    }

    /**
     * Returns "" when the package is not found or its label cannot be resolved from the package's
     * resources.
     */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            if (null != pi) {
                // The label resource id belongs to the target package, so it must be resolved
                // through that package's Resources rather than this app's.
                int labelRes = pi.applicationInfo.labelRes;
                return pm.getResourcesForApplication(pi.applicationInfo).getString(labelRes);
            }
        } catch (Exception e) {
            AccountLog.errorWithThrowable("", "getAppName", e);
        }
        return "";
    }

    /**
     * 获取应用版本名称
     */
    public static String getAppVersion(Context context, String packageName) {
        // An unknown package makes getPackageInfo throw NameNotFoundException, which lands in the
        // catch and yields "".
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            if (null != pi) {
                return pi.versionName;
            }
        } catch (Exception e) {
            AccountLog.errorWithThrowable("", "getVersionString", e);
        }
        return "";
    }
}
