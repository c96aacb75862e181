/*
 * Answers questions about installed packages and the current process. Package lookups share
 * getPackageInfo, which turns a missing package into null, so each caller picks its own fallback:
 * an empty name, code 0, a null digest or a skipped entry. The current process name is resolved
 * once and kept in a static field, and isMainAppProcess and later calls reuse it.
 */
package com.tencent.taes.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.List;

/**
 * 包信息、进程信息工具
 */
public class PackageUtils {

    private static final String TAG = "PackageUtils";

    /**
     * Cached process name. It stays null until a lookup finds one, so a failed lookup is tried
     * again on the next call.
     */
    private static String sProcessName;

    /**
     * Returns null instead of throwing when pkgName is not installed. flags go straight to
     * PackageManager, for example GET_SIGNATURES for the digest.
     */
    private static PackageInfo getPackageInfo(Context context, String pkgName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(pkgName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName(), 0);
        return info != null ? info.versionName : "";
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName(), 0);
        // Gives 0 when the app's own package info cannot be read.
        return info != null ? info.versionCode : 0;
    }

    public static boolean isSystemApp(ApplicationInfo appInfo) {
        // True for preinstalled apps and also for system apps that were later updated, because
        // either flag bit counts.
        return (appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    public static String getProcessName(Context context) {
        if (sProcessName != null) {
            return sProcessName;
        }
        // From Android P the framework gives the name directly, so the running-process scan below
        // is skipped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            sProcessName = Application.getProcessName();
            return sProcessName;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Fallback: looks for the running process entry whose pid matches this process. If none
        // matches, null is returned and nothing is cached.
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    sProcessName = info.processName;
                    break;
                }
            }
        }
        return sProcessName;
    }

    /**
     * 主进程名与包名相同
     */
    public static boolean isMainAppProcess(Context context) {
        // Compares with the package name, so any secondary process with its own name gives false.
        // A null process name also gives false.
        return context.getPackageName().equals(getProcessName(context));
    }

    /**
     * 签名证书的SHA1，形如 AB:CD:...，取不到返回null
     */
    public static String getSHA1Signature(Context context, String pkgName) {
        PackageInfo info = getPackageInfo(context, pkgName, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        try {
            // Only the first signature is hashed. With several signers the result reflects just
            // that one.
            Signature signature = info.signatures[0];
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Each digest byte becomes two uppercase hex digits, and colons go between them.
                // For example, bytes 0xAB and 0x0C give AB:0C. The 20-byte SHA1 digest gives 59
                // characters.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "getSHA1Signature", e);
            return null;
        }
    }

    /**
     * 已安装应用的包名与版本信息，未安装的包跳过
     */
    public static JSONArray getPackagesAndTAIInfo(Context context, String[] packages) {
        JSONArray array = new JSONArray();
        try {
            // A null packages array throws here. Like a JSON failure, this makes the whole method
            // return null rather than a partial array.
            for (String pkgName : packages) {
                PackageInfo info = getPackageInfo(context, pkgName, 0);
                if (info == null) {
                    continue;
                }
                JSONObject object = new JSONObject();
                object.put("pkgName", pkgName);
                object.put("versionName", info.versionName);
                object.put("versionCode", info.versionCode);
                array.put(object);
            }
        } catch (Exception e) {
            Log.e(TAG, "getPackagesAndTAIInfo", e);
            return null;
        }
        return array;
    }
}
