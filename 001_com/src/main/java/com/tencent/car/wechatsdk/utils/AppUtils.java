/*
 * Static helpers that ask the Android PackageManager about the running app or another installed
 * package: its label, version, icon, manifest meta-data and the SHA-1 fingerprint of its first
 * signing certificate. Most lookups catch the package manager's failure and return null, false or
 * 0 instead of throwing, logging through Logger2. getStartActivityName finds a package's launcher
 * activity by querying for MAIN/LAUNCHER intents, and launchWeChat uses it to start that activity
 * in a new task. getBitmap's result can be passed to bitmapToString to turn the app icon into a
 * Base64 PNG string.
 */
package com.tencent.car.wechatsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Locale;

import app.log3.Logger2;

@Keep
public class AppUtils {
    /**
     * Simple class name used as the tag of every Logger2 call in this class.
     */
    private static final String TAG = AppUtils.class.getSimpleName();

    /**
     * Encodes the bitmap as a Base64 PNG string.
     *
     * @return String, or null if bitmap is null
     */
    public static String bitmapToString(Bitmap bitmap) {
        String string = null;
        if (bitmap != null) {
            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
            // Quality 100 has no effect for PNG, which is lossless, so the output size depends
            // only on the bitmap's pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
            byte[] bytes = bStream.toByteArray();
            // Base64.DEFAULT inserts line breaks into long output, so callers embedding the string
            // in a single-line format must allow for them.
            string = Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        return string;
    }

    /**
     * True when the package manager knows packageName. A null context or empty name returns false
     * at once, and an unknown package surfaces as NameNotFoundException, which is also mapped to
     * false. Logging the version is only a side effect.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // getLongVersionCode exists from API 28 (P) on; older releases only have the int
            // versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Logger2.debugWithCaller(TAG, "versionName: " + packageInfo.versionName + ", versionCode: " + packageInfo.getLongVersionCode());
            } else {
                Logger2.debugWithCaller(TAG, "versionName: " + packageInfo.versionName + ", versionCode: " + packageInfo.versionCode);
            }

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Resolves the app label through its string resource id. Any failure ends in the catch and
     * yields null, including a label declared as a literal string, where labelRes is 0 and
     * getString throws.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            Logger2.errorWithCaller(TAG, "getAppName : ", e);
            return null;
        }
    }


    /**
     * Returns the calling app's icon as a bitmap; a non-BitmapDrawable icon is drawn onto a
     * new bitmap.
     */
    public static Bitmap getBitmap(Context context) {
        try {
            Context ctx = context.getApplicationContext();
            PackageManager pm = ctx.getPackageManager();
            Drawable curAppIcon = pm.getApplicationIcon(pm.getApplicationInfo(context.getPackageName(), 0));
            Bitmap icon;
            if (curAppIcon instanceof BitmapDrawable) {
                icon = ((BitmapDrawable) curAppIcon).getBitmap();
            } else {
                // Some drawables report -1 for their intrinsic size; Math.max(1, …) keeps the
                // bitmap at least 1×1, since createBitmap rejects non-positive sizes.
                icon = Bitmap.createBitmap(Math.max(1, curAppIcon.getIntrinsicWidth()),
                        Math.max(1, curAppIcon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(icon);
                // Bounds must be set before draw, otherwise the drawable renders into an empty
                // rectangle.
                curAppIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                curAppIcon.draw(canvas);
            }
            return icon;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.errorWithCaller(TAG, "getBitmap : ", e);
        }
        return null;
    }

    /**
     * Reads a string from this app's manifest meta-data. It returns null for a null context, for
     * absent meta-data, or for a key whose value is not a string. Any Throwable is printed rather
     * than rethrown.
     */
    public static String getMetaDataValue(Context context, String name) {
        if (context == null) {
            return null;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            // GET_META_DATA is required; without it applicationInfo.metaData is not filled in.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                return applicationInfo.metaData.getString(name);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }


    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Formats the SHA-1 digest of the first signing certificate as uppercase hex pairs joined by
     * colons. For example, bytes {0x0A, 0xFF} become "0A:FF", and a 20-byte digest gives 20×2 + 19
     * = 59 characters. Returns null if the package or algorithm is not found.
     */
    public static String getSHA1Signature(Context context) {
        try {
            //通过程序包管理器获得应用相关信息，包括数字签名
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = packageInfo.signatures[0].toByteArray();//取得第一个签名

            byte[] sha1 = MessageDigest.getInstance("SHA1").digest(cert);//SHA1摘要
            StringBuilder hexString = new StringBuilder();

            //将数组转换为十六进制的格式
            int length = sha1.length;
            //将数组中的每个字节转换为两位大写十六进制，以冒号分隔
            for (int i = 0; i < length; ++i) {
                byte publicKeyBytes = sha1[i];
                // Masking with 255 undoes sign extension: the byte -1 becomes 255, giving "FF"
                // instead of "FFFFFFFF".
                String appendString = Integer.toHexString(255 & publicKeyBytes)
                        .toUpperCase(Locale.US);
                // toHexString drops a leading zero, so 0x0A yields "A", which is padded here to
                // "0A".
                if (appendString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendString);
                // The colon goes only between pairs, never after the last one.
                if (i < length - 1) {
                    hexString.append(":");
                }
            }
            return hexString.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Logger2.errorWithCaller(TAG, "getSHA1Signature : ", e);
            return null;
        }
    }

    /**
     * 获取应用入口Activity（启动微信即采用此方法）
     *
     * @param pkg 包名
     * @return 包名为pkg的应用的第一个Activity类名
     */
    private static String getStartActivityName(Context context, String pkg) {
        PackageInfo mPackageInfo = null;
        try {
            mPackageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.errorWithCaller(TAG, "getPackageInfo : ", e);
        }
        // An unknown package returns null before any intent query is made.
        if (mPackageInfo == null) {
            return null;
        }
        final Intent nIntent = new Intent(Intent.ACTION_MAIN, null);
        nIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        nIntent.setPackage(mPackageInfo.packageName);
        // Only the first match is used; for a package with several launcher activities, the choice
        // follows the order the package manager returns.
        Iterator<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(nIntent, 0).iterator();
        ResolveInfo mainActivity = activities.hasNext() ? activities.next() : null;
        if (mainActivity != null) {
            String className = mainActivity.activityInfo.packageName;
            // activityInfo.name is the fully qualified class name that Intent.setClassName needs.
            return mainActivity.activityInfo.name;
        }
        return null;
    }

    /**
     * Returns the legacy int versionCode; the value 0 is the failure result from the catch.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            Logger2.errorWithCaller(TAG, "getVersionCode : ", e);
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            Logger2.errorWithCaller(TAG, "getVersionName : ", e);
            return null;
        }
    }

    /**
     * Gives the same answer as checkApkExist but catches every Throwable, so a null context also
     * yields false instead of throwing. GET_ACTIVITIES only adds activity details to the returned
     * info.
     */
    public static boolean isAPPInstalled(Context context, String pkgName) {
        PackageInfo getPkgInfo;
        try {
            getPkgInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);

            Logger2.debugWithCaller(TAG,  "getPkgInfo=" + getPkgInfo + ", pkgName=" + pkgName);
        } catch (Throwable e) {
            getPkgInfo = null;
        }

        if (getPkgInfo == null) {
            return false;
        }else{
            return true;
        }
    }

    /**
     * Starts the launcher activity of the hard-coded package. Nothing happens when that package is
     * not installed or has no launcher activity.
     */
    public static void launchWeChat(Context context) {
        String startActivityName = getStartActivityName(context, "com.tencent.mm");
        Logger2.debugWithCaller(TAG,  "getStartActivityName=" + startActivityName);
        if (!TextUtils.isEmpty(startActivityName)) {
            // 可以跳转
            Intent intent = new Intent();
            intent.setClassName("com.tencent.mm", startActivityName);
            // NEW_TASK is required when context is not an Activity, such as the application
            // context; without it startActivity throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
