/*
 * Static helpers that ask PackageManager and ActivityManager about the running app (label, icon,
 * version, meta-data, signing fingerprint, process) and about other installed packages and
 * services. Most failures are caught and logged, so callers get null, 0, "" or false instead of an
 * exception. A process-wide list of package names is filled by addEcologicalApplication and read
 * by isEcologicalApplication under the class lock. issEcologicalApplication maps a uid to its
 * packages and runs each through that check. getServiceMataData resolves services for an action
 * and reads one meta-data key from the first match.
 */
package com.tencent.wecarspeech.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.wecarspeech.fusionsdk.sdk.common.Constants;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util5.ToastUtils;

@Keep
public class AppUtils {
    private static final String TAG = "AppUtils";
    /**
     * Created lazily on the first add, so null means only the fixed names in
     * isEcologicalApplication are consulted; every access goes through static synchronized methods
     * that share the class lock.
     */
    private static List<String> mEcologicalApplication;

    /**
     * Duplicates are appended without a check, which is harmless because readers only call
     * contains.
     */
    public synchronized static void addEcologicalApplication(String mPckgName) {
        if (mEcologicalApplication == null) {
            mEcologicalApplication = new ArrayList<>();
        }
        mEcologicalApplication.add(mPckgName);
    }

    public static String getAppName(Context context) {
        try {
            // Flags 0 load only basic package info; if the label is not a string resource,
            // labelRes is 0, getString throws, and null is returned from the catch.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            LogUtils.e(TAG, "getAppName : ", e);
            return null;
        }
    }

    public static Bitmap getBitmap(Context context) {
        Bitmap bitmap = null;
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            // The cast assumes the icon is a BitmapDrawable; any other drawable type throws
            // ClassCastException, and null is returned.
            bitmap = ((BitmapDrawable) packageManager.getApplicationIcon(packageManager.getApplicationInfo(getPackageName(context), 0))).getBitmap();
        } catch (PackageManager.NameNotFoundException | ClassCastException e) {
            LogUtils.w(TAG, "getBitmap, with exception: " + e);
        }

        return bitmap;
    }

    /**
     * Searches installed services that match the implicit intent and returns a copy aimed at the
     * first service whose package equals packageName. Returns null when there is no
     * PackageManager, the query throws, or nothing matches.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = null;
        if (pm != null) {
            try {
                resolveInfos = pm.queryIntentServices(implicitIntent, 0);
            } catch (Exception e) {
                LogUtils.w(TAG, "getExplicitIntent, with exception: " + e);
            }
        }
        if (resolveInfos == null) {
            return null;
        }
        for (ResolveInfo resolveInfo : resolveInfos) {
            String pkgName = resolveInfo.serviceInfo.packageName;
            // A null packageName never equals a real package name, so it falls through to null.
            if (pkgName.equals(packageName)) {
                LogUtils.d(TAG, "serviceInfo packageName = " + pkgName);
                String className = resolveInfo.serviceInfo.name;
                ComponentName component = new ComponentName(pkgName, className);
                // The copy keeps the caller's intent unchanged while carrying over its action,
                // data and extras.
                Intent explicitIntent = new Intent(implicitIntent);
                explicitIntent.setComponent(component);
                return explicitIntent;
            }
        }
        return null;
    }

    public static String getExternalPath(Context context) {
        if (context == null) {
            return "";
        }

        try {
            // getExternalFilesDir returns null when external storage is unavailable; the internal
            // cache directory is then used instead.
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                return externalFilesDir.getPath();
            }
            return context.getCacheDir().getPath();
        } catch (Exception e) {
            LogUtils.e(TAG, "getExternalPath with exception : " + e.getMessage(), e);
            return "";
        }
    }

    public static String getMetaDataValue(Context context, String name) {
        if (context == null) {
            return null;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(getPackageName(context),
                            PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and getString gives null for a
            // missing key or a non-string value such as an integer.
            return applicationInfo == null || applicationInfo.metaData == null ? null
                    : applicationInfo.metaData.getString(name);
        } catch (Throwable tr) {
            tr.printStackTrace();
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String[] getPkgNameAcrossPid(@NonNull final Context context, int uid) {
        // Several packages can share one uid, so the array may hold more than one name; it is null
        // when the uid maps to no package.
        return context.getPackageManager().getPackagesForUid(uid);
    }

    public static String getSHA1Signature(Context context) {
        try {
            // Only the first signing certificate is hashed.
            byte[] cert = context.getPackageManager()
                    .getPackageInfo(AppUtils.getPackageName(context), PackageManager.GET_SIGNATURES).signatures[0]
                    .toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0, len = publicKey.length; i < len; i++) {
                // Masking with 0xFF turns the signed byte into 0..255. For example, byte -1
                // becomes "FF" and byte 10 becomes "A", which the next step pads to "0A".
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendString);
                // A colon goes between bytes but not after the last one, so a 20-byte SHA-1 digest
                // gives 59 characters, like "0A:FF:…".
                if (i < len - 1) {
                    hexString.append(":");
                }
            }
            return hexString.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            LogUtils.w(TAG, "getSHA1Signature, with exception: " + e);
        }

        return null;
    }

    public static String getServiceMataData(Context context, String actionId, String key) {
        if (context == null) {
            return null;
        }

        Intent genericIntent = new Intent(actionId);
        List<ResolveInfo> resolveInfos = null;

        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            try {
                // GET_META_DATA is needed; without it serviceInfo.metaData would be null and no
                // key could be read.
                resolveInfos = pm.queryIntentServices(genericIntent, PackageManager.GET_META_DATA);
            } catch (Exception e) {
                LogUtils.w(TAG, "getArkServerPkg, get resoleveInfos with exception:" + e);
            }
        }
        if (resolveInfos != null && resolveInfos.size() >= 1) {
            // Values are compared only for the key "ArkServerPkg". On a conflict the toast is a
            // warning only, and the first entry's value is still returned.
            if ("ArkServerPkg".equals(key) && !isArkServerPkgUnique(resolveInfos, key)) {

                ToastUtils.showToast(context, "系统中发现不同arkServerPkg，会影响SDK功能调用", Toast.LENGTH_LONG);
            }
            // The first entry in resolution order decides the result; each link in the chain below
            // may be null.
            ResolveInfo arkResolveInfo = resolveInfos.get(0);
            return arkResolveInfo == null ? null
                    : arkResolveInfo.serviceInfo == null ? null
                    : arkResolveInfo.serviceInfo.metaData == null ? null
                    : arkResolveInfo.serviceInfo.metaData.getString(key);
        }
        return null;
    }

    public static int getVersionCode(Context context) {
        try {
            // On any failure 0 is returned.
            return context.getPackageManager().getPackageInfo(getPackageName(context), 0).versionCode;
        } catch (Exception e) {
            LogUtils.w(TAG, "getVersionCode, with exception: " + e);
        }

        return 0;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(getPackageName(context), 0).versionName;
        } catch (Exception e) {
            LogUtils.w(TAG, "getVersionName, with exception: " + e);
        }

        return null;
    }

    public static boolean isAPPInstalled(Context context, String packageName) {
        PackageInfo pkgInfo = null;
        try {
            // A package that is not installed throws NameNotFoundException, which is caught,
            // leaving pkgInfo null and the result false.
            pkgInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            LogUtils.d(TAG, "getPkgInfo=" + pkgInfo + ", pkgName=" + packageName);
        } catch (Throwable e) {
            LogUtils.e(TAG, "err = " + e.getMessage(), e);
            e.printStackTrace();
        }

        return pkgInfo != null;
    }

    public static boolean isArkServerDefaultIndependentProcess(Context context) {
        //是否在arkServer独立的进程里
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> app_processes = activityManager
                .getRunningAppProcesses();
        if (app_processes != null) {
            for (ActivityManager.RunningAppProcessInfo app_process : app_processes) {
                // Only the entry for this process's own pid is examined. It matches when its name
                // starts with the package name and contains "intraspeechserver", e.g.
                // "<package>:intraspeechserver".
                if (app_process.pid == android.os.Process.myPid()) {
                    if (app_process.processName.startsWith(context.getPackageName()) && app_process.processName.contains("intraspeechserver")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Entries whose value is null are ignored; each other value is compared with the first
     * non-null value, stopping at the first conflict. Trace for values [null, "a", "a", "b"]: i=1
     * adopts "a", i=2 matches, i=3 differs, so the result is false.
     */
    private static boolean isArkServerPkgUnique(List<ResolveInfo> resolveInfos, String key) {
        boolean isArkServerPkgUnique = true;
        // Zero or one entry is treated as unique.
        if (resolveInfos.size() > 1) {
            ResolveInfo firstResolveInfo = resolveInfos.get(0);
            String firstValue = firstResolveInfo == null ? null
                    : firstResolveInfo.serviceInfo == null ? null
                    : firstResolveInfo.serviceInfo.metaData == null ? null
                    : firstResolveInfo.serviceInfo.metaData.getString(key);
            LogUtils.w(TAG, "arkServerPkg firstValue:" + firstValue + " from "
                    + (firstResolveInfo == null ? "" : firstResolveInfo.serviceInfo.packageName));
            for (int i = 1; i < resolveInfos.size(); i++) {
                ResolveInfo otherResolveInfo = resolveInfos.get(i);
                String otherValue = otherResolveInfo == null ? null
                        : otherResolveInfo.serviceInfo == null ? null
                        : otherResolveInfo.serviceInfo.metaData == null ? null
                        : otherResolveInfo.serviceInfo.metaData.getString(key);
                LogUtils.w(TAG, "arkServerPkg value:" + otherValue);
                isArkServerPkgUnique = firstValue == null || otherValue == null || firstValue.equals(otherValue);
                if (!isArkServerPkgUnique) {
                    LogUtils.w(TAG, "find tow different arkServerPkg:" + firstValue + " and "
                            + otherValue + " from " + otherResolveInfo.serviceInfo.packageName);
                    break;
                } else if (firstValue == null) {
                    firstValue = otherValue;
                }

            }
        }
        return isArkServerPkgUnique;
    }

    public synchronized static boolean isEcologicalApplication(String pckgNAme) {
        // Names registered at runtime are checked first, then Constants.TAI_APP_LIST and two
        // literal package names.
        if (mEcologicalApplication != null && mEcologicalApplication.contains(pckgNAme)) {
            return true;
        }
        return Constants.TAI_APP_LIST.contains(pckgNAme)
                || "com.tencent.tai.pal.clientsdkdemo".equals(pckgNAme) ||
                "com.tencent.karaokecar".equals(pckgNAme);
    }

    /**
     * wecar场景下，判断该uid对应的包名中是否有 腾讯生态应用的包名
     */
    public static boolean issEcologicalApplication(@NonNull final Context context, int uid) {
        // The result is true if any package that shares the uid passes isEcologicalApplication; an
        // unknown uid yields false.
        String[] pckgs = getPkgNameAcrossPid(context, uid);
        if (pckgs == null) {
            return false;
        }
        for (String pckg : pckgs) {
            if (isEcologicalApplication(pckg)) {
                return true;
            }
        }
        return false;
    }
}
