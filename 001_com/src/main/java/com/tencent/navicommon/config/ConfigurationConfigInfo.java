/*
 * Groups display, location and map-surface settings. These are integer modes, PAL day/night and
 * skin switches, several MapConfigInfo blocks and a KeyCodeConfigInfo. Like AppFeatureConfigInfo,
 * it extends BaseConfigInfo and keeps its state in private fields behind plain getters and setters
 * that never validate. getRearDoorConfigJson exports only three of these settings:
 * locatorPositionMode, locationMode and supportSystemUiMode.
 */
package com.tencent.navicommon.config;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigurationConfigInfo extends BaseConfigInfo {
    /**
     * These int modes start at 0 and are stored without any range check.
     */
    private int visType;
    private int locatorPositionMode;
    private int locationMode;
    private int defaultStreamType;
    private boolean supportStreamTypeConfig;
    /**
     * The nested config objects are null on a fresh instance, so callers must check them before
     * reading their members.
     */
    private MapConfigInfo hudMapConfig;
    private MapConfigInfo dashboardMapConfig;
    private MapConfigInfo customMapConfig;
    /**
     * Defaults to 200 and is returned exactly as set; this class enforces no unit or bounds.
     */
    private int tunnelInfoOutputThreshold = 200;
    private boolean supportSystemUiMode;
    /**
     * Held separately from supportPalDayNightMode and palDefaultDayNightMode. Nothing in this
     * class makes one depend on another, so combining them is left to callers.
     */
    private boolean forceUsePalDayNightMode;
    // 是否显示仪表盘跟随系统昼夜模式开关
    private boolean followSysDayNightModeVisible;
    // PAL昼夜模式默认值，1：标识白天，0：表示黑夜，2：表示跟随标准
    private int palDefaultDayNightMode = 1;
    // 是否支持PAL昼夜模式
    private boolean supportPalDayNightMode;
    private int supportSkinType;
    /**
     * Null on a fresh instance until setSkinTextInAutoMode assigns a string.
     */
    private String skinTextInAutoMode;
    private boolean syncDashboardWithMainMap;
    private boolean usePalSkinModeInAutoMode;
    private MapConfigInfo widgetMapConfig;
    private KeyCodeConfigInfo keyCodeConfig;
    private boolean useNmeaGnss;

    public MapConfigInfo getCustomMapConfig() {
        return customMapConfig;
    }

    public MapConfigInfo getDashboardMapConfig() {
        return dashboardMapConfig;
    }

    public int getDefaultStreamType() {
        return defaultStreamType;
    }

    public MapConfigInfo getHudMapConfig() {
        return hudMapConfig;
    }

    public KeyCodeConfigInfo getKeyCodeConfig() {
        return keyCodeConfig;
    }

    public int getLocationMode() {
        return locationMode;
    }

    public int getLocatorPositionMode() {
        return locatorPositionMode;
    }

    /**
     * 获取PAL默认昼夜模式设置，1：白天，0：黑夜，2：跟随标准
     *
     * @return PAL默认昼夜模式设置，1：白天，0：黑夜，2：跟随标准
     */
    public int getPalDefaultDayNightMode() {
        // There is no range check, so a value other than 0, 1 or 2 passed to the setter comes back
        // unchanged.
        return palDefaultDayNightMode;
    }

    /**
     * Serialises three settings. For example, with locatorPositionMode 2, locationMode 0 and
     * supportSystemUiMode true, the string holds "locatorPositionMode":2, "locationMode":0 and
     * "supportSystemUiMode":true. Key order follows HashMap order, not insertion order.
     */
    @Override
    public String getRearDoorConfigJson() {
        Map<String, Object> mBackDoorConfig = new HashMap<>(3);
        mBackDoorConfig.put("locatorPositionMode", locatorPositionMode);
        mBackDoorConfig.put("locationMode", locationMode);
        mBackDoorConfig.put("supportSystemUiMode", supportSystemUiMode);
        return new JSONObject(mBackDoorConfig).toString();
    }


    public String getSkinTextInAutoMode() {
        return skinTextInAutoMode;
    }

    public int getSupportSkinType() {
        return supportSkinType;
    }

    /**
     * Returns 200 on a fresh instance.
     */
    public int getTunnelInfoOutputThreshold() {
        return tunnelInfoOutputThreshold;
    }

    public int getVisType() {
        return visType;
    }

    public MapConfigInfo getWidgetMapConfig() {
        return widgetMapConfig;
    }

    /**
     * 是否显示仪表盘跟随系统昼夜模式开关
     *
     * @return 是否显示仪表盘跟随系统昼夜模式开关
     */
    public boolean isFollowSysDayNightModeVisible() {
        return followSysDayNightModeVisible;
    }

    /**
     * 是否为用户设置强制使用PAL白天/黑夜模式，查看getPalDefaultDayNightMode()
     *
     * @return 是否为用户设置强制使用PAL白天/黑夜模式
     */
    public boolean isForceUsePalDayNightMode() {
        // Returns only the raw flag. Applying palDefaultDayNightMode when it is true is left to
        // the caller.
        return forceUsePalDayNightMode;
    }

    public boolean isSupportPalDayNightMode() {
        return supportPalDayNightMode;
    }

    public boolean isSupportStreamTypeConfig() {
        return supportStreamTypeConfig;
    }

    public boolean isSupportSystemUiMode() {
        return supportSystemUiMode;
    }

    public boolean isSyncDashboardWithMainMap() {
        return syncDashboardWithMainMap;
    }

    public boolean isUseNmeaGnss() {
        return useNmeaGnss;
    }

    public boolean isUsePalSkinModeInAutoMode() {
        return usePalSkinModeInAutoMode;
    }

    public void setDefaultStreamType(int defaultStreamType) {
        this.defaultStreamType = defaultStreamType;
    }

    public void setFollowSysDayNightModeVisible(boolean followSysDayNightModeVisible) {
        this.followSysDayNightModeVisible = followSysDayNightModeVisible;
    }

    public void setForceUsePalDayNightMode(boolean forceUsePalDayNightMode) {
        this.forceUsePalDayNightMode = forceUsePalDayNightMode;
    }

    public void setHudMapConfig(MapConfigInfo hudMapConfig) {
        this.hudMapConfig = hudMapConfig;
    }

    public void setLocationMode(int locationMode) {
        this.locationMode = locationMode;
    }

    public void setLocatorPositionMode(int locatorPositionMode) {
        this.locatorPositionMode = locatorPositionMode;
    }

    /**
     * Stores any int, without mapping it onto the three documented modes.
     */
    public void setPalDefaultDayNightMode(int palDefaultDayNightMode) {
        this.palDefaultDayNightMode = palDefaultDayNightMode;
    }

    public void setSkinTextInAutoMode(String skinTextInAutoMode) {
        this.skinTextInAutoMode = skinTextInAutoMode;
    }

    public void setSupportPalDayNightMode(boolean supportPalDayNightMode) {
        this.supportPalDayNightMode = supportPalDayNightMode;
    }

    public void setSupportStreamTypeConfig(boolean supportStreamTypeConfig) {
        this.supportStreamTypeConfig = supportStreamTypeConfig;
    }

    public void setSupportSystemUiMode(boolean supportSystemUiMode) {
        this.supportSystemUiMode = supportSystemUiMode;
    }

    /**
     * Overwrites the 200 default with any int, including zero and negatives.
     */
    public void setTunnelInfoOutputThreshold(int tunnelInfoOutputThreshold) {
        this.tunnelInfoOutputThreshold = tunnelInfoOutputThreshold;
    }

    public void setUsePalSkinModeInAutoMode(boolean usePalSkinModeInAutoMode) {
        this.usePalSkinModeInAutoMode = usePalSkinModeInAutoMode;
    }
}
