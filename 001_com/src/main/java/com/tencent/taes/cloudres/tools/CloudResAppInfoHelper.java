/*
 * Static holder for the host's package name, version name and version code, which
 * ClientInfoCollector.init reads. Until they are set, the names are null and the code is 0. The
 * values are plain statics, so they last for the process and the last setter call wins.
 */
package com.tencent.taes.cloudres.tools;

/**
 * 宿主应用信息，由宿主在初始化前设置，上报和版本匹配时使用
 */
public class CloudResAppInfoHelper {

    private static String sPackageName;
    private static String sAppVersionName;
    private static int sAppVersionCode;

    public static String getPackageName() {
        return sPackageName;
    }

    public static void setPackageName(String packageName) {
        sPackageName = packageName;
    }

    public static String getAppVersionName() {
        return sAppVersionName;
    }

    public static void setAppVersionName(String appVersionName) {
        sAppVersionName = appVersionName;
    }

    public static int getAppVersionCode() {
        return sAppVersionCode;
    }

    public static void setAppVersionCode(int appVersionCode) {
        sAppVersionCode = appVersionCode;
    }
}
