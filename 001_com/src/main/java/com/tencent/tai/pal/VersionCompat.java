/*
 * Holds the minimum remote versions that features are checked against, and reads channel and
 * version data from the platform adapter package. Each lookup returns null when the package, its
 * metadata or the provider gives nothing, so null means that source had no value.
 */
package com.tencent.tai.pal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * 各功能点要求的远端最低版本，以及老平台(主版本为0)的兼容读取
 */
public final class VersionCompat {

    /**
     * Each threshold is built once from a version string and a second argument of 0.
     * VERSION_TX_IM_RING and TX_MIC_IM_VR hold the same version.
     */
    public static final VersionInfo VERSION_3_0_0 = VersionInfo.createVersionInfo("3.0.0", 0);
    public static final VersionInfo VERSION_3_6_0 = VersionInfo.createVersionInfo("3.6.0", 0);
    public static final VersionInfo VERSION_3_7_0 = VersionInfo.createVersionInfo("3.7.0", 0);
    public static final VersionInfo VERSION_3_8_0 = VersionInfo.createVersionInfo("3.8.0", 0);
    public static final VersionInfo VERSION_3_9_0 = VersionInfo.createVersionInfo("3.9.0", 0);
    public static final VersionInfo VERSION_TX_IM_RING = VersionInfo.createVersionInfo("3.10.0", 0);
    public static final VersionInfo TX_MIC_IM_VR = VersionInfo.createVersionInfo("3.10.0", 0);
    public static final VersionInfo version_3_11_0 = VersionInfo.createVersionInfo("3.11.0", 0);

    /**
     * 平台适配包
     */
    private static final String PAL_ADAPTER_PACKAGE_NAME = "com.tencent.tai.pal.server.app";
    private static final String META_DATA_CHANNEL = "pal_channel";
    private static final Uri PATCH_PROVIDER_CHANNEL_URI =
            Uri.parse("content://com.tencent.tai.pal.patch.provider/channel");

    private VersionCompat() {
    }

    /**
     * 平台适配包的版本名，未安装时返回null
     */
    public static String getPalAdapterVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(PAL_ADAPTER_PACKAGE_NAME, 0);
            // versionName can itself be null when the package declares none, so a null result does
            // not prove the package is absent.
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 老平台在适配包的meta-data中提供加密渠道号
     */
    public static String getEncryptedChannelFromPlatformPatch(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(PAL_ADAPTER_PACKAGE_NAME, PackageManager.GET_META_DATA);
            // A missing metaData bundle and a missing key both give null. A value that is not a
            // string also reads as null through Bundle.getString.
            return info.metaData != null ? info.metaData.getString(META_DATA_CHANNEL) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 老平台通过ContentProvider提供加密渠道号，取第一行第一列
     */
    public static String getEncryptedChannelFromPlatformPatchProvider(Context context) {
        // try-with-resources closes the cursor. A null cursor from query is allowed, because
        // closing is skipped for a null resource.
        try (Cursor cursor = context.getContentResolver().query(PATCH_PROVIDER_CHANNEL_URI,
                null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
