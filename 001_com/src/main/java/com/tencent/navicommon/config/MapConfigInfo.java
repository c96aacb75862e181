/*
 * A mutable holder for map display settings: center offsets, zoom level, style mode, whether
 * parameters sync between processes, default heading modes for the normal, navigation and cruise
 * states, and many on/off switches for map overlays. It has no logic beyond getters and setters.
 * It does no validation or locking, so every value read back is exactly what was last assigned or
 * the field's initial value. Several fields have a getter but no setter in this class, so code
 * that uses only these methods sees their declared defaults.
 */
package com.tencent.navicommon.config;

import com.tencent.navicommon.service.navibiz.bean.SettingKey;

/**
 * Defaults matter here because most switches are read without being set first. The three heading
 * modes start from constants in SettingKey.SettingKeyMapStatus. Most display switches start true,
 * enableTrafficLightBubble starts false, and junction map display and auto scaling start false by
 * Java default.
 */
public class MapConfigInfo {

    // 地图中心点在X方向的偏移量
    private long centerOffsetX;
    // 地图中心点在Y方向的偏移量
    private long centerOffsetY;
    // 地图参数同步时，是否同步2D/3D状态
    private boolean sync2D3D = true;
    // 地图初始化时设置用，地图的缩放级别
    private int scaleLevel;
    // 表示地图参数同步时，主进程是否向从进程同步followstat
    private boolean syncFollow;
    // 表示地图参数同步时，主进程是否向从进程同步showtraffic值
    private boolean syncTraffic;
    // 表示地图参数同步时，主进程是否向从进程同步MapStyleMode值
    private boolean syncStyleMode;
    // 地图的MapStyleTime level
    private int styleMode;
    // 默认的地图方向跟随模式
    private int defaultHeadMode = SettingKey.SettingKeyMapStatus.DEFAULT_VIEWPORT_MODE;
    // 导航状态下的 默认的地图方向跟随模式
    private int defaultNaviHeadMode = SettingKey.SettingKeyMapStatus.DEFAULT_VIEWPORT_MODE_IN_NAVI;
    // 巡航状态下的 默认的地图方向跟随模式
    private int defaultCruiseHeadMode = SettingKey.SettingKeyMapStatus.DEFAULT_VIEWPORT_MODE_IN_CRUISE;
    // 是否仅在暂停时移除地图Surface
    private boolean isRemoveSurfaceOnlyPause;
    // 地图适配缩放倍率
    private float mapAdaptScale;
    // 是否开启导航路口放大图功能
    private boolean enableJunctionMapDisplay;
    // 是否启用地图自动缩放
    private boolean isAutoScaleEnabled;

    /**
     * 是否使用导航专用底图样式
     */
    private boolean enableNaviStyle = true;

    /**
     * 电子眼信息气泡是否展示
     */
    private boolean enableCameraBubble = true;

    /**
     * 电子眼icon是否展示
     */
    private boolean enableCameraIcon = true;

    /**
     * 道路事件信息气泡是否展示
     */
    private boolean enableWarningBubble = true;

    /**
     * 目的地信息气泡是否展示
     */
    private boolean enableDestinationBubble = true;

    /**
     * 目的地名称图标是否展示
     */
    private boolean enableDestinationName = true;

    /**
     * 交通灯信息气泡是否展示
     */
    private boolean enableTrafficLightBubble = false;

    /**
     * Starts true while enableTrafficLightBubble starts false, so by default traffic lights get an
     * icon but no bubble.
     */
    private boolean enableTrafficLightIcon = true;

    /**
     * Starts true; read through isEnableTrafficEventIcon and changed only through
     * setEnableTrafficEventIcon.
     */
    private boolean enableTrafficEventIcon = true;

    /**
     * 路况气泡是否展示
     */
    private boolean enableTrafficBubble = true;

    /**
     * 自己位置与同行者位置连线气泡是否展示
     */
    private boolean enableCompanionBubble = true;

    /**
     * 路线线条是否显示
     */
    private boolean enableRouteLineOverlay = true;

    // 地图定位图标是否显示指北针
    private boolean enableLocatorCompass = true;

    /**
     * Starts at 0 and changes only through setMapDensity; getMapDensity returns it with no unit
     * conversion or range check.
     */
    private float mapDensity = 0;

    // 地图Overlay放大缩小的多倍率
    private float overlayScale = 0f;

    /**
     * The center offsets are longs, and this class has no setter for them, so an instance changed
     * only through these methods reports 0 for both.
     */
    public long getCenterOffsetX() {
        return centerOffsetX;
    }

    public long getCenterOffsetY() {
        return centerOffsetY;
    }

    /**
     * Returns the cruise default, which starts as
     * SettingKey.SettingKeyMapStatus.DEFAULT_VIEWPORT_MODE_IN_CRUISE until
     * setDefaultCruiseHeadMode replaces it.
     */
    public int getDefaultCruiseHeadMode() {
        return defaultCruiseHeadMode;
    }

    public int getDefaultHeadMode() {
        return defaultHeadMode;
    }

    public int getDefaultNaviHeadMode() {
        return defaultNaviHeadMode;
    }

    /**
     * Starts at 0f, because the field has no initializer, until setMapAdaptScale is called.
     */
    public float getMapAdaptScale() {
        return mapAdaptScale;
    }

    public float getMapDensity() {
        return mapDensity;
    }

    public float getOverlayScale() {
        return overlayScale;
    }

    /**
     * scaleLevel and styleMode have no setters here, so both read 0 unless assigned by other
     * means.
     */
    public int getScaleLevel() {
        return scaleLevel;
    }

    public int getStyleMode() {
        return styleMode;
    }

    /**
     * The sync flags use a get prefix rather than is. sync2D3D starts true, while syncFollow,
     * syncTraffic and syncStyleMode start false.
     */
    public boolean getSync2D3D() {
        return sync2D3D;
    }

    public boolean getSyncFollow() {
        return syncFollow;
    }

    public boolean getSyncStyleMode() {
        return syncStyleMode;
    }

    public boolean getSyncTraffic() {
        return syncTraffic;
    }

    /**
     * Backed by a field of the same name with no setter, so it reads false by default.
     */
    public boolean isAutoScaleEnabled() {
        return isAutoScaleEnabled;
    }

    public boolean isEnableCameraBubble() {
        return enableCameraBubble;
    }

    public boolean isEnableCameraIcon() {
        return enableCameraIcon;
    }

    public boolean isEnableCompanionBubble() {
        return enableCompanionBubble;
    }

    public boolean isEnableDestinationBubble() {
        return enableDestinationBubble;
    }

    public boolean isEnableDestinationName() {
        return enableDestinationName;
    }

    public boolean isEnableJunctionMapDisplay() {
        return enableJunctionMapDisplay;
    }

    public boolean isEnableLocatorCompass() {
        return enableLocatorCompass;
    }

    public boolean isEnableNaviStyle() {
        return enableNaviStyle;
    }

    public boolean isEnableRouteLineOverlay() {
        return enableRouteLineOverlay;
    }

    public boolean isEnableTrafficBubble() {
        return enableTrafficBubble;
    }

    public boolean isEnableTrafficEventIcon() {
        return enableTrafficEventIcon;
    }

    public boolean isEnableTrafficLightBubble() {
        return enableTrafficLightBubble;
    }

    public boolean isEnableTrafficLightIcon() {
        return enableTrafficLightIcon;
    }

    public boolean isEnableWarningBubble() {
        return enableWarningBubble;
    }

    /**
     * No setter exists for this flag either, so it defaults to false.
     */
    public boolean isRemoveSurfaceOnlyPause() {
        return isRemoveSurfaceOnlyPause;
    }

    /**
     * Heading-mode setters accept any int; nothing checks it against the SettingKey constants used
     * as defaults.
     */
    public void setDefaultCruiseHeadMode(int defaultCruiseHeadMode) {
        this.defaultCruiseHeadMode = defaultCruiseHeadMode;
    }

    public void setDefaultHeadMode(int defaultHeadMode) {
        this.defaultHeadMode = defaultHeadMode;
    }

    public void setDefaultNaviHeadMode(int defaultNaviHeadMode) {
        this.defaultNaviHeadMode = defaultNaviHeadMode;
    }

    /**
     * Each display-switch setter only assigns its field; nothing else changes, so switches can be
     * combined freely, for example a camera icon on with its bubble off.
     */
    public void setEnableCameraBubble(boolean enableCameraBubble) {
        this.enableCameraBubble = enableCameraBubble;
    }

    public void setEnableCameraIcon(boolean enableCameraIcon) {
        this.enableCameraIcon = enableCameraIcon;
    }

    public void setEnableCompanionBubble(boolean enableCompanionBubble) {
        this.enableCompanionBubble = enableCompanionBubble;
    }

    public void setEnableDestinationBubble(boolean enableDestinationBubble) {
        this.enableDestinationBubble = enableDestinationBubble;
    }

    public void setEnableDestinationName(boolean enableDestinationName) {
        this.enableDestinationName = enableDestinationName;
    }

    public void setEnableJunctionMapDisplay(boolean enableJunctionMapDisplay) {
        this.enableJunctionMapDisplay = enableJunctionMapDisplay;
    }

    public void setEnableLocatorCompass(boolean enableLocatorCompass) {
        this.enableLocatorCompass = enableLocatorCompass;
    }

    public void setEnableNaviStyle(boolean enableNaviStyle) {
        this.enableNaviStyle = enableNaviStyle;
    }

    public void setEnableRouteLineOverlay(boolean enableRouteLineOverlay) {
        this.enableRouteLineOverlay = enableRouteLineOverlay;
    }

    public void setEnableTrafficBubble(boolean enableTrafficBubble) {
        this.enableTrafficBubble = enableTrafficBubble;
    }

    public void setEnableTrafficEventIcon(boolean enableTrafficEventIcon) {
        this.enableTrafficEventIcon = enableTrafficEventIcon;
    }

    public void setEnableTrafficLightBubble(boolean enableTrafficLightBubble) {
        this.enableTrafficLightBubble = enableTrafficLightBubble;
    }

    public void setEnableTrafficLightIcon(boolean enableTrafficLightIcon) {
        this.enableTrafficLightIcon = enableTrafficLightIcon;
    }

    public void setEnableWarningBubble(boolean enableWarningBubble) {
        this.enableWarningBubble = enableWarningBubble;
    }

    /**
     * Any float is stored, including 0 or negative values; callers must supply a meaningful scale.
     */
    public void setMapAdaptScale(float mapAdaptScale) {
        this.mapAdaptScale = mapAdaptScale;
    }

    public void setMapDensity(float mapDensity) {
        this.mapDensity = mapDensity;
    }

    /**
     * Like mapAdaptScale, stored unchecked; it starts at 0f until this is called.
     */
    public void setOverlayScale(float overlayScale) {
        this.overlayScale = overlayScale;
    }
}
