/*
 * Wraps one map source and builds around a single business manager the set of per-feature managers
 * that callers reach through the interface getters. Each constructor takes a different map source,
 * fills in defaults for missing settings, creates the business manager through createBizManager,
 * hands it to every manager that needs it, optionally builds the connect pair, and then runs
 * initMapData followed by initConfig. The business manager is the shared state: initConfig,
 * getLayerConfig and updateLayerConfig go through it and turn into no-ops once setMapDestroy
 * clears it. setVirtualBus and setMapDestroy pair up to attach and detach the connector's cruise
 * and navigation listeners on a scene registry.
 */
package com.tencent.tsdm.map;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.carmapbiz.CarFendaRenCreateResultCallBack;
import com.tencent.carmapbiz.CarFendaRenCreatedResultInfo;
import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.carmapbiz.CarFendaRenOption;
import com.tencent.carmapmanager.CarMapConnectManager;
import com.tencent.mapsdk2.api.MapDataLoader;
import com.tencent.mapsdk2.api.MapSurface;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.TextureMapView;
import com.tencent.mapsdk2.api.controllers.MapStatusController;
import com.tencent.mapsdk2.api.models.data.ShadowSetting;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.api.models.enums.ShadowState;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.fendaren.FendaRenConfigContext;
import com.tencent.pangu.fendaren.api.common.GlobalConfig;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.layer.MapLayerDefine;
import com.tencent.pangu.scene.CruiseSceneEventListener;
import com.tencent.pangu.scene.NaviSceneEventListener;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;
import com.tencent.tsdm.map.indoor.config.MapIndoorConfig;
import com.tencent.tsdm.map.layer.LayerController;
import com.tencent.tsdm.map.layer.MapLayerController;

import evvenex.service.MapSettings;
import app.carmap.ADRenderManager;
import app.carmap.CarBaseMapManager;
import app.carmap.CarMapControlManager;
import app.carmap.CarMapGuideManager;
import app.carmap.CarMapLayerManager;
import app.carmap.CarMapLocatorManager;
import app.carmap.CarMapOverViewManager;
import app.carmap.CarMapRouteManager;
import app.carmap.CarMapViewManager;
import app.carmap.CarMapViewToolManager;
import app.connect.NaviConnectListener;
import app.indoor2.IndoorLayerManager;
import car.map.CarMapConnector;
import scene.events.SceneRegistry;

/**
 * 地图操作实现类
 */
public class MapViewOperateImpl implements IMapViewOperator {
    /**
     * Every constructor appends the instance name, so name "main" gives the tag
     * "MapViewOperateImpl_main", which keeps log lines of several map instances apart.
     */
    public String tag = "MapViewOperateImpl_";
    /**
     * Starts as a DefaultLogger, so everything logged during construction, including initMapData
     * and initConfig, goes there; setLogger can only swap it afterwards.
     */
    public ILogger logger = new DefaultLogger();

    /**
     * Set only by initConfig when the settings carry an indoor config with enableIndoorLayer on,
     * and set back to null by setMapDestroy.
     */
    @Nullable
    public IndoorLayerManager indoorLayerManager;

    /**
     * Stored only by setVirtualBus when both the registry and carMapConnector are non-null;
     * setMapDestroy needs it to unregister the connector's listeners.
     */
    @Nullable
    public SceneRegistry virtualBus;

    @NonNull
    public final CarMapRouteManager routeManager;

    @NonNull
    public final CarMapGuideManager guideManager;

    @NonNull
    public final CarMapLayerManager layerManager;

    @NonNull
    public final CarMapLocatorManager locatorManager;

    @NonNull
    public final CarMapOverViewManager overViewManager;

    @NonNull
    public final CarMapViewManager viewManager;

    @NonNull
    public final CarMapViewToolManager viewToolManager;

    @NonNull
    public final CarBaseMapManager settingManager;

    @NonNull
    public final ADRenderManager adRenderManager;

    @NonNull
    public final CarMapControlManager bizPipManager;

    /**
     * Non-null only when the settings had connectEnabled; it is created together with
     * carMapConnector, so the two are either both set or both null.
     */
    @Nullable
    public CarMapConnectManager connectManager;

    /**
     * Built from bizManager and connectManager; initConfig, setVirtualBus, setLogger and
     * setMapDestroy all check it for null before use.
     */
    @Nullable
    public CarMapConnector carMapConnector;

    /**
     * Shared by the layer controller and most managers; setMapDestroy sets it to null, which the
     * null checks in initConfig, getLayerConfig and updateLayerConfig rely on.
     */
    public CarFendaRenManager bizManager;

    public final LayerController layerController;

    public Context context;

    /**
     * Stays null in the MapDataLoader constructor, which is why getMapHandle checks it for null.
     */
    public TencentMap map;

    // 缩略图里的地图
    @Nullable
    public TencentMap overviewMap;

    public String sessionKey;

    /**
     * Every constructor overwrites this default with its argument before createBizManager reads
     * it.
     */
    public MapServiceConstants.AutoScaleTypes autoScaleType = MapServiceConstants.AutoScaleTypes.AUTO_BIZ;

    /**
     * Selects the branch in initMapData (1, 2 or 3); any other value, including this default 0,
     * leaves the render settings untouched.
     */
    public int renderQuality = 0;


    /**
     * Fills a CarFendaRenOption from the engine handles and settings, creates the manager, and
     * adapts its asynchronous create result into the caller's IOperatorCreateResultCallback by
     * copying code and message; a null callBack means the result is only logged.
     */
    @NonNull
    public final CarFendaRenManager createBizManager(long mainEngineHandle, boolean supportMapDataLoader, @Nullable TencentMap transformMap, @NonNull Context context, @NonNull HttpInterface httpInterface, @Nullable MapSettings customizedSetting, @NonNull String mapInstanceName, String mapTileLayerUrl, IOperatorCreateResultCallback callBack) {
        CarFendaRenOption carFendaRenOption = new CarFendaRenOption(context);
        // The enum's ordinal is sent, so reordering the constants of AutoScaleTypes changes the
        // number the option receives.
        carFendaRenOption.setScaleType(autoScaleType.ordinal());
        carFendaRenOption.setMapInstanceName(mapInstanceName);
        carFendaRenOption.setMainMapEngineHandler(mainEngineHandle);
        carFendaRenOption.setMapTileLayerUrl(mapTileLayerUrl);
        // Overlay flags are copied from customizedSetting only when it is non-null; otherwise the
        // GlobalConfig keeps its own defaults.
        GlobalConfig globalConfig = new GlobalConfig();
        if (customizedSetting != null) {
            carFendaRenOption.setMapStyleConfigUrl(customizedSetting.baseUrl);
            globalConfig.enableOverlayConfig = customizedSetting.enableOverlayConfig;
            globalConfig.enableOverlayConfigFileDownload = customizedSetting.enableOverlayConfigFileDownload;
        }
        carFendaRenOption.setDefaultConfig(globalConfig);
        // transformMap is null whenever overview is disabled or the MapDataLoader constructor is
        // used, and then no overview handle is set.
        if (transformMap != null) {
            try {
                // A failure reading the overview handle is logged and swallowed, so creation goes
                // on with the main map only.
                carFendaRenOption.setOverviewMapEngineHandler(transformMap.getMapHandle());
            } catch (Exception e) {
                logger.e(tag, "createFendaRenMgr error", e);
            }
        }
        carFendaRenOption.setUseMapDataLoader(supportMapDataLoader);
        // The create result arrives through this anonymous callback, which captures callBack and
        // this instance's logger and tag.
        CarFendaRenManager carFendaRenManager = CarFendaRenManager.createCarFendaRenMgr(carFendaRenOption, new CarFendaRenCreateResultCallBack() {
            @Override
            public void onCreatedResult(CarFendaRenCreatedResultInfo info) {
                logger.e(tag, "createFendaRenMgr onCreatedResult info=" + info.toString() + " callBack=" + callBack);
                if (callBack != null) {
                    IOperatorCreateResultCallback.ResultInfo resultInfo = new IOperatorCreateResultCallback.ResultInfo();
                    resultInfo.code = info.code;
                    resultInfo.message = info.message;
                    callBack.onCreatedResult(resultInfo);
                }
            }
        });
        // The net provider is set after createCarFendaRenMgr returns, which means it is attached
        // only once the create call has come back.
        carFendaRenManager.setNetProvider(httpInterface);
        return carFendaRenManager;
    }

    /**
     * Builds from a MapSurface and passes the given context to createBizManager unchanged, whereas
     * the other view-based constructors pass the application context.
     */
    public MapViewOperateImpl(@NonNull Context context, @NonNull MapSurface mapSurface, @NonNull String mapInstanceName, String mapTileLayerUrl, @NonNull HttpInterface httpInterface, String sessionKey, IOperatorCreateResultCallback callBack, MapServiceConstants.AutoScaleTypes autoScaleType, int renderQuality, @Nullable MapSettings setting) {
        this.context = context;
        // map must be set before createBizManager, because its handle is passed as the main engine
        // handle.
        map = mapSurface.getMap();
        this.sessionKey = sessionKey;
        this.autoScaleType = autoScaleType;
        this.renderQuality = renderQuality;
        tag += mapInstanceName;
        // A null setting is replaced by a default MapSettings, so initConfig and the flag checks
        // below never see null.
        if (setting == null) {
            setting = new MapSettings();
        }
        // overviewMap is fetched only when overview is enabled; otherwise it stays null and
        // CarMapOverViewManager receives null.
        if (setting.overviewEnabled) {
            this.overviewMap = mapSurface.getOverviewMap();
        }
        // bizManager has to exist before the managers below, since most of them take it as a
        // constructor argument.
        bizManager = createBizManager(map.getMapHandle(), false, overviewMap, this.context, httpInterface, setting, mapInstanceName, mapTileLayerUrl, callBack);
        layerController = new MapLayerController(this, bizManager);
        routeManager = new CarMapRouteManager(bizManager);
        guideManager = new CarMapGuideManager(bizManager);
        layerManager = new CarMapLayerManager(bizManager);
        locatorManager = new CarMapLocatorManager(bizManager, map);
        overViewManager = new CarMapOverViewManager(bizManager, overviewMap);
        viewManager = new CarMapViewManager(map);
        viewToolManager = new CarMapViewToolManager(map);
        settingManager = new CarBaseMapManager(bizManager, map, renderQuality);
        adRenderManager = new ADRenderManager(bizManager);
        bizPipManager = new CarMapControlManager(bizManager);
        // The connector is built before initConfig runs, because initConfig hands the indoor
        // manager to the connector's navigation listener.
        if (setting.connectEnabled) {
            connectManager = new CarMapConnectManager();
            carMapConnector = new CarMapConnector(bizManager, connectManager);
        }
        // initMapData runs first and initConfig after it; both use viewManager, and initConfig
        // also needs settingManager, so both calls must stay after all managers are built.
        initMapData();
        initConfig(setting);
    }

    /**
     * Builds from a TextureMapView in the same steps as the MapSurface constructor, but passes the
     * application context to createBizManager.
     */
    public MapViewOperateImpl(@NonNull Context context, @NonNull TextureMapView surfaceMapView, @NonNull String mapInstanceName, String mapTileLayerUrl, @NonNull HttpInterface httpInterface, String sessionKey, IOperatorCreateResultCallback callBack, MapServiceConstants.AutoScaleTypes autoScaleType, int renderQuality, @Nullable MapSettings setting) {
        this.context = context;
        map = surfaceMapView.getMap();
        this.sessionKey = sessionKey;
        this.autoScaleType = autoScaleType;
        this.renderQuality = renderQuality;
        tag += mapInstanceName;
        if (setting == null) {
            setting = new MapSettings();
        }
        if (setting.overviewEnabled) {
            this.overviewMap = surfaceMapView.getOverviewMap();
        }
        bizManager = createBizManager(map.getMapHandle(), false, overviewMap, context.getApplicationContext(), httpInterface, setting, mapInstanceName, mapTileLayerUrl, callBack);
        layerController = new MapLayerController(this, bizManager);
        routeManager = new CarMapRouteManager(bizManager);
        guideManager = new CarMapGuideManager(bizManager);
        settingManager = new CarBaseMapManager(bizManager, map, renderQuality);
        layerManager = new CarMapLayerManager(bizManager);
        locatorManager = new CarMapLocatorManager(bizManager, map);
        overViewManager = new CarMapOverViewManager(bizManager, overviewMap);
        viewManager = new CarMapViewManager(map);
        viewToolManager = new CarMapViewToolManager(map);
        adRenderManager = new ADRenderManager(bizManager);
        bizPipManager = new CarMapControlManager(bizManager);
        if (setting.connectEnabled) {
            connectManager = new CarMapConnectManager();
            carMapConnector = new CarMapConnector(bizManager, connectManager);
        }
        initMapData();
        initConfig(setting);
    }

    public MapViewOperateImpl(@NonNull MapView mapView, @NonNull String mapInstanceName, String mapTileLayerUrl, @NonNull HttpInterface httpInterface, String sessionKey, IOperatorCreateResultCallback callBack, MapServiceConstants.AutoScaleTypes autoScaleType, int renderQuality, @Nullable MapSettings setting) {
        // The context is taken from the MapView itself, and its application context is what
        // createBizManager receives.
        this.context = mapView.getContext();
        map = mapView.getMap();
        this.sessionKey = sessionKey;
        this.autoScaleType = autoScaleType;
        this.renderQuality = renderQuality;
        tag += mapInstanceName;
        if (setting == null) {
            setting = new MapSettings();
        }
        if (setting.overviewEnabled) {
            this.overviewMap = mapView.getOverviewMap();
        }
        bizManager = createBizManager(map.getMapHandle(), false, overviewMap, context.getApplicationContext(), httpInterface, setting, mapInstanceName, mapTileLayerUrl, callBack);
        layerController = new MapLayerController(this, bizManager);
        routeManager = new CarMapRouteManager(bizManager);
        guideManager = new CarMapGuideManager(bizManager);
        layerManager = new CarMapLayerManager(bizManager);
        locatorManager = new CarMapLocatorManager(bizManager, map);
        overViewManager = new CarMapOverViewManager(bizManager, overviewMap);
        viewManager = new CarMapViewManager(map);
        viewToolManager = new CarMapViewToolManager(map);
        settingManager = new CarBaseMapManager(bizManager, map, renderQuality);
        adRenderManager = new ADRenderManager(bizManager);
        bizPipManager = new CarMapControlManager(bizManager);
        if (setting.connectEnabled) {
            connectManager = new CarMapConnectManager();
            carMapConnector = new CarMapConnector(bizManager, connectManager);
        }
        initMapData();
        initConfig(setting);
    }

    /**
     * Builds without a view: the main engine handle comes from the MapDataLoader and
     * useMapDataLoader is set to true, while map and overviewMap stay null.
     */
    public MapViewOperateImpl(@NonNull Context context, @NonNull MapDataLoader mapDataLoader, @NonNull String mapInstanceName, String mapTileLayerUrl, @NonNull HttpInterface httpInterface, String sessionKey, IOperatorCreateResultCallback callBack, MapServiceConstants.AutoScaleTypes autoScaleType, int renderQuality, @Nullable MapSettings setting) {
        this.context = context;
        this.sessionKey = sessionKey;
        this.autoScaleType = autoScaleType;
        this.renderQuality = renderQuality;
        tag += mapInstanceName;
        if (setting == null) {
            setting = new MapSettings();
        }
        // overviewMap is still null at this point, so no overview handle reaches the option.
        bizManager = createBizManager(mapDataLoader.getMapHandler(), true, overviewMap, context.getApplicationContext(), httpInterface, setting, mapInstanceName, mapTileLayerUrl, callBack);
        layerController = new MapLayerController(this, bizManager);
        routeManager = new CarMapRouteManager(bizManager);
        guideManager = new CarMapGuideManager(bizManager);
        layerManager = new CarMapLayerManager(bizManager);
        // locatorManager, viewManager, viewToolManager and settingManager receive a null map in
        // this constructor.
        locatorManager = new CarMapLocatorManager(bizManager, map);
        overViewManager = new CarMapOverViewManager(bizManager, overviewMap);
        viewManager = new CarMapViewManager(map);
        viewToolManager = new CarMapViewToolManager(map);
        settingManager = new CarBaseMapManager(bizManager, map, renderQuality);
        adRenderManager = new ADRenderManager(bizManager);
        bizPipManager = new CarMapControlManager(bizManager);
        if (setting.connectEnabled) {
            connectManager = new CarMapConnectManager();
            carMapConnector = new CarMapConnector(bizManager, connectManager);
        }
        initMapData();
        initConfig(setting);
    }

    /**
     * Pushes the global flags into the business manager, disables some map features on the status
     * controller, and sets up the indoor layer manager when the settings ask for it.
     */
    public final void initConfig(MapSettings setting) {
        logger.i(tag, "[FendaRen-initConfig]");
        if (bizManager == null) {
            return;
        }
        // Reuses the manager's current global config when it has one; a freshly created
        // GlobalConfig carries only the two flags set below and none of the overlay flags set in
        // createBizManager.
        GlobalConfig globalConfig = bizManager.getFendaRenConfigContext().getGlobalConfig();
        if (globalConfig == null) {
            globalConfig = new GlobalConfig();
        }
        // updateGlobalConfig must come after both fields are set, or the manager would keep the
        // old values.
        globalConfig.pureSD = setting.pureSD;
        globalConfig.crossGroupIndependentReq = true;
        bizManager.updateGlobalConfig(globalConfig);
        // When the status controller is null, the extend-tile and POI feature switches below are
        // all skipped.
        MapStatusController mapStatusController = getCarMapViewManager().getMapStatusController();
        if (mapStatusController != null) {
            // 尝试关闭扩展切图能力
            mapStatusController.setUseExtendTile(false);
            // 屏蔽poi靠边功能
            mapStatusController.setFeatureEnable(MapEnum.MapFeature.PoiCorner, false);
            // 屏蔽poi详情入口
            mapStatusController.setFeatureEnable(MapEnum.MapFeature.AppPoiRich, false);
        }
        // 初始化室内地图管理器
        MapIndoorConfig indoorConfig = setting.indoorConfig;
        // A null indoorConfig or enableIndoorLayer false leaves indoorLayerManager null and skips
        // the listener wiring below.
        if (indoorConfig != null && indoorConfig.enableIndoorLayer) {
            // init gets the indoor, camera and status controllers from viewManager plus
            // settingManager, so it must run after the constructor built them.
            indoorLayerManager = new IndoorLayerManager();
            indoorLayerManager.init(setting.indoorConfig,
                    getCarMapViewManager().getIndoorController(),
                    getCarMapViewManager().getCameraController(),
                    getCarMapViewManager().getMapStatusController(),
                    settingManager
            );
            // 添加建筑物变化监听器
            if (getCarMapViewManager().getBuildingController() != null) {
                // The same listener object is removed again in setMapDestroy before the indoor
                // manager is destroyed.
                getCarMapViewManager().getBuildingController().addOnBuildingChangeListener(indoorLayerManager.getBuildingChangeListener());
            }
            
            // Next, the indoor manager is attached to the navigation listener only when the
            // connector exists and its navigation listener is a NaviConnectListener; in any other
            // case it gets no navigation events from here.
            logger.i(tag, "[initConfig] IndoorLayerManager initialized");
            
            // 设置室内管理器到导航监听器
            if (carMapConnector != null && carMapConnector.getNaviListener() instanceof NaviConnectListener) {
                ((NaviConnectListener) carMapConnector.getNaviListener()).setIndoorListener(indoorLayerManager);
            }
        }
    }

    /**
     * Applies one of three render presets picked by renderQuality; each preset first rebuilds the
     * data feature layers and then sets the render, status and building controller switches.
     */
    public final void initMapData() {
        logger.i(tag, "[initMapData] getDataFeatureController() = " + getCarMapViewManager().getFeatureTypeController() + " renderQualityType = " + renderQuality);
        // Without a feature type controller nothing is configured, because each preset starts by
        // rebuilding its layers.
        if (getCarMapViewManager().getFeatureTypeController() == null) {
            return;
        }
        switch (renderQuality){
            // The richest preset: full layer set, dynamic shadows from scale level 17, globe on,
            // building units 1 and 2 visible, and 3D AOI and POI on.
            case 1:
                //MaxDetial
                applyFullRenderLayers();
                getCarMapViewManager().getMapRenderController().setContentVisible(0x00000200,true);
                getCarMapViewManager().getMapStatusController().setDefaultTreeLayerEnable(true);
                // Each case builds its own ShadowSetting; only the state differs (dynamic, static,
                // disabled), and the start scale level is 17 in all three.
                ShadowSetting shadowSettingMaxDetial = new ShadowSetting();
                shadowSettingMaxDetial.setShadowState(ShadowState.Shadow_Dynamic);
                shadowSettingMaxDetial.setStartScaleLevel(17);
                getCarMapViewManager().getMapStatusController().setShadowSetting(shadowSettingMaxDetial);
                getCarMapViewManager().getMapStatusController().setGlobeEnable(true);
                getCarMapViewManager().getBuildingController().setExtEffectEnabled(true);
                getCarMapViewManager().getBuildingController().setBuildingUnitVisible(1,true);
                getCarMapViewManager().getBuildingController().setBuildingUnitVisible(2,true);
                getCarMapViewManager().getMapRenderController().setContentVisibleScaleLevel(256, 17);
                getCarMapViewManager().getMapRenderController().setContentVisible(256, true);
                getCarMapViewManager().getMapRenderController().setContentVisibleScaleLevel(16, 17);
                getCarMapViewManager().getMapRenderController().setBuildingAnimationEnable(2,true);
                getCarMapViewManager().getMapStatusController().set3DAOIEnable(true);
                getCarMapViewManager().getMapStatusController().set3DPOIEnable(true);
                break;
            // Same switches as case 1, except the reduced layer set, static shadows, the default
            // tree layer off, content 0x00000200 hidden and building units 1 and 2 hidden.
            case 2:
                //ReducedDetial
                applyReducedRenderLayers();
                getCarMapViewManager().getMapRenderController().setContentVisible(0x00000200,false);
                getCarMapViewManager().getMapStatusController().setDefaultTreeLayerEnable(false);
                ShadowSetting shadowSetting = new ShadowSetting();
                shadowSetting.setShadowState(ShadowState.Shadow_Static);
                shadowSetting.setStartScaleLevel(17);
                getCarMapViewManager().getMapStatusController().setShadowSetting(shadowSetting);
                getCarMapViewManager().getMapStatusController().setGlobeEnable(true);
                getCarMapViewManager().getBuildingController().setExtEffectEnabled(true);
                getCarMapViewManager().getBuildingController().setBuildingUnitVisible(1,false);
                getCarMapViewManager().getBuildingController().setBuildingUnitVisible(2,false);
                getCarMapViewManager().getMapRenderController().setContentVisibleScaleLevel(256,17);
                getCarMapViewManager().getMapRenderController().setContentVisible(256,true);
                getCarMapViewManager().getMapRenderController().setContentVisibleScaleLevel(16, 17);
                getCarMapViewManager().getMapRenderController().setBuildingAnimationEnable(2,true);
                getCarMapViewManager().getMapStatusController().set3DAOIEnable(true);
                getCarMapViewManager().getMapStatusController().set3DPOIEnable(true);
                break;
            // The lightest preset: minimal layers, shadows disabled, globe off, content 256 hidden
            // instead of limited by scale level, and 3D AOI and POI off.
            case 3:
                //Minimal
                applyMinimalRenderLayers();
                getCarMapViewManager().getMapRenderController().setContentVisible(0x00000200,false);
                getCarMapViewManager().getMapStatusController().setDefaultTreeLayerEnable(false);
                ShadowSetting shadowSettingMin = new ShadowSetting();
                shadowSettingMin.setShadowState(ShadowState.Shadow_Disable);
                shadowSettingMin.setStartScaleLevel(17);
                getCarMapViewManager().getMapStatusController().setShadowSetting(shadowSettingMin);
                getCarMapViewManager().getMapStatusController().setGlobeEnable(false);
                getCarMapViewManager().getBuildingController().setExtEffectEnabled(true);
                getCarMapViewManager().getBuildingController().setBuildingUnitVisible(1,false);
                getCarMapViewManager().getBuildingController().setBuildingUnitVisible(2,false);
                getCarMapViewManager().getMapRenderController().setContentVisible(256,false);
                getCarMapViewManager().getMapRenderController().setContentVisibleScaleLevel(16, 17);
                getCarMapViewManager().getMapRenderController().setBuildingAnimationEnable(2,true);
                getCarMapViewManager().getMapStatusController().set3DAOIEnable(false);
                getCarMapViewManager().getMapStatusController().set3DPOIEnable(false);
                break;
            // Values other than 1, 2 or 3 only log, so the map keeps whatever render state it
            // already had.
            default:
                logger.i(tag, "[initMapData] do nothing...");
                break;
        }
    }
    //MaxDetial
    public final void applyFullRenderLayers(){
        // Clears all layers first, so the builder's apply sets exactly the listed layers rather
        // than adding to an earlier preset's layers.
        getCarMapViewManager().getFeatureTypeController().clearAllLayer();
        getCarMapViewManager().getFeatureTypeController().newConfigBuilder()
            // 楼块
            .addBuildingLayer(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_MAIN_HQ_ROUND_ANGLE)
            .addBuildingLayer(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_MAIN_LQ_ROUND_ANGLE)
            // 农田
            .addLandUseLayer(DataFeatureType.LandUseMainFeatureType.LANDUSE_TYPE_FARMLAND_HQ_PRODUCED)
            // 城市绿植
            .setTemplate(DataFeatureType.TemplateAuxFeature.TREE_TYPE_STREET_TREE_LOW_DENSITY, DataFeatureType.TemplateAuxFeature.TREE_TYPE_STREET_TREE_MIDDLE_DENSITY, DataFeatureType.TemplateAuxFeature.TREE_TYPE_REGIONALTREE_LOW_DENSITY)
            // 导航
            .setLane(DataFeatureType.LaneAuxFeature.LANE_FEATURE_NAVIGATION_GUIDE, DataFeatureType.LaneAuxFeature.LANE_FEATURE_NONE_NAVIGATION)
            .apply();
    }
    //ReducedDetial
    public final void applyReducedRenderLayers() {
        // Same as the full preset but without the farmland land-use layer and without the
        // middle-density street tree template.
        getCarMapViewManager().getFeatureTypeController().clearAllLayer();
        getCarMapViewManager().getFeatureTypeController().newConfigBuilder()
            // 楼块
            .addBuildingLayer(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_MAIN_HQ_ROUND_ANGLE)
            .addBuildingLayer(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_MAIN_LQ_ROUND_ANGLE)
            // 城市绿植
            .setTemplate(DataFeatureType.TemplateAuxFeature.TREE_TYPE_STREET_TREE_LOW_DENSITY, DataFeatureType.TemplateAuxFeature.TREE_TYPE_REGIONALTREE_LOW_DENSITY)
            // 导航
            .setLane(DataFeatureType.LaneAuxFeature.LANE_FEATURE_NAVIGATION_GUIDE, DataFeatureType.LaneAuxFeature.LANE_FEATURE_NONE_NAVIGATION)
            .apply();
    }
    //Minimal
    public final void applyMinimalRenderLayers(){
        // Keeps just one rect-angle building layer plus the lane features, with no land-use or
        // tree templates.
        getCarMapViewManager().getFeatureTypeController().clearAllLayer();
        getCarMapViewManager().getFeatureTypeController().newConfigBuilder()
            // 楼块
            .addBuildingLayer(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_MAIN_HQ_RECT_ANGLE)
            // 导航
            .setLane(DataFeatureType.LaneAuxFeature.LANE_FEATURE_NAVIGATION_GUIDE, DataFeatureType.LaneAuxFeature.LANE_FEATURE_NONE_NAVIGATION)
            .apply();
    }

    @NonNull
    @Override
    public ADRenderManager getADRenderManager() {
        return adRenderManager;
    }

    @NonNull
    @Override
    public CarMapControlManager getCarFendaRenPipManager() {
        return bizPipManager;
    }

    /**
     * Returns null unless connectEnabled was set at construction.
     */
    @Nullable
    @Override
    public CarMapConnectManager getCarMapConnectManager() {
        return connectManager;
    }

    @NonNull
    @Override
    public CarMapGuideManager getCarMapGuideManager() {
        return guideManager;
    }

    @NonNull
    @Override
    public CarMapLayerManager getCarMapLayerManager() {
        return layerManager;
    }

    @NonNull
    @Override
    public CarMapLocatorManager getCarMapLocatorManager() {
        return locatorManager;
    }

    @NonNull
    @Override
    public CarMapOverViewManager getCarMapOverViewManager() {
        return overViewManager;
    }

    @NonNull
    @Override
    public CarMapRouteManager getCarMapRouteManager() {
        return routeManager;
    }

    @NonNull
    @Override
    public CarBaseMapManager getCarMapSettingManager() {
        return settingManager;
    }

    @NonNull
    @Override
    public CarMapViewManager getCarMapViewManager() {
        return viewManager;
    }

    @NonNull
    @Override
    public CarMapViewToolManager getCarMapViewToolManager() {
        return viewToolManager;
    }

    /**
     * Returns null when indoor was not enabled or after setMapDestroy has run.
     */
    @Nullable
    @Override
    public IndoorLayerManager getIndoorLayerManager() {
        return indoorLayerManager;
    }

    /**
     * Returns null after setMapDestroy or when the business manager has no config context;
     * otherwise the context's lookup decides the result.
     */
    @Override
    public MapLayerConfig.LayerBaseConfig getLayerConfig(@NonNull MapLayerDefine.LayerTypeInfo layerAndConfigType) {
        logger.i(tag, "[FendaRen-getLayerConfig]");
        if (bizManager == null) {
            return null;
        }
        FendaRenConfigContext fendaRenConfigContext = bizManager.getFendaRenConfigContext();
        if (fendaRenConfigContext == null) {
            return null;
        }
        return fendaRenConfigContext.getLayerConfig(layerAndConfigType);
    }

    @NonNull
    @Override
    public LayerController getLayerController() {
        return layerController;
    }

    /**
     * Gives 0 for an instance built from a MapDataLoader, because map is never assigned there.
     */
    @Override
    public long getMapHandle() {
        return map == null ? 0 : map.getMapHandle();
    }

    /**
     * Only the connector and the indoor manager get the new logger, and only if they exist when
     * this is called; the other managers are not passed it.
     */
    public void setLogger(ILogger logger) {
        this.logger = logger;

        if (carMapConnector != null) {
            carMapConnector.setLogger(logger);
        }

        if (indoorLayerManager != null) {
            indoorLayerManager.setLogger(logger);
        }
    }

    @Override
    public void setMapDestroy() {
        // A second call returns here, because bizManager is already null after the first.
        if (bizManager == null) {
            return;
        }
        logger.i(tag, "[FendaRen-setMapDestroy]");
        // 先销毁室内地图管理器
        if (indoorLayerManager != null) {
            // 先移除buildingController的监听器
            if (getCarMapViewManager().getBuildingController() != null) {
                // The listener is removed before destroy, so the building controller no longer
                // holds a listener of the destroyed indoor manager.
                getCarMapViewManager().getBuildingController().removeOnBuildingChangeListener(indoorLayerManager.getBuildingChangeListener());
            }
            indoorLayerManager.destroy();
            indoorLayerManager = null;
        }
        // Listeners are unregistered only if setVirtualBus stored a registry; without one, nothing
        // was registered through this class.
        if (carMapConnector != null && virtualBus != null) {

            // The location delegate is cleared first, undoing what setVirtualBus set, before the
            // listeners are detached from the registry.
            carMapConnector.setLocationDelegate(null);
            carMapConnector.removeFendaRenListener();
            virtualBus.removeSceneEventListener2(CruiseSceneEventListener.class, carMapConnector.getCruiseListener());
            virtualBus.removeSceneEventListener2(NaviSceneEventListener.class, carMapConnector.getNaviListener());
        }
        // Nulling the manager turns later initConfig, getLayerConfig and updateLayerConfig calls
        // into no-ops and marks this instance as destroyed.
        bizManager = null;
    }

    /**
     * Does nothing when there is no connector or the registry is null, so a null argument leaves
     * any previously stored registry in place.
     */
    @Override
    public void setVirtualBus(SceneRegistry registry) {
        logger.i(tag, "[FendaRen-setVirtualBus] virtualBus = " + registry + ", carMapConnector = " + carMapConnector);
        if (carMapConnector != null && registry != null) {
            logger.i(tag, carMapConnector.getCruiseListener().toString());
            logger.i(tag, carMapConnector.getNaviListener().toString());
            virtualBus = registry;
            // The connector takes its location delegate from the registry, and the cruise and
            // navigation listeners are added under their listener classes; setMapDestroy removes
            // the same pairs.
            carMapConnector.setLocationDelegate(virtualBus.getLocationDelegate());
            virtualBus.addSceneEventListener2(CruiseSceneEventListener.class, carMapConnector.getCruiseListener());
            virtualBus.addSceneEventListener2(NaviSceneEventListener.class, carMapConnector.getNaviListener());
        }
    }

    /**
     * Ignored after setMapDestroy; otherwise the config is applied under the business manager's
     * own instance key.
     */
    @Override
    public void updateLayerConfig(@NonNull MapLayerConfig.LayerBaseConfig layerBaseConfig) {
        logger.i(tag, "[FendaRen-updateLayerConfig]");
        if (bizManager == null) {
            return;
        }
        bizManager.updateLayerConfig(layerBaseConfig, bizManager.getInstanceKey());
    }
}
