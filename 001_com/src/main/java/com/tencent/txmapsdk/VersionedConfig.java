/*
 * Holds the settings for one versioned data file and stores its version in SDK preferences under a
 * key built from the prefix, the app key and the config name. Subclasses fill in the fields in
 * their constructors.
 */
package com.tencent.txmapsdk;

import android.content.Context;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

public abstract class VersionedConfig {
    /** 对配置是否启用 */
    public boolean enabled = true;
    /** 配置名，用于组成版本号的存储key */
    public String configName;
    /** 版本号存储key前缀 */
    public String versionKeyPrefix;
    /** 默认的版本号 */
    public int defaultVersion = 0;
    /** 配置文件名 */
    public String fileName;
    /** 检测配置是否需要更新 */
    public boolean checkVersion = true;
    /** 是否删除已有的文件 */
    public boolean deleteOldFile = false;

    /** 获取配置文件名
     *
     * @return 配置文件名
     */
    public String getFileName() {
        return fileName;
    }

    /** 保存配置文件版本
     *
     * @param context 上下文
     * @param version 配置文件版本
     */
    public void saveVersion(Context context, int version) {
        // For EscalatorNightConfig this gives "escalator_night_version_", then the app key, then
        // "_escalator_night", so each app key stores its own version.
        String versionKey = versionKeyPrefix + '_' + AppKeyConfig.getAppKey() + '_' + configName;
        SdkPreferences.getInstance(context).writeInt(versionKey, version);
        TXLogUtil.logDebug("[TXConfig] saveVersion, version key:" + versionKey + ",version:" + version);
    }
    /** 重置配置文件版本
     *
     * @param context 上下文
     */
    public void resetVersion(Context context) {
        TXLogUtil.logWarnWithTag("TXConfig", "resetVersion:" + fileName);
        // Writes 0 rather than defaultVersion, so a subclass with a nonzero default is still reset
        // to 0.
        saveVersion(context, 0);
    }
}
