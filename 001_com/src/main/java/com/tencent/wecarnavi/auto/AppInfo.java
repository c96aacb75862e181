/*
 * Plain static fields with no accessors. Each field is null until something assigns it.
 */
package com.tencent.wecarnavi.auto;

/**
 * 应用信息：渠道号、版本名与应用类型，启动时设置
 */
public class AppInfo {
    public static String channel;
    public static String versionName;
    public static String type;
}
