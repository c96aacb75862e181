/*
 * Holds the per-surface map settings: screen size and frame rate, style mode, sync switches with
 * the main map, and head modes. It also holds switches for bubbles, icons and overlays, plus
 * density and scale factors. Every field starts from a constant default and is public.
 * MapSurfaceConfigController.createMapSurfaceConfig fills in size and fps, overwrites most other
 * fields from a MapConfigInfo through applyMapConfig, then hands the object to the surface.
 * ARSurfaceEngine and JunctionMapController2 read screen size, fps and style mode from it. No
 * method here validates or clamps a value.
 */
package app.mapsurface;

import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navicommon.service.navibiz.bean.SettingKey;

/**
 *  注意，后续有新的字段，请同步在MapConfigInfo中增加字段~
 */
public class MapSurfaceConfig {
    
    /**
     * Compared against 1000 in JunctionMapController2.computeDayMode: at 1000 or above, the
     * junction overlay always gets day mode value 0.
     */
    public int getStyleMode() {
        return styleMode;
    }

    /**
     * When built by createMapSurfaceConfig, a requested fps of 0 or less is replaced by
     * DEFAULT_MAP_FPS_10; ARSurfaceEngine passes this value to changeSurface.
     */
    public int getFps() {
        return fps;
    }

    /**
     * Together with getScreenWidth, this sizes the AR screen info, the surfaceChanged call on
     * resume and the default junction rect.
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Defaults to DEFAULT_MAP_SCALE_LEVEL_16 and is overwritten by applyMapConfig whenever a
     * MapConfigInfo exists for the surface's type.
     */
    public int getMapScaleLevel() {
        return mapScaleLevel;
    }

    /**
     * Defaults to true; applyMapConfig copies getSync2D3D, so it stays true only when no per-type
     * config applies or when that config also says true.
     */
    public boolean isSynchronize2D3D() {
        return synchronize2D3D;
    }

    /**
     * The three head modes default to DEFAULT_VIEWPORT_MODE, DEFAULT_VIEWPORT_MODE_IN_NAVI and
     * DEFAULT_VIEWPORT_MODE_IN_CRUISE; applyMapConfig replaces all three together.
     */
    public int getDefaultHeadMode() {
        return defaultHeadMode;
    }

    public int getDefaultNaviHeadMode() {
        return defaultNaviHeadMode;
    }

    public int getDefaultCruiseHeadMode() {
        return defaultCruiseHeadMode;
    }

    public boolean isSynchronizeStyleMode() {
        return synchronizeStyleMode;
    }

    /**
     * synchronizeStyleMode, synchronizeTraffic and synchronizeFollow all default to true, and each
     * is overwritten by the matching MapConfigInfo getter.
     */
    public boolean isSynchronizeTraffic() {
        return synchronizeTraffic;
    }

    /**
     * Defaults to false and is set from isAutoScaleEnabled.
     */
    public boolean isAutoScaleEnabled() {
        return autoScaleEnabled;
    }

    /**
     * Defaults to false and is set from MapConfigInfo.isRemoveSurfaceOnlyPause.
     */
    public boolean isRemoveSurfaceOnlyPause() {
        return removeSurfaceOnlyPause;
    }

    public boolean isEnableNaviStyle() {
        return enableNaviStyle;
    }

    /**
     * Defaults to false and is taken from MapConfigInfo.isEnableJunctionMapDisplay when a per-type
     * config exists.
     */
    public boolean isEnableJunctionMapDisplay() {
        return enableJunctionMapDisplay;
    }

    public boolean isEnableCameraBubble() {
        return enableCameraBubble;
    }

    public boolean isEnableWarningBubble() {
        return enableWarningBubble;
    }

    public boolean isEnableDestinationBubble() {
        return enableDestinationBubble;
    }

    public boolean isEnableDestinationName() {
        return enableDestinationName;
    }

    /**
     * The traffic light bubble and icon default to false, unlike the other bubble and icon
     * switches, which default to true.
     */
    public boolean isEnableTrafficLightBubble() {
        return enableTrafficLightBubble;
    }

    public boolean isEnableTrafficLightIcon() {
        return enableTrafficLightIcon;
    }

    public boolean isEnableTrafficEventIcon() {
        return enableTrafficEventIcon;
    }

    public boolean isEnableTrafficBubble() {
        return enableTrafficBubble;
    }

    public boolean isEnableCompanionBubble() {
        return enableCompanionBubble;
    }

    public boolean isEnableRouteLineOverlay() {
        return enableRouteLineOverlay;
    }

    public boolean isEnableLocatorCompass() {
        return enableLocatorCompass;
    }

    /**
     * applyMapConfig overwrites this with MapConfigInfo.getStyleMode, so a value set earlier is
     * lost whenever a per-type config exists.
     */
    public void setStyleMode(int styleMode) {
        this.styleMode = styleMode;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    /**
     * createMapSurfaceConfig calls this before applyMapConfig, and applyMapConfig never touches
     * size or fps, so the requested size always survives.
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setMapScaleLevel(int mapScaleLevel) {
        this.mapScaleLevel = mapScaleLevel;
    }

    /**
     * Only a setter exists; applyMapConfig takes this value from
     * ConfigurationConfigInfo.isSyncDashboardWithMainMap for every map type, not from the per-type
     * MapConfigInfo.
     */
    public void setSynchronizeMainMapStatus(boolean synchronizeMainMapStatus) {
        this.synchronizeMainMapStatus = synchronizeMainMapStatus;
    }

    public void setSynchronize2D3D(boolean synchronize2D3D) {
        this.synchronize2D3D = synchronize2D3D;
    }

    public void setDefaultHeadMode(int defaultHeadMode) {
        this.defaultHeadMode = defaultHeadMode;
    }

    public void setDefaultNaviHeadMode(int defaultNaviHeadMode) {
        this.defaultNaviHeadMode = defaultNaviHeadMode;
    }

    public void setDefaultCruiseHeadMode(int defaultCruiseHeadMode) {
        this.defaultCruiseHeadMode = defaultCruiseHeadMode;
    }

    public void setSynchronizeStyleMode(boolean synchronizeStyleMode) {
        this.synchronizeStyleMode = synchronizeStyleMode;
    }

    public void setSynchronizeTraffic(boolean synchronizeTraffic) {
        this.synchronizeTraffic = synchronizeTraffic;
    }

    /**
     * Like centerOffsetX, centerOffsetY and enableCameraIcon, this has a setter but no getter;
     * readers use the public field.
     */
    public void setSynchronizeFollow(boolean synchronizeFollow) {
        this.synchronizeFollow = synchronizeFollow;
    }

    public void setCenterOffsetX(float centerOffsetX) {
        this.centerOffsetX = centerOffsetX;
    }

    public void setCenterOffsetY(float centerOffsetY) {
        this.centerOffsetY = centerOffsetY;
    }

    public void setAutoScaleEnabled(boolean autoScaleEnabled) {
        this.autoScaleEnabled = autoScaleEnabled;
    }

    public void setRemoveSurfaceOnlyPause(boolean removeSurfaceOnlyPause) {
        this.removeSurfaceOnlyPause = removeSurfaceOnlyPause;
    }

    public void setEnableNaviStyle(boolean enableNaviStyle) {
        this.enableNaviStyle = enableNaviStyle;
    }

    public void setEnableJunctionMapDisplay(boolean enableJunctionMapDisplay) {
        this.enableJunctionMapDisplay = enableJunctionMapDisplay;
    }

    public void setEnableCameraBubble(boolean enableCameraBubble) {
        this.enableCameraBubble = enableCameraBubble;
    }

    public void setEnableCameraIcon(boolean enableCameraIcon) {
        this.enableCameraIcon = enableCameraIcon;
    }

    public void setEnableWarningBubble(boolean enableWarningBubble) {
        this.enableWarningBubble = enableWarningBubble;
    }

    public void setEnableDestinationBubble(boolean enableDestinationBubble) {
        this.enableDestinationBubble = enableDestinationBubble;
    }

    public void setEnableDestinationName(boolean enableDestinationName) {
        this.enableDestinationName = enableDestinationName;
    }

    public void setEnableTrafficLightBubble(boolean enableTrafficLightBubble) {
        this.enableTrafficLightBubble = enableTrafficLightBubble;
    }

    public void setEnableTrafficLightIcon(boolean enableTrafficLightIcon) {
        this.enableTrafficLightIcon = enableTrafficLightIcon;
    }

    public void setEnableTrafficEventIcon(boolean enableTrafficEventIcon) {
        this.enableTrafficEventIcon = enableTrafficEventIcon;
    }

    public void setEnableTrafficBubble(boolean enableTrafficBubble) {
        this.enableTrafficBubble = enableTrafficBubble;
    }

    public void setEnableCompanionBubble(boolean enableCompanionBubble) {
        this.enableCompanionBubble = enableCompanionBubble;
    }

    public void setEnableRouteLineOverlay(boolean enableRouteLineOverlay) {
        this.enableRouteLineOverlay = enableRouteLineOverlay;
    }

    public void setEnableLocatorCompass(boolean enableLocatorCompass) {
        this.enableLocatorCompass = enableLocatorCompass;
    }

    /**
     * 0.0F means unset: applyMapConfig writes only a positive density, taken from MapConfigInfo
     * first and otherwise from the main map status config.
     */
    public float getMapDensity() {
        return mapDensity;
    }

    public void setMapDensity(float mapDensity) {
        this.mapDensity = mapDensity;
    }

    /**
     * Defaults to 0.0F; applyMapConfig copies it unconditionally, so a config value of 0 also
     * stays 0.
     */
    public float getOverlayScale() {
        return overlayScale;
    }

    public void setOverlayScale(float overlayScale) {
        this.overlayScale = overlayScale;
    }


    /**
     * Defaults to 0.0F and is copied from MapConfigInfo.getMapAdaptScale by applyMapConfig.
     */
    public float getMapAdaptScale() {
        return mapAdaptScale;
    }

    public void setMapAdaptScale(float mapAdaptScale) {
        this.mapAdaptScale = mapAdaptScale;
    }

    @Override
    public String toString() {
        // Lists every field, including mapZalneVan and mainMapStatusConfig, which have no
        // accessors here; a field added later must be added here to appear in logs.
        return "MapConfig{" +
                "styleMode=" + styleMode +
                ", mainMapStatusConfig=" + mainMapStatusConfig +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", fPs=" + fps +
                ", mapScaleLevel=" + mapScaleLevel +
                ", mapZalneVan=" + mapZalneVan +
                ", isSynchronizeMainMapStatus=" + synchronizeMainMapStatus +
                ", isSynchronize2D3D=" + synchronize2D3D +
                ", defaultHeadMode=" + defaultHeadMode +
                ", defaultNaviHeadMode=" + defaultNaviHeadMode +
                ", defaultCruiseHeadMode=" + defaultCruiseHeadMode +
                ", isSynchronizeStyleMode=" + synchronizeStyleMode +
                ", isSynchronizeTraffic=" + synchronizeTraffic +
                ", isSynchronizeFollow=" + synchronizeFollow +
                ", centerOffsetX=" + centerOffsetX +
                ", centerOffsetY=" + centerOffsetY +
                ", isAutoScaleEnabled=" + autoScaleEnabled +
                ", isRemoveSurfaceOnlyPause=" + removeSurfaceOnlyPause +
                ", enableNaviStyle=" + enableNaviStyle +
                ", enableJunctionMapDisplay=" + enableJunctionMapDisplay +
                ", enableCameraBubble=" + enableCameraBubble +
                ", enableCameraIcon=" + enableCameraIcon +
                ", enableWarningBubble=" + enableWarningBubble +
                ", enableDestinationBubble=" + enableDestinationBubble +
                ", enableDestinationName=" + enableDestinationName +
                ", enableTrafficLightBubble=" + enableTrafficLightBubble +
                ", enableTrafficLightIcon=" + enableTrafficLightIcon +
                ", enableTrafficEventIcon=" + enableTrafficEventIcon +
                ", enableTrafficBubble=" + enableTrafficBubble +
                ", enableCompanionBubble=" + enableCompanionBubble +
                ", enableRouteLineOverlay=" + enableRouteLineOverlay +
                ", enableLocatorCompass=" + enableLocatorCompass +
                ", mapAdaptScale=" + mapAdaptScale +
                ", mapDensity=" + mapDensity +
                ", overlayScale=" + overlayScale +
                '}';
    }

    //------------------------------------------------------ 个性化配置
    //地图样式（包括模式、皮肤、白天黑夜）
    public int styleMode = MapSurfaceConfigConstants.DEFAULT_VALUE_INT_0;
    //主地图状态配置
    public MapStatusConfigInfo mainMapStatusConfig;

    // 分辨率相关
    public int screenWidth;
    /**
     * Width and height are plain values with no bound check; JunctionMapController2 needs both to
     * be positive to get a valid default rect.
     */
    public int screenHeight;
    /**
     * Zero by default here; the fallback to DEFAULT_MAP_FPS_10 lives in createMapSurfaceConfig,
     * not in setFps.
     */
    public int fps;
    //地图缩放
    public int mapScaleLevel = MapSurfaceConfigConstants.DEFAULT_MAP_SCALE_LEVEL_16;
    //地图倾斜角
    public float mapZalneVan = 0.0F;
    //和主地图视角（缩放/倾斜角/位置），后台设置，默认否
    public boolean synchronizeMainMapStatus = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_FALSE;
    //2D3D 模式切换（2D地图，3D模式，是否与主地图同步），默认是
    public boolean synchronize2D3D = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;
    //视角样式（车头向上、正北向上）
    public int defaultHeadMode = SettingKey.SettingKeyMapStatus.DEFAULT_VIEWPORT_MODE;
    //导航视角样式（车头向上、正北向上）
    public int defaultNaviHeadMode = SettingKey.SettingKeyMapStatus.DEFAULT_VIEWPORT_MODE_IN_NAVI;
    //巡航视角样式（车头向上、正北向上）
    public int defaultCruiseHeadMode = SettingKey.SettingKeyMapStatus.DEFAULT_VIEWPORT_MODE_IN_CRUISE;
    //地图样式（包括模式、皮肤、白天黑夜）同步主地图，后台设置，默认是
    public boolean synchronizeStyleMode = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;
    //路况（是否与主地图同步），后台设置，默认同步
    public boolean synchronizeTraffic = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;
    //地图跟随（是否与主地图同步），后台设置，默认同步
    public boolean synchronizeFollow = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;
    //地图中心偏移-x
    public float centerOffsetX;
    //地图中心偏移-y
    public float centerOffsetY;
    //地图随进出AR自动缩放开关
    public boolean autoScaleEnabled;
    //当界面不可见时，仅暂停surface，不移除surface
    public boolean removeSurfaceOnlyPause;

    // 是否支持引导皮肤
    public boolean enableNaviStyle = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;
    // 是否在大屏展示路口大图，默认不展示
    public boolean enableJunctionMapDisplay = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_FALSE;

    // 气泡及图标显示控制字段
    public boolean enableCameraBubble = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;
    /**
     * Read only through the public field; applyMapConfig sets it from isEnableCameraIcon.
     */
    public boolean enableCameraIcon = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;
    public boolean enableWarningBubble = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;
    public boolean enableDestinationBubble = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;
    public boolean enableDestinationName = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;
    public boolean enableTrafficLightBubble = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_FALSE;
    public boolean enableTrafficLightIcon = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_FALSE;
    public boolean enableTrafficEventIcon = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;
    public boolean enableTrafficBubble = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;
    public boolean enableCompanionBubble = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;
    public boolean enableRouteLineOverlay = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;
    public boolean enableLocatorCompass = MapSurfaceConfigConstants.DEFAULT_VALUE_BOOLEAN_TRUE;

    // 每个surface下的地图密度
    public float mapDensity = 0.0F;
    // 每个surface下的气泡的放大系数  默认为0
    public float overlayScale = 0.0F;
    // 地图适配窗口的放大系数
    public float mapAdaptScale = 0.0F;
}
