/*
 * Keeps one shared ClientInfo that describes the host app and device for requests. init copies the
 * app identity from CloudResAppInfoHelper and reads the OS level and model from Build. The four
 * static setters fill the remaining identifiers, and since init never writes those fields they may
 * be called before or after it. init takes a one-time copy, so later changes to
 * CloudResAppInfoHelper are not seen until init runs again.
 */
package com.tencent.taes.cloudres.tools;

import android.os.Build;

/**
 * 收集请求中携带的客户端信息
 */
public class ClientInfoCollector {

    private static final ClientInfo sClientInfo = new ClientInfo();

    /**
     * 读取宿主应用和系统信息，宿主信息需先在 CloudResAppInfoHelper 中设置
     */
    public static void init() {
        sClientInfo.pkgName = CloudResAppInfoHelper.getPackageName();
        sClientInfo.appVer = CloudResAppInfoHelper.getAppVersionName();
        sClientInfo.appVerCode = CloudResAppInfoHelper.getAppVersionCode();
        // The API level as text, for example "29".
        sClientInfo.osVer = String.valueOf(Build.VERSION.SDK_INT);
        sClientInfo.model = Build.MODEL;
        sClientInfo.platform = "android";
    }

    public static ClientInfo getClientInfo() {
        return sClientInfo;
    }

    public static void setChannel(String channel) {
        sClientInfo.channel = channel;
    }

    public static void setDeviceId(String deviceId) {
        sClientInfo.deviceId = deviceId;
    }

    public static void setUserId(String userId) {
        sClientInfo.userId = userId;
    }

    public static void setWecarId(String wecarId) {
        sClientInfo.wecarId = wecarId;
    }

    /**
     * 以json形式随请求发送
     */
    public static class ClientInfo {
        private String pkgName;
        private String appVer;
        private int appVerCode;
        private String osVer;
        private String model;
        private String platform;
        private String channel;
        private String deviceId;
        private String userId;
        private String wecarId;
    }
}
