/*
 * Parses PAL version names of the form major_feature_fix_buildNumber into comparable numbers,
 * treating dots, dashes and underscores all as separators. The built-in local version is built
 * once and cached, while the plugin version sits in a volatile static that is set and read without
 * locking. Instances travel as Gson JSON, and compareTo orders them by the major, feature and fix
 * numbers only.
 */
package com.tencent.tai.pal;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.tai.pal.util.Log;

/**
 * PAL API版本号
 *
 * 版本格式：major_feature_fix_buildNumber
 */
public class VersionInfo implements INoProguardClass, Comparable<VersionInfo> {

    /**
     * 本地apk版本
     */
    private static VersionInfo sLocalVersion;
    /**
     * pal插件版本
     */
    private static volatile VersionInfo sRemoteVersion;

    public static VersionInfo createVersionInfo(String versionName, long versionCode) {
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.mVersionCode = versionCode;
        versionInfo.mVersionName = versionName;
        // A name counts as debug when it is empty or contains "debug" or "SNAPSHOT"; a missing or
        // non-numeric build part also sets this flag below.
        versionInfo.mDebugVersion = TextUtils.isEmpty(versionName) || versionInfo.mVersionName.contains("debug") || versionInfo.mVersionName.contains("SNAPSHOT");
        String[] s = versionInfo.mVersionName.replaceAll("\\.", "_").replaceAll("-", "_").split("_");
        if (s.length >= 3) {
            versionInfo.mMajorVersion = Integer.parseInt(s[0]);
            versionInfo.mFeatureVersion = Integer.parseInt(s[1]);
            versionInfo.mFixVersion = Integer.parseInt(s[2]);
            // A fourth part that is absent (index out of range) or not a number is caught here, so
            // "1.2.3" gets build -1 and is marked debug.
            try {
                versionInfo.mBuildNumber = Integer.parseInt(s[3]);
            } catch (Exception ignore) {
                versionInfo.mBuildNumber = -1;
                versionInfo.mDebugVersion = true;
            }
        } else {
            // With fewer than three parts, e.g. "1.2", every number is -1, which compareTo ranks
            // below any non-negative part.
            versionInfo.mMajorVersion = -1;
            versionInfo.mFeatureVersion = -1;
            versionInfo.mFixVersion = -1;
            versionInfo.mBuildNumber = -1;
        }
        return versionInfo;
    }

    /**
     * The serialized names fix the JSON keys that toString writes and fromJsonString reads; Gson
     * skips the static cache fields.
     */
    @SerializedName("mVersionName")
    private String mVersionName;
    @SerializedName("mVersionCode")
    private long mVersionCode;
    @SerializedName("mDebugVersion")
    private boolean mDebugVersion = false;
    @SerializedName("mMajorVersion")
    private int mMajorVersion;
    @SerializedName("mFeatureVersion")
    private int mFeatureVersion;
    @SerializedName("mFixVersion")
    private int mFixVersion;
    @SerializedName("mBuildNumber")
    private int mBuildNumber;

    /**
     * 获得本地版本号信息
     */
    public synchronized static VersionInfo getLocalVersion() {
        // Built once under the class lock and then reused, so the log line below appears only on
        // the first call.
        if (sLocalVersion != null) {
            return sLocalVersion;
        }
        String versionName = "4.1.0.148";
        String versionCode = "202512101015";
        sLocalVersion = createVersionInfo(versionName, Long.parseLong(versionCode));
        Log.e("PAL_SDK", "local version : " + sLocalVersion.toString());
        return sLocalVersion;
    }

    /**
     * 获得pal-adapter版本号信息
     */
    public synchronized static VersionInfo getPalAdapterVersion(Context context) {
        // Not cached: each call reads the adapter name again and builds a new instance with
        // version code 0, or returns null when the name is empty.
        String version = VersionCompat.getPalAdapterVersionName(context);
        if (TextUtils.isEmpty(version)) {
            return null;
        }
        return createVersionInfo(version, 0);
    }

    /**
     * 获得pal插件版本号信息
     */
    public static VersionInfo getRemoteVersion() {
        // Plain volatile read with no lock; it stays null until setRemoteVersion is called.
        return sRemoteVersion;
    }

    /**
     * 设置当前pal插件版本号信息
     */
    public static void setRemoteVersion(VersionInfo versionInfo) {
        VersionInfo.sRemoteVersion = versionInfo;
    }

    /**
     * 获取Build号
     */
    public int getBuildNumber() {
        return mBuildNumber;
    }

    /**
     * 获取特性号
     */
    public int getFeatureVersion() {
        return mFeatureVersion;
    }

    /**
     * 获取fix号
     */
    public int getFixVersion() {
        return mFixVersion;
    }

    /**
     * 获取大版本号
     */
    public int getMajorVersion() {
        return mMajorVersion;
    }

    /**
     * 获取VersionCode
     */
    public long getVersionCode() {
        return mVersionCode;
    }

    /**
     * 获取VersionName
     */
    public String getVersionName() {
        return mVersionName;
    }

    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Gson fills the fields straight from the JSON keys, so the name is not re-parsed and missing
     * keys keep their defaults.
     */
    public static VersionInfo fromJsonString(String json) {
        return new Gson().fromJson(json, VersionInfo.class);
    }

    @Override
    public int compareTo(VersionInfo o) {
        if (mMajorVersion > o.mMajorVersion) {
            return 1;
        } else if (mMajorVersion == o.mMajorVersion) {
            if (mFeatureVersion > o.mFeatureVersion) {
                return 1;
            } else if (mFeatureVersion == o.mFeatureVersion) {
                if (mFixVersion > o.mFixVersion) {
                    return 1;
                } else if (mFixVersion == o.mFixVersion) {
                    return 0;
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }
}
