/*
 * Keeps three static holder objects, which callers fill through the instances the getters return,
 * and one static map that getHeaderParams rebuilds from them on each call. Because the holders and
 * the map are process-wide statics, every caller sees and changes the same values. A field set to
 * null drops its key the next time the map is refreshed.
 */
package com.tencent.taes.report;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报事件的公共头字段：来源、设备、App三组，由CollectHeaderParams填写，EventHelper合并到每个事件
 */
public class EventHeaderParam {
    private static final SourceInfo sourceInfo = new SourceInfo();
    private static final DeviceInfo deviceInfo = new DeviceInfo();
    private static final AppInfo appInfo = new AppInfo();
    /**
     * The map is reused across calls rather than recreated. getHeaderParams hands out this same
     * instance, so keys a caller adds outside the nine it writes stay in it.
     */
    private static final Map<String, String> headerParams = new HashMap<>();
    private static Context context;

    /**
     * Returns the shared holder itself, so setters called on it change what the next
     * getHeaderParams includes.
     */
    public static SourceInfo getSource_info() {
        return sourceInfo;
    }

    public static DeviceInfo getDevice_info() {
        return deviceInfo;
    }

    public static AppInfo getApp_info() {
        return appInfo;
    }

    public static void setContenxt(Context context) {
        EventHeaderParam.context = context;
    }

    /**
     * 用当前字段刷新并返回同一个公共头Map，未采集到的字段不放入
     */
    public static Map<String, String> getHeaderParams() {
        // Each call re-reads all nine fields, so the map reflects values set since the last call;
        // for example, setting sUserId to null removes that key.
        put("channel_id", sourceInfo.channel_id);
        put("login_type", sourceInfo.login_type);
        put("sUserId", sourceInfo.sUserId);
        put("sWeCarId", deviceInfo.sWeCarId);
        put("sDevid", deviceInfo.sDevid);
        put("app_version", appInfo.app_version);
        put("publish_type", appInfo.publish_type);
        put("virtualAppVersion", appInfo.virtualAppVersion);
        put("virtualPkgName", appInfo.virtualPkgName);
        return headerParams;
    }

    private static void put(String key, String value) {
        if (value != null) {
            headerParams.put(key, value);
        } else {
            // Removing the key rather than storing null keeps null values out of the map, so a
            // field cleared after an earlier refresh no longer appears.
            headerParams.remove(key);
        }
    }

    public static class SourceInfo {
        private String channel_id;
        private String login_type;
        private String sUserId;

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setLogin_type(String login_type) {
            this.login_type = login_type;
        }

        public void setsUserId(String sUserId) {
            this.sUserId = sUserId;
        }
    }

    public static class DeviceInfo {
        private String sWeCarId;
        private String sDevid;

        public String getsWeCarId() {
            return sWeCarId;
        }

        public void setsWeCarId(String sWeCarId) {
            this.sWeCarId = sWeCarId;
        }

        public void setsDevid(String sDevid) {
            this.sDevid = sDevid;
        }
    }

    public static class AppInfo {
        private String app_version;
        private String publish_type;
        private String virtualAppVersion;
        private String virtualPkgName;

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public void setPublish_type(String publish_type) {
            this.publish_type = publish_type;
        }

        public void setVirtualAppVersion(String virtualAppVersion) {
            this.virtualAppVersion = virtualAppVersion;
        }

        public void setVirtualPkgName(String virtualPkgName) {
            this.virtualPkgName = virtualPkgName;
        }
    }
}
