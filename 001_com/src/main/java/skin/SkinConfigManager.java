/*
 * Holds the skin and day/night flags for the process in one shared instance, alongside the last
 * known system UI night mode. initConfig copies the flags from the "configuration" entry of
 * ConfigManagerAdapter. Until it succeeds, the constructor defaults stay in place. systemUiMode is
 * never read from that configuration; it only changes through updateSystemUiMode. Callers such as
 * SkinUpdateManager read the values through the getters on each decision.
 */
package skin;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.tencent.navicommon.config.ConfigurationConfigInfo;
import com.tencent.navicommon.log.TLog;

import app.config.ConfigManagerAdapter;

/**
 * 皮肤配置管理器，管理皮肤相关信息的初始化和更新
 */
public class SkinConfigManager {
    public static final String TAG = "SkinConfigManager";

    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed manager.
     */
    public volatile static SkinConfigManager instance;

    /**
     * 是否强制使用浦皮肤
     */
    public boolean forceUsePalDayNightMode;

    /**
     * 是否支持浦皮肤
     */
    public boolean supportPalDayNightMode;

    /**
     * 自动模式下是否使用浦皮肤
     */
    public boolean usePalSkinModeInAutoMode;

    /**
     * 是否支持跟随系统修改皮肤
     */
    public boolean supportSystemUiMode;

    /**
     * 浦日夜间模式默认值
     */
    public int palDefaultDayNightMode;

    /**
     * 系统黑夜模式
     */
    public int systemUiMode;

    /**
     * 配置是否跟随系统日夜间模式设置
     */
    public boolean followSysDayNightModeVisible = false;

    /**
     * 自动模式皮肤文案
     */
    public String skinTextInAutoMode;

    /**
     * 皮肤类型
     */
    public int supportSkinType;

    /**
     * These defaults apply until a non-null configuration is loaded: no pal skin handling, pal
     * default mode 1, and system mode "not night", so isDayModeFromSysUI reports day until
     * updateSystemUiMode is called.
     */
    public SkinConfigManager() {
        forceUsePalDayNightMode = false;
        supportPalDayNightMode = false;
        usePalSkinModeInAutoMode = false;
        supportSystemUiMode = false;
        palDefaultDayNightMode = 1;
        systemUiMode = Configuration.UI_MODE_NIGHT_NO;
    }

    public static SkinConfigManager getInstance() {
        if (instance == null) {
            synchronized (SkinConfigManager.class) {
                if (instance == null) {
                    instance = new SkinConfigManager();
                }
            }
        }
        return instance;
    }

    public String getSkinTextInAutoMode() {
        // Both null and empty configured text fall back to the built-in label, so a configuration
        // that sets "" still shows text.
        return TextUtils.isEmpty(skinTextInAutoMode)
                ? "\u81ea\u52a8\u5207\u6362"
                : skinTextInAutoMode;
    }

    public final ConfigurationConfigInfo getConfigurationInfo() {
        ConfigManagerAdapter configManagerAdapter = ConfigManagerAdapter.getInstance();
        // The adapter lookup can yield null, and initConfig checks for that before reading any
        // flag.
        return (ConfigurationConfigInfo) configManagerAdapter.getConfigInfo(
                "configuration", ConfigurationConfigInfo.class);
    }

    /**
     * 获取浦日夜间模式默认值
     */
    public int getPalDefaultDayNightMode() {
        return palDefaultDayNightMode;
    }

    public int getSupportSkinType() {
        return supportSkinType;
    }

    public int getSystemUiMode() {
        return systemUiMode;
    }

    /**
     * 配置是否跟随系统日夜间模式设置
     */
    public boolean isFollowSysDayNightModeVisible() {
        return followSysDayNightModeVisible;
    }

    public boolean isForceUsePalDayNightMode() {
        return forceUsePalDayNightMode;
    }

    public boolean isSupportPalDayNightMode() {
        return supportPalDayNightMode;
    }

    public boolean isUsePalSkinModeInAutoMode() {
        return usePalSkinModeInAutoMode;
    }

    /**
     * 初始化皮肤相关配置
     */
    public void initConfig() {
        ConfigurationConfigInfo configInfo = getConfigurationInfo();
        // With no configuration every field keeps its previous value, so a failed reload does not
        // reset flags that an earlier load set.
        if (configInfo == null) {
            TLog.d(TAG, "initConfig, configInfo is null");
            return;
        }
        TLog.e(TAG, "initConfig_log, configInfo: " + configInfo.isFollowSysDayNightModeVisible());
        // Every configuration-backed field is overwritten in one pass; systemUiMode is
        // deliberately left alone so a config reload cannot lose the system mode last reported.
        this.supportPalDayNightMode = configInfo.isSupportPalDayNightMode();
        this.palDefaultDayNightMode = configInfo.getPalDefaultDayNightMode();
        this.forceUsePalDayNightMode = configInfo.isForceUsePalDayNightMode();
        this.usePalSkinModeInAutoMode = configInfo.isUsePalSkinModeInAutoMode();
        this.supportSystemUiMode = configInfo.isSupportSystemUiMode();
        this.skinTextInAutoMode = configInfo.getSkinTextInAutoMode();
        this.supportSkinType = configInfo.getSupportSkinType();
        this.followSysDayNightModeVisible = configInfo.isFollowSysDayNightModeVisible();
        TLog.d(TAG,
                "initConfig, mSupportPalDayNightMode:"
                        + supportPalDayNightMode
                        + ", mPalDayNightModeDefaultValue:"
                        + palDefaultDayNightMode
                        + ", mForceUsePalDayNightMode:"
                        + forceUsePalDayNightMode
                        + ", mUsePalSkinModeInAutoMode: "
                        + usePalSkinModeInAutoMode
                        + ", mSupportSystemUiMode:"
                        + supportSystemUiMode
                        + ", mSkinTextInAutoMode:"
                        + skinTextInAutoMode
                        + ", mSupportSkinType:"
                        + supportSkinType
                        + ", followSysDayNightModeVisible:"
                        + followSysDayNightModeVisible);
    }

    /**
     * No comparison is made here; SkinUpdateManager compares against the stored mode first and
     * only calls this on a change.
     */
    public void updateSystemUiMode(int uiMode) {
        TLog.d(TAG, "updateSystemSkinMode, uiMode:" + uiMode);
        systemUiMode = uiMode;
    }
}
