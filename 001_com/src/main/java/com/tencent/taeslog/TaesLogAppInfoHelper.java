/*
 * Keeps the app's package name, version and process name in static fields. init fills the package
 * name and version from the Context unless setters supplied them first, while sRealPkgName always
 * gets the Context's real package name. getProcessName caches its result, and isMainAppProcess
 * compares that result with the real package name.
 */
package com.tencent.taeslog;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class TaesLogAppInfoHelper {
    public static String sPkgName = "";
    public static String sRealPkgName = "";
    public static String sVersionName = "";
    public static int sVersionCode = -1;
    public static String sProcessName;

    /**
     * 尽量和Init方法一起调用 防止问题
     *
     * @param pkgName
     */
    public static void setPkgName(String pkgName) {
        // A name set here before init is kept, since init fills sPkgName only when it is empty;
        // sRealPkgName is not affected.
        sPkgName = pkgName;
    }

    public static String getPkgName() {
        return sPkgName;
    }

    public static void setVersionCode(int versionCode){
        sVersionCode=versionCode;
    }

    public static int getVersionCode(){
        return sVersionCode;
    }

    public static void setVersionName(String versionName){
        sVersionName=versionName;
    }

    public static String getVersionName() {
        return sVersionName;
    }

    public static boolean isMainAppProcess() {
        String currentProcessingName = getProcessName();
        // True when the process name equals the package name, or when no process name has been
        // cached, as after a failed pre-P lookup, so an unknown process counts as the main one.
        return TextUtils.equals(sRealPkgName,currentProcessingName) || TextUtils.isEmpty(sProcessName);
    }

    public static String getProcessName() {
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }
        // On Android P and later the public API is used; earlier versions call
        // ActivityThread.currentProcessName by reflection. If that fails, "unknown" is returned
        // without caching, so the next call tries again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sProcessName = Application.getProcessName();
        } else {
            try {
                Class<?> activityThreadClasz = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
                Method method = activityThreadClasz.getDeclaredMethod("currentProcessName", new Class[0]);
                method.setAccessible(true);
                Object invoke = method.invoke(null, new Object[0]);
                if (invoke instanceof String) {
                    sProcessName = (String) invoke;
                    return sProcessName;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return "unknown";
        }
        return sProcessName;
    }

    public static void init(Context context) {
        if (TextUtils.isEmpty(sPkgName)) {
            sPkgName = context.getPackageName();
        }
        sRealPkgName = context.getPackageName();

        try {
            if (TextUtils.isEmpty(sVersionName)){
                sVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
            // -1 marks the version code as unset, so a version code set beforehand is kept; a
            // lookup failure is only printed and leaves the fields unchanged.
            if (sVersionCode == -1){
                sVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
