/*
 * Builds a MapSurfaceConfig for each map surface from central configuration. If NaviInitializer
 * reports config ready at construction, it loads the main map status config and the configuration
 * info at once. Otherwise it registers as a listener and loads them in
 * onConfigInitSuccessListener. createMapSurfaceConfig then sets size and fps, picks the per-type
 * MapConfigInfo by map type, copies it in through applyMapConfig and attaches the result to the
 * surface. Until configuration has loaded, surfaces get only the class defaults.
 */
package app.mapsurface;

import androidx.annotation.NonNull;

import com.tencent.mapsdk2.api.TencentMapOptions;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.mapsdk2.api.TXMapConfigTable;
import com.tencent.navicommon.config.ConfigurationConfigInfo;
import com.tencent.navicommon.config.MapConfigInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;

import app.navi.adapter.NaviInitializer;

/**
 * 此类作为获取MapSurface相关配置的入口，按地图类型生成MapSurfaceConfig
 */
public class MapSurfaceConfigController implements NaviInitializer.NaviInitListener {

    /**
     * Both fields stay null until initConfig runs; until then createMapSurfaceConfig skips the
     * per-type copy and applyMapConfig skips the density fallback.
     */
    public ConfigurationConfigInfo configurationInfo;
    public MapStatusConfigInfo mapStatusConfig;

    /**
     * Only logs; the surface's config keeps its old width and height.
     */
    public void changeMapConfigSize(TxMapSurface mapSurface, int width, int height) {
        TLog.d("MapSurfaceConfigController", "changeMapConfigSize, width:" + width + ", height:" + height);
    }

    /**
     * Sets only the app key from TXMapConfigTable; every other option keeps whatever a new
     * TencentMapOptions starts with.
     */
    public TencentMapOptions createMapOptions() {
        TencentMapOptions mapOptions = new TencentMapOptions();
        mapOptions.setAppKey(TXMapConfigTable.getAppKey());
        return mapOptions;
    }

    public final void applyMapConfig(@NonNull MapSurfaceConfig mapConfig, ConfigurationConfigInfo configInfo, MapConfigInfo info) {
        MapConfigInfo mapConfigInfo = info;
        // A missing per-type config leaves every default in place, along with the fps and size set
        // by the caller.
        if (mapConfigInfo == null) {
            return;
        }
        mapConfig.setMapScaleLevel(mapConfigInfo.getScaleLevel());
        mapConfig.setSynchronizeTraffic(mapConfigInfo.getSyncTraffic());
        mapConfig.setSynchronize2D3D(mapConfigInfo.getSync2D3D());
        mapConfig.setSynchronizeFollow(mapConfigInfo.getSyncFollow());
        mapConfig.setSynchronizeStyleMode(mapConfigInfo.getSyncStyleMode());
        mapConfig.setCenterOffsetX(mapConfigInfo.getCenterOffsetX());
        mapConfig.setCenterOffsetY(mapConfigInfo.getCenterOffsetY());
        mapConfig.setStyleMode(mapConfigInfo.getStyleMode());
        // 是否支持随AR进出的动效
        mapConfig.setAutoScaleEnabled(mapConfigInfo.isAutoScaleEnabled());
        mapConfig.setRemoveSurfaceOnlyPause(mapConfigInfo.isRemoveSurfaceOnlyPause());
        mapConfig.setEnableJunctionMapDisplay(mapConfigInfo.isEnableJunctionMapDisplay()); // 是否在大屏展示路口大图
        
        mapConfig.setMapAdaptScale(mapConfigInfo.getMapAdaptScale());
        // Comes from the shared configuration rather than the per-type info, so every map type
        // gets the same value; configInfo must be non-null here.
        mapConfig.setSynchronizeMainMapStatus(configInfo.isSyncDashboardWithMainMap());

        // 是否支持引导皮肤
        mapConfig.setEnableNaviStyle(mapConfigInfo.isEnableNaviStyle());

        mapConfig.setEnableCameraBubble(mapConfigInfo.isEnableCameraBubble());
        mapConfig.setEnableCameraIcon(mapConfigInfo.isEnableCameraIcon());
        mapConfig.setEnableWarningBubble(mapConfigInfo.isEnableWarningBubble());
        mapConfig.setEnableDestinationBubble(mapConfigInfo.isEnableDestinationBubble());
        mapConfig.setEnableDestinationName(mapConfigInfo.isEnableDestinationName());
        mapConfig.setEnableTrafficLightBubble(mapConfigInfo.isEnableTrafficLightBubble());
        mapConfig.setEnableTrafficLightIcon(mapConfigInfo.isEnableTrafficLightIcon());
        mapConfig.setEnableTrafficEventIcon(mapConfigInfo.isEnableTrafficEventIcon());
        mapConfig.setEnableRouteLineOverlay(mapConfigInfo.isEnableRouteLineOverlay());

        mapConfig.setEnableCompanionBubble(mapConfigInfo.isEnableCompanionBubble());
        mapConfig.setEnableTrafficBubble(mapConfigInfo.isEnableTrafficBubble());

        mapConfig.setDefaultHeadMode(mapConfigInfo.getDefaultHeadMode());
        mapConfig.setDefaultNaviHeadMode(mapConfigInfo.getDefaultNaviHeadMode());
        mapConfig.setDefaultCruiseHeadMode(mapConfigInfo.getDefaultCruiseHeadMode());
        mapConfig.setEnableLocatorCompass(mapConfigInfo.isEnableLocatorCompass());
        // Density falls back in order: the per-type value if positive, else the main map status
        // density if positive, else the 0.0F default. For example, 0 and 1.5 give 1.5, while 0 and
        // 0 leave 0.0F.
        if(mapConfigInfo.getMapDensity() > 0){
            mapConfig.setMapDensity(mapConfigInfo.getMapDensity());
        }else if(mapStatusConfig != null && mapStatusConfig.mapDensity > 0) {
            mapConfig.setMapDensity(mapStatusConfig.mapDensity);
        }
        mapConfig.setOverlayScale(mapConfigInfo.getOverlayScale());
    }
    public final ConfigurationConfigInfo loadConfigurationInfo() {
        return ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("configuration", ConfigurationConfigInfo.class);
    }

    public MapSurfaceConfigController() {
        // If config is already ready, it loads now; otherwise it waits for the init callback, so
        // both fields may be null right after construction.
        if(NaviInitializer.mIsConfigReady) {
            TLog.e("MapSurfaceConfigController", "mIsConfigReady is ready");
            initConfig();
        } else {
            TLog.e("MapSurfaceConfigController", "mIsConfigReady not ready");
            NaviInitializer.addNaviInitListener(this);
        }
    }

    @Override
    public void onConfigInitSuccessListener() {
        TLog.e("MapSurfaceConfigController", "onConfigInitSuccess");
        initConfig();
    }

    public final void initConfig() {
        TLog.e("MapSurfaceConfigController", "initConfig");
        // Both reads replace earlier values, so a second config-ready callback simply reloads
        // them.
        mapStatusConfig = MapStatusConfigInfo.getMapStatusConfig();
        TLog.e("MapSurfaceConfigController", "initConfig mainMapStatusConfig=", mapStatusConfig);
        configurationInfo = loadConfigurationInfo();
        TLog.e("MapSurfaceConfigController", "initConfig configurationConfigInfo=", configurationInfo);
    }

    /**
     * The other init stages need nothing here.
     */
    @Override
    public void onPanguInitSuccessListener() {

    }

    @Override
    public void onMapInitSuccessListener() {

    }

    @Override
    public void onAllInitSuccessListener() {

    }

    /**
     * 根据mapType生成MapSurfaceConfig
     */
    public void createMapSurfaceConfig(TxMapSurface mapSurface, int screenWidth, int screenHeight, int fps) {
        MapSurfaceConfig mapConfig = new MapSurfaceConfig();
        //帧率
        mapConfig.setFps(fps);
        // For example, fps 0 or -1 becomes DEFAULT_MAP_FPS_10, while 30 stays 30.
        if (mapConfig.getFps() <= 0) {
            mapConfig.setFps(MapSurfaceConfigConstants.DEFAULT_MAP_FPS_10);
        }
        //屏宽
        mapConfig.setScreenWidth(screenWidth);
        mapConfig.setScreenHeight(screenHeight);
        // Type 1 uses the widget config, 2 the dashboard config, 3 the custom config and 4 the HUD
        // config; any other type, or no configuration yet, keeps the defaults.
        int mapType = mapSurface.getMapType();
        if (configurationInfo != null) {
            if (mapType == 1) {
                applyMapConfig(mapConfig, configurationInfo, configurationInfo.getWidgetMapConfig());
            } else if (mapType == 3) {
                applyMapConfig(mapConfig, configurationInfo, configurationInfo.getCustomMapConfig());
            } else if (mapType == 2) {
                applyMapConfig(mapConfig, configurationInfo, configurationInfo.getDashboardMapConfig());
            } else if (mapType == 4) {
                applyMapConfig(mapConfig, configurationInfo, configurationInfo.getHudMapConfig());
            }
        }
        // Attached even when null; the config is set on the surface last, after all fields are
        // filled.
        mapConfig.mainMapStatusConfig = mapStatusConfig;
        mapSurface.setMapConfig(mapConfig);
    }
}
