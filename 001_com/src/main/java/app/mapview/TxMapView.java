/*
 * Wraps one map-engine operator, created through MapService for either an SD map view or an HD map
 * surface, and turns the MapController and MapMarkerHost calls into per-layer config edits, engine
 * controller calls and locator settings. Values come from shared-preference keys, cloud config,
 * cached and asset JSON, and MapPropertyConfigInfo; the apply and init methods read them and push
 * them into the engine. The HD constructor runs initMapView(true) itself. The SD constructor only
 * creates the operator, so applyMapStatus must run before any layer call, because
 * layerConfigManager is assigned in initMapView. applyMapStatus does the synchronous setup and
 * then queues initMapViewAsync on the high-priority pool, which ends in initAll. State shared
 * between calls includes the locator scale, the run or stop animation flag, the saved locator
 * update distance and the traffic event tile option.
 */
package app.mapview;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.tencent.mapsdk2.api.MapSurface;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.controllers.OutdoorParkingRenderOptions;
import com.tencent.mapsdk2.api.controllers.OutdoorParkingTarget;
import com.tencent.mapsdk2.api.controllers.layers.IndoorController;
import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.listeners.overlay.ILocatorModel3DParseResultListener;
import com.tencent.mapsdk2.api.models.data.LaneTransparentParam;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.api.models.enums.PoiOcclusionInfo;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.bean.config.HdAutoScaleConfigInfo;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.MiniAppHelper;
import com.tencent.pangu.mapbase.CloudConfig;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.listener.IDrawBubbleCallback;
import com.tencent.pangu.fendaren.api.resource.AnimationResource;
import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileLayerOption;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.tsdm.map.IOperatorCreateResultCallback;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.util.AppUtils2;
import app.debug.NaviState;
import app.debug2.MapPropertyConfigManager;
import app.config.files.HdParamConfig;
import app.device3.ScreenAdapter2;
import app.fenriza.CameraListenerHolder;
import app.carmap.CarMapLayerManager;
import navi.layerconfig.IndoorGuideLineConfig;
import layer.config.RecommendLineLayerConfig;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import android.graphics.Rect;
import android.os.Trace;
import com.tencent.mapsdk2.api.UiSettings;
import com.tencent.mapsdk2.api.controllers.OutdoorParkingZoneType;
import com.tencent.mapsdk2.api.listeners.status.IScanStatusListener;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.ScanOptions;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.mapsdk2.api.models.overlays.LocatorOptions;
import com.tencent.navibiz.R;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.api.FendaRenHDController;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOption;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOptionEx;
import navi.layerconfig.GuideLineLayerConfig;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import com.tencent.mapsdk2.api.controllers.AnimationController;
import com.tencent.mapsdk2.api.controllers.MapStatusController;
import com.tencent.mapsdk2.api.controllers.OutdoorParkingController;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.ShadowSetting;
import com.tencent.mapsdk2.api.models.enums.LocatorType;
import com.tencent.navibiz.bean.config.IndoorParkingConfigInfo;
import com.tencent.navibiz.bean.config.OutdoorParkingConfigInfo;
import com.tencent.pangu.mapbase.common.ObstacleDescriptor;
import com.tencent.pangu.mapbase.common.hd.HDLaneMatchResult;
import com.tencent.pangu.fendaren.api.common.DynamicFrameRateConfig;
import app.navi.guide.NaviSceneManager;
import evvenex.service.MapSettings;
import layer.config.SafeWarningLayerConfig;
import android.graphics.Bitmap;
import android.util.Pair;
import com.tencent.mapsdk2.api.controllers.layers.RoadClosureController;
import com.tencent.pangu.fendaren.api.layer.TurnArrowStyleOption;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.taes.cloudres.resmgr.ResManager;
import com.tencent.tsdm.TSDM;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.locator.LocatorViewController;
import app.device3.MarkerIconUtil;
import app.sky.SkyPresenter;
import app.support.MapSupport;
import navi.layerconfig.HdEndMarkerConfig;
import navi.layerconfig.SpecialDrawLayerConfig;
import java.util.List;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.pangu.fendaren.api.common.GeoRect;
import com.tencent.pangu.fendaren.api.common.LocationFollowConfig;
import com.tencent.pangu.fendaren.api.common.SmartVisionConfig;
import com.tencent.pangu.fendaren.api.layer.OverLookParam;
import java.util.Arrays;
import com.tencent.mapsdk2.api.controllers.CameraController;
import com.tencent.mapsdk2.api.controllers.MapRenderController;
import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.controllers.StyleController;
import com.tencent.mapsdk2.api.controllers.layers.BuildingController;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.api.utils.ScaleTranslator;
import com.tencent.pangu.fendaren.FendaRenRouteCallBack;
import com.tencent.pangu.fendaren.api.common.NaviDataProcessorConfig;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.map.MapService;
import com.tencent.tsdm.map.layer.LayerController;
import app.location2.LocationController;
import app.util.ScreenRectUtils;
import com.tencent.carmapbiz.animation.LocatorAnimationConfig;
import com.tencent.carmapbiz.animation.OrdinaryLocatorAnimationConfig;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraRefreshInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficJamInfo;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.overlays.JunctionMap;
import com.tencent.mapsdk2.api.models.overlays.JunctionMapOptions;
import com.tencent.navibiz.bean.config.FarmLandInfo;
import com.tencent.pangu.mapbase.CompanionExplainInfo;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficEventInfo;
import app.locator.animation.LocatorAnimationFactory;
import app.locator.animation.TurnSignalAnimationFactory;
import app.locator.animation.TurnSignalAnimationFactoryExtended;
import arrow.ArrowStyleConfig;
import app.display.DisplayUtil;
import java.util.HashMap;
import android.graphics.BitmapFactory;
import com.tencent.pangu.mapbase.common.guidance.WarningSignInfo;
import com.tencent.mapsdk2.api.controllers.SkyBoxController;
import com.tencent.mapsdk2.api.models.data.BuildingLightInfo;
import com.tencent.mapsdk2.api.models.data.IndoorRenderOptions;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineColorOptions;
import com.tencent.mapsdk2.api.models.overlays.RoutelineOptions;
import com.tencent.navibiz.bean.config.LaneInfo;
import com.tencent.pangu.fendaren.api.layer.MarkerNameStyleOption;
import com.tencent.pangu.fendaren.api.layer.OverviewMapConfig;
import android.view.View;
import com.tencent.autonavirenderengine.scale.AdAutoScaleConfig;
import com.tencent.carmapmanager.CarMapConnectManager;
import com.tencent.mapsdk2.api.controllers.GestureController;
import com.tencent.mapsdk2.api.listeners.callbacks.ITaskCallback;
import com.tencent.mapsdk2.api.models.enums.LocatorModel3DType;
import com.tencent.mapsdk2.api.models.enums.MapTaskType;
import com.tencent.mapsdk2.api.models.overlays.MaterialOptions;
import com.tencent.pangu.mapbase.common.HADLine;
import com.tencent.pangu.fendaren.api.layer.FendaRenTorraLorGradualConfig;
import com.tencent.tsdm.map.MapServiceConstants;
import app.util.PlatformHelper;
import app.debug.SettingDebugModel;
import app.navi.adapter.NaviInitializer;
import layer.config.LaneEdgeSingleSolidConfig;
import layer.config.LightCountdownConfig;

// MapView implementation using Tencent map
/**
 * Map facade that turns MapController and MapMarkerHost calls into per-layer config edits on
 * layerConfigManager or calls into mapViewOperator. Many overrides do something other than their
 * interface name says, so go by the body and the log tag inside it.
 * Binds one map-engine operator to either an SD MapView or an HD MapSurface; which constructor ran
 * is recorded in hdEnabled, and only the matching one of mapView and mapSurface is set.
 */
public class TxMapView implements MapController, MapMarkerHost {

    private static final String TAG = "TxMapView";
    public final Context context;
    public MapView mapView; // 地图视图
    public TencentMap tencentMap;

    public int locatorUpdateTime = 1000;
    // locator移动距离超过该值时不以动画形式移动
    public int locatorUpdateDistance;
    public int locatorType = -1;

    /**
     * Selects the route texture set in getRouteTextureName: 0 picks the navcfg textures and any
     * other value picks the HUD constants. Only setMode writes it.
     */
    public int displayMode;
    /**
     * Holds the last status passed to setSceneStatus. restoreMapScene logs it and resets it to the
     * empty string.
     */
    public String sceneStatus = "";
    /**
     * Holds the id stored by setEventId before that method refreshes the traffic event tile layer.
     */
    public long selectedEventId;
    public boolean hidePoiCardOnMapClick;
    /**
     * Set by enterHdNaviMapMode and enterNormalNaviMapMode. It is read only when
     * refreshNaviMapMode passes it to the style controller.
     */
    public boolean naviMapHd;

    /**
     * Display density from DisplayUtil, set in initMapView. It is handed to BubbleDrawer and used
     * as the icon scale in initResource, separate from locatorScale, which serves as the bitmap
     * scale.
     */
    public float cameraScale;

    /**
     * Stays 0 for the SD constructor; the HD constructor stores its argument. setMapVisible
     * changes the companion layers' enabled flags only while this is above 0.
     */
    public int surfaceType = 0;

    /**
     * Last anchor passed to setScreenCenterOffsetWithAnimation. It is stored even when no camera
     * controller was there to apply it.
     */
    public PointF lastAnchorPoint;

    /**
     * Locator scale set by setLocatorScale. getScale falls back to 1 while it is 0 or negative,
     * and setModel3DContent passes it to the model only when it is positive. The bubble callback
     * receives it unchanged on every draw.
     */
    public float locatorScale;
    /**
     * Mirror of the last setMapLocked value. isLocatorFollowing returns this field and only logs
     * the operator's own 2D state.
     */
    public boolean is2D;
    /**
     * Wanted compass visibility for the locator. Each locator setup method reapplies it, so a
     * value set through setCompassVisible3 survives a switch between the normal, small and 3D
     * locators.
     */
    public AtomicBoolean compassVisible = new AtomicBoolean(true);

    /**
     * True while the activity agile layer is shown through setFollowMode. setBuildingVisible keeps
     * DTM off while it is set.
     */
    public boolean activityMapVisible = false;

    /**
     * False when the SD constructor ran and true for the HD one. clearRoutes uses it to pick
     * whether the overview map comes from the surface or the view.
     */
    public final boolean hdEnabled;
    /**
     * Gradual-status switch read from preferences in initMapView and handed to initTurnBubble.
     */
    public boolean enableFlag;
    /**
     * Flow-light switch read from preferences in initMapView and handed to initTurnBubble.
     */
    public boolean flowLightEnabled;
    /**
     * Enabled flag of the equal-width guide line layer 118. initMapView seeds it from preferences,
     * setGuideVisible overwrites it, and updateGuideLineConfig copies it into the layer.
     */
    public boolean guideLineEnabled;

    /**
     * Set only by the HD constructor; the SD path leaves it null, so its uses are null-checked or
     * gated by hdEnabled.
     */
    public MapSurface mapSurface; // 地图表面
    /**
     * Presenter created anew in each initMapView call. Icon, bitmap, debug-frame, render-flag and
     * locator-skew helpers go through it, so it must exist before the locator methods run.
     */
    public MapPresenter bizController;

    /**
     * Injected through setSceneMap. Scale-skew, indoor-layer, locator and camera-view controllers
     * come from it, so it must be set before initMapViewAsync, setLaneVisible, setOverviewMode or
     * the obstacle and radar calls run.
     */
    public SceneMap sceneMap;
    /**
     * Debug model created by either constructor when still null. The locator size getters consult
     * it to decide whether a preference override replaces their fixed default.
     */
    public NaviState adHelper;
    /**
     * Engine operator created once by MapService.createMapOperator in each constructor. Nearly
     * every controller and manager used in this class is reached through it.
     */
    public IMapViewOperator mapViewOperator;

    /**
     * Bubble drawing callback that setLanguageType registers on the layer manager and onDestroy
     * removes. Both methods below read locatorScale at the time of each draw, so a later
     * setLocatorScale changes new bubbles without re-registering.
     */
    public final IDrawBubbleCallback bubbleCallback = new IDrawBubbleCallback() {
        @Override
        public MapResourceContentDescriptor drawBubble(BubbleDrawDescriptor descriptor) {
            return BubbleDrawer.drawBubble(descriptor, locatorScale);
        }

        @Override
        public ArrayList<AnimationResource> onAnimationResource(ArrayList<BubbleDrawDescriptor> animationResourcesDescriptor) {
            // A null or empty descriptor list is logged and answered with null instead of being
            // passed to BubbleDrawer.
            if (animationResourcesDescriptor != null && !animationResourcesDescriptor.isEmpty()) {
                return BubbleDrawer.buildAnimationResources(animationResourcesDescriptor, locatorScale);
            } else {
                TLog.e(TAG, "onAnimationResource bubbleDrawDescriptors is null or empty");
                return null;
            }
        }
    };
    /**
     * Last state sent to a 3D locator's skeleton animation: true after run, false after stop.
     * updateLocatorAnimation compares against it to skip repeated requests.
     */
    public AtomicBoolean initFlag = new AtomicBoolean(false);

    public TxMapView(@NonNull Context context, @NonNull MapView mapView) {
        // Delegates to the SD constructor with the config name MainMap.
        this(context, mapView, "MainMap");
    }

    /**
     * Assigned from the operator at the start of initMapView. Every layer-config method reads it,
     * so none of them may run before that.
     */
    public CarMapLayerManager layerConfigManager;

    /**
     * Fired when a 3D locator model finishes parsing. It resends the current run or stop state
     * with first set to true, because a model that loads after the last request would otherwise
     * never receive that state.
     */
    public final ILocatorModel3DParseResultListener modelParseListener = new ILocatorModel3DParseResultListener() {
        @Override
        public void onMapModel3DParseResult(String s, int i, int i1) {
            TLog.d(TAG, "resName " + s + ", ret " + i1);
            // Example: initFlag is true, so this calls updateLocatorAnimation(true, true), which
            // bypasses the unchanged-state check and sends run to the newly parsed model.
            applyMapStatus(TxMapView.this, getInitFlag(TxMapView.this).get(), true);
        }
    };

    /**
     * Dynamic debug tile layer, built by applyTileLayerOption only when the dynamic layer switch
     * is on.
     */
    public MapTileLayerOption dataTileLayerOption;
    /**
     * Traffic event tile layer option, replaced by a new instance on each initTrafficEvent.
     * showTrafficEventIcon and hideTrafficEventIcon edit this object, so they need
     * initTrafficEvent to have run first.
     */
    public MapTileLayerOption tileLayerOption;

    /**
     * Parses the HD auto-scale JSON for the current orientation into HdAutoScaleConfigInfo. Any
     * exception during parsing falls back to the built-in landscape or vertical default for the
     * same orientation.
     */
    public static HdAutoScaleConfigInfo getMagicScaleJson() {
        // Orientation is read again in the catch, so the JSON and the fallback both follow
        // ScreenAdapter2.isLandscape at the time of the call.
        String fenriZaJsonStr = ScreenAdapter2.isLandscape() ? getHdHorizonAutoScaleJson() : getHdVerticalAutoScaleJson();
        HdAutoScaleConfigInfo configInfo;
        try {
            configInfo = GsonUtils.fromJson(fenriZaJsonStr,
                HdAutoScaleConfigInfo.class);
        } catch (Exception e) {
            configInfo =
                ScreenAdapter2.isLandscape() ? HdAutoScaleConfigInfo.getLandScapeHdAutoScaleConfig() :
                    HdAutoScaleConfigInfo.getVerticalHdAutoScaleConfig();
        }
        return configInfo;
    }

    /**
     * Returns the FenriZa JSON string that setCityName receives. The satellite debug switch
     * together with navi mode feature 2 selects the satellite files; otherwise orientation picks
     * the horizontal or vertical three-tier lookup.
     */
    public static String getMagicScaleJson2() {
        if (AppUtils2.isSatelliteDebugOn() && SettingManager.NaviSettings.getNaviModeFeature() == 2) {
            return ScreenAdapter2.isLandscape() ? getSatelliteHorizonJson() : getSatelliteVerticalJson();
        }
        return ScreenAdapter2.isLandscape() ? getMagicScaleHorizonJson2() : getMagicScaleVerticalJson2();
    }

    /**
     * Looks up the landscape HD auto-scale JSON in three steps, cloud config, then the cached
     * file, then the asset file, moving on only while the result is null or empty.
     */
    public static String getHdHorizonAutoScaleJson() {
        String fenriZaJsonStr = CloudConfig.getInstance().getAutoScaleConfig().getHdHorizonAutoScale();
        if (TextUtils.isEmpty(fenriZaJsonStr)) {
            fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_landscape_all_ad.json");
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets("key_magic_camera_landscape_all_ad.json");
            }
        }
        return fenriZaJsonStr;
    }

    /**
     * Landscape FenriZa JSON in one of three tiers: lane obstacles shown, map property mode 3, or
     * the low variant for any other mode. Each tier tries its cloud value, then the cache, then
     * the assets, under the same file name.
     */
    public static String getMagicScaleHorizonJson2() {
        String fenriZaJsonStr;
        // Obstacle display takes priority, so property mode 3 is considered only when
        // isShowLaneObstacles is false.
        if (isShowLaneObstacles()) {
            fenriZaJsonStr = CloudConfig.getInstance().getMagicScaleConfig().getMagicScaleSrHorizonScaleJson();
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                TLog.e(TAG, "getMagicScaleHorizonJson is null");
                fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_landscape_all_obs.json");
                if (TextUtils.isEmpty(fenriZaJsonStr)) {
                    fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets(
                        "key_magic_camera_landscape_all_obs.json");
                }
            }
        } else if (getMapPropertyMode() == 3) {
            // Example: obstacles off and mode 3 select key_magic_camera_landscape_all.json;
            // obstacles off and mode 2 fall to the else branch and the _low file.
            fenriZaJsonStr = CloudConfig.getInstance().getMagicScaleConfig().getMagicScaleHorizonJson();
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                TLog.e(TAG, "getMagicScaleHorizonJson is null");
                fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_landscape_all.json");
                if (TextUtils.isEmpty(fenriZaJsonStr)) {
                    fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets("key_magic_camera_landscape_all.json");
                }
            }
        } else {
            fenriZaJsonStr = CloudConfig.getInstance().getMagicScaleConfig().getMagicScaleHorizonLowJson();
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                TLog.e(TAG, "getMagicScaleHorizonLowJson is null");
                fenriZaJsonStr =
                    KitDataManager.getInstance().getFenriZaCache("key_magic_camera_landscape_all_low.json");
                if (TextUtils.isEmpty(fenriZaJsonStr)) {
                    fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets(
                        "key_magic_camera_landscape_all_low.json");
                }
            }
        }
        return fenriZaJsonStr;
    }

    /**
     * Satellite landscape JSON from the cache, falling back to the assets; unlike the other
     * lookups there is no cloud config step.
     */
    public static String getSatelliteHorizonJson() {
        String fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_landscape_satellite_all.json");
        if (TextUtils.isEmpty(fenriZaJsonStr)) {
            fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets(
                "key_magic_camera_landscape_satellite_all.json");
        }
        return fenriZaJsonStr;
    }

    /**
     * Vertical counterpart of getHdHorizonAutoScaleJson, with the same cloud, cache and asset
     * order.
     */
    public static String getHdVerticalAutoScaleJson() {
        String fenriZaJsonStr = CloudConfig.getInstance().getAutoScaleConfig().getHdVerticalAutoScale();
        if (TextUtils.isEmpty(fenriZaJsonStr)) {
            fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_vertical_all_ad.json");
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets("key_magic_camera_vertical_all_ad.json");
            }
        }
        return fenriZaJsonStr;
    }

    /**
     * Vertical counterpart of getMagicScaleHorizonJson2, with the same three tiers and the same
     * cloud, cache and asset fallback in each.
     */
    public static String getMagicScaleVerticalJson2() {
        String fenriZaJsonStr;
        if (isShowLaneObstacles()) {
            fenriZaJsonStr = CloudConfig.getInstance().getMagicScaleConfig().getMagicScaleSrVerticalScaleJson();
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                TLog.e(TAG, "getMagicScaleHorizonJson is null");
                fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_vertical_all_obs.json");
                if (TextUtils.isEmpty(fenriZaJsonStr)) {
                    fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets("key_magic_camera_vertical_all_obs.json");
                }
            }
        } else if (getMapPropertyMode() == 3) {
            fenriZaJsonStr = CloudConfig.getInstance().getMagicScaleConfig().getMagicScaleVerticalJson();
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                TLog.e(TAG, "getMagicScaleVerticalJson is null");
                fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_vertical_all.json");
                if (TextUtils.isEmpty(fenriZaJsonStr)) {
                    fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets("key_magic_camera_vertical_all.json");
                }
            }
        } else {
            fenriZaJsonStr = CloudConfig.getInstance().getMagicScaleConfig().getMagicScaleVerticalLowJson();
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                TLog.e(TAG, "getMagicScaleVerticalLowJson is null");
                fenriZaJsonStr =
                    KitDataManager.getInstance().getFenriZaCache("key_magic_camera_vertical_all_low.json");
                if (TextUtils.isEmpty(fenriZaJsonStr)) {
                    fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets(
                        "key_magic_camera_vertical_all_low.json");
                }
            }
        }
        return fenriZaJsonStr;
    }

    /**
     * Vertical satellite JSON, from the cache and then the assets.
     */
    public static String getSatelliteVerticalJson() {
        String fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_vertical_satellite_all.json");
        if (TextUtils.isEmpty(fenriZaJsonStr)) {
            fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets(
                "key_magic_camera_vertical_satellite_all.json");
        }
        return fenriZaJsonStr;
    }

    /**
     * True only when the app feature config allows obstacles in manual driving and the
     * key_show_lanelevel_obstacles preference, false by default, is on.
     */
    public static boolean isShowLaneObstacles() {
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isPeopleDriveShowObstacles()) {
            return (Boolean) LocalDataStoreUtils.getSP(
                AppUtils2.getAppContext(), "key_show_lanelevel_obstacles", Boolean.class, Boolean.FALSE);
        }
        return false;
    }

    /**
     * Second half of map setup, run on the high-priority thread pool by applyMapStatus after its
     * synchronous part. The caller's runnable runs right after onResume and before initAll(false);
     * the following steps finish the locator, gestures, styles, layers, FenriZa config and
     * junction styles. A Throwable from any step is logged and all later steps are skipped.
     */
    private void initMapViewAsync(Runnable runnable, MapStatusConfigInfo mapStatusConfigInfo) {
        try {
            // onResume goes through resetCamera and resumes whichever of the view, operator and
            // surface exist.
            onResume();
            runnable.run();
            initAll(false);
            setShowDebugInfoOnMap(SettingManager.DebugConfigSettings.isShowDebugInfoOnMap());
            // Passes the base-map cache forward and back settings through isToolViewHit to the
            // operator's setFileCacheDays.
            isToolViewHit(SettingManager.DebugConfigSettings.getBaseMapCacheForward(),
                SettingManager.DebugConfigSettings.getBaseMapCacheBack());

            if (sceneMap != null && sceneMap.getNewEnergyController() != null) {
                sceneMap.getNewEnergyController().initChargingStationInDriving();
            }

            // Indoor buildings start visible or hidden according to the feature performance
            // config.
            AppPerformanceConfig appPerformanceConfig = (AppPerformanceConfig) EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
            sceneMap.getIndoorLayerController().init(appPerformanceConfig.getFeaturePerformance().isEnableIndoorBuildingVisible());
            // first is true, so the current skeleton state is sent even when initFlag already
            // matches.
            updateLocatorAnimation(true, true);
            // Hands the config's locator maximum skew to the presenter through setMapScale;
            // showNormalGpsLocator reads it back later.
            setMapScale(mapStatusConfigInfo.locatorMaxSkew);
            if (getMapStatusController() != null) {
                getMapStatusController().setAutoAdjustSkewEnabled(true);
            }

            getUiSettings().setGestureMode(2, 2);
            applyRouteArrowStyle();
            // setNightMode(true, false) shows the camera, marker and traffic-light layers. The
            // second argument reaches setRoadLayerVisible as its overview flag, so false keeps
            // route traffic visible.
            setNightMode(true, false);
            // Route traffic is set on and outside overview again, then route names are hidden.
            setRoadLayerVisible(true, false);
            setRouteNameVisible(false);
            // The HD scene state decides through setDayMode whether the locator is drawn
            // penetrating-transparent.
            boolean isHdScene = sceneMap.getMapSDHDController().isHdScene();
            TLog.e(TAG, "initMapView mTxMapView.getStyleController().isHdScene():" +
                isHdScene);
            setDayMode(isHdScene);
            switchMapAntialias(SettingManager.MapDisplaySettings.getBasemapAntialiasType(),
                SettingManager.MapDisplaySettings.getBasemapAntialiasQuality());
            // The mode-layer setting drives setLaneVisible: true turns on satellite and hides
            // indoor buildings, indoor guide lines and map detail content; false reverses all of
            // these.
            setLaneVisible(SettingManager.LayerSettings.isModeLayer());
            // Dynamic frame rate is configured only when the debug switch is on; setMapPadding
            // expands the max, step and default values into a candidate list.
            if (SettingManager.DebugConfigSettings.isDynamicFrame()) {
                setMapPadding(SettingManager.DebugConfigSettings.getDynamicMaxFrame(),
                    SettingManager.DebugConfigSettings.getDynamicDifferenceFrame(),
                    SettingManager.DebugConfigSettings.getDynamicRateFrame());
            }

            // Applies the HD layer defaults: guide area, guide line, route line area, equal-width
            // guide line, companion area, destination, marker and light countdown layers.
            updateLayerConfigUnderHd();

            // Registers this view as the camera listener target in the shared
            // CameraListenerHolder.
            CameraListenerHolder.getInstance().setListener(this);
            // Debug contents group 3 follows the FendaRen scale debug setting.
            setLevelLock(3, SettingManager.DebugConfigSettings.isFendaRenScaleDebugInfo());
            // Reloads the icon cache now that density and locator scale are in place.
            initResource();

            // The FenriZa JSON is chosen after initAll, so it reflects orientation and feature
            // switches at this point.
            setCityName(getMagicScaleJson2());
            applyJunctionStyles();
        } catch (Throwable throwable) {
            TLog.e(TAG, "asyncInitMapView runHighPriorityTask exception: ", throwable);
        }
    }

    /**
     * Logs the operator creation result delivered to the SD constructor's callback.
     */
    public static void logCreatedResult(IOperatorCreateResultCallback.ResultInfo resultInfo) {
        TLog.e(TAG, "onCreatedResult info=" + resultInfo);
    }

    /**
     * Map property mode from the app performance config. Mode 3 selects the full FenriZa JSON tier
     * and any other value the low tier, unless lane obstacles are shown.
     */
    public static int getMapPropertyMode() {
        AppPerformanceConfig appPerformanceConfig = (AppPerformanceConfig) EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
        return appPerformanceConfig.getMapPropertyMode();
    }

    /**
     * Logs the operator creation result delivered to the HD constructor's callback.
     */
    public static void logCreatedResultInfo(IOperatorCreateResultCallback.ResultInfo info) {
        TLog.e(TAG, "onCreatedResult info=" + info);
    }

    /**
     * Static accessors around fields and instance methods, used by the anonymous listener and the
     * lambdas that refer to TxMapView.this.
     */
    public static float getLocatorScale(TxMapView navi2MapView) {
        return navi2MapView.locatorScale;
    }

    public static AtomicBoolean getInitFlag(TxMapView navi2MapView) {
        return navi2MapView.initFlag;
    }

    /**
     * Forwards to updateLocatorAnimation with b as the wanted state and b1 as the first flag.
     */
    public static void applyMapStatus(TxMapView navi2MapView, boolean b, boolean b1) {
        navi2MapView.updateLocatorAnimation(b, b1);
    }

    /**
     * Runs initAll with the first-init flag; initMapView(true) queues it with true on the thread
     * pool.
     */
    public static void applySceneFlag(TxMapView navi2MapView, boolean b) {
        navi2MapView.initAll(b);
    }

    public static MapPresenter getStyleController2(TxMapView navi2MapView) {
        return navi2MapView.bizController;
    }

    /**
     * Reads the initialized field set by setExtraLayersVisible, not the traffic state that the
     * instance isInitialized returns.
     */
    public static boolean isInitialized(TxMapView navi2MapView) {
        return navi2MapView.initialized;
    }

    public static void callUpdateScreenBottomDistance(TxMapView navi2MapView) {
        navi2MapView.updateScreenBottomDistance();
    }

    /**
     * Written only by setExtraLayersVisible and read through the static isInitialized accessor.
     */
    public boolean initialized = false;

    /**
     * Turns on route accident layer 128 only while HD RTT is enabled; when it is disabled the
     * layer is left as it was. The HdParamConfig values are only logged.
     */
    public final void updateAccidentAreaLayer() {
        boolean enableAccidentScene = SettingManager.NaviSettings.isHdRttEnable();
        TLog.d(TAG, "[updateGuideArea] enableAccidentScene: " + enableAccidentScene);
        if (enableAccidentScene) {
            MapLayerConfig.LayerBaseConfig routeAccidentConfig = (MapLayerConfig.RouteAccidentConfig) layerConfigManager.getLayerConfigByType(128);
            if (routeAccidentConfig != null) {
                routeAccidentConfig.enabled = true;
                routeAccidentConfig.visible = true;
                layerConfigManager.applyLayerConfig(routeAccidentConfig);
            }
            HdParamConfig hdConfig = HdParamConfig.getInstance();
            TLog.d(TAG,
                "[updateGuideArea] distanceShow: " + hdConfig.maxViewDistanceHd
                    + "; distanceHide: " + hdConfig.viewOffsetY
                    + "; modelShowMinOneLaneWidth: " + hdConfig.lineStrokeMin
                    + "; modelShowMinDis: " + hdConfig.lineStrokeWidth);
        }
    }

    /**
     * Sets building units 3 and 5 and 3D tap together, all to the same flag.
     */
    @Override
    public void setTrafficEnabled2(boolean enabled) {
        TLog.d(TAG, "setBillBoardAndClickEnable:" + enabled);
        getBuildingController().setBuildingUnitVisible(3, enabled);
        getBuildingController().setBuildingUnitVisible(5, enabled);
        getUiSettings().setTap3DEnable(enabled);
    }

    /**
     * SD cruise locator size. When the debug model enables it, the
     * key_value_locator_size_cruise_sd preference replaces the default of 22; the other locator
     * size getters follow this pattern with their own keys and defaults.
     */
    @Override
    public float getRotation() {
        if (adHelper != null && adHelper.isLocatorSizeCruiseSdOn()) {
            return (Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_cruise_sd", Float.class, 22f);
        }
        return 22f;
    }

    /**
     * Both POI features follow whether a mini app is open at the time of the call.
     */
    public final void updatePoiFeatures() {
        mapViewOperator.getCarMapViewManager().getMapStatusController().setFeatureEnable(MapEnum.MapFeature.PoiCorner,
            MiniAppHelper.getInstance().isOpenMiniApp());
        mapViewOperator.getCarMapViewManager().getMapStatusController().setFeatureEnable(MapEnum.MapFeature.AppPoiRich,
            MiniAppHelper.getInstance().isOpenMiniApp());
    }

    public void setLocatorScale(float scaleSize) {
        locatorScale = scaleSize;
    }

    public IndoorController getIndoorController() {
        return mapViewOperator
            .getCarMapViewManager()
            .getIndoorController();
    }

    /**
     * Applies the default IndoorGuideLineConfig as layer JSON; initIndoorGuideLine can later apply
     * a disabled variant of the same config.
     */
    public final void updateIndoorGuideLine() {
        IndoorGuideLineConfig indoorGuideLineLayerConfig = new IndoorGuideLineConfig();
        TLog.d(TAG, "IndoorGuideLineLayerConfig:" + indoorGuideLineLayerConfig.layersString());
        layerConfigManager.applyMapLayerJson(indoorGuideLineLayerConfig.layersString());
    }


    /**
     * Toggles the engine's Lighting feature.
     */
    @Override
    public void setLabelVisible(boolean enabled) {
        TLog.d(TAG, "OutdoorLight:" + enabled);
        mapViewOperator.getCarMapViewManager().getMapStatusController()
            .setFeatureEnable(MapEnum.MapFeature.Lighting, enabled);
    }

    /**
     * Turns off road closure rendering; startNavigation turns it back on.
     */
    @Override
    public void clearOverlays() {
        TLog.d(TAG, "hideRoadClosure");
        if (getMapStatusController() != null) {
            getMapStatusController().setRoadClosureEnabled(false);
        }
    }

    /**
     * Sets HD obstacle layer 119 to a 0.5 mix ratio shown from level 19 to 23;
     * setObstaclesDisplayLevelConfig can later change the level range.
     */
    public final void updateHdObstacleLayer() {
        MapLayerConfig.HDObstacleLayerConfig obstacleLayerConfig = (MapLayerConfig.HDObstacleLayerConfig) layerConfigManager.getLayerConfigByType(119);
        if (obstacleLayerConfig != null) {
            obstacleLayerConfig.mixRatio = 0.5F;
            obstacleLayerConfig.minDisplayLevel = 19;
            obstacleLayerConfig.maxDisplayLevel = 23;
            layerConfigManager.applyLayerConfig(obstacleLayerConfig);
        }
    }

    /**
     * Enables outdoor parking rendering with vivid parking spots. The values are fixed, so the log
     * always reports true.
     */
    public final void applyOutdoorParkingRenderOptions() {
        TLog.d(TAG, "setOutdoorParkingRenderOptions enabled=" + true + ", parkingSpotsVivid=" + true);
        OutdoorParkingRenderOptions renderOptions = new OutdoorParkingRenderOptions().enabled(true).parkingSpotsVivid(true);
        getOutdoorParkingController2().setOutdoorParkingRenderOptions(renderOptions);
    }

    /**
     * Builds lane transparency from three preference overrides, with defaults 0.05 for road, 0 for
     * elements and 0.05 for fences. applyLaneTransparentParam sends the result to the render
     * controller.
     */
    public LaneTransparentParam createLaneTransparentParam() {
        LaneTransparentParam transparentParam = new LaneTransparentParam();
        transparentParam.setHighTransparentRoadAlpha((Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
            "key_value_lane_gradual_road_alpha", Float.class, 0.05f));
        transparentParam.setHighTransparentElemAlpha((Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
            "key_value_lane_gradual_elem_alpha", Float.class, 0.0f));
        transparentParam.setHighTransparentFenceAlpha((Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
            "key_value_lane_gradual_fence_alpha", Float.class, 0.05f));
        return transparentParam;
    }

    /**
     * Replaces the shown routes with the visitor's route to the named destination. The route id
     * count is logged only when visitor and list exist.
     */
    @Override
    public void planRoute(RoutePlanVisitor visitor, String destinationName) {
        if (visitor != null) {
            ArrayList routeIdList = visitor.getRouteIdList();
            if (routeIdList != null) {
                TLog.d(TAG, "addRouteData size = " + routeIdList.size());
            }
        }

        TLog.d(TAG, "addRouteData destinationName = " + destinationName);
        // The clear runs before the add, so the new route is not removed along with the old ones.
        mapViewOperator.getCarMapRouteManager().clearRouteData(true, null);
        mapViewOperator.getCarMapRouteManager().addRouteToDestination(visitor, destinationName);
    }

    /**
     * DTM is enabled only when requested and the activity map is not visible. Example: visible
     * true while setFollowMode(true) is in effect leaves DTM off.
     */
    @Override
    public void setBuildingVisible(boolean visible) {
        getMapStatusController().setDTMEnabled(visible && !activityMapVisible);
    }

    /**
     * The listener is added only when a camera controller exists; otherwise the call does nothing.
     */
    @Override
    public void addCameraChangeListener(ICameraChangeListener cameraChangeListener) {
        if (getCameraController() != null) {
            getCameraController().addOnCameraChangeListener(cameraChangeListener);
        }
    }

    /**
     * Pushes the current MapPropertyConfigInfo and a fixed set of engine properties: POI
     * occlusion, content and shadow start levels, building animation, performance level and frame
     * rate. It then applies outdoor parking through onPause, indoor parking through resetTilt, and
     * day or night indoor rounding through setGpsDotVisible.
     */
    public final void applyMapProperties() {
        MapPropertyConfigInfo mapPropertyConfigInfo = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        applyMapProperty(mapPropertyConfigInfo);
        mapViewOperator.getCarMapViewManager().getMapStatusController().setIntProperty(MapEnum.MapIntProperty.PoiOccludeBlacklist,
            63);
        PoiOcclusionInfo poiOcclusionInfo = new PoiOcclusionInfo();
        poiOcclusionInfo.setEnable(true);
        mapViewOperator.getCarMapViewManager().getMapStatusController().setPoiOcclusionEnable(poiOcclusionInfo);
        mapViewOperator.getCarMapViewManager().getMapRenderController().setContentVisibleScaleLevel(16, 17);
        mapViewOperator.getCarMapViewManager().getMapStatusController().setShadowStartScaleLevel(17);
        mapViewOperator.getCarMapViewManager().getMapRenderController().setBuildingAnimationEnable(2, true);
        mapViewOperator.getCarMapViewManager().getMapStatusController().setUseExtendTile(false);
        mapViewOperator.getCarMapViewManager().getMapStatusController().setIntProperty(MapEnum.MapIntProperty.PerformanceLevel, mapPropertyConfigInfo.mapPerformanceType);
        mapViewOperator.getCarMapViewManager().getMapStatusController().setFeatureEnable(MapEnum.MapFeature.DensityCamera, false);
        setCameraMode(mapPropertyConfigInfo.frameRate);
        // Marker render debug and stylization are applied only when the presenter reports them
        // enabled; otherwise their state is left as is.
        if (bizController.isMarkerRenderDebugEnabled()) {
            setDebugVisible(true);
        }

        if (bizController.isStylizationEnabled()) {
            TLog.d(TAG, "Stylization Enable");
            mapViewOperator.getCarMapViewManager().getStylizationController().setStylizationParam("enableStylizationConfig", 1.0f);
        }

        mapViewOperator.getCarMapViewManager().getMapStatusController().setFeatureEnable(MapEnum.MapFeature.MapEnableIndoor3DAOI, true);
        mapViewOperator.getCarMapViewManager().getMapStatusController().setFeatureEnable(MapEnum.MapFeature.MapEnableNewStandplate, true);
        // onPause here applies the outdoor parking options when that feature is enabled; it does
        // not pause the map.
        onPause();
        resetTilt();
        // The skin manager's day flag selects the day or night indoor parking round and alpha
        // values.
        setGpsDotVisible(ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay());
        getIndoorController().setIndoorBuildingPickEnabled(true);
        getIndoorController().setIndoorVisibleChangeTransition(true, 1200);
    }

    // Only applied when the values differ from the defaults (0.3, 45, 15).
    public final void setOutdoorParkingRound2(float radius, float degreeStep,
                                              float degreeThreshold) {
        // The comparison is exact, so any difference from a default, however small, sends all
        // three values.
        if (radius != .3f || degreeStep != 45f || degreeThreshold != 15f) {
            TLog.d(TAG, "setOutdoorParkingRound radius=" + radius + ", degreeStep=" + degreeStep + ", degreeThreshold="
                + degreeThreshold);
            getOutdoorParkingController2().setOutdoorParkingRound(OutdoorParkingTarget.SPACE, radius,
                degreeStep, degreeThreshold);
        }
    }

    /**
     * Duration passed to the locator zoom in setZoomWithAnimation: 3 unless the debug model
     * enables the preference override.
     */
    public float getLocatorChangeTime() {
        if (adHelper != null && adHelper.isLocatorChangeTimeOn()) {
            return (Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_change_time", Float.class, 3f);
        } else {
            return 3f;
        }
    }

    /**
     * Only the visitor's route id is used, to select that route.
     */
    @Override
    public void addRouteVisitor(RouteVisitor routeVisitor) {
        mapViewOperator.getCarMapRouteManager().setSelectedRouteId(routeVisitor.getRouteId());
    }

    /**
     * The map mode goes to the setting manager; getSkinId reads it back.
     */
    @Override
    public void setMapMode(int mapMode) {
        TLog.d(TAG, "mapMode = " + mapMode);
        mapViewOperator.getCarMapSettingManager().setMapMode(mapMode);
    }

    /**
     * Skew for a scale level from the scene map's scale-skew controller, or 0 before a scene map
     * is set. resetZalneVan applies it to the current zoom level.
     */
    @Override
    public float convertScale(float scale) {
        return sceneMap != null ? sceneMap.getScaleSkewController().getSkewByScale(scale) : 0f;
    }

    /**
     * The recommended lane layer is enabled unless the key_switch_disable_recommend_lane
     * preference, false by default, is set.
     */
    public final void updateRecommendLaneLayer() {
        boolean disableRecommendLane = (Boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
            "key_switch_disable_recommend_lane", Boolean.class, Boolean.FALSE);
        RecommendLineLayerConfig recommendLineLayerConfig = new RecommendLineLayerConfig();
        recommendLineLayerConfig.enabled = !disableRecommendLane;
        String layersString = recommendLineLayerConfig.toJsonString();
        TLog.e(TAG, "recommendLineLayerConfig:" + layersString);
        layerConfigManager.applyMapLayerJson(layersString);
    }

    /**
     * Data source name of the traffic event tile layer.
     */
    private static final String TRAFFIC_EVENT_KEY = "traffic_event";
    /**
     * Preference key of the HD ad-lane locator size override read by getZoomStep.
     */
    private static final String KEY_LOCATOR_SIZE_AD_HD = "key_value_locator_size_adlane_hd";
    /**
     * Scan animation duration in milliseconds, set from seconds by setTiltLimit and read by
     * setScanStatusListener.
     */
    public int frameInterval = 1000;

    /**
     * Light walls of charging zones and of building-nearby zones are switched independently.
     */
    public final void setOutdoorParkingZoneLightWallEnabled(boolean isChargingEnabled, boolean isBuildingNearbyEnabled) {
        TLog.d(TAG, "setOutdoorParkingZoneLightWallEnabled chargingEnable=" + isChargingEnabled + ", buildingEnable=" + isBuildingNearbyEnabled);
        getOutdoorParkingController2().setOutdoorParkingZoneLightWallEnabled(OutdoorParkingZoneType.CHARGING, isChargingEnabled);
        getOutdoorParkingController2().setOutdoorParkingZoneLightWallEnabled(OutdoorParkingZoneType.BUILDING_NEARBY, isBuildingNearbyEnabled);
    }

    /**
     * Resumes every part that exists: SD view, operator and HD surface. clearTraffic is the
     * matching pause.
     */
    @Override
    public void resetCamera() {
        TLog.e(TAG, "setMapResume");
        if(mapView!=null)
            mapView.onResume();
        if(mapViewOperator!=null){
            mapViewOperator.getCarMapSettingManager().setMapResume();
        }
        if(mapSurface!=null){
            mapSurface.onResume();
        }
    }

    /**
     * Configures the current locator: angle thresholds, compass direction icons scaled by
     * getScale, accuracy circle off, the stored compass visibility and full opacity. It also seeds
     * locatorUpdateDistance from a default LocatorLayerConfig so setTrafficLights has a value to
     * restore.
     */
    @Override
    public void initLocatorSetting() {
        Trace.beginSection("initLocatorSetting");
        TLog.d(TAG, "initLocatorSetting");
        Locator locator = getLocator();
        // Without a locator nothing is configured; the trace section is closed before the early
        // return.
        if (locator == null) {
            TLog.d(TAG, "initLocatorSetting, locator is null");
            Trace.endSection();
            return;
        }

        LocatorOptions option = locator.getOptions();
        option.setAngleThreshold(50, 100);

        float scale = getScale();
        // All four direction icons use the same scale, so they keep their sizes relative to each
        // other.
        BitmapDescriptor locator_compass_direction_east =
                bizController.createMarkerIconScaled(R.drawable.compass_direction_east, scale);
        BitmapDescriptor locator_compass_direction_west =
                bizController.createMarkerIconScaled(R.drawable.compass_direction_west, scale);
        BitmapDescriptor locator_compass_direction_south =
                bizController.createMarkerIconScaled(R.drawable.compass_direction_south, scale);
        BitmapDescriptor locator_compass_direction_north =
                bizController.createMarkerIconScaled(R.drawable.compass_direction_north, scale);
        option.setCompassDirectionIcon(locator_compass_direction_east, locator_compass_direction_west, locator_compass_direction_south, locator_compass_direction_north);
        option.setCompassAnchor(0.5f, 0.5f);
        locator.setOptions(option);
        locator.setAccuracyCircleVisible(false);
        locator.setCompassVisible(compassVisible.get());
        locator.setLocatorTransparency(1f);
        MapLayerConfig.LocatorLayerConfig config = new MapLayerConfig.LocatorLayerConfig();
        // A freshly constructed config supplies the default no-animation distance, not the value
        // currently applied on layer 0.
        locatorUpdateDistance = config.locatorUpdateWithoutAnimationDistance;
        Trace.endSection();
    }

    /**
     * Jumps the camera to its maximum scale level and then recomputes ZalneVan for the new zoom.
     * Returns false, changing nothing, when there is no camera controller.
     */
    @Override
    public boolean isNightMode() {
        if (mapViewOperator.getCarMapViewManager().getCameraController() != null) {
            setScaleLevel(mapViewOperator.getCarMapViewManager().getCameraController().getMaxScaleLevel(), null);
            resetZalneVan();
            return true;
        }
        return false;
    }

    /**
     * Reloads MapIconCache with density as the icon scale and the locator scale as the bitmap
     * scale, so initMapView must have set cameraScale first.
     */
    public final void initResource() {
        Trace.beginSection("initResource");
        float iconScale = cameraScale;
        float bmpScale = getScale();
        MapIconCache.reload(iconScale, bmpScale);
        TLog.d(TAG, "initResource done");
        Trace.endSection();
    }

    /**
     * 应用室外反射设置
     */
    public final void applyOutdoorReflection(MapPropertyConfigInfo mapPropertyConfig) {
        TLog.d(TAG, "OutdoorReflection: " + mapPropertyConfig.outdoorReflectionEnable);
        // When enabled, reflection and full-lane reflection start at level 17 with 3D overlay
        // reflection off, and ground is turned on. When disabled only ground is turned off; the
        // reflection features keep their state.
        if (mapPropertyConfig.outdoorReflectionEnable) {
            mapViewOperator.getCarMapViewManager().getMapStatusController().setFeatureEnable(MapEnum.MapFeature.Reflection, true);
            mapViewOperator.getCarMapViewManager().getMapStatusController().setFeatureEnable(MapEnum.MapFeature.FullLaneReflection, true);
            mapViewOperator.getCarMapViewManager().getMapStatusController().setFeatureEnable(MapEnum.MapFeature.Map3DOverlayReflection, false);
            mapViewOperator.getCarMapViewManager().getMapStatusController().setIntProperty(MapEnum.MapIntProperty.ReflectionStartLevel, 17);

            setGroundEnabled2(true);
        } else {
            setGroundEnabled2(false);
        }
    }

    /**
     * Passes the flag as annotation sub-content 3 to the render controller.
     */
    @Override
    public void setCarLayerVisible(boolean enableRoadName) {
        TLog.d(TAG, "setRoadNameEnable: isSdNavi = " + enableRoadName);
        getMapRenderController().setEnableAnnotationSubContent(enableRoadName, 3);
    }

    /**
     * Padding goes to the overview map's animation controller; setViewBounds sets the same padding
     * on the main map.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (getOverViewAnimationController() != null) {
            getOverViewAnimationController().setPaddingToZoomForNavigation(
                    left, top, right, bottom);
        }
    }

    /**
     * Stored as the nav mode; getTileCount returns it.
     */
    @Override
    public void setLogoPosition(int position) {
        mapViewOperator.getCarMapSettingManager().setNavMode(position);
    }

    /**
     * Configures route line area layer 108 with its textures, width 5 and an erase range from -40
     * to 15, and leaves it disabled and hidden.
     */
    public final void configureRouteLineArea() {

        MapLayerConfig.RouteLineAreaLayerConfig routeLineAreaLayerConfig = (MapLayerConfig.RouteLineAreaLayerConfig) layerConfigManager.getLayerConfigByType(108);
        routeLineAreaLayerConfig.textureArrowDay = "texture_arrow_tips_day_route_line_area.png";
        routeLineAreaLayerConfig.defaultTextureTrafficColorDay = "texture_route_line_area_day.png";
        routeLineAreaLayerConfig.defaultTextureTrafficColorNight = "texture_route_line_area_night.png";
        routeLineAreaLayerConfig.enabled = false;
        routeLineAreaLayerConfig.visible = false;
        routeLineAreaLayerConfig.routeWidth = 5f;
        routeLineAreaLayerConfig.areaEraseStart = -40;
        routeLineAreaLayerConfig.areaEraseEnd = 15;
        layerConfigManager.applyLayerConfig(routeLineAreaLayerConfig);

    }


    /**
     * 应用室外AO设置
     */
    public final void applyOutdoorSSAO(MapPropertyConfigInfo mapPropertyConfig) {
        // A false flag sends nothing, so SSAO keeps whatever state it had.
        TLog.d(TAG, "OutdoorSSAO: " + mapPropertyConfig.outdoorSSAOEnable);
        if (mapPropertyConfig.outdoorSSAOEnable) {
            // 设置是否开启室外AO
            mapViewOperator.getCarMapViewManager().getMapStatusController().setFeatureEnable(MapEnum.MapFeature.SSAO, true);
            // 大于等于17级开始AO渲染
            mapViewOperator.getCarMapViewManager().getMapStatusController().setIntProperty(MapEnum.MapIntProperty.SSAOStartLevel, 17);
        }
    }

    /**
     * Clears the traffic bubble on the guide manager.
     */
    @Override
    public void zoomIn2() {
        mapViewOperator.getCarMapGuideManager().clearTrafficBubble();
    }

    /**
     * Clears drawn obstacles and resets the locator radar, only when an AD render manager exists.
     */
    @Override
    public void zoomOut2() {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().clearObstacles();
            sceneMap.getLocatorViewController().resetRadar();
        }
    }

    /**
     * Sets the textures and flow-arrow visibility of guide area layer 105; nothing happens when
     * the layer is missing.
     */
    @Override
    public void updateGlobeConfig(String defaultTextureTrafficColorDay, String defaultTextureTrafficColorNight,
            String textureStrokeTrafficColorDay, String textureStrokeTrafficColorNight,
            String nonHighlightAreaTextureDay, String nonHighlightAreaTextureNight, boolean flowArrowVisible) {
        MapLayerConfig.GuideAreaLayerConfig guideAreaLayerConfig = (MapLayerConfig.GuideAreaLayerConfig) layerConfigManager.getLayerConfigByType(105);

        if (guideAreaLayerConfig != null) {
            guideAreaLayerConfig.defaultTextureTrafficColorDay = defaultTextureTrafficColorDay;
            guideAreaLayerConfig.defaultTextureTrafficColorNight = defaultTextureTrafficColorNight;
            guideAreaLayerConfig.textureStrokeTrafficColorDay = textureStrokeTrafficColorDay;
            guideAreaLayerConfig.textureStrokeTrafficColorNight = textureStrokeTrafficColorNight;
            guideAreaLayerConfig.nonHighlightAreaTextureDay = nonHighlightAreaTextureDay;
            guideAreaLayerConfig.nonHighlightAreaTextureNight = nonHighlightAreaTextureNight;
            guideAreaLayerConfig.flowArrowVisible = flowArrowVisible;
            layerConfigManager.applyLayerConfig(guideAreaLayerConfig);
            TLog.d(TAG, "setGuideAreaTextureConfig guideAreaLayerConfig: " + guideAreaLayerConfig);
        }
    }

    /**
     * Applies a new route name config, hidden and avoiding the route; fields not set here keep the
     * constructor defaults.
     */
    public final void hideRouteName() {
        MapLayerConfig.RouteNameLayerConfig routeNameLayerConfig = new MapLayerConfig.RouteNameLayerConfig();
        routeNameLayerConfig.visible = false;
        routeNameLayerConfig.needAvoidRoute = true;
        layerConfigManager.applyLayerConfig(routeNameLayerConfig);
    }

    /**
     * Adds both parking space aux features to the surface-object layer and applies it, only when
     * parking is enabled.
     */
    public final void applyParkingSpace(MapPropertyConfigInfo mapPropertyConfig) {
        if (mapPropertyConfig.parkingEnable) {
            mapViewOperator.getCarMapViewManager().getFeatureTypeController().setSurfaceObjectLayer()
                    .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.LANE_FEATURE_NAVIGATION_GUIDE_PARKING_SPACE)
                    .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.LANE_FEATURE_NONE_NAVIGATION_PARKING_SPACE);
            mapViewOperator.getCarMapViewManager().getFeatureTypeController().applyLayer(DataFeatureType.FeatureMainType.kSURFACEOBJECT);
        }
    }

    /**
     * Turns a debug content group, identified by the first argument, on or off.
     */
    @Override
    public void setLevelLock(int eventContentContext, boolean isEnable) {
        TLog.w(TAG, "[FendaRen-debugContentsSetEnabled] contents: " + eventContentContext + ", enabled: " + isEnable);
        mapViewOperator.getCarMapSettingManager().setDebugContentsEnabled(eventContentContext, isEnable);
    }

    @Override
    public UiSettings getUiSettings() {
        return mapViewOperator.getCarMapViewManager().getUiSettings();
    }

    /**
     * HD ad-lane locator size: 20.2 unless the debug model enables the preference override.
     */
    @Override
    public float getZoomStep() {
        if (adHelper != null && adHelper.isLocatorSizeAdlaneHdOn()) {
            float result = (float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), KEY_LOCATOR_SIZE_AD_HD, Float.class, 20.2f);
            return result;
        } else {
            return 20.2f;
        }
    }

    /**
     * The screen-to-sky distance from the map status config goes to the camera controller.
     */
    public final void updateScreenBottomDistance() {
        MapStatusConfigInfo infoConfig = MapStatusConfigInfo.getMapStatusConfig();
        mapViewOperator.getCarMapViewManager().getCameraController().setScreenBottomToSkyBottomDistance(infoConfig.screenToSkyDistance);
    }

    /**
     * 应用路灯模型设置
     */
    public final void applyRoadLightModel(MapPropertyConfigInfo mapPropertyConfig) {
        TLog.d(TAG, "RoadLightModel: " + mapPropertyConfig.roadLightModelEnable);
        // With road light models on, adds the street lamp aux feature, reapplies the
        // surface-object layer and enables 4K content 10; off changes nothing.
        if (mapPropertyConfig.roadLightModelEnable) {
            mapViewOperator.getCarMapViewManager().getFeatureTypeController().setSurfaceObjectLayer().addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature
                    .SURFACEOBJECT_NAVIGATION_GUIDE_STREET_LAMP);
            mapViewOperator.getCarMapViewManager().getFeatureTypeController().applyLayer(DataFeatureType.FeatureMainType.kSURFACEOBJECT);
            mapViewOperator.getCarMapViewManager().getMapRenderController().setMacro4KContentEnable(10, true);
        }
    }

    /**
     * Applies a new guide line config with the three given values as full layer JSON, then logs
     * the same JSON.
     */
    @Override
    public void setCameraPosition(float guideLineWidth, float flowArrowChangeLaneSpeed, float flowArrowStraightSpeed) {
        GuideLineLayerConfig guideLineLayerConfig = new GuideLineLayerConfig();

        guideLineLayerConfig.guideLineWidth = guideLineWidth;
        guideLineLayerConfig.flowArrowChangeLaneSpeed = flowArrowChangeLaneSpeed;
        guideLineLayerConfig.flowArrowStraightSpeed = flowArrowStraightSpeed;

        layerConfigManager.applyMapLayerJson(guideLineLayerConfig.fullLayerString());
        TLog.d(TAG, "setGuideLineLayerConfig guideLineLayerConfig: " + guideLineLayerConfig.fullLayerString());
    }

    /**
     * Converts a screen point to geo through the tool manager's projection; null when no
     * projection exists.
     */
    @Override
    public GeoCoordinate screenToGeo(PointF point) {
        if (mapViewOperator.getCarMapViewToolManager().getProjection() == null) {
            return null;
        }
        return mapViewOperator.getCarMapViewToolManager().getProjection().fromScreenToGeo(point);
    }

    /**
     * Builds the extended route style for level 0 or 1 and hands it to the route manager. Level 0
     * uses unscaled widths with buildRouteNameStyles2; level 1 scales widths by getScale and uses
     * buildRouteNameStyles. Any other level sends the option with its lists left empty.
     */
    @Override
    public void setLayerLevel(int level, boolean everyLevel) {
        ColorRouteStyleOptionEx colorRouteStyleOptionEx = new ColorRouteStyleOptionEx();
        MapStatusConfigInfo infoConfig = MapStatusConfigInfo.getMapStatusConfig();

        if (level == 0) {
            // Each line list comes from (isDay, isMainRoute): true,true for main day, true,false
            // for assist day, false,true for main night and false,false for assist night.
            colorRouteStyleOptionEx.route_line_textures_main_day.addAll(buildRouteStyle(infoConfig, true, true));
            colorRouteStyleOptionEx.route_line_textures_assist_day.addAll(buildRouteStyle(infoConfig, true, false));
            colorRouteStyleOptionEx.route_line_textures_main_night.addAll(buildRouteStyle(infoConfig, false, true));
            colorRouteStyleOptionEx.route_line_textures_assist_night.addAll(buildRouteStyle(infoConfig, false, false));

            // buildRouteNameStyles2 receives the day flag as hasEagleEye, the main flag as
            // isSatellite and everyLevel as isNightMode.
            colorRouteStyleOptionEx.route_text_styles_main_day.addAll(buildRouteNameStyles2(infoConfig, true, true, everyLevel));
            colorRouteStyleOptionEx.route_text_styles_assist_day.addAll(buildRouteNameStyles2(infoConfig, true, false, everyLevel));
            colorRouteStyleOptionEx.route_text_styles_main_night.addAll(buildRouteNameStyles2(infoConfig, false, true, everyLevel));
            colorRouteStyleOptionEx.route_text_styles_assist_night.addAll(buildRouteNameStyles2(infoConfig, false, false, everyLevel));

            // The second texture lists come from buildRouteTextureStyles with the same flag pairs
            // at both levels.
            colorRouteStyleOptionEx.route_line_textures_main_day2.addAll(buildRouteTextureStyles(infoConfig, true, true));
            colorRouteStyleOptionEx.route_line_textures_assist_day2.addAll(buildRouteTextureStyles(infoConfig, true, false));
            colorRouteStyleOptionEx.route_line_textures_main_night2.addAll(buildRouteTextureStyles(infoConfig, false, true));
            colorRouteStyleOptionEx.route_line_textures_assist_night2.addAll(buildRouteTextureStyles(infoConfig, false, false));
        } else if (level == 1) {
            colorRouteStyleOptionEx.route_line_textures_main_day.addAll(buildRouteStyleWithScale(infoConfig, true, true));
            colorRouteStyleOptionEx.route_line_textures_assist_day.addAll(buildRouteStyleWithScale(infoConfig, true, false));
            colorRouteStyleOptionEx.route_line_textures_main_night.addAll(buildRouteStyleWithScale(infoConfig, false, true));
            colorRouteStyleOptionEx.route_line_textures_assist_night.addAll(buildRouteStyleWithScale(infoConfig, false, false));

            // buildRouteNameStyles receives day as unitKm, main as isBigFont and everyLevel as
            // isDayMode, so main routes get the four-band big-font sizes.
            colorRouteStyleOptionEx.route_text_styles_main_day.addAll(buildRouteNameStyles(infoConfig, true, true, everyLevel));
            colorRouteStyleOptionEx.route_text_styles_assist_day.addAll(buildRouteNameStyles(infoConfig, true, false, everyLevel));
            colorRouteStyleOptionEx.route_text_styles_main_night.addAll(buildRouteNameStyles(infoConfig, false, true, everyLevel));
            colorRouteStyleOptionEx.route_text_styles_assist_night.addAll(buildRouteNameStyles(infoConfig, false, false, everyLevel));

            colorRouteStyleOptionEx.route_line_textures_main_day2.addAll(buildRouteTextureStyles(infoConfig, true, true));
            colorRouteStyleOptionEx.route_line_textures_assist_day2.addAll(buildRouteTextureStyles(infoConfig, true, false));
            colorRouteStyleOptionEx.route_line_textures_main_night2.addAll(buildRouteTextureStyles(infoConfig, false, true));
            colorRouteStyleOptionEx.route_line_textures_assist_night2.addAll(buildRouteTextureStyles(infoConfig, false, false));
        }
        mapViewOperator.getCarMapRouteManager().updateCustomRouteStyleEx(colorRouteStyleOptionEx);
    }

    /**
     * Makes route traffic layer 4 visible and enabled, using a new config when the manager returns
     * none.
     */
    public final void initRouteTraffic() {
        MapLayerConfig.RouteTrafficLayerConfig trafficInfo = (MapLayerConfig.RouteTrafficLayerConfig) layerConfigManager.getLayerConfigByType(4);
        if (trafficInfo == null) {
            trafficInfo = new MapLayerConfig.RouteTrafficLayerConfig();
        }
        trafficInfo.visible = true;
        trafficInfo.enabled = true;
        layerConfigManager.applyLayerConfig(trafficInfo);
    }

    /**
     * 初始化方向箭头样式
     */
    public void applyRouteArrowStyle() {
        // Flow arrow visibility follows the navi setting; the day and night arrow textures are
        // fixed.
        ColorRouteStyleOption colorRouteStyleOption = new ColorRouteStyleOption();
        colorRouteStyleOption.route_flow_arrow_visible = SettingManager.NaviSettings.isRouteFlowArrowVisible();
        colorRouteStyleOption.route_arrow_texture_main_day = "navcfg_route_flow_arrow_navi_day.png";
        colorRouteStyleOption.route_arrow_texture_main_night = "navcfg_route_flow_arrow_navi_night.png";
        mapViewOperator.getCarMapRouteManager().updateCustomRouteStyle(colorRouteStyleOption);
    }

    /**
     * Sets a static AB skybox texture from the resource id with the given animation duration.
     * setMapTheme turns AB mode off for dynamic skyboxes.
     */
    @Override
    public void updateSkySkin(int skyResourceId, int animDuration) {
        if (mapViewOperator.getCarMapViewManager().getSkyBoxController() != null) {
            TLog.d(TAG, "updateSkySkin skyResourceId = " + skyResourceId + ",dayResId = " + R.drawable.skybox_day
                    + ",nightResId = " + R.drawable.skybox_night);
            mapViewOperator.getCarMapViewManager().getSkyBoxController().setSkyboxAB(true);
            mapViewOperator.getCarMapViewManager().getSkyBoxController().setTexture(new BitmapDescriptor(skyResourceId));
            mapViewOperator.getCarMapViewManager().getSkyBoxController().setSkyAnimDuration(animDuration);
        }
    }

    /**
     * Sets visibility of the route, marker, camera, traffic and long-solid layers used in AD mode.
     * A missing route layer 1 ends the method before anything else changes. Marker layers 1001,
     * 2001 and 2006 are always hidden; 1005, 1006, camera 2 and long solid 112 also get enabled
     * set to the flag; the others get visibility only.
     */
    @Override
    public void updateBubbleVisibilityInAdMode(boolean isVisible) {
        TLog.d(TAG, "updateBubbleVisibilityInAdMode isVisible : " + isVisible);
        MapLayerConfig.RouteLayerConfig routeLayerConfig =
                (MapLayerConfig.RouteLayerConfig) layerConfigManager.getLayerConfigByType(1);
        if (routeLayerConfig == null) {
            return;
        }
        routeLayerConfig.visible = isVisible;
        layerConfigManager.applyLayerConfig(routeLayerConfig);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig1000 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1000);
        markerLayerConfig1000.visible = isVisible;
        layerConfigManager.applyLayerConfig(markerLayerConfig1000);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig1002 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1002);
        markerLayerConfig1002.visible = isVisible;
        layerConfigManager.applyLayerConfig(markerLayerConfig1002);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig2002 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2002);
        markerLayerConfig2002.visible = isVisible;
        layerConfigManager.applyLayerConfig(markerLayerConfig2002);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig1001 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1001);
        markerLayerConfig1001.visible = false;
        layerConfigManager.applyLayerConfig(markerLayerConfig1001);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig2001 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2001);
        markerLayerConfig2001.visible = false;
        layerConfigManager.applyLayerConfig(markerLayerConfig2001);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig1006 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1006);
        markerLayerConfig1006.visible = isVisible;
        markerLayerConfig1006.enabled = isVisible;
        layerConfigManager.applyLayerConfig(markerLayerConfig1006);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig2006 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2006);
        markerLayerConfig2006.visible = false;
        layerConfigManager.applyLayerConfig(markerLayerConfig2006);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig1005 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1005);
        markerLayerConfig1005.visible = isVisible;
        markerLayerConfig1005.enabled = isVisible;
        layerConfigManager.applyLayerConfig(markerLayerConfig1005);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig2011 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2011);
        markerLayerConfig2011.visible = isVisible;
        layerConfigManager.applyLayerConfig(markerLayerConfig2011);

        // Camera, route traffic and long-solid configs are applied only when present.
        MapLayerConfig.CameraLayerConfig cameraLayerConfig =
                (MapLayerConfig.CameraLayerConfig) layerConfigManager.getLayerConfigByType(2);
        if (cameraLayerConfig != null) {
            cameraLayerConfig.visible = isVisible;
            cameraLayerConfig.enabled = isVisible;
            layerConfigManager.applyLayerConfig(cameraLayerConfig);
        }

        MapLayerConfig.CameraLayerConfig cameraLayerConfig102 =
                (MapLayerConfig.CameraLayerConfig) layerConfigManager.getLayerConfigByType(102);
        if (cameraLayerConfig102 != null) {
            cameraLayerConfig102.visible = isVisible;
            layerConfigManager.applyLayerConfig(cameraLayerConfig102);
        }

        MapLayerConfig.RouteTrafficLayerConfig routeTrafficLayerConfig =
                (MapLayerConfig.RouteTrafficLayerConfig) layerConfigManager.getLayerConfigByType(104);
        if (routeTrafficLayerConfig != null) {
            routeTrafficLayerConfig.visible = isVisible;
            layerConfigManager.applyLayerConfig(routeTrafficLayerConfig);
        }

        MapLayerConfig.HDLongSolidLayerConfig longSolidLayerConfig =
                (MapLayerConfig.HDLongSolidLayerConfig) layerConfigManager.getLayerConfigByType(112);
        if (longSolidLayerConfig != null) {
            longSolidLayerConfig.visible = isVisible;
            longSolidLayerConfig.enabled = isVisible;
            layerConfigManager.applyLayerConfig(longSolidLayerConfig);
        }
    }

    @Override
    public int getSkinId() {
        return mapViewOperator.getCarMapSettingManager().getMapMode();
    }

    /**
     * Creates and attaches a new traffic event tile layer, then shows or hides it through
     * showTrafficEventIcon. refreshMap calls this again when the map load finishes.
     */
    public final void initTrafficEvent() {
        tileLayerOption = new MapTileLayerOption();
        tileLayerOption.data_source = TRAFFIC_EVENT_KEY;
        mapViewOperator.getCarMapSettingManager().attachTileLayer(tileLayerOption);
        showTrafficEventIcon();
    }

    /**
     * Selects the route texture set; 0 gives the navcfg textures in getRouteTextureName.
     */
    public void setMode(int mode) {
        displayMode = mode;
    }

    /**
     * Starts or stops the scan animation, only on the SD map view. The scanned area height is 45
     * percent of the screen height in dp, truncated: 800 dp gives 360. The duration comes from
     * frameInterval.
     */
    @Override
    public void setScanStatusListener(boolean isOpen, IScanStatusListener scanListener) {
        if (mapView != null) {
            if (isOpen) {
                ScanOptions.Builder builder = new ScanOptions.Builder();
                builder.addDuration(frameInterval);
                builder.addScanArea("texture/scanned_area_texture.png",
                        (int)(ScreenAdapter2.getScreenHeightDp() * 0.45));
                builder.addScanFrame("texture/scan_line_vertical_texture.png", 8.0f);
                builder.addScanLine("texture/scan_line_horizontal_texture.png", 8.0f);
              mapView.getMap().getScanController().setScanAnimation(builder.build(), scanListener);
            } else {
                mapView.getMap().getScanController().stopScanAnimation();
                mapView.getMap().getScanController().removeScanListener();
            }
        }
    }

    /**
     * Stores seconds as whole milliseconds for the scan duration: 1.5 becomes 1500, and 0.0015
     * becomes 1.
     */
    @Override
    public void setTiltLimit(float time) {
        frameInterval = (int) (time * 1000);
    }

    /**
     * Shows or hides route layer 1.
     */
    @Override
    public void setGestureEnabled(boolean isActive){
        MapLayerConfig.RouteLayerConfig routeLayerConfig =
                (MapLayerConfig.RouteLayerConfig) layerConfigManager.getLayerConfigByType(1);
        // 控制轨迹可见性
        routeLayerConfig.visible = isActive;
        layerConfigManager.applyLayerConfig(routeLayerConfig);
    }

    /**
     * Configures HD turn arrow layer 117 with fixed colours, gradual and flow-light geometry and
     * the two given switches. It is visible and enabled only when the turn bubble is off and the
     * custom turn arrow setting is on; updateTurnArrowLayerConfig then shows layer 106 in the
     * opposite case, so with the custom setting on exactly one of the two is shown.
     */
    public final void initTurnBubble(boolean enableTurnBubble, boolean flowLightStatus, boolean gradualStatus) {
        TLog.i(TAG, "initTurnBubbleinitConfig enableTurnBubble: " + enableTurnBubble
                + "; flowLightStatus: " + flowLightStatus
                + "; gradualStatus: " + gradualStatus);
        //转向箭头
        MapLayerConfig.HDTBTArrowLayerConfig arrowLayerConfig =
                (MapLayerConfig.HDTBTArrowLayerConfig)
                        layerConfigManager.getLayerConfigByType(117);
        boolean customTurnArrow = SettingManager.NaviSettings.isCustomNaviTurnArrow();
        arrowLayerConfig.visible = !enableTurnBubble
                && customTurnArrow;

        arrowLayerConfig.enabled = !enableTurnBubble
                && customTurnArrow;

        // 箭头颜色：顶部填充色、顶部边缘、侧面颜色
        arrowLayerConfig.roofFillColorDay = -1;
        arrowLayerConfig.roofFillColorNight = -353504513;
        arrowLayerConfig.roofBorderColorDay = 868810751;
        arrowLayerConfig.roofBorderColorNight = 430110719;
        arrowLayerConfig.wallColorDay = 5220607;
        arrowLayerConfig.wallColorNight = 104828927;

        // 设置箭头是否开启渐变特效
        arrowLayerConfig.gradualStatus = gradualStatus;
        // 开启渐变的最大旋转角度
        arrowLayerConfig.maxRotateAngle = 60.0f;
        // 进入路口后，相机的最大倾斜角度
        arrowLayerConfig.maxRotateSkew = 60.0f;
        // 进入路口后，相机的最小倾斜角度
        arrowLayerConfig.minRotateSkew = 30.0f;
        // 渐变距路口的距离
        arrowLayerConfig.gradualDistanceToIntersection = 300.0f;
        // 设置箭头是否开启流光特效
        arrowLayerConfig.flowLightStatus = flowLightStatus;
        // 流光特效距路口的距离
        arrowLayerConfig.flowLightDistanceToIntersection = 300.0f;
        // 流光速率
        arrowLayerConfig.floatLightRate = 30.0f;
        // 箭头顶部填充颜色的渐变起始百分比值
        arrowLayerConfig.roofGradualStart = -0.1f;
        // 箭头顶部填充颜色的渐变终点百分比值
        arrowLayerConfig.roofGradualEnd = 0.2f;
        // 箭头四周侧面的渐变起始百分比值
        arrowLayerConfig.otherGradualStart = -0.2f;
        // 箭头四周侧面的渐变终点百分比值
        arrowLayerConfig.otherGradualEnd = 0.2f;
        arrowLayerConfig.floatLightTextureDay = "float_light_texture_day_and_night.png";
        arrowLayerConfig.floatLightTextureNight = "float_light_texture_day_and_night.png";
        // 箭头裁切参数
        arrowLayerConfig.widthRatio = 0.7f;
        arrowLayerConfig.heightToWidthRatio = 0.2f;
        arrowLayerConfig.headBottomToWidthRatio = 1.56f;

        layerConfigManager.applyLayerConfig(arrowLayerConfig);

        updateTurnArrowLayerConfig(enableTurnBubble);
    }

    /**
     * Shows or hides camera layer 2 and cruise camera layer 905 together. If layer 2 is missing
     * the method returns before 905 is touched.
     */
    public void setCameraVisible(boolean isCameraVisible) {
        // 电子眼图层
        MapLayerConfig.CameraLayerConfig cameraLayerConfig = (MapLayerConfig.CameraLayerConfig)
                layerConfigManager.getLayerConfigByType(2);
        if (cameraLayerConfig == null) {
            return;
        }
        cameraLayerConfig.visible = isCameraVisible;
        cameraLayerConfig.enabled = isCameraVisible;
        layerConfigManager.applyLayerConfig(cameraLayerConfig);

        // 巡航电子眼图层
        MapLayerConfig.CruiseCameraLayerConfig cruiseCameraLayerConfig = (MapLayerConfig.CruiseCameraLayerConfig)
                layerConfigManager.getLayerConfigByType(905);
        if (cruiseCameraLayerConfig == null) {
            return;
        }
        cruiseCameraLayerConfig.visible = isCameraVisible;
        cruiseCameraLayerConfig.enabled = isCameraVisible;
        layerConfigManager.applyLayerConfig(cruiseCameraLayerConfig);
    }

    public FendaRenHDController getFendaRenHDController() {
        TLog.d(TAG, "getFendaRenHDController");
        return mapViewOperator.getCarMapSettingManager().getHDController();
    }

    /**
     * Sets the locator's position update duration, only when a view and a locator exist.
     */
    @Override
    public void setMinZoom(double updateDuration){
        if (!isViewNull() && getLocator() != null) {
            getLocator().setUpdateDuration(updateDuration);
        }
    }

    @Override
    public void removeCameraChangeListener(ICameraChangeListener cameraChangeListener) {
        if (getCameraController() != null)
            getCameraController().removeOnCameraChangeListener(cameraChangeListener);
    }


    /**
     * Markers avoid the given screen rectangles; false goes as the second argument and the
     * rectangles are logged as JSON.
     */
    @Override
    public void setExclusionRects(Rect[] areaRects){
        if (mapViewOperator.getCarMapViewManager().getOverlayController() != null) {
            TLog.d(TAG, "setMarkerAvoidUiAreas: " + GsonUtils.toJson(areaRects));
            mapViewOperator.getCarMapViewManager().getOverlayController().setMarkerAvoidUIAreas(areaRects, false);
        }
    }

    /**
     * 应用语言类型
     */
    public final void applyLanguageType(){
        setLanguageType(SettingManager.DebugInfoSettings.getMultilanguageType());
    }

    /**
     * Default style config base used by createMapStyleConfig unless the overlay debug switch
     * selects the test server.
     */
    private static final String OVERLAY_NORMAL_MAP_STYLE_CONFIG_URL = "https://style.example/basemap/car";
    /**
     * Overview map attached by clearRoutes.
     */
    public TencentMap overviewMap;

    /**
     * Hides the listed scenic routes, passing the velvet-road flag through.
     */
    @Override
    public void setLayerIds(ArrayList<String> scenicIdList, boolean isVelvetRoad){
        mapViewOperator.getCarMapRouteManager().setRouteHidden(scenicIdList, isVelvetRoad);
    }

    /**
     * Takes the overview map from the HD surface or the SD view according to hdEnabled and
     * attaches it to the overview manager.
     */
    @Override
    public void clearRoutes() {
        overviewMap = hdEnabled ? mapSurface.getOverviewMap() : mapView.getOverviewMap();
        mapViewOperator.getCarMapOverViewManager().attachOverviewMap(overviewMap);
    }

    /**
     * Shows or hides traffic light marker layer 1005, from level 12 with the debug light counts,
     * and cruise traffic light layer 20. Missing configs are created, so both layers are always
     * applied.
     */
    public void showLightBubble(boolean visible) {
        TLog.d(TAG, "showOverlay sd light bubble visible = " + visible);
        MapLayerConfig.MarkerLayerConfig markerLayerConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1005);
        if (markerLayerConfig == null) {
            markerLayerConfig = new MapLayerConfig.MarkerLayerConfig(5);
        }
        markerLayerConfig.visible = visible;
        markerLayerConfig.showLightCountNaviFollow = SettingManager.DebugConfigSettings.getTrafficLightCountFollow();
        markerLayerConfig.showLightCountNaviOther = SettingManager.DebugConfigSettings.getTrafficLightCountOther();
        markerLayerConfig.minDisplayLevel = 12;
        layerConfigManager.applyLayerConfig(markerLayerConfig);

        MapLayerConfig.CruiseTrafficLightLayerConfig cruiseTrafficLightLayerConfig = (MapLayerConfig.CruiseTrafficLightLayerConfig) layerConfigManager.getLayerConfigByType(20);
        if (cruiseTrafficLightLayerConfig == null) {
            cruiseTrafficLightLayerConfig = new MapLayerConfig.CruiseTrafficLightLayerConfig();
        }
        cruiseTrafficLightLayerConfig.visible = visible;
        cruiseTrafficLightLayerConfig.enabled = visible;
        layerConfigManager.applyLayerConfig(cruiseTrafficLightLayerConfig);
    }

    /**
     * Removes the presenter's group marker.
     */
    public void pauseBiz() {
        bizController.removeGroupMarker();
    }

    /**
     * Re-creates and re-attaches the traffic event tile layer.
     */
    @Override
    public void refreshMap() {
        initTrafficEvent();
    }

    /**
     * Applies outdoor parking render options, zone light walls and rounding from
     * OutdoorParkingConfigInfo, only when outdoor parking is enabled in the performance config.
     * applyMapProperties calls it for exactly this.
     */
    @Override
    public void onPause() {
        if (EasyConfigHelper.<AppPerformanceConfig>getConfig("app_performance_config", AppPerformanceConfig.class).getFeaturePerformance().isEnableOutdoorParkingVisible()) {
            OutdoorParkingConfigInfo configInfo = OutdoorParkingConfigInfo.getCurrentConfig();

            applyOutdoorParkingRenderOptions();
            setOutdoorParkingZoneLightWallEnabled(configInfo.chargingZoneLightWallEnable, configInfo.buildingZoneLightWallEnable);
            setOutdoorParkingRound2(configInfo.roundRadius, configInfo.roundDegreeStep, configInfo.roundDegreeThreshold);
        }
    }

    /**
     * Sets route layer 1 visible and enabled together; restoreMapScene uses it to bring routes
     * back.
     */
    public void setRouteLayerVisible(boolean visible) {
        MapLayerConfig.RouteLayerConfig markerLayerConfig = (MapLayerConfig.RouteLayerConfig) layerConfigManager.getLayerConfigByType(1);
        if (markerLayerConfig != null) {
            markerLayerConfig.visible = visible;
            markerLayerConfig.enabled = visible;
            layerConfigManager.applyLayerConfig(markerLayerConfig);
        }
    }

    /**
     * Shows or hides countdown timer layer 12, the SD and HD countdown bubbles and light wait
     * layer 114. Nothing changes when there is no operator.
     */
    @Override
    public void setTrafficVisible(boolean visible) {
        TLog.e(TAG,"setLightCountdownAndLightWaitLayerVisible " + visible);
        if (mapViewOperator != null) {
            MapLayerConfig.LightCountdownTimerLayerConfig countDownTimerConfig = (MapLayerConfig.LightCountdownTimerLayerConfig) layerConfigManager.getLayerConfigByType(12);
            if (countDownTimerConfig != null) {
                countDownTimerConfig.visible = visible;
                layerConfigManager.applyLayerConfig(countDownTimerConfig);
            }
            setLightCountDownBubble("sd_bubble_layer_light_count_down", visible);
            setLightCountDownBubble("hd_bubble_layer_light_count_down", visible);

            MapLayerConfig.LightCountdownTimerLayerConfig lightWaitConfig = (MapLayerConfig.LightCountdownTimerLayerConfig) layerConfigManager.getLayerConfigByType(114);
            if (lightWaitConfig != null) {
                lightWaitConfig.visible = visible;
                layerConfigManager.applyLayerConfig(lightWaitConfig);
            }
        }
    }

    /**
     * Shows or hides route companion layer 5 and HD companion layer 116. Their enabled flag
     * follows only when surfaceType is above 0, so the SD view keeps its previous enabled state. A
     * missing layer 5 skips layer 116 as well.
     */
    @Override
    public void setMapVisible(boolean visible) {
        MapLayerConfig.RouteCompanionLayerConfig companionLayerConfig = (MapLayerConfig.RouteCompanionLayerConfig) layerConfigManager.getLayerConfigByType(5);
        if (companionLayerConfig == null) {
            return;
        }
        companionLayerConfig.visible = visible;
        if (surfaceType > 0) {
            companionLayerConfig.enabled = visible;
        }
        layerConfigManager.applyLayerConfig(companionLayerConfig);

        MapLayerConfig.HDRouteCompanionConfig hdRouteCompanionConfig = (MapLayerConfig.HDRouteCompanionConfig) layerConfigManager.getLayerConfigByType(116);
        if (hdRouteCompanionConfig == null) {
            return;
        }
        hdRouteCompanionConfig.visible = visible;
        if (surfaceType > 0) {
            hdRouteCompanionConfig.enabled = visible;
        }
        layerConfigManager.applyLayerConfig(hdRouteCompanionConfig);

        TLog.d(TAG, "setRouteCompanionBubbleVisible visible=" + visible + ",surfaceType=" + surfaceType);
    }

    /**
     * Shows and enables marker layer 1006.
     */
    public void setMarkerLayerVisible(boolean visible) {
        MapLayerConfig.MarkerLayerConfig markerLayerConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1006);
        markerLayerConfig.visible = visible;
        markerLayerConfig.enabled = visible;
        layerConfigManager.applyLayerConfig(markerLayerConfig);
    }

    /**
     * Overlay avoidance areas go to the setting manager and are logged as JSON.
     */
    @Override
    public void setObstructionRects(ArrayList<RectF> rectList) {
        if (mapViewOperator.getCarMapSettingManager() != null) {
            TLog.i(TAG, "setOverlayAvoidingUIAreas: " + GsonUtils.toJson(rectList));
            mapViewOperator.getCarMapSettingManager().setOverlayAvoidingUIAreas(rectList);
        }
    }

    /**
     * Nothing happens without a camera controller.
     */
    @Override
    public void animateRotation(float scaleLevel, AnimationParam aniParam) {
        if (getCameraController() != null) {
            TLog.d(TAG, "setScaleLevelWithZalneVan with AnimationParam: " + scaleLevel);
            // The scale level is applied first, then resetZalneVan reads the zoom level that
            // results. Reversing the two would derive the skew from the old zoom.
            setScaleLevel(scaleLevel, aniParam);
            resetZalneVan();
        }
    }

    /**
     * The two coordinates go to the AD renderer's lane change status.
     */
    @Override
    public void setScreenCenter(int x, int y) {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().updateLaneChangeStatus(x, y);
        }
    }

    /**
     * Turns automatic skew adjustment on the setting manager on or off.
     */
    @Override
    public void setInteractionEnabled(boolean enabled) {
        TLog.i(TAG, "setAutoScaleEnabled enabled = " + enabled);
        mapViewOperator.getCarMapSettingManager().setAutoSkewEnabled(enabled);
    }

    /**
     * Sets the dynamic skybox time and its animation duration; skipped when there is no skybox
     * controller.
     */
    @Override
    public void setRotationWithDuration(float skyBoxType, int skyAnimDuration) {
        if (mapViewOperator.getCarMapViewManager().getSkyBoxController() == null) {
            return;
        }
        TLog.d(TAG, "setSkyType, skyBoxType:" + skyBoxType + " duration is : " + skyAnimDuration);
        mapViewOperator.getCarMapViewManager().getSkyBoxController().setDynamicSkyboxTime(skyBoxType);
        mapViewOperator.getCarMapViewManager().getSkyBoxController().setSkyAnimDuration(skyAnimDuration);
    }

    /**
     * Returns the presenter's debug-frame flag, which setRouteVisible sets.
     */
    @Override
    public boolean isMapLoaded() {
        return bizController.isDebugFrameEnabled();
    }

    /**
     * Sets small camera scale on camera layers 2 and 102 from the first value and on cruise camera
     * layer 905 from the second; each missing layer is skipped. applyCameraScale passes the debug
     * settings.
     */
    @Override
    public void setScreenOffset(float naviScale, float cruiseScale) {
        TLog.d(TAG, "updateCameraScale,naviScale: " + naviScale + ",cruiseScale: " + cruiseScale);
        MapLayerConfig.CameraLayerConfig cameraLayerConfig = (MapLayerConfig.CameraLayerConfig) layerConfigManager.getLayerConfigByType(2);
        if (cameraLayerConfig != null) {
            cameraLayerConfig.smallCameraScale = naviScale;
            layerConfigManager.applyLayerConfig(cameraLayerConfig);
        }
        MapLayerConfig.CruiseCameraLayerConfig cruiseCameraLayerConfig = (MapLayerConfig.CruiseCameraLayerConfig) layerConfigManager.getLayerConfigByType(905);
        if (cruiseCameraLayerConfig != null) {
            cruiseCameraLayerConfig.smallCameraScale = cruiseScale;
            layerConfigManager.applyLayerConfig(cruiseCameraLayerConfig);
        }

        MapLayerConfig.CameraLayerConfig cameraHDLayerConfig = (MapLayerConfig.CameraLayerConfig) layerConfigManager.getLayerConfigByType(102);
        if (cameraHDLayerConfig != null) {
            cameraHDLayerConfig.smallCameraScale = naviScale;
            layerConfigManager.applyLayerConfig(cameraHDLayerConfig);
        }
    }

    /**
     * Forwards the POI light state of the named layer to the presenter.
     */
    @Override
    public void setLayerVisible(String layerName, boolean visible) {
        bizController.setPoiLightInfo(layerName, visible);
    }

    /**
     * A non-null match draws the target lane, with an empty HDLaneMatchResult as the second result
     * and surfaceId as the third argument; null clears the target lane.
     */
    @Override
    public void showLaneMatch(HDLaneMatchResult carLaneMatch, int surfaceId) {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            if (carLaneMatch != null) {
                mapViewOperator.getADRenderManager().drawTargetLaneWithTargetPos(carLaneMatch, new HDLaneMatchResult(), surfaceId);
            } else {
                mapViewOperator.getADRenderManager().clearTargetLane();
            }
        }
    }

    @Override
    public void setFrameRateConfig(boolean enable, DynamicFrameRateConfig frameRateConfig) {
        mapViewOperator.getCarMapSettingManager().setDynamicFrameRateConfig(enable, frameRateConfig);
    }

    /**
     * Pauses locator location updates on layer 0 while the flag is false and resumes them when it
     * is true.
     */
    @Override
    public void setScaleBarVisible(boolean visible) {
        MapLayerConfig.LocatorLayerConfig config = (MapLayerConfig.LocatorLayerConfig) layerConfigManager
            .getLayerConfigByType(0);
        if (config == null) {
            return;
        }
        config.pauseLocationUpdate = !visible;
        layerConfigManager.applyLayerConfig(config);
        TLog.d(TAG, "enableFendaRenLocationUpdate " + config.mainType + " , "
            + config.pauseLocationUpdate);
    }

    /**
     * Sets a skybox texture from the path with type 2 and uses the second argument as the
     * animation duration.
     */
    @Override
    public void setStyleLayerLevel(String resourcePath, int alphaPercent) {
        if (mapViewOperator.getCarMapViewManager().getSkyBoxController() == null) {
            return;
        }
        TLog.d(TAG, "updateSkySkin, resourcePath:" + resourcePath);
        mapViewOperator.getCarMapViewManager().getSkyBoxController().setTexture(new BitmapDescriptor(resourcePath, 2));
        mapViewOperator.getCarMapViewManager().getSkyBoxController().setSkyAnimDuration(alphaPercent);
    }

    /**
     * Reloads the icon cache with the current scales.
     */
    @Override
    public void clearLocatorTrail() {
        initResource();
    }

    /**
     * Turns the render controller's frame debug drawing on or off, at the origin with scale 1, in
     * blue and size 20.
     */
    @Override
    public void setLocatorVisible(boolean visible) {
        if (getMapRenderController() != null) {
            getMapRenderController().enableFrameDebug(visible, new Point(0, 0), 1f, Color.BLUE, 20);
        }
    }

    /**
     * Draws the obstacles and, when the renderer returns radar ids, shows them on the locator
     * radar.
     */
    @Override
    public void setObstacles(ArrayList<ObstacleDescriptor> obstacles) {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            ArrayList<Integer> radarIds = mapViewOperator.getADRenderManager().drawObstacles(obstacles);
            if (radarIds != null) {
                sceneMap.getLocatorViewController().showRadar(radarIds, true);
            }
        }
    }

    /**
     * The light wall is enabled only when the caller asks for it and the outdoor parking config
     * allows end-parking light walls; a tileFeatureId of 0 sends nothing. Example: id 7 with
     * lightWallOpened true and the config flag false sends (7, false).
     */
    @Override
    public void setSceneTime(long tileFeatureId, boolean lightWallOpened) {
        OutdoorParkingConfigInfo configInfo = OutdoorParkingConfigInfo.getCurrentConfig();
        boolean lightWallEnable = false;
        if (lightWallOpened) {
            if (configInfo.endParkingLightWallEnable) {
                lightWallEnable = true;
            }
        }
        if (tileFeatureId != 0) {
            TLog.d(TAG, "setOutdoorParkingSpaceLightWallEnabled tileFeatureId=" + tileFeatureId + ", enable=" + lightWallEnable);
            getOutdoorParkingController2().setOutdoorParkingSpaceLightWallEnabled(tileFeatureId, lightWallEnable);
        }
    }

    /**
     * Same projection lookup as screenToGeo.
     */
    @Override
    public GeoCoordinate screenPointToGeo(PointF screenPoint) {
        if (mapViewOperator.getCarMapViewToolManager().getProjection() == null) {
            return null;
        }
        return mapViewOperator.getCarMapViewToolManager().getProjection().fromScreenToGeo(screenPoint);
    }

    /**
     * Turns render content 8 on or off.
     */
    @Override
    public void setBuildingEnabled(boolean enabled) {
        TLog.d(TAG, "setPoiAnnotationVisible: " + enabled);
        if (getMapRenderController() != null) {
            getMapRenderController().setContentVisible(8, enabled);
        }
    }

    /**
     * Sets SafeWarningLayerConfig visibility for SD and HD at once and applies it as JSON.
     */
    public final void setLayerBatchEnabled(boolean enabled) {
        SafeWarningLayerConfig config = new SafeWarningLayerConfig();
        config.sdVisible = enabled;
        config.hdVisible = enabled;
        layerConfigManager.applyMapLayerJson(config.toJsonString());
    }

    /**
     * The scene type goes to both the AD renderer and the locator view controller so they stay in
     * step; neither changes without an AD render manager.
     */
    @Override
    public void setMapOrientation(int orientation) {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().setADMapSceneType(orientation);
            sceneMap.getLocatorViewController().setADMapSceneType(orientation);
        }
    }

    /**
     * Indoor locator size: 20.5 unless overridden.
     */
    @Override
    public float getCameraAngle() {
        if (adHelper != null && adHelper.isLocatorSizeIndoorOn()) {
            return (Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_indoor", Float.class,
                20.5F);
        }
        return 20.5F;
    }

    /**
     * Integer scale level, or 0 without a camera controller.
     */
    @Override
    public int getMapState() {
        if (getCameraController() != null) {
            return getCameraController().getScaleLevel();
        }
        return 0;
    }

    /**
     * HD cruise locator size: 19.8 unless overridden.
     */
    @Override
    public float getCameraFov() {
        if (adHelper != null && adHelper.isLocatorSizeCruiseHdOn()) {
            return (Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_cruise_hd", Float.class,
                19.8F);
        }
        return 19.8F;
    }

    /**
     * With speed camera models on, adds the general model aux feature and enables 4K content 16
     * and 17.
     */
    public final void applySpeedCameraModel(MapPropertyConfigInfo configInfo) {
        TLog.d(TAG, "SpeedCameraModel: " + configInfo.speedCameraModelEnable);
        if (configInfo.speedCameraModelEnable) {
            mapViewOperator.getCarMapViewManager().getFeatureTypeController().setSurfaceObjectLayer()
                    .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.GENERAL_MODEL_FEATURE);
            mapViewOperator.getCarMapViewManager().getFeatureTypeController().applyLayer(DataFeatureType.FeatureMainType.kSURFACEOBJECT);
            mapViewOperator.getCarMapViewManager().getMapRenderController().setMacro4KContentEnable(16, true);
            mapViewOperator.getCarMapViewManager().getMapRenderController().setMacro4KContentEnable(17, true);
        }
    }

    /**
     * Adds the gantry aux feature and 4K content 14 when sign poles are on; enableHighwayGantry
     * adds the same aux feature with content 13.
     */
    public final void applyTrafficSignPole(MapPropertyConfigInfo configInfo) {
        TLog.d(TAG, "TrafficSignPole: " + configInfo.trafficSignPoleEnable);
        if (configInfo.trafficSignPoleEnable) {
            mapViewOperator.getCarMapViewManager().getFeatureTypeController().setSurfaceObjectLayer()
                    .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.LANE_FEATURE_SURFACEOBJECT_NAVIGATION_GANTRY);
            mapViewOperator.getCarMapViewManager().getFeatureTypeController().applyLayer(DataFeatureType.FeatureMainType.kSURFACEOBJECT);
            mapViewOperator.getCarMapViewManager().getMapRenderController().setMacro4KContentEnable(14, true);
        }
    }

    /**
     * Enables 4K content 8 and 18, then adds an ancient building layer without aux features for
     * each building info entry that exists.
     */
    public final void applyAncientBuildingModel(MapPropertyConfigInfo configInfo) {
        TLog.d(TAG, "AncientBuildingModel: " + configInfo.ancientBuildingModelEnable);
        if (configInfo.ancientBuildingModelEnable) {
            mapViewOperator.getCarMapViewManager().getMapRenderController().setMacro4KContentEnable(8, true);
            mapViewOperator.getCarMapViewManager().getMapRenderController().setMacro4KContentEnable(18, true);
            if (configInfo.buildingInfo.getHqRoundBuildingInfo() != null) {
                addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_ANCILLARY_HQ_ROUND_ANGLE_ANCIENT, null);
            }
            if (configInfo.buildingInfo.getHqRectBuildingInfo() != null) {
                addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_ANCILLARY_HQ_RECT_ANGLE_ANCIENT, null);
            }
            if (configInfo.buildingInfo.getLqRoundBuildingInfo() != null) {
                addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_ANCILLARY_LQ_ROUND_ANGLE_ANCIENT, null);
            }
            if (configInfo.buildingInfo.getLqRectBuildingInfo() != null) {
                addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_ANCILLARY_LQ_RECT_ANGLE_ANCIENT, null);
            }
        }
    }

    /**
     * Applies template aux features only when there is at least one. The default tree layer is
     * then enabled only when the tree setting is on and the config has a tree layer. With no
     * template features neither step runs.
     */
    public final void applyTemplateFeatures(MapPropertyConfigInfo configInfo) {
        DataFeatureType.TemplateAuxFeature[] templateAuxFeatures = MapPropertyConfigManager.getInstance().getTemplateAuxFeatures(configInfo);
        if (templateAuxFeatures != null && templateAuxFeatures.length > 0) {
            mapViewOperator.getCarMapViewManager().getFeatureTypeController()
                    .newConfigBuilder()
                    .setTemplate(templateAuxFeatures)
                    .apply();
            boolean hasTreeFeature = MapPropertyConfigManager.getInstance().hasTreeLayer(configInfo);
            if (SettingManager.LayerSettings.isTreeLayer() && hasTreeFeature) {
                mapViewOperator.getCarMapViewManager().getMapStatusController().setDefaultTreeLayerEnable(true);
            } else {
                mapViewOperator.getCarMapViewManager().getMapStatusController().setDefaultTreeLayerEnable(false);
            }
        }
    }

    /**
     * Sets the run or stop skeleton state of a 3D locator; ignored without a view. Repeating the
     * current value is a no-op inside updateLocatorAnimation.
     */
    public void setLocatorDisplay(boolean visible) {
        if (isViewNull()) {
            return;
        }
        updateLocatorAnimation(visible, false);
    }

    /**
     * Turns automatic skew off, sets ZalneVan without animation to convertScale of the current
     * integer zoom level, then turns it back on. Example: zoom 17 gives
     * setZalneVan(getSkewByScale(17), null); without a scene map the value is 0.
     */
    public final void resetZalneVan() {
        setAutoAdjustSkewEnabled(false);
        setZalneVan(convertScale(getZoomLevel()), null);
        setAutoAdjustSkewEnabled(true);
    }

    /**
     * Makes yaw notice layer 125 visible and enabled, or does nothing when it is missing.
     */
    public final void showYawNotice() {
        MapLayerConfig.YawNoticeConfig yawNoticeConfig = (MapLayerConfig.YawNoticeConfig) layerConfigManager
                .getLayerConfigByType(125);
        if (yawNoticeConfig == null) {
            return;
        }

        yawNoticeConfig.visible = true;
        yawNoticeConfig.enabled = true;
        layerConfigManager.applyLayerConfig(yawNoticeConfig);
    }

    /**
     * Style settings handed to createMapOperator: buildings off, labels, traffic and compass on,
     * and the base address taken from the overlay test server while that debug switch is on.
     */
    public final MapSettings createMapStyleConfig() {
        MapSettings settings = new MapSettings();
        settings.showBuildings = false;
        settings.showLabels = true;
        settings.baseUrl = SettingManager.DebugConfigSettings.isOverlaySwitch() ?
            SettingManager.DebugConfigSettings.getOverlayTestServer() : OVERLAY_NORMAL_MAP_STYLE_CONFIG_URL;
        TLog.e(TAG, "mapStyleConfigUrl: " + settings.baseUrl);
        settings.traffic = true;
        settings.compass = true;
        return settings;
    }

    @Override
    public void setShadowSetting(ShadowSetting shadowSetting) {
        TLog.d(TAG, "setGlobalShadow:" + shadowSetting.getShadowState());
        getMapStatusController().setShadowSetting(shadowSetting);
    }

    /**
     * Sets the follow and other light counts on traffic light marker layer 1005.
     */
    @Override
    public void setViewportSize(int showLightCountNaviFollow, int showLightCountNaviOther) {
        TLog.d(TAG, "updateLightCount,showLightCountNaviFollow: " + showLightCountNaviFollow + ","
            + "showLightCountNaviOther: " + showLightCountNaviOther);
        MapLayerConfig.MarkerLayerConfig markerLayerConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager
            .getLayerConfigByType(1005);
        if (markerLayerConfig == null) {
            return;
        }
        markerLayerConfig.showLightCountNaviFollow = showLightCountNaviFollow;
        markerLayerConfig.showLightCountNaviOther = showLightCountNaviOther;
        layerConfigManager.applyLayerConfig(markerLayerConfig);
    }

    /**
     * Only the last three values are applied, to guide area layer 105. setCameraFrustum forwards
     * nearPlane, farPlane and fov into these positions.
     */
    @Override
    public void setArea(float unused1, float unused2, float unused3, float unused4, float flowArrowAnimationTime,
            float guideLineShowAnimationTime, float guideLineHideAnimationTime) {
        MapLayerConfig.GuideAreaLayerConfig guideAreaLayerConfig = (MapLayerConfig.GuideAreaLayerConfig) layerConfigManager
                .getLayerConfigByType(105);
        if (guideAreaLayerConfig != null) {
            guideAreaLayerConfig.flowArrowAnimationTime = flowArrowAnimationTime;
            guideAreaLayerConfig.guideLineShowAnimationTime = guideLineShowAnimationTime;
            guideAreaLayerConfig.guideLineHideAnimationTime = guideLineHideAnimationTime;
            layerConfigManager.applyLayerConfig(guideAreaLayerConfig);
            TLog.d(TAG, "setGuideAreaLayerConfig guideAreaLayerConfig: " + guideAreaLayerConfig);
        }
    }

    /**
     * Applies indoor parking light walls, model visibility and floor transition from
     * IndoorParkingConfigInfo.
     */
    @Override
    public void resetTilt() {
        IndoorParkingConfigInfo configInfo = IndoorParkingConfigInfo.getCurrentConfig();
        setParkingAreaLightWall(configInfo.chargingAreaLightWallEnable, configInfo.elevatorAreaLightWallEnable);
        setIndoorEnableModels(configInfo.chargingPileModelEnable, configInfo.stereoCarportModelEnable);
        setIndoorFloorTransition(configInfo.floorTransitionDurationMs, configInfo.floorTransitionHeight);
    }

    /**
     * Registers or, with null, clears the 3D model parse listener when an overlay controller
     * exists.
     */
    public final void setModel3DListener(ILocatorModel3DParseResultListener listener) {
        if (getOverlayController() != null) {
            getOverlayController().setMapModel3DParseResultListener(listener);
        }
    }

    /**
     * Switches the locator to a 3D model. The parse listener is set first so that a model
     * finishing later still gets the current animation state. setLocatorDisplay(false) records the
     * stopped state, sending stop when the state was running, and the compass icon is the disabled
     * variant when the resource name contains disable.
     */
    public void showGameIpLocator(String resourceName) {
        if (isViewNull()) {
            TLog.e(TAG, "showGameIpLocator, map is null");
            return;
        }
        //先设置locator的model监听
        setModel3DListener(modelParseListener);
        //获取定位图标locator
        Locator locator = getLocator();
        if (locator != null) {
            TLog.d(TAG, "showGameIpLocator,resourceName =" + resourceName);
            //设置定位点类型是model
            locator.setLocatorType(LocatorType.Locator_Model3D);
            //设置定位点model的资源
            setModel3DContent(locator, resourceName);
            // 隐藏2D图标
            setLocatorDisplay(false);

            //获取定位点的缩放大小系数
            float scale = getScale();
            if (resourceName.contains("disable")) {
                locator.setCompassIcon(bizController.createMarkerIconScaled(R.drawable.compass_direction_circle_disable, scale));
            } else {
                locator.setCompassIcon(bizController.createMarkerIconScaled(R.drawable.compass_direction_circle, scale));
            }
            TLog.d(TAG, "show3DLocator overlayScale = " + locatorScale);
            if (!NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                TLog.d(TAG, "3D LocatorIndicatorAngle : " + locator.getIndicatorAngle());
            }

            //显示地图锁定状态方向盘
            locator.setCompassVisible(compassVisible.get());

            //设置定位点透明度1，不透明
            locator.setLocatorTransparency(1f);
        } else {
            TLog.e(TAG, "showGameIpLocator locator == null");
        }
    }

    /**
     * Moves the screen centre to the anchor, with a 400 ms animation when requested and none
     * otherwise.
     */
    public void setScreenCenterOffsetWithAnimation(PointF anchorPoint, boolean isAnimation) {
        if (getCameraController() != null) {
            TLog.d(TAG, "setScreenCenterOffset: x=" + anchorPoint.x + "; y= " +
                    anchorPoint.y + " , withAnimation: " + isAnimation);
            AnimationParam animationParam = null;
            if (isAnimation) {
                animationParam = new AnimationParam(400);
            }
            getCameraController().setScreenCenterOffset(anchorPoint, animationParam);
        }
        lastAnchorPoint = anchorPoint;
    }

    public final OutdoorParkingController getOutdoorParkingController2() {
        return mapViewOperator.getCarMapViewManager().getMapStatusController().getOutdoorParkingController();
    }

    public AnimationController getOverViewAnimationController() {
        return mapViewOperator.getCarMapOverViewManager().getAnimationController();
    }

    public MapStatusController getOverviewStatusController() {
        return mapViewOperator.getCarMapOverViewManager().getMapStatusController();
    }

    public MapSupport mapSupport;
    /**
     * Last building light percent. -1 means the window texture has not been set yet, which
     * onBuildingLightPercentUpdate checks on its first call.
     */
    public int buildingLightPercent = -1;


    /**
     * Shows or hides camera layer 2, marker layers 1006 and 2011, traffic light layer 1005 from
     * level 12, the custom turn arrow, route traffic and the safe warning layers; layer 2006 is
     * always hidden. needAnim reaches setRoadLayerVisible as the overview flag, so true hides
     * route traffic.
     */
    @Override
    public void setNightMode(boolean isVisible, boolean needAnim) {
        TLog.d(TAG, "setOverLookConfig isVisible : " + isVisible);

        MapLayerConfig.CameraLayerConfig cameraLayerConfig =
                (MapLayerConfig.CameraLayerConfig) layerConfigManager.getLayerConfigByType(2);
        if (cameraLayerConfig == null) {
            return;
        }
        cameraLayerConfig.visible = isVisible;
        // The large remaining distance on camera bubbles follows the debug setting on every call.
        if (SettingManager.DebugConfigSettings.isElectronicEyeDistanceEnable2()) {
            cameraLayerConfig.showRemainDistanceForLarge = true;
        } else {
            cameraLayerConfig.showRemainDistanceForLarge = false;
        }
        layerConfigManager.applyLayerConfig(cameraLayerConfig);

        MapLayerConfig.MarkerLayerConfig hqMarkerLayerConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1006);
        hqMarkerLayerConfig.visible = isVisible;
        layerConfigManager.applyLayerConfig(hqMarkerLayerConfig);
        MapLayerConfig.MarkerLayerConfig lqMarkerLayerConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2006);
        lqMarkerLayerConfig.visible = false;
        layerConfigManager.applyLayerConfig(lqMarkerLayerConfig);
        //红绿灯
        MapLayerConfig.MarkerLayerConfig trafficLightConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1005);
        trafficLightConfig.visible = isVisible;
        trafficLightConfig.showLightCountNaviFollow = SettingManager.DebugConfigSettings.getTrafficLightCountFollow();
        trafficLightConfig.showLightCountNaviOther = SettingManager.DebugConfigSettings.getTrafficLightCountOther();
        trafficLightConfig.minDisplayLevel = 12;
        layerConfigManager.applyLayerConfig(trafficLightConfig);
        MapLayerConfig.MarkerLayerConfig layerConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2011);
        layerConfig.visible = isVisible;
        layerConfigManager.applyLayerConfig(layerConfig);

        // The turn arrow style is visible only when both the custom arrow setting and isVisible
        // are true.
        boolean visible = true;
        if (!SettingManager.NaviSettings.isCustomNaviTurnArrow() || !isVisible) {
            visible = false;
        }
        TurnArrowStyleOption option = new TurnArrowStyleOption();
        option.visible = visible;
        layerConfigManager.updateTurnArrowStyle(option);

        setRoadLayerVisible(isVisible, needAnim);

        setLayerBatchEnabled(isVisible);
    }

    /**
     * Turns auto scale on the setting manager on or off.
     */
    @Override
    public void setSatelliteVisible(boolean enable) {
        mapViewOperator.getCarMapSettingManager().setAutoScaleEnabled(enable);
    }

    /**
     * Terrain with camera collision exists only on the SD map view; on HD surfaces the call is
     * logged and skipped.
     */
    @Override
    public void setIndoorEnabled(boolean enable) {
        if (mapView != null && mapView.getMap() != null) {
            TLog.i(TAG, "setTerrainEnabled:" + enable);
            mapView.getMap().getTerrainController().setTerrainEnabled(enable,
                    true, MapEnum.TerrainCameraType.TerrainCamCollision);
        } else {
            TLog.i(TAG, "setTerrainEnabled skip, mMapView or map is null");
        }
    }

    /**
     * Always adds the bridge component and refined bridge aux features; 4K content 2 and 3 follow
     * bridgeEnable, so the flag controls rendering rather than the feature list.
     */
    public final void applyBridgeLayer(MapPropertyConfigInfo config) {
        mapViewOperator.getCarMapViewManager().getFeatureTypeController().setSurfaceObjectLayer()
                .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.LANE_FEATURE_SURFACEOBJECT_NAVIGATION_BRIDGECOMPONENT)
                .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.LANE_FEATURE_SURFACEOBJECT_NAVIGATION_REFINED_BRIDGE_MODEL);
        mapViewOperator.getCarMapViewManager().getFeatureTypeController().applyLayer(DataFeatureType.FeatureMainType.kSURFACEOBJECT);

        mapViewOperator.getCarMapViewManager().getMapRenderController().setMacro4KContentEnable(2, config.bridgeEnable);
        mapViewOperator.getCarMapViewManager().getMapRenderController().setMacro4KContentEnable(3, config.bridgeEnable);

    }

    /**
     * Sends run or stop to a 3D locator only when the state changes or first is set. Example: flag
     * false, (true, false) sets it and sends run; the same call again returns; (true, true) sends
     * run again. The flag is updated even when the locator is not a 3D model, so a later call with
     * the same state sends nothing.
     */
    public final void updateLocatorAnimation(boolean isStart, boolean first) {
        if (initFlag == null) {
            return;
        }
        if (initFlag.get() != isStart || first) {
            initFlag.set(isStart);
        } else {
            return;
        }
        Locator locator = getLocator();
        if (locator != null && locator.getLocatorType() == LocatorType.Locator_Model3D) {
            if (isStart) {
                locator.setSkeletonAnimAction("run");
            } else {
                locator.setSkeletonAnimAction("stop");
            }
        }
    }

    /**
     * Resolves a model resource path without extension. A path that ResManager finds for name plus
     * .png is used with every .png removed; otherwise names containing normal go under gameIp and
     * the rest under modelType. Example: car_disable not found with modelType dir gives
     * dir/car_disable.
     */
    public final String resolveIconPath(String iconName, String modelType) {
        String suffix = ".png";
        String iconPath;
        Pair pair = ResManager.getInstance().getFilePath(iconName + suffix);
        if (!TextUtils.isEmpty((CharSequence) pair.second)) {
            iconPath = ((String) pair.second).replace(suffix, "");
        } else {
            if (iconName.contains("normal")) {
                iconPath = "gameIp/" + iconName;
            } else {
                iconPath = modelType + "/" + iconName;
            }
        }
        return iconPath;
    }

    /**
     * Draws the transition from the last to the current lane match with the reason code; a null
     * last match clears the target lane instead.
     */
    @Override
    public void showLaneTransition(HDLaneMatchResult lastMatchResult, HDLaneMatchResult nowMatchResult, int matchResultReason) {
        if (mapViewOperator == null || mapViewOperator.getADRenderManager() == null) {
            return;
        }

        if (lastMatchResult != null) {
            mapViewOperator.getADRenderManager().drawTargetLaneWithTargetPos(lastMatchResult, nowMatchResult, matchResultReason);
        } else {
            mapViewOperator.getADRenderManager().clearTargetLane();
        }
    }

    /**
     * true turns satellite on, hides indoor buildings and indoor guide lines and removes map
     * detail content; false reverses them and sets the indoor building style index to 0 by day and
     * 1 by night.
     */
    @Override
    public void setLaneVisible(boolean isRouteBubbleShow) {
        if (isRouteBubbleShow) {
            getMapStatusController().setSatelliteEnabled(true);
            sceneMap.getIndoorLayerController().setIndoorBuildingVisible(false);
            initIndoorGuideLine(false);
            updateMapDetailContent(false);
        } else {
            getMapStatusController().setSatelliteEnabled(false);
            sceneMap.getIndoorLayerController().setIndoorBuildingVisible(true);
            initIndoorGuideLine(true);
            boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
            // Day gives styleIndex 1, which the next line flips to 0; night gives 0, flipped to 1.
            int styleIndex = isDay ? 1 : 0;
            sceneMap.getIndoorLayerController().setIndoorBuildingStyleIndex(styleIndex == 0 ? 1 : 0);
            updateMapDetailContent(true);
        }

    }

    /**
     * Starts the SD map view only.
     */
    @Override
    public void clearLaneGuide() {
        TLog.e(TAG, "setMapStart");
        if (mapView != null) {
            mapView.onStart();
        }
    }

    /**
     * Sets the four paddings on bubble layer layerType; bubbleType appears only in the error log.
     */
    public final void setBubblePaddings(int bubbleType, int layerType, int top, int right, int bottom, int left) {
        MapLayerConfig.BubbleLayerConfig config =
                (MapLayerConfig.BubbleLayerConfig) layerConfigManager.getLayerConfigByType(layerType);
        if (config != null) {
            config.topPadding = top;
            config.rightPadding = right;
            config.bottomPadding = bottom;
            config.leftPadding = left;
            layerConfigManager.applyLayerConfig(config);
        } else {
            TLog.e(TAG, "setBubblePaddings config is null, bubbleType: " + bubbleType + ", layerType: " + layerType);
        }
    }

    public void showNormalLocator(int routeType) {
        showNormalGpsLocator(routeType, true);
    }

    /**
     * Clears every outdoor parking space light wall.
     */
    @Override
    public void onStop() {
        TLog.d(TAG, "clearOutdoorParkingSpaceLightWalls");
        getOutdoorParkingController2().clearAllOutdoorParkingSpaceLightWalls();
    }

    /**
     * Turns off overview map animation on locator layer 0.
     */
    @Override
    public void setGridVisible(boolean visible) {
        MapLayerConfig.LocatorLayerConfig perspectiveConfig =
                (MapLayerConfig.LocatorLayerConfig) layerConfigManager.getLayerConfigByType(0);
        if (perspectiveConfig == null) {
            return;
        }
        perspectiveConfig.enableOverviewMapAnimation = false;
        layerConfigManager.applyLayerConfig(perspectiveConfig);

    }

    /**
     * Shows or hides destination marker layers 1004 and 2004 and the HD end marker JSON layer; a
     * missing 1004 config is created with type 4.
     */
    @Override
    public void setLabelsEnabled(boolean isVisible) {

        MapLayerConfig.LayerBaseConfig hqLayerBaseConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1004);
        if (null == hqLayerBaseConfig) {
            TLog.d(TAG, "setDestMarkerVisible layerConfig is null");
            hqLayerBaseConfig = new MapLayerConfig.MarkerLayerConfig(4);
        }
        hqLayerBaseConfig.visible = isVisible;
        layerConfigManager.applyLayerConfig(hqLayerBaseConfig);

        MapLayerConfig.LayerBaseConfig layerBaseConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2004);
        layerBaseConfig.visible = isVisible;
        TLog.d(TAG, "setDestMarkerVisible: " + GsonUtils.toJson(layerBaseConfig));
        layerConfigManager.applyLayerConfig(layerBaseConfig);

        HdEndMarkerConfig config = new HdEndMarkerConfig();
        config.visible = isVisible;
        String str = config.baseLayersString();
        TLog.e(TAG, "hdEndMarkerConfig:" + str);
        layerConfigManager.applyMapLayerJson(str);
    }

    /**
     * 设置路网中是否渲染封闭道路
     *
     * @param isVisible 是否渲染封闭道路
     */
    @Override
    public void setBackgroundVisible(boolean isVisible) {
        // Applies road closure visibility, clickability and arrow flags on route layer 1 through
        // the operator directly, then special draw visibility, then closure marker avoidance by
        // route.
        TLog.d(TAG, "setClosureRouteVisible visible = " + isVisible);
        MapLayerConfig.RouteLayerConfig routeLayerConfig =
                (MapLayerConfig.RouteLayerConfig) layerConfigManager.getLayerConfigByType(1);
        routeLayerConfig.roadClosureRouteVisible = isVisible;
        routeLayerConfig.roadClosureRouteClickable = isVisible;
        routeLayerConfig.roadClosureRouteArrowVisible = isVisible;
        routeLayerConfig.roadClosureArrowFollowClick = isVisible;
        mapViewOperator.updateLayerConfig(routeLayerConfig);

        SpecialDrawLayerConfig config = new SpecialDrawLayerConfig();
        config.visible = isVisible;
        layerConfigManager.applyMapLayerJson(config.specialDrawLayerString());


        mapViewOperator.getCarMapViewManager().getMapStatusController()
                .setFeatureEnable(MapEnum.MapFeature.RoadClosureMarkerAvoidByRoute, isVisible);
    }

    /**
     * Adds a main building layer with aux features for each building info that exists. When
     * clearBuildingLayer is set, the building layer is cleared and applied after those additions.
     */
    public final void applyBuildingLayers(MapPropertyConfigInfo config) {
        if (config.buildingInfo.getHqRoundBuildingInfo() != null) {
            addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_MAIN_HQ_ROUND_ANGLE,
                    MapPropertyConfigManager.getInstance()
                            .getBuildingAuxFeatures(config.buildingInfo.getHqRoundBuildingInfo()));
        }

        if (config.buildingInfo.getHqRectBuildingInfo() != null) {
            addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_MAIN_HQ_RECT_ANGLE,
                    MapPropertyConfigManager.getInstance()
                            .getBuildingAuxFeatures(config.buildingInfo.getHqRectBuildingInfo()));
        }
        if (config.buildingInfo.getLqRoundBuildingInfo() != null) {
            addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_MAIN_LQ_ROUND_ANGLE,
                    MapPropertyConfigManager.getInstance()
                            .getBuildingAuxFeatures(config.buildingInfo.getLqRoundBuildingInfo()));
        }
        if (config.buildingInfo.getLqRectBuildingInfo() != null) {
            addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_MAIN_LQ_RECT_ANGLE,
                    MapPropertyConfigManager.getInstance()
                            .getBuildingAuxFeatures(config.buildingInfo.getLqRectBuildingInfo()));
        }
        if (config.clearBuildingLayer) {
            mapViewOperator.getCarMapViewManager().getFeatureTypeController().clearLayer(DataFeatureType.FeatureMainType.KBUILDDING);
            mapViewOperator.getCarMapViewManager().getFeatureTypeController().applyLayer(DataFeatureType.FeatureMainType.KBUILDDING);
        }
    }


    /**
     * Sets up the normal locator. The presenter's bitmap is scaled by getScale and anchored at its
     * centre; the circle compass, maximum skew and stored compass visibility are applied. Without
     * a view the locator stays null and nothing changes.
     */
    public void showNormalGpsLocator(int routeType, boolean isFollowMode) {
        TLog.d(TAG, "showNormalGpsLocator");
        Locator locator = null;
        if (isViewNull()) {
            TLog.e(TAG, "showNormalGpsLocator map == null");
        } else {
            locator = getLocator();
        }

        if (locator != null) {
            locator.setLocatorType(LocatorType.Locator_Normal);
            // 比例尺
            float scale = this.getScale();
            Bitmap bitmap = bizController.createBitmap(routeType, isFollowMode);
            bitmap = MBBitmapUtil.scaleBitmap(bitmap, scale);
            TLog.d(TAG, "normalLocator width = " + bitmap.getWidth() + ", height = " + bitmap.getHeight());
            locator.setIndicatorIcon(
                    null,
                    MarkerIconUtil.toBitmapDescriptor(bitmap),
                    null,
                    0.5f,
                    0.5f);

            BitmapDescriptor compass = bizController.createMarkerIconScaled(R.drawable.compass_direction_circle, scale);
            locator.setCompassIcon(compass);

            // 非导航状态下，重置方向盘的显示角度
            if (!NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                // Outside navigation the indicator angle is written back with its own current
                // value.
                locator.setIndicatorAngle(locator.getIndicatorAngle());
            }
            locator.SetIndicatorMaxSkew(bizController.getLocatorMaxSkew());
            locator.setCompassVisible(compassVisible.get());
            locator.setLocatorTransparency(1.0f);
        }
    }

    public RoadClosureController getRoadClosureController() {
        return mapViewOperator.getCarMapViewManager().getRoadClosureController();
    }

    @Override
    public void setSceneMap(SceneMap sceneMap) {
        this.sceneMap = sceneMap;
    }

    /**
     * Enables location reporting with interval 5; resetMapState disables it with interval 10.
     */
    @Override
    public void onStart() {
        TSDM.getInstance().getConfigManager().setEnableLocationReport(true);
        TSDM.getInstance().getConfigManager().setLocationReportInterval(5);
    }

    /**
     * The parking site light wall is enabled only when requested and the indoor config allows
     * end-parking light walls.
     */
    @Override
    public void setStyleEnabled(String parkingId, boolean enabled) {
        IndoorParkingConfigInfo configInfo = IndoorParkingConfigInfo.getCurrentConfig();
        boolean flag = enabled && configInfo.endParkingLightWallEnable;
        TLog.d(TAG, "setIndoorBuildingParkingSiteLightWallEnabled id = " + parkingId
                + ", enable = " + flag);
        mapViewOperator.getCarMapViewManager().getIndoorController().setIndoorBuildingParkingAreaLightWallEnabled(parkingId, flag, 0);
    }

    /**
     * Adds a building layer with aux features when the array is non-empty, otherwise the layer
     * alone; null and an empty array behave the same.
     */
    public final void addBuildingLayer2(
            final DataFeatureType.BuildingMainFeatureType type,
            final DataFeatureType.BuildingAuxFeatureType features[]) {
        if (features != null && features.length > 0) {
            mapViewOperator.getCarMapViewManager()
                    .getFeatureTypeController()
                    .newConfigBuilder()
                    .addBuildingLayer(type,
                            features
                    ).apply();
        } else {
            mapViewOperator.getCarMapViewManager()
                    .getFeatureTypeController()
                    .newConfigBuilder()
                    .addBuildingLayer(type
                    ).apply();
        }
    }

    /**
     * Forwards point, rectangle and layer types to the presenter's addLocatorGroup.
     */
    public void queryMapRegion(GeoCoordinate point, Rect rect, List<Integer> layerTypes) {
        this.bizController.addLocatorGroup(point, rect, layerTypes);
    }

    /**
     * Returns the first constant only when the third flag is false and the first is true, and the
     * second constant in every other case.
     */
    public final int getRouteTextBorderColor(boolean unitKm, boolean isBigFont, boolean isDayMode) {
        if (!isDayMode && unitKm) {
            return 0xFFFFFFFF;
        }
        return 0xFF0A0A0A;
    }


    /**
     * Applies a MapPropertyConfigInfo in a fixed order: building, farmland, lane and template
     * features, bridge and surface objects, lighting and reflection effects, ancient buildings,
     * then engine features, building units, light percent, DEM, road name translucency, the
     * under-store map and fading times.
     */
    @Override
    public void applyMapProperty(MapPropertyConfigInfo mapPropertyConfigInfo) {
        TLog.d(TAG, "refreshMapPropertyConfig config = " + GsonUtils.toJson(mapPropertyConfigInfo));
        applyBuildingLayers(mapPropertyConfigInfo);

        applyFarmLandLayers(mapPropertyConfigInfo);
        //车道
        showLaneInfo(mapPropertyConfigInfo.laneInfo);

        applyTemplateFeatures(mapPropertyConfigInfo);

        //bridge
        applyBridgeLayer(mapPropertyConfigInfo);

        applyParkingSpace(mapPropertyConfigInfo);
        updatePedestrianGuardrail(mapPropertyConfigInfo);
        applyRoadLightModel(mapPropertyConfigInfo);
        applyTrafficSignPole(mapPropertyConfigInfo);
        applySpeedCameraModel(mapPropertyConfigInfo);

        enableHighwayGantry(mapPropertyConfigInfo);
        applyIndoorFloorTransition(mapPropertyConfigInfo);
        applyOutdoorSSAO(mapPropertyConfigInfo);
        applyOutdoorReflection(mapPropertyConfigInfo);
        applyIndoorReflection(mapPropertyConfigInfo);
        updateIndoorSSAO(mapPropertyConfigInfo);
        // restoreMapState sets the global lighting config from lighting_config.json when outdoor
        // or indoor light is enabled.
        restoreMapState();
        applyIndoorLight(mapPropertyConfigInfo);
        applyAncientBuildingModel(mapPropertyConfigInfo);
        mapViewOperator.getCarMapViewManager().getMapStatusController().setUseDotStyle(mapPropertyConfigInfo.useDotStyle);

        mapViewOperator.getCarMapViewManager().getMapStatusController()
                .setFeatureEnable(MapEnum.MapFeature.MapAnnotationPoi3D, mapPropertyConfigInfo.poi3dEnable);
        mapViewOperator.getCarMapViewManager().getMapStatusController()
                .setFeatureEnable(MapEnum.MapFeature.MapAnnotationAoi3D, mapPropertyConfigInfo.aoiEnable);
        mapViewOperator.getCarMapViewManager().getMapStatusController()
                .setFeatureEnable(MapEnum.MapFeature.MapEnableNewStandplate, mapPropertyConfigInfo.aoiEnable);

        // 全球视野
        mapViewOperator.getCarMapViewManager().getMapStatusController()
                .setSupportWorldMapEnable(true, mapPropertyConfigInfo.worldMapEnable);

        mapViewOperator.getCarMapViewManager().getBuildingController()
                .setExtEffectEnabled(mapPropertyConfigInfo.extEffectEnabled);

        mapViewOperator.getCarMapViewManager().getMapRenderController()
                .setMacro4KContentEnable(0, mapPropertyConfigInfo.pedestrianOverpassEnable);

        // Landmark content 256 is shown only when the network is available and the config allows
        // landmarks.
        setBuildingTilt(ServiceManager.getInstance().getAdapterService().isNetworkAvailable() && mapPropertyConfigInfo.landMarkVisible);


        // 外轮廓和内收面
        this.mapViewOperator.getCarMapViewManager().getBuildingController()
                .setBuildingUnitVisible(1, mapPropertyConfigInfo.buildingUnitWallVisible);
        this.mapViewOperator.getCarMapViewManager().getBuildingController()
                .setBuildingUnitVisible(2, mapPropertyConfigInfo.buildingUnitRoofLineVisible);

        // A disabled building light sends percent 0, which with the current config also disabled
        // leaves the threshold at 1; otherwise the stored buildingLightPercent is sent again.
        if (!mapPropertyConfigInfo.buildingLightEnabled) {
            this.onBuildingLightPercentUpdate(0);
        } else {
            onBuildingLightPercentUpdate(buildingLightPercent);

        }
        // DEM goes through setBuildingVisible, so it also stays off while the activity map is
        // visible.
        setBuildingVisible(SettingManager.LayerSettings.isDemLayer() && mapPropertyConfigInfo.demEnabled);

        // 开启或关闭道路名称半透
        boolean isTranslucent = mapPropertyConfigInfo.roadNameTranslucent;
        // Road names are made translucent at 0.2 when the config asks for it.
        this.mapViewOperator.getCarMapViewManager().getMapStatusController().setRoadNameTranslucent(isTranslucent, 0.2F);
        // 是否需要显示车位线底图
        boolean showUnderStoreMap = MapPropertyConfigManager.getInstance().isShowUnderStoreInBuilding();
        TLog.d(TAG, "refreshMapPropertyConfig isShowUnderStore = " + showUnderStoreMap);
        this.mapViewOperator.getCarMapViewManager().getMapStatusController().setOpenUnderStore(showUnderStoreMap);

        this.mapViewOperator.getCarMapViewManager().getMapRenderController().setFadingTime(0.3, 0.5);

    }


    /**
     * Scales the locator with the map level through the scene map's locator controller, taking the
     * duration from getLocatorChangeTime.
     */
    @Override
    public void setZoomWithAnimation(float zoomLevel, boolean needAnim) {
        LocatorViewController locatorViewController = this.getSceneMap().getLocatorViewController();
        if (locatorViewController != null) {
            locatorViewController.setLocatorZoomWithMapLevel(zoomLevel, needAnim, this.getLocatorChangeTime());
        }
    }

    /**
     * Subset of setNightMode: camera layer 2, marker layers 1006 and 2006 and the turn arrow
     * style, without traffic lights, route traffic or safe warning.
     */
    @Override
    public void setAutoZoom(boolean isVisible) {
        TLog.d(TAG, "setCommuteOverlookBubbleVisible isVisible : " + isVisible);

        MapLayerConfig.CameraLayerConfig cameraLayerConfig =
                (MapLayerConfig.CameraLayerConfig) layerConfigManager.getLayerConfigByType(2);
        if (cameraLayerConfig == null) {
            return;
        }
        cameraLayerConfig.visible = isVisible;
        if (SettingManager.DebugConfigSettings.isElectronicEyeDistanceEnable2()) {
            cameraLayerConfig.showRemainDistanceForLarge = true;
        } else {
            cameraLayerConfig.showRemainDistanceForLarge = false;
        }
        layerConfigManager.applyLayerConfig(cameraLayerConfig);

        MapLayerConfig.MarkerLayerConfig hqMarkerLayerConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1006);
        hqMarkerLayerConfig.visible = isVisible;
        layerConfigManager.applyLayerConfig(hqMarkerLayerConfig);
        MapLayerConfig.MarkerLayerConfig lqMarkerLayerConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2006);
        lqMarkerLayerConfig.visible = false;
        layerConfigManager.applyLayerConfig(lqMarkerLayerConfig);

        boolean visible = true;
        if (!SettingManager.NaviSettings.isCustomNaviTurnArrow() || !isVisible) {
            visible = false;
        }
        TurnArrowStyleOption option = new TurnArrowStyleOption();
        option.visible = visible;
        layerConfigManager.updateTurnArrowStyle(option);
    }

    public void setEnableGuideAvoidPoi2(boolean enableGuideAvoidPoi) {
        TLog.d(TAG, "setEnableGuideAvoidPoi: " + enableGuideAvoidPoi);
        if (getMapRenderController() != null) {
            getMapRenderController().setEnableGuideAvoidPoi(enableGuideAvoidPoi);
        }
    }

    /**
     * Small locator: normal type, compass hidden, full opacity and the presenter's marker icon for
     * the route type. Options are read before the icon is set and written back afterwards.
     */
    public void showSmallLocator(int routeType) {
        TLog.d(TAG, "showSmallLocator");
        if (isViewNull()) {
            TLog.d(TAG, "showSmallLocator, mMapView is null");
            return;
        }

        Locator locator = getLocator();
        if (locator == null) {
            TLog.d(TAG, "mMapViewOperate.getLocator is null");
            return;
        }

        locator.setLocatorType(LocatorType.Locator_Normal);
        locator.setCompassVisible(false);
        locator.setLocatorTransparency(1.0f);
        LocatorOptions options = locator.getOptions();
        //图标
        locator.setIndicatorIcon(bizController.createMarkerIcon(routeType));
        locator.setOptions(options);
    }

    /**
     * Route name styles per scale band. size is (routeTextSizeIncrement + 24) times getScale,
     * truncated; big font uses 26 and four bands. Example: increment 0, scale 1.5 give 36, 38, 42
     * for bands 1-11, 12-15, 16-20, and big font 39, 41, 45, 47. The added offsets are not scaled.
     */
    public final ArrayList<ColorRouteStyleOptionEx.RouteNameStyleAtScale> buildRouteNameStyles(
            MapStatusConfigInfo config,
            boolean unitKm,
            boolean isBigFont,
            boolean isDayMode) {

        ArrayList<ColorRouteStyleOptionEx.RouteNameStyleAtScale> namesStyles = new ArrayList<>();
        int color = pickRouteNameColor(unitKm, isBigFont, isDayMode);
        int borderColor = getRouteTextBorderColor(unitKm, isBigFont, isDayMode);
        int size = (int) ((config.routeTextSizeIncrement + 24) * getScale());

        if (!isBigFont) {
            ColorRouteStyleOptionEx.RouteNameStyleAtScale styleAt1 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            styleAt1.start_scale = 1;
            styleAt1.end_scale = 11;
            styleAt1.font_size = size;
            styleAt1.text_color = color;
            styleAt1.text_border_color = borderColor;
            namesStyles.add(styleAt1);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale styleAt2 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            styleAt2.start_scale = 12;
            styleAt2.end_scale = 15;
            styleAt2.font_size = size + 2;
            styleAt2.text_color = color;
            styleAt2.text_border_color = borderColor;
            namesStyles.add(styleAt2);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale styleAt3 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            styleAt3.start_scale = 16;
            styleAt3.end_scale = 20;
            styleAt3.font_size = size + 6;
            styleAt3.text_color = color;
            styleAt3.text_border_color = borderColor;
            namesStyles.add(styleAt3);
        } else {
            int bigSize = (int) ((config.routeTextSizeIncrement + 26) * getScale());
            ColorRouteStyleOptionEx.RouteNameStyleAtScale styleAt1 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            styleAt1.start_scale = 1;
            styleAt1.end_scale = 10;
            styleAt1.font_size = bigSize;
            styleAt1.text_color = color;
            styleAt1.text_border_color = borderColor;
            namesStyles.add(styleAt1);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale styleAt2 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            styleAt2.start_scale = 11;
            styleAt2.end_scale = 13;
            styleAt2.font_size = bigSize + 2;
            styleAt2.text_color = color;
            styleAt2.text_border_color = borderColor;
            namesStyles.add(styleAt2);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale styleAt3 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            styleAt3.start_scale = 14;
            styleAt3.end_scale = 17;
            styleAt3.font_size = bigSize + 6;
            styleAt3.text_color = color;
            styleAt3.text_border_color = borderColor;
            namesStyles.add(styleAt3);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale styleAt4 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            styleAt4.start_scale = 18;
            styleAt4.end_scale = 20;
            styleAt4.font_size = bigSize + 8;
            styleAt4.text_color = color;
            styleAt4.text_border_color = borderColor;
            namesStyles.add(styleAt4);
        }
        return namesStyles;
    }

    /**
     * Turns max, step and default into a dynamic frame rate config. The list holds max, max minus
     * step and so on while the value stays at 0 or above, then sorted ascending. Example: 60 and
     * 10 give 0,10,20,30,40,50,60; 55 and 10 give 5,15,25,35,45,55. Any exception, such as a step
     * of 0, is logged and no config is sent.
     */
    @Override
    public void setMapPadding(int dynaFpsMax, int dynaFpsStep, int dynaFpsDef) {
        try {
            int dynaFpsMaxInt = dynaFpsMax;
            int dynaFpsStepInt = dynaFpsStep;
            int dynaFpsDefaultInt = dynaFpsDef;
            // Length is max divided by step plus 1, clamped so it is never negative.
            String[] fpsList = new String[Math.max(0, dynaFpsMaxInt / dynaFpsStepInt + 1)];
            int[] candidateFrameRates = new int[fpsList.length];
            StringBuilder stringBuilderCFR = new StringBuilder();
            candidateFrameRates[0] = dynaFpsMaxInt;
            stringBuilderCFR.append(dynaFpsMaxInt).append(",");
            int value = dynaFpsMaxInt - dynaFpsStepInt;
            for (int i = 1; i < fpsList.length; i++) {
                if (value >= 0) {
                    candidateFrameRates[i] = value;
                    stringBuilderCFR.append(value).append(",");
                    value = value - dynaFpsStepInt;
                } else {
                    break;
                }
            }

            // Sorting puts the rates in ascending order; the log string keeps the descending build
            // order.
            Arrays.sort(candidateFrameRates);

            DynamicFrameRateConfig frameRateConfig = new DynamicFrameRateConfig();
            frameRateConfig.default_frame_rate = dynaFpsDefaultInt;
            frameRateConfig.candidate_frame_rates = candidateFrameRates;


            TLog.d(TAG, "setDynamicFrameRateConfig candidateFrameRatesStr: " + stringBuilderCFR);
            setFrameRateConfig(true, frameRateConfig);
        } catch (Exception e) {
            TLog.d(TAG, "setDynamicFrameRateConfig Exception: " + e.toString());
        }

    }

    @Override
    public void setMapLayerMode(int mapMode) {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().setMapSceneType(mapMode);
        }
    }

    /**
     * Disables location reporting and sets the interval to 10.
     */
    @Override
    public void resetMapState() {
        TSDM.getInstance().getConfigManager().setEnableLocationReport(false);
        TSDM.getInstance().getConfigManager().setLocationReportInterval(10);
    }

    /**
     * Adds the HQ farmland land-use layer, with the haystack and scarecrow aux feature when
     * configured, and shows content 512; nothing changes when HQ farmland is off.
     */
    public final void applyFarmLandLayers(MapPropertyConfigInfo configInfo) {
        if (configInfo.farmLandInfo.isHqFarmLand()) {
            if (configInfo.farmLandInfo.isHqHaystackScarecrow()) {
                mapViewOperator.getCarMapViewManager().getFeatureTypeController()
                        .newConfigBuilder()
                        .addLandUseLayer(DataFeatureType.LandUseMainFeatureType.LANDUSE_TYPE_FARMLAND_HQ_PRODUCED, DataFeatureType.LandUseAuxFeatureType.HAYSTACK_SCARECROW_HQ)
                        .apply();
            } else {
                mapViewOperator.getCarMapViewManager().getFeatureTypeController()
                        .newConfigBuilder()
                        .addLandUseLayer(DataFeatureType.LandUseMainFeatureType.LANDUSE_TYPE_FARMLAND_HQ_PRODUCED)
                        .apply();
            }
            mapViewOperator.getCarMapViewManager().getMapRenderController().setContentVisible(512, true);
        }
    }

    /**
     * Switches to an overlook of the screen rectangle. Location follow is turned off first, then
     * overLook runs with the same rectangle for all three route shapes and a 0.4 s animation on
     * capable devices, 0 otherwise. The bounds are printed only when the first bound's corners
     * pass the out-of-China check.
     */
    public void showVisibleMapRect(RectF screenRectForOther, ArrayList<GeoRect> additionalGeoBounds, ArrayList<String> routeIds, boolean wholeRoute) {
        final LocationFollowConfig config = new LocationFollowConfig(false, false, true, 0, false);
        config.scale_animate = false;
        mapViewOperator.getCarMapLocatorManager().setLocationFollowConfig(config);
        OverLookParam param = new OverLookParam();
        param.animationTime = AppUtils2.isNotLowPerformance() ? 0.4f : 0.0f;
        param.screenRectForOther = screenRectForOther;
        param.screenRectForHorizontalRoute = screenRectForOther;
        param.screenRectForVerticalRoute = screenRectForOther;
        param.additionalGeoBounds = additionalGeoBounds;
        param.routeIds = routeIds;
        param.wholeRoute = false;
        mapViewOperator.getCarMapSettingManager().overLook(param);

        boolean isInvalid = additionalGeoBounds == null || additionalGeoBounds.size() == 0
                || LocationUtils.isGeoPointOutOfChina(additionalGeoBounds.get(0).right_top.getLng(),
                additionalGeoBounds.get(0).right_top.getLat()) || LocationUtils.isGeoPointOutOfChina(
                additionalGeoBounds.get(0).left_bottom.getLng(), additionalGeoBounds.get(0).left_bottom
                        .getLat());
        TLog.d(TAG, "showVisibleMapRect, screenRect = " + screenRectForOther.toString()
                + " , additionalBounds = " + (isInvalid ? "isInvalid" : GsonUtils.toJson(
                additionalGeoBounds))
                + " , routeIds = " + GsonUtils.toJson(routeIds)
                + " , wholeRoute = " + wholeRoute);
    }

    /**
     * 添加点标记
     *
     * @param markerInfo 标记配置
     */
    @Override
    public Marker addMarker(MarkerOptions markerInfo) {
        // Returns null when there is no overlay controller.
        if (getOverlayController() != null) {
            TLog.d(TAG, "addMarker");
            return getOverlayController().addMarker(markerInfo);
        }
        return null;
    }

    /**
     * Replaces routes with the new data only when a view and a route manager exist; the log runs
     * either way.
     */
    @Override
    public void addRoute(RoutePlanVisitor routeData) {
        if (!isViewNull()) {
            // 添加路径
            if (mapViewOperator.getCarMapRouteManager() != null) {
                mapViewOperator.getCarMapRouteManager().clearRouteData(true, null);
                mapViewOperator.getCarMapRouteManager().addRoute(routeData);
            }
        }
        if (routeData != null && routeData.getRouteIdList() != null) {
            TLog.d(TAG, "addRouteData size = " + routeData.getRouteIdList().size());
        }
    }

    // 移动到指定视野中心位置
    @Override
    public void moveToGeo(GeoCoordinate center, AnimationParam animParam) {
        if (getCameraController() != null) {
            getCameraController().setCenter(center, animParam);
        }
    }

    /**
     * Route name styles for buildRouteNameStyles2. The third flag picks three bands from 24 plus
     * increment; otherwise 22 plus increment; sizes are not scaled. Example: increment 2 gives 26,
     * 28, 32 for bands 1-10, 11-13, 14-20, or 24, 26, 28 for bands 1-11, 12-15, 16-20.
     */
    public final ArrayList<ColorRouteStyleOptionEx.RouteNameStyleAtScale> buildRouteNameStyles2(final MapStatusConfigInfo mapStatusConfigInfo,
                                                                                           boolean hasEagleEye,
                                                                                           final boolean isSatellite, boolean isNightMode) {
        ArrayList<ColorRouteStyleOptionEx.RouteNameStyleAtScale> nameStyles
                = new ArrayList<>();
        final int routeTextColor = pickRouteNameColor(hasEagleEye, isSatellite, isNightMode);
        final int routeTextBorderColor = getRouteTextBorderColor(hasEagleEye, isSatellite, isNightMode);
        final int textSize = (int) (22 + mapStatusConfigInfo.routeTextSizeIncrement);
        if (isSatellite) {
            final int textSizeLight = (int) (24 + mapStatusConfigInfo.routeTextSizeIncrement);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale routeNameStyle = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            routeNameStyle.start_scale = 1.0f;
            routeNameStyle.end_scale = 10.0f;
            routeNameStyle.font_size = textSizeLight;
            routeNameStyle.text_color = routeTextColor;
            routeNameStyle.text_border_color = routeTextBorderColor;

            nameStyles.add(routeNameStyle);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale routeNameStyle2 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            routeNameStyle2.start_scale = 11.0f;
            routeNameStyle2.end_scale = 13.0f;
            routeNameStyle2.font_size = textSizeLight + 2;
            routeNameStyle2.text_color = routeTextColor;
            routeNameStyle2.text_border_color = routeTextBorderColor;

            nameStyles.add(routeNameStyle2);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale routeNameStyle3 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            routeNameStyle3.start_scale = 14.0f;
            routeNameStyle3.end_scale = 20.0f;
            routeNameStyle3.font_size = textSizeLight + 6;
            routeNameStyle3.text_color = routeTextColor;
            routeNameStyle3.text_border_color = routeTextBorderColor;

            nameStyles.add(routeNameStyle3);

        } else {
            ColorRouteStyleOptionEx.RouteNameStyleAtScale routeNameStyle = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            routeNameStyle.start_scale = 1.0f;
            routeNameStyle.end_scale = 11.0f;
            routeNameStyle.font_size = textSize;
            routeNameStyle.text_color = routeTextColor;
            routeNameStyle.text_border_color = routeTextBorderColor;

            nameStyles.add(routeNameStyle);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale routeNameStyle2 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            routeNameStyle2.start_scale = 12.0f;
            routeNameStyle2.end_scale = 15.0f;
            routeNameStyle2.font_size = textSize + 2;
            routeNameStyle2.text_color = routeTextColor;
            routeNameStyle2.text_border_color = routeTextBorderColor;

            nameStyles.add(routeNameStyle2);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale routeNameStyle3 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            routeNameStyle3.start_scale = 16.0f;
            routeNameStyle3.end_scale = 20.0f;
            routeNameStyle3.font_size = textSize + 4;
            routeNameStyle3.text_color = routeTextColor;
            routeNameStyle3.text_border_color = routeTextBorderColor;

            nameStyles.add(routeNameStyle3);
        }
        return nameStyles;
    }

    /**
     * Marker layers 1001 and 1010 follow visible, with 1001 also shown in the overview map; 2001
     * is always hidden; 2010 follows visible and stays out of the overview.
     */
    @Override
    public void setCompassAlwaysVisible(boolean visible) {
        setMarkerLayerVisible(visible, 1001, true);
        setMarkerLayerVisible(visible, 1010, false);
        setMarkerLayerVisible(false, 2001, false);
        setMarkerLayerVisible(visible, 2010, false);
    }

    @Override
    public boolean isFollowingCar() {
        return mapViewOperator.getCarMapLocatorManager().isFollowingCar();
    }

    /**
     * Returns the SD view's width in pixels, or 0 on an HD surface.
     */
    @Override
    public int getZoomScaleLevel() {
        if (mapView != null) {
            return mapView.getWidth();
        }
        return 0;
    }


    /**
     * Passes the two values to the tool manager's setFileCacheDays and returns its result.
     */
    public boolean isToolViewHit(int x, int y) {
        return mapViewOperator.getCarMapViewToolManager().setFileCacheDays(x, y);
    }

    /**
     * 小地图显示提示气泡
     *
     * @param visible 是否显示气泡
     */
    public void setSmallMapBubblesVisible(boolean visible) {
        // Shows or hides camera layer 2 and marker layers 1006 and 1005, and always hides 2006;
        // returns early when layer 2 is missing.
        TLog.d(TAG, "updateBubbleVisibilityInSmallMapView: " + visible);
        MapLayerConfig.CameraLayerConfig smallCarFollowBubbleConfig = (MapLayerConfig.CameraLayerConfig)layerConfigManager.getLayerConfigByType(2);
        if (smallCarFollowBubbleConfig == null) {
            return;
        }
        smallCarFollowBubbleConfig.visible = visible;
        layerConfigManager.applyLayerConfig(smallCarFollowBubbleConfig);

        MapLayerConfig.MarkerLayerConfig smallCongestionBubbleConfig = (MapLayerConfig.MarkerLayerConfig)layerConfigManager.getLayerConfigByType(1006);
        smallCongestionBubbleConfig.visible = visible;
        layerConfigManager.applyLayerConfig(smallCongestionBubbleConfig);

        MapLayerConfig.MarkerLayerConfig smallHighSpeedCameraConfig = (MapLayerConfig.MarkerLayerConfig)layerConfigManager.getLayerConfigByType(2006);
        smallHighSpeedCameraConfig.visible = false;
        layerConfigManager.applyLayerConfig(smallHighSpeedCameraConfig);

        MapLayerConfig.MarkerLayerConfig smallCarLogoConfig = (MapLayerConfig.MarkerLayerConfig)layerConfigManager.getLayerConfigByType(1005);
        smallCarLogoConfig.visible = visible;
        layerConfigManager.applyLayerConfig(smallCarLogoConfig);
    }

    /**
     * 根据日夜模式和卫星图选择路名颜色
     *
     * @return 选中的颜色
     */
    public final int pickRouteNameColor(boolean hasEagleEye, boolean isSatellite, boolean isNightMode) {
        // One pair of constants applies only when it is day and the first flag is set; the other
        // pair applies in every other case. The second flag picks within the pair.
        boolean isDay = !isNightMode;
        if (isDay && hasEagleEye) {
            // 白天模式下使用深色
            return isSatellite ? 0xFF0A0A0A : 0xFF5C5C5C;
        } else {
            return isSatellite ? 0xFFFFFFFF : 0xFFC9CFD6;
        }
    }

    @Override
    public void showLaneHighlight(HDLaneMatchResult laneMatchedInfo, int lightTypeIndex) {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().drawTargetLane(laneMatchedInfo, lightTypeIndex);
        }
    }

    /**
     * HD tunnel locator size: 20.3 unless overridden.
     */
    @Override
    public float getSkewLimit() {
        if (adHelper != null && adHelper.isLocatorSizeTunnelHdOn()) {
            return (Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_tunnel_hd", Float.class, 20.3F);
        }
        return 20.3F;
    }

    /**
     * 设置L4楼块的显示比例尺级别
     */
    @Override
    public void setLanguageIndex(int languageIndex) {
        // Sets the visible scale level of content 256 to the given value.
        TLog.d(TAG, "setL4BuildingScale:" + languageIndex);
        getMapRenderController().setContentVisibleScaleLevel(256, languageIndex);
    }

    /**
     * Gives eight bubble layers a padding of 10 on all four sides; setBubblePaddings logs and
     * skips each missing layer.
     */
    public final void applyForceBubblePadding() {
        TLog.d(TAG, "setForceBubblePaddingConfigs");
        setBubblePaddings(3, 102,
                10, 10, 10, 10);
        setBubblePaddings(11,
                114, 10, 10, 10, 10);
        setBubblePaddings(2, 116,
                10, 10, 10, 10);
        setBubblePaddings(12,
                112, 10, 10, 10, 10);
        setBubblePaddings(26, 104, 10, 10, 10, 10);
        setBubblePaddings(30, 125,
                10, 10, 10, 10);
        setBubblePaddings(29,
                128, 10, 10, 10, 10);
        setBubblePaddings(10, 106,
                10, 10, 10, 10);
    }

    /**
     * Sets the large remaining distance flag on camera layer 2, created when missing, and on a new
     * config for layer 102 with minimum level 1. The 102 config starts from its constructor
     * values, not from the applied layer.
     */
    public void updateCameraBubbleConfig(boolean isShowRemainDistanceForLarge) {
        TLog.d(TAG, "updateCameraBubleConfig,isShowRemainDistanceForLarge:" + isShowRemainDistanceForLarge);
        MapLayerConfig.CameraLayerConfig smallCameraBubbleConfig = (MapLayerConfig.CameraLayerConfig)layerConfigManager.getLayerConfigByType(2);
        if (smallCameraBubbleConfig == null) {
            smallCameraBubbleConfig = new MapLayerConfig.CameraLayerConfig(2);
        }
        smallCameraBubbleConfig.showRemainDistanceForLarge = isShowRemainDistanceForLarge;
        layerConfigManager.applyLayerConfig(smallCameraBubbleConfig);
        
        MapLayerConfig.CameraLayerConfig highSpeedCameraBubbleConfig = new MapLayerConfig.CameraLayerConfig(102);
        highSpeedCameraBubbleConfig.showRemainDistanceForLarge = isShowRemainDistanceForLarge;
        highSpeedCameraBubbleConfig.minDisplayLevel = 1;
        layerConfigManager.applyLayerConfig(highSpeedCameraBubbleConfig);
    }

    /**
     * Returns 0 without a style controller.
     */
    @Override
    public int calcMapStyleIndex(boolean hasEagleEye, int viewMode, boolean showTraffic, boolean showSatellite, boolean showTilt, boolean showHD, boolean showGuideOnLine) {
        if (getStyleController() != null) {
            return getStyleController().calcMapStyleIndex(hasEagleEye, viewMode, showTraffic, showSatellite, showTilt, showHD, showGuideOnLine);
        }
        return 0;
    }

    @Override
    public void removeMarker(Marker annotation) {
        if (mapViewOperator.getCarMapViewManager().getOverlayController() != null) {
            mapViewOperator.getCarMapViewManager().getOverlayController().remove(annotation);
        }
    }

    /**
     * Integer scale level with a default AnimationParam.
     */
    @Override
    public void setMarkerLevel(int scale) {
        TLog.d(TAG, "setMapScaleLevel level = " + scale);
        if (getCameraController() != null) {
            getCameraController().setScaleLevel(scale, new AnimationParam());
        }
    }

    /**
     * Sends the frame rate to the render controller.
     */
    @Override
    public void setCameraMode(int cameraMode) {
        TLog.d(TAG, "setMapFrameRate fps: " + cameraMode);
        if (mapViewOperator.getCarMapViewManager().getMapRenderController() != null) {
            mapViewOperator.getCarMapViewManager().getMapRenderController().setFps(cameraMode);
        }
    }

    /**
     * Shows road closure markers; hideRoadClosureMarker hides them.
     */
    @Override
    public void resetMarkers() {
        TLog.d(TAG, "showRoadClosureMarker");
        if (getRoadClosureController() != null) {
            getRoadClosureController().setRoadClosureMarkerVisible(true);
        }
    }

    /**
     * Overview map visibility, false when there is no overview status controller.
     */
    @Override
    public boolean isLocatorVisibleState() {
        if (getOverviewStatusController() != null) {
            return getOverviewStatusController().isVisible();
        }
        return false;
    }

    /**
     * Sets the global lighting config path, resolved by NaviInitializer, only when outdoor or
     * indoor light is on; otherwise the previous path stays.
     */
    public final void setGlobalLightConfig(final String configPath) {
        MapPropertyConfigInfo configInfo = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        TLog.d(TAG, "setGlobalLightConfig, light info:"
                + configInfo.outdoorLightEnable + ", " + configInfo.indoorLightEnable);
        if (configInfo.outdoorLightEnable || configInfo.indoorLightEnable) {
            String configPathNew = NaviInitializer.getStylizationPath(configPath);
            TLog.d(TAG, "OutdoorLight enabled, configPath:" + configPathNew);
            mapViewOperator.getCarMapViewManager().getMapStatusController().setStringProperty(MapEnum.MapStringProperty.GlobalLightingConfig, configPathNew);
        }
    }

    public void updateGuidance(GuidanceUpdateInfo guidanceUpdateInfo) {
        mapViewOperator.getCarMapGuideManager().updateGuidance(guidanceUpdateInfo);
    }

    /**
     * true selects the day radius and alphas for indoor parking, false the night ones; arc unit
     * and minimum angle are shared.
     */
    @Override
    public void setGpsDotVisible(boolean dayNightMode) {
        IndoorParkingConfigInfo config = IndoorParkingConfigInfo.getCurrentConfig();
        if (dayNightMode) {//白天
            setIndoorParkingRound(config.parkingRoundRadiusDay, config.parkingRoundArcUnit, config.parkingRoundMinAngle);
            setIndoorRenderOptions(config.pillarBottomAlphaDay, config.pillarTopAlphaDay, config.wallBottomAlphaDay, config.wallTopAlphaDay);
        } else {//黑夜
            setIndoorParkingRound(config.parkingRoundRadiusNight, config.parkingRoundArcUnit, config.parkingRoundMinAngle);
            setIndoorRenderOptions(config.pillarBottomAlphaNight, config.pillarTopAlphaNight, config.wallBottomAlphaNight, config.wallTopAlphaNight);
        }
    }

    /**
     * Pauses every part that exists; resetCamera is the matching resume.
     */
    @Override
    public void clearTraffic() {
        TLog.e(TAG, "setMapPause");
        if (mapView != null) {
            mapView.onPause();
        }
        if (mapViewOperator != null) {
            mapViewOperator.getCarMapSettingManager().setMapPause();
        }
        if (mapSurface != null) {
            mapSurface.onPause();
        }
    }

    @Override
    public void showObstacleLanes(HDLaneMatchResult laneMatchedInfo, ArrayList<ObstacleDescriptor> obstacleDescriptors) {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().updateLocatorAndObstacle(laneMatchedInfo, obstacleDescriptors);
        }
    }

    /**
     * Stores the flag that the static isInitialized returns.
     */
    @Override
    public void setExtraLayersVisible(boolean visible) {
        initialized = visible;
    }

    public final void setGroundEnabled2(final boolean groundEnabled) {
        TLog.d(TAG, "setGroundEnabled: " + groundEnabled);
        mapViewOperator.getCarMapViewManager().getMapRenderController().setGroundEnabled(groundEnabled);
    }

    /**
     * 更新HD_TBT箭头对应配置
     *
     * @param maxRotateAngle          最大转向角度值
     * @param maxRotateSkew           倾斜角极大值，
     * @param minRotateSkew           倾斜角极小值
     * @param gradualStatus           渐变灯状态开关
     * @param flowLightStatus         流光灯状态开关
     * @param distanceToIntersection  渐变灯距离路口的距离
     * @param flAninmationDistance    光效动画执行距离
     * @param floatLightRate          流光灯参数（流光速率）
     * @param roofGradualStart        屋顶渐变灯开始距离
     * @param roofGradualEnd          屋顶渐变灯颜色衰减距离
     * @param otherGradualStart       其它渐变灯开始距离
     * @param otherGradualEnd         其它渐变灯颜色衰减距离
     * @param widthRatio              拐点3D模型宽度比例
     * @param heightToWidthRatio      底部厚度/屏幕比例
     * @param headBottomToWidthRatio  头/底宽度比例
     * @param autoScalingDisabled     是否禁用拐点大小根据转向角度自动调整大小
     * @param screenPadding           屏幕形状参数[左上 x，左上 y，右下 x, 右下 y]
     * @param autoScalingMinRatio     自动缩放最小比例
     * @param innerBorderColorDay     箭头线颜色
     * @param innerBorderColorNight   夜间箭头线颜色
     * @param wallColorDay            箭头面颜色
     * @param wallColorNight          夜间箭头面颜色
     * @param gradualAnimationStart   渐变灯动画开始距离
     * @param gradualAnimationEnd     渐变灯动画结束距离
     */
    public void updateHdTbtArrowConfig(float maxRotateAngle, float maxRotateSkew, float minRotateSkew,
                                       boolean gradualStatus, boolean flowLightStatus,
                                       float distanceToIntersection, float flAninmationDistance,
                                       float floatLightRate,
                                       float roofGradualStart, float roofGradualEnd,
                                       float otherGradualStart, float otherGradualEnd,
                                       float widthRatio, float heightToWidthRatio,
                                       float headBottomToWidthRatio, boolean autoScalingDisabled,
                                       float[] screenPadding, float autoScalingMinRatio,
                                       int innerBorderColorDay, int innerBorderColorNight,
                                       int wallColorDay, int wallColorNight,
                                       float gradualAnimationStart, float gradualAnimationEnd) {
        // Does nothing when layer 117 is missing; otherwise copies every argument, with
        // autoScalingEnabled set to the inverse of autoScalingDisabled.
        MapLayerConfig.HDTBTArrowLayerConfig config = (MapLayerConfig.HDTBTArrowLayerConfig)layerConfigManager.getLayerConfigByType(117);
        if (config == null) {
            return;
        }
        config.gradualStatus = gradualStatus;
        config.maxRotateAngle = maxRotateAngle;
        config.maxRotateSkew = maxRotateSkew;
        config.minRotateSkew = minRotateSkew;
        config.gradualDistanceToIntersection = distanceToIntersection;
        config.flowLightStatus = flowLightStatus;
        config.flowLightDistanceToIntersection = flAninmationDistance;
        config.floatLightRate = floatLightRate;
        config.roofGradualStart = roofGradualStart;
        config.roofGradualEnd = roofGradualEnd;
        config.otherGradualStart = otherGradualStart;
        config.otherGradualEnd = otherGradualEnd;
        config.widthRatio = widthRatio;
        config.heightToWidthRatio = heightToWidthRatio;
        config.headBottomToWidthRatio = headBottomToWidthRatio;
        config.autoScalingEnabled = !autoScalingDisabled;
        config.screenPadding = screenPadding;
        config.autoScalingMinRatio = autoScalingMinRatio;
        config.innerBorderColorDay = innerBorderColorDay;
        config.innerBorderColorNight = innerBorderColorNight;
        config.wallColorDay = wallColorDay;
        config.wallColorNight = wallColorNight;
        config.gradualAnimationStartDistance = gradualAnimationStart;
        config.gradualAnimationEndDistance = gradualAnimationEnd;
        TLog.d(TAG, config.toString());
        layerConfigManager.applyLayerConfig(config);
    }

    /**
     * Route texture styles for buildRouteTextureStyles. The third flag picks four bands from
     * (int)(5 × routeLineWidthRatio) with +0, +2, +4, +6; otherwise three bands from (int)(4 ×
     * ratio) with +0, +2, +4. Example: ratio 1.5 gives 7, 9, 11, 13 or 6, 8, 10.
     */
    public final ArrayList<ColorRouteStyleOptionEx.RouteTextureStyleAtScale> buildRouteTextureStyles(final MapStatusConfigInfo mapStatusConfigInfo,
                                                                                                boolean hasEagleEye,
                                                                                                final boolean isSatellite) {
        ArrayList<ColorRouteStyleOptionEx.RouteTextureStyleAtScale> textureStyles
                = new ArrayList<>();
        // The two flags become isDay and isMainTraffic of getRouteTextureName.
        final String textName = getRouteTextureName(hasEagleEye, isSatellite);
        final int textUrlSize = (int) (4 * mapStatusConfigInfo.routeLineWidthRatio);
        if (isSatellite) {
            final int textUrlSizeSate = (int) (5 * mapStatusConfigInfo.routeLineWidthRatio);

            ColorRouteStyleOptionEx.RouteTextureStyleAtScale textureStyle = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            textureStyle.start_scale = 1.0f;
            textureStyle.end_scale = 10.0f;
            textureStyle.width = textUrlSizeSate;
            textureStyle.image_name = textName;

            textureStyles.add(textureStyle);

            ColorRouteStyleOptionEx.RouteTextureStyleAtScale textureStyle2 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            textureStyle2.start_scale = 11.0f;
            textureStyle2.end_scale = 13.0f;
            textureStyle2.width = textUrlSizeSate + 2;
            textureStyle2.image_name = textName;

            textureStyles.add(textureStyle2);

            ColorRouteStyleOptionEx.RouteTextureStyleAtScale textureStyle3 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            textureStyle3.start_scale = 14.0f;
            textureStyle3.end_scale = 17.0f;
            textureStyle3.width = textUrlSizeSate + 4;
            textureStyle3.image_name = textName;

            textureStyles.add(textureStyle3);

            ColorRouteStyleOptionEx.RouteTextureStyleAtScale textureStyle4 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            textureStyle4.start_scale = 18.0f;
            textureStyle4.end_scale = 20.0f;
            textureStyle4.width = textUrlSizeSate + 6;
            textureStyle4.image_name = textName;

            textureStyles.add(textureStyle4);

        } else {
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale textureStyle = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            textureStyle.start_scale = 1.0f;
            textureStyle.end_scale = 11.0f;
            textureStyle.width = textUrlSize;
            textureStyle.image_name = textName;

            textureStyles.add(textureStyle);

            ColorRouteStyleOptionEx.RouteTextureStyleAtScale textureStyle2 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            textureStyle2.start_scale = 12.0f;
            textureStyle2.end_scale = 15.0f;
            textureStyle2.width = textUrlSize + 2;
            textureStyle2.image_name = textName;

            textureStyles.add(textureStyle2);

            ColorRouteStyleOptionEx.RouteTextureStyleAtScale textureStyle3 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            textureStyle3.start_scale = 16.0f;
            textureStyle3.end_scale = 20.0f;
            textureStyle3.width = textUrlSize + 4;
            textureStyle3.image_name = textName;

            textureStyles.add(textureStyle3);
        }
        return textureStyles;
    }

    @Override
    public void applySmartVision(SmartVisionConfig config) {
        TLog.d(TAG, "setSmartVisionConfig enable = " + config.enable
                + ", sd enable = " + config.defaultSceneEnableForSD
                + ", hd enable = " + config.defaultSceneEnableForHD);
        mapViewOperator.getCarMapSettingManager().setSmartVisionConfig(config);
    }

    /**
     * HUD route textures used by getRouteTextureName when displayMode is not 0.
     */
    private static final String G_TRAFFIC_TEXTURE_NAME = "texture_hud_assist_route_night.png";
    private static final String G_TRAFFIC_TEXTURE_NAME_DAY = "texture_hud_assist_route_day.png";
    private static final String M_TRAFFIC_TEXTURE_NAME = "texture_hud_main_route_night.png";
    private static final String M_TRAFFIC_TEXTURE_NAME_DAY = "texture_hud_main_route_day.png";

    /**
     * Destination name and ETA layer 8 avoids others and tries three candidate directions; it is
     * fetched with getLayerConfig and written back with updateLayerConfig.
     */
    @Override
    public void setScaleBarEnabled(boolean enable) {
        MapLayerConfig.DestNameEtaLayerConfig destNameEtaLayerConfig = (MapLayerConfig.DestNameEtaLayerConfig) layerConfigManager.getLayerConfig(8);
        if (destNameEtaLayerConfig != null) {
            destNameEtaLayerConfig.visible = enable;
            destNameEtaLayerConfig.needAvoidOthers = true;
            destNameEtaLayerConfig.setDisplayCandidateDirectionVector(new int[]{0x08, 0x05, 0x07});
            destNameEtaLayerConfig.setDisplayCandidatePositionCount(3);
            layerConfigManager.updateLayerConfig(destNameEtaLayerConfig);
        }
    }

    /**
     * Jumps to the minimum scale level and recomputes ZalneVan; false without a camera controller.
     */
    @Override
    public boolean isTrafficEnabled2() {
        CameraController cMgr = mapViewOperator.getCarMapViewManager().getCameraController();
        if (cMgr != null) {
            setScaleLevel(cMgr.getMinScaleLevel(), null);
            resetZalneVan();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Route name layer 103 is updated only when its visibility actually changes, so repeated calls
     * send nothing.
     */
    public void setRouteNameVisible(boolean visible) {
        MapLayerConfig.RouteNameLayerConfig routeNameLayerConfig = (MapLayerConfig.RouteNameLayerConfig) layerConfigManager.getLayerConfig(103);
        if (routeNameLayerConfig != null && routeNameLayerConfig.visible != visible) {
            routeNameLayerConfig.visible = visible;
            layerConfigManager.updateLayerConfig(routeNameLayerConfig);
        }
    }

    /**
     * Applies the HD layer defaults in a fixed order. Destination layers 8 and 110 are enabled
     * when present; markers 1004 and 2004 become clickable without names; 1006 and 2006 start at
     * level 1 with 2006 hidden; light counts and countdown start at level 0; the HD countdown
     * bubble is shown.
     */
    public void updateLayerConfigUnderHd() {
        TLog.d(TAG, "UpdateLayerConfigUnderHD");
        configureGuideAreaLayer();
        initGuideLineLayerConfig();
        configureRouteLineArea();
        updateGuideLineConfig();
        initCompanionAreaLayerConfig();
        MapLayerConfig.DestNameEtaLayerConfig destNameEtaLayerConfig = (MapLayerConfig.DestNameEtaLayerConfig) layerConfigManager.getLayerConfig(8);
        if (destNameEtaLayerConfig != null) {
            destNameEtaLayerConfig.enabled = true;
            destNameEtaLayerConfig.visible = true;
            layerConfigManager.updateLayerConfig(destNameEtaLayerConfig);
        }

        MapLayerConfig.DestNameEtaLayerConfig destLocLayerConfig = (MapLayerConfig.DestNameEtaLayerConfig) layerConfigManager
            .getLayerConfig(110);
        if (destLocLayerConfig != null) {
            destLocLayerConfig.enabled = true;
            destLocLayerConfig.visible = true;
            layerConfigManager.updateLayerConfig(destLocLayerConfig);
        }
        MapLayerConfig.MarkerLayerConfig poiDestMarkerLayerConfig =
            (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfig(1004);
        poiDestMarkerLayerConfig.isClickable = true;
        poiDestMarkerLayerConfig.needShowName = false;
        layerConfigManager.updateLayerConfig(poiDestMarkerLayerConfig);

        MapLayerConfig.MarkerLayerConfig poiNaviMarkerLayerConfig =
            (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfig(2004);
        poiNaviMarkerLayerConfig.isClickable = true;
        poiNaviMarkerLayerConfig.needShowName = false;
        layerConfigManager.updateLayerConfig(poiNaviMarkerLayerConfig);

        MapLayerConfig.MarkerLayerConfig poiStartMarkerLayerConfig =
            (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfig(1006);
        poiStartMarkerLayerConfig.minDisplayLevel = 1;
        layerConfigManager.updateLayerConfig(poiStartMarkerLayerConfig);
        MapLayerConfig.MarkerLayerConfig replaceStartMarkerLayerConfig =
            (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfig(2006);
        replaceStartMarkerLayerConfig.minDisplayLevel = 1;
        replaceStartMarkerLayerConfig.visible = false;
        layerConfigManager.updateLayerConfig(replaceStartMarkerLayerConfig);

        MapLayerConfig.MarkerLayerConfig navigationLightCountConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager
            .getLayerConfig(2011);
        navigationLightCountConfig.showLightCountNaviFollow = SettingManager.DebugConfigSettings.getTrafficLightCountFollow();
        navigationLightCountConfig.showLightCountNaviOther = SettingManager.DebugConfigSettings.getTrafficLightCountOther();
        navigationLightCountConfig.minDisplayLevel = 0;
        layerConfigManager.updateLayerConfig(navigationLightCountConfig);
        MapLayerConfig.LightCountdownTimerLayerConfig lightCountDownInfoConfig =
            (MapLayerConfig.LightCountdownTimerLayerConfig) layerConfigManager.getLayerConfig(114);
        TLog.d(TAG, "getLayerConfig lightCountDownInfoConfig: " + GsonUtils.toJson(lightCountDownInfoConfig));
        if (lightCountDownInfoConfig != null) {
            lightCountDownInfoConfig.visible = true;
            lightCountDownInfoConfig.minDisplayLevel = 0;
            layerConfigManager.updateLayerConfig(lightCountDownInfoConfig);
        }

        setLightCountDownBubble("hd_bubble_layer_light_count_down", true);
    }

    /**
     * Route texture widths scaled by getScale. Main routes use (int)(ratio × 12 × scale) over four
     * bands with +0, +2, +4, +6; assist routes use (int)(ratio × 10 × scale) over three bands with
     * +0, +2, +4. Example: ratio 1, scale 1.5 give 18, 20, 22, 24 or 15, 17, 19.
     */
    public final ArrayList<ColorRouteStyleOptionEx.RouteTextureStyleAtScale> buildRouteStyleWithScale(MapStatusConfigInfo configInfo, boolean isDay, boolean isMainRoute) {
        ArrayList<ColorRouteStyleOptionEx.RouteTextureStyleAtScale> styleAtScaleArrayList = new ArrayList<>();
        String mainImageName = getRouteTextureName(isDay, isMainRoute);
        int mainMapLevel = (int) (configInfo.routeLineWidthRatio * 10.0f * getScale());
        if (isMainRoute) {
            int width1Level = (int) (configInfo.routeLineWidthRatio * 12.0f * getScale());
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale.start_scale = 1.0f;
            styleAtScale.end_scale = 10;
            styleAtScale.width = width1Level;
            styleAtScale.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale1 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale1.start_scale = 11;
            styleAtScale1.end_scale = 13;
            styleAtScale1.width = width1Level + 2;
            styleAtScale1.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale1);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale2 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale2.start_scale = 14;
            styleAtScale2.end_scale = 17;
            styleAtScale2.width = width1Level + 4;
            styleAtScale2.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale2);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale3 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale3.start_scale = 18;
            styleAtScale3.end_scale = 20;
            styleAtScale3.width = width1Level + 6;
            styleAtScale3.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale3);
        } else {
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale.start_scale = 1.0f;
            styleAtScale.end_scale = 11;
            styleAtScale.width = mainMapLevel;
            styleAtScale.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale1 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale1.start_scale = 12;
            styleAtScale1.end_scale = 15;
            styleAtScale1.width = mainMapLevel + 2;
            styleAtScale1.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale1);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale2 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale2.start_scale = 16;
            styleAtScale2.end_scale = 20;
            styleAtScale2.width = mainMapLevel + 4;
            styleAtScale2.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale2);
        }
        return styleAtScaleArrayList;

    }

    /**
     * 打开或关闭路线路况图层
     *
     * @param visible         是否可见
     * @param isInOverviewMap 是否处于全览
     */
    @Override
    public void setRoadLayerVisible(boolean visible, boolean isInOverviewMap) {
        // Route traffic is visible only when requested and not in overview. A new config is sent
        // each time, with route avoidance off.
        TLog.w(TAG, "updateRouteTrafficLayerConfig visible: " + visible + ", isInOverview: " + isInOverviewMap);
        MapLayerConfig.RouteTrafficLayerConfig routeTrafficLayerConfig = new MapLayerConfig.RouteTrafficLayerConfig();
        routeTrafficLayerConfig.visible = visible && !isInOverviewMap;
        routeTrafficLayerConfig.needAvoidRoute = false;
        layerConfigManager.updateLayerConfig(routeTrafficLayerConfig);
    }

    /**
     * Zooms out one step and recomputes ZalneVan; false without a camera controller.
     */
    @Override
    public boolean isCompassVisible() {
        CameraController cMgr = mapViewOperator.getCarMapViewManager().getCameraController();
        if (cMgr != null) {
            cMgr.zoomOut(null);
            resetZalneVan();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Turns the cycle map feature on or off.
     */
    @Override
    public void setArrowVisible(boolean visible) {
        MapStatusController mapStatusController = getMapStatusController();
        mapStatusController.setFeatureEnable(MapEnum.MapFeature.CycleMapEnable, visible);
    }

    /**
     * Adds the gantry aux feature and enables 4K content 13 when highway gantries are on;
     * hideHighwayCheckpoints turns content 13 off again.
     */
    public final void enableHighwayGantry(MapPropertyConfigInfo mapPropertyConfigInfo) {
        TLog.d(TAG, "HighwayGantry: " + mapPropertyConfigInfo.highwayGantryEnable);
        if (mapPropertyConfigInfo.highwayGantryEnable) {
            mapViewOperator.getCarMapViewManager().getFeatureTypeController().setSurfaceObjectLayer()
                .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.LANE_FEATURE_SURFACEOBJECT_NAVIGATION_GANTRY);
            mapViewOperator.getCarMapViewManager().getFeatureTypeController().applyLayer(DataFeatureType.FeatureMainType.kSURFACEOBJECT);

            mapViewOperator.getCarMapViewManager().getMapRenderController().setMacro4KContentEnable(13, true);
        }
    }

    /**
     * Moves the locator only outside navigation, with altitude 0. A null position or a missing
     * view or locator leaves it in place.
     */
    public void updateLocator(GeoCoordinate geoCoordinate, float direction, float accuracy, boolean animation) {
        TLog.w(TAG, "updateLocatorPosition geoCoordinate:" + geoCoordinate
            + " course:" + direction + " accuracy:" + accuracy + " withAnimation:" + animation);
        Locator locator = getLocator();
        if (geoCoordinate != null && !isViewNull()) {
            if (locator != null) {
                if (!NaviSceneManager.getInstance().isNavigationStarted()) {
                    locator.setLocationInfo(geoCoordinate, 0.0, direction, accuracy, animation);
                }
            }
        }
    }

    @Override
    public AnimationController getAnimationController() {
        return mapViewOperator.getCarMapViewManager().getAnimationController();
    }

    @Override
    public BuildingController getBuildingController() {
        return mapViewOperator.getCarMapViewManager().getBuildingController();
    }


    @Override
    public CameraController getCameraController() {
        return mapViewOperator.getCarMapViewManager().getCameraController();
    }

    @Override
    public LayerController getLayerController() {
        return mapViewOperator.getLayerController();
    }

    @Override
    public MapRenderController getMapRenderController() {
        return mapViewOperator.getCarMapViewManager().getMapRenderController();
    }

    @Override
    public MapStatusController getMapStatusController() {
        return mapViewOperator.getCarMapViewManager().getMapStatusController();
    }

    @Override
    public int getMinScaleLevel() {
        CameraController cameraController = getCameraController();
        if (cameraController != null) {
            return cameraController.getMinScaleLevel();
        } else {
            return 0;
        }
    }

    @Override
    public OverlayController getOverlayController() {
        return mapViewOperator.getCarMapViewManager().getOverlayController();
    }

    @Override
    public Projection getProjection() {
        return mapViewOperator.getCarMapViewToolManager().getProjection();
    }

    /**
     * locatorScale when positive, otherwise 1, so this never returns 0 or a negative factor.
     */
    @Override
    public float getScale() {
        if (locatorScale > 0) {
            return locatorScale;
        }
        return 1.0f;
    }

    @Override
    public float getScaleLevelF() {
        if (getCameraController() != null) {
            return getCameraController().getScaleLevelF();
        } else {
            return 0;
        }
    }

    @Override
    public ScaleTranslator getScaleTranslator() {
        return mapViewOperator.getCarMapViewToolManager().getScaleTranslator();
    }

    @Override
    public SceneMap getSceneMap() {
        return sceneMap;
    }

    @Override
    public float getZalneVan() {
        if (getCameraController() != null) {
            return getCameraController().getZalneVan();
        } else {
            return 0;
        }
    }

    @Override
    public StyleController getStyleController() {
        return mapViewOperator.getCarMapViewManager().getStyleController();
    }

    /**
     * Integer zoom level used by resetZalneVan; 0 without a camera controller.
     */
    @Override
    public int getZoomLevel() {
        CameraController cameraManager = mapViewOperator.getCarMapViewManager().getCameraController();
        if (cameraManager != null) {
            return cameraManager.getScaleLevel();
        }
        return 0;
    }

    /**
     * Unscaled route texture widths for level 0. Main: (int)(ratio × 12) over bands 1-10, 11-13,
     * 14-20 with +0, +1, +2. Assist: (int)(ratio × 10) over 1-11, 12-15, 16-20 with +0, +2, +3.
     * Example: ratio 1 gives 12, 13, 14 or 10, 12, 13.
     */
    public final ArrayList<ColorRouteStyleOptionEx.RouteTextureStyleAtScale> buildRouteStyle(MapStatusConfigInfo configInfo, boolean isDay, boolean isMainRoute) {
        ArrayList<ColorRouteStyleOptionEx.RouteTextureStyleAtScale> styleAtScaleArrayList = new ArrayList<>();
        String mainImageName = getRouteTextureName(isDay, isMainRoute);
        int mainMapLevel = (int) (configInfo.routeLineWidthRatio * 10.0f);
        if (isMainRoute) {
            int width1Level = (int) (configInfo.routeLineWidthRatio * 12.0f);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale.start_scale = 1.0f;
            styleAtScale.end_scale = 10;
            styleAtScale.width = width1Level;
            styleAtScale.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale1 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale1.start_scale = 11;
            styleAtScale1.end_scale = 13;
            styleAtScale1.width = width1Level + 1;
            styleAtScale1.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale1);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale2 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale2.start_scale = 14;
            styleAtScale2.end_scale = 20;
            styleAtScale2.width = width1Level + 2;
            styleAtScale2.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale2);

        } else {
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale.start_scale = 1.0f;
            styleAtScale.end_scale = 11;
            styleAtScale.width = mainMapLevel;
            styleAtScale.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale1 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale1.start_scale = 12;
            styleAtScale1.end_scale = 15;
            styleAtScale1.width = mainMapLevel + 2;
            styleAtScale1.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale1);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale2 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale2.start_scale = 16;
            styleAtScale2.end_scale = 20;
            styleAtScale2.width = mainMapLevel + 3;
            styleAtScale2.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale2);
        }
        return styleAtScaleArrayList;
    }

    /**
     * Turns the locator's penetrating transparency on or off; initMapViewAsync passes the HD scene
     * state.
     */
    @Override
    public void setDayMode(boolean enableUp) {
        TLog.e(TAG, "setLocatorPenetratingTransparent isOn " + enableUp);
        Locator locator = getLocator();
        if (locator != null) {
            locator.setLocatorPenetratingTransparent(enableUp);
        } else {
            TLog.e(TAG, "setLocatorPenetratingTransparent locator is null");
        }

    }

    /**
     * HD navigation locator size: 19.6 unless overridden.
     */
    @Override
    public float getMinZoom() {
        float mMinZoom = 19.6f;
        if (adHelper != null && adHelper.isLocatorSizeNaviHdOn()) {
            mMinZoom = (float) LocalDataStoreUtils.getSP(
                AppUtils2.getAppContext(), "key_value_locator_size_navi_hd",
                Float.class, 19.6f);
        }
        return mMinZoom;
    }

    /**
     * Sets navigation padding on the main map's animation controller.
     */
    @Override
    public void setViewBounds(int left, int top, int right, int bottom) {
        if (mapViewOperator.getCarMapViewManager().getAnimationController() != null) {
            mapViewOperator.getCarMapViewManager().getAnimationController().setPaddingToZoomForNavigation(left, top, right, bottom);
        }
    }

    /**
     * 设置出入口及楼层气泡图层
     *
     * @param visible              出入口气泡是否可见
     * @param visibleInCompanion   楼层气泡是否可见
     */
    public void setBubbleLayersEnabled(boolean visible,
                                       boolean visibleInCompanion) {
        // 入口气泡
        MapLayerConfig.EntranceBubbleLayerConfig entrBubbleLayerConfig =
            (MapLayerConfig.EntranceBubbleLayerConfig) layerConfigManager.getLayerConfig(21);
        // Entrance, exit and floor bubble layers 21, 22 and 23 each start at level 17 with their
        // own priority range; entrance and exit follow the first flag, floor the second.
        if (entrBubbleLayerConfig != null) {
            entrBubbleLayerConfig.enabled = visible;
            entrBubbleLayerConfig.visible = visible;
            entrBubbleLayerConfig.minDisplayPriority = 47300;
            entrBubbleLayerConfig.maxDisplayPriority = 48300;
            entrBubbleLayerConfig.minDisplayLevel = 17;
            layerConfigManager.updateLayerConfig(entrBubbleLayerConfig);
        }

        // 出口气泡
        MapLayerConfig.ExitBubbleLayerConfig exitBubbleLayerConfig =
            (MapLayerConfig.ExitBubbleLayerConfig) layerConfigManager.getLayerConfig(22);
        if (exitBubbleLayerConfig != null) {
            exitBubbleLayerConfig.enabled = visible;
            exitBubbleLayerConfig.visible = visible;
            exitBubbleLayerConfig.minDisplayPriority = 47200;
            exitBubbleLayerConfig.maxDisplayPriority = 48200;
            exitBubbleLayerConfig.minDisplayLevel = 17;
            layerConfigManager.updateLayerConfig(exitBubbleLayerConfig);
        }

        // 楼层气泡
        MapLayerConfig.FloorBubbleLayerConfig floorBubbleLayerConfig =
            (MapLayerConfig.FloorBubbleLayerConfig) layerConfigManager.getLayerConfig(23);
        if (floorBubbleLayerConfig != null) {
            floorBubbleLayerConfig.enabled = visibleInCompanion;
            floorBubbleLayerConfig.visible = visibleInCompanion;
            floorBubbleLayerConfig.minDisplayPriority = 47100;
            floorBubbleLayerConfig.maxDisplayPriority = 48100;
            floorBubbleLayerConfig.minDisplayLevel = 17;

            layerConfigManager.updateLayerConfig(floorBubbleLayerConfig);
        }
    }

    public void setRouteStyleFile(String filePath) {
        mapViewOperator.getCarMapRouteManager().setRouteStyleFile(filePath);
    }

    /**
     * Hides the traffic event tile layer; needs initTrafficEvent to have created tileLayerOption.
     */
    @Override
    public void hideTrafficEventIcon() {
        TLog.d(TAG, "hideTrafficEventIcon");
        tileLayerOption.visible = false;
        mapViewOperator.getCarMapSettingManager().updateTileLayer(tileLayerOption);
    }

    /**
     * @param isDay         是否是白天模式
     * @param isMainTraffic 是否是主路线
     * @return 路线纹理名
     */
    public final String getRouteTextureName(boolean isDay, boolean isMainTraffic) {

        // displayMode 0 gives the navcfg textures; any other value gives the HUD constants.
        if (displayMode == 0) {
            if (isMainTraffic) {
                if (isDay) {
                    return "navcfg_main_route_navi_day.png";
                } else {
                    return "navcfg_main_route_navi_night.png";
                }
            } else {
                if (isDay) {
                    return "navcfg_assist_route_navi_day.png";
                } else {
                    return "navcfg_assist_route_navi_night.png";
                }
            }
        } else {
            if (isMainTraffic) {
                if (isDay) {
                    return M_TRAFFIC_TEXTURE_NAME_DAY;
                } else {
                    return M_TRAFFIC_TEXTURE_NAME;
                }
            } else {
                if (isDay) {
                    return G_TRAFFIC_TEXTURE_NAME_DAY;
                } else {
                    return G_TRAFFIC_TEXTURE_NAME;
                }
            }
        }
    }

    /**
     * Sets the activity agile layer style to light by day and dark otherwise, when MapService is
     * available.
     */
    @Override
    public void resetGestures() {
        String activityMapStyleStr = "dark";

        boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        if (isDay) {
            activityMapStyleStr = "light";
        }

        TLog.d(TAG, "updateActivityMapStyle style=" + activityMapStyleStr);

        MapService mapService = TSDM.getInstance().getService(MapService.class);
        if (mapService != null) {
            mapService.updateAgileLayerStyle(mapService.getAgileLayerToken("activityMap"), activityMapStyleStr);
        }
    }


    /**
     * Stores is2D before switching the map, so isLocatorFollowing reports the requested mode.
     */
    @Override
    public void setMapLocked(boolean enable, boolean animation) {
        TLog.d(TAG, "setMapTo2D is2DMap: " + enable);
        is2D = enable;
        mapViewOperator.getCarMapSettingManager().setMapTo2D(enable, animation);
    }

    @Override
    public void restoreMapState() {
        setGlobalLightConfig("lighting_config.json");
    }


    /**
     * 设置停车区域灯墙的展示
     *
     * @param visibleRotat 充电区域灯墙
     * @param visibleLight 电梯区域灯墙
     */
    public final void setParkingAreaLightWall(boolean visibleRotat, boolean visibleLight) {
        // Both flags pass the empty id with true, the first alone id 90, the second alone id 91,
        // and neither the empty id with false.
        TLog.d(TAG, "setIndoorBuildingParkingAreaLightWallEnabled chargingEnable = " + visibleRotat + ", elevatorEnable = " + visibleLight);
        if (visibleRotat && visibleLight) {
            mapViewOperator.getCarMapViewManager().getIndoorController().setIndoorBuildingParkingAreaLightWallEnabled("", true, 0);
        } else if (visibleRotat) {
            mapViewOperator.getCarMapViewManager().getIndoorController().setIndoorBuildingParkingAreaLightWallEnabled("90", true, 0);
        } else if (visibleLight) {
            mapViewOperator.getCarMapViewManager().getIndoorController().setIndoorBuildingParkingAreaLightWallEnabled("91", true, 0);
        } else {
            //隐藏全部
            mapViewOperator.getCarMapViewManager().getIndoorController().setIndoorBuildingParkingAreaLightWallEnabled("", false, 0);
        }
    }

    /**
     * 设置markerLayer可见性
     *
     * @param visible  可见性
     * @param layerId
     * @param visibleInCompanion 全览图中是否可见
     */
    public final void setMarkerLayerVisible(boolean visible, int layerId, boolean visibleInCompanion) {
        // Sets visibility and overview visibility on the given marker layer when it exists.
        MapLayerConfig.MarkerLayerConfig markerLayerConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfig(layerId);
        if (markerLayerConfig != null) {
            markerLayerConfig.visible = visible;
            markerLayerConfig.visibleInOverviewMap = visibleInCompanion;
            layerConfigManager.updateLayerConfig(markerLayerConfig);
        }
    }

    /**
     * Applies the large remaining distance debug setting to the camera bubble layers.
     */
    public final void applyRemainDistanceSetting() {
        updateCameraBubbleConfig(SettingManager.DebugConfigSettings.isElectronicEyeDistanceEnable2());
    }

    /**
     * 地图配置
     *
     * @param mapStatusConfigInfo {@link MapStatusConfigInfo}
     * @param run                 回调
     */
    @Override
    public void applyMapStatus(MapStatusConfigInfo mapStatusConfigInfo, Runnable run) {
        // Synchronous part of map setup: layers and presenter through initMapView(false), gesture
        // centre, scale range, globe, render scale, font and map properties. The rest, including
        // the caller's runnable, runs later on the thread pool in initMapViewAsync.
        initMapView(false);
        updateGestureCenter();
        setMaxScaleLevel(sceneMap.getScaleSkewController().getMaxZoomScaleLevel());
        boolean isGlobalMapDisabled = ScreenRectUtils.isGlobalMapDisabled();
        // Minimum level 3 when the global map is disabled, otherwise 1; the globe follows the same
        // switch.
        setMinScaleLevel(isGlobalMapDisabled ? 3 : 1);
        setGlobeEnable(!isGlobalMapDisabled);
        float scale = mapStatusConfigInfo.mapAdaptScale;
        getCameraController().setRenderContextScale(scale);
        TLog.d(TAG, "initMapView setRenderContextScale=" + scale);
        getMapRenderController().setFontSize(mapStatusConfigInfo.fontType);
        applyMapProperties();
        ThreadPool.runHighPriorityTask(() -> initMapViewAsync(run, mapStatusConfigInfo));
    }

    @Override
    public void setCameraDistance(float distance) {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().setCameraDistance(distance);
        }
    }

    /**
     * Switches to the dynamic skybox asset with sun and moon updates, update rate 20, and the
     * current location's latitude and longitude.
     */
    @Override
    public void setMapTheme(String dynamicSkyBoxPath) {
        TLog.d(TAG, "updateDynamicSkySkin, dynamicSkyBoxPath:" + dynamicSkyBoxPath);
        mapViewOperator.getCarMapViewManager().getSkyBoxController().setSkyboxAB(false);
        mapViewOperator.getCarMapViewManager().getSkyBoxController().setSkyboxProAssetPath(dynamicSkyBoxPath);
        mapViewOperator.getCarMapViewManager().getSkyBoxController().setSkyboxProParam("needUpdateSunMoon", 1.0f);
        mapViewOperator.getCarMapViewManager().getSkyBoxController().setSkyboxProParam("updateframerate", 20f);
        mapViewOperator.getCarMapViewManager().getSkyBoxController().setSkyboxProParam("lat", (float) LocationController.getInstance().getCurrentLocation2().getLat());
        mapViewOperator.getCarMapViewManager().getSkyBoxController().setSkyboxProParam("lon", (float) LocationController.getInstance().getCurrentLocation2().getLng());

    }

    /**
     * Model ids follow the four flag combinations: both send (true, 3); charging alone sends
     * (true, 3) then (false, 2); stereo carport alone sends (true, 3) then (false, 1); neither
     * sends (false, 3).
     */
    public final void setIndoorEnableModels(boolean visible, boolean visibleInCompanion) {
        TLog.d(TAG, "setIndoorEnableModels chargingPile=" + visible + ", stereoCarport=" + visibleInCompanion);
        //展示充电桩 和 立体车位
        if (visible && visibleInCompanion) {
            getIndoorController().setEnableModels(true, 3);
        } else if (visible) {
            getIndoorController().setEnableModels(true, 3);
            getIndoorController().setEnableModels(false, 2);
        } else if (visibleInCompanion) {
            //展示立体车位
            getIndoorController().setEnableModels(true, 3);
            getIndoorController().setEnableModels(false, 1);
        } else {
            //隐藏全部
            getIndoorController().setEnableModels(false, 3);
        }
    }

    /**
     * Enables overlay config in the navi data processor; both constructors call it right after
     * creating the operator.
     */
    public final void applyNaviDataConfig() {
        NaviDataProcessorConfig naviDataProcessorConfig = new NaviDataProcessorConfig();
        naviDataProcessorConfig.enableOverlayConfig = true;
        mapViewOperator.getCarMapSettingManager().setNaviDataProcessorConfig(naviDataProcessorConfig);
    }

    /**
     * 设置未选中路线是否隐藏
     *
     * @param hidden  是否隐藏
     * @param routeCB 回调
     */
    @Override
    public void requestRoute(boolean hidden, FendaRenRouteCallBack routeCB) {
        TLog.d(TAG, "setUnSelectedRouteHidden hidden = " + hidden);
        mapViewOperator.getCarMapRouteManager().setUnSelectedRouteHidden(hidden, routeCB);
    }

    public boolean mapLoaded;

    /**
     * When the current config allows translucent buildings, translucency, camera collision and
     * whole-building collision all follow the flag; otherwise nothing changes.
     */
    @Override
    public void refreshTranslucentBuilding(boolean refresh) {
        MapPropertyConfigInfo info = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        if (info != null) {
            TLog.e(TAG, "translucentBuildingEnable : " + info.translucentBuildingEnable
                    + ", refreshTranslucentBuilding : " + refresh);
            if (info.translucentBuildingEnable) {
                mapViewOperator.getCarMapViewManager().getMapRenderController().setTranslucentBuildingEnable(refresh);
                mapViewOperator.getCarMapViewManager().getBuildingController().switchCameraBuildingCollision(refresh);
                mapViewOperator.getCarMapViewManager().getBuildingController().setWholeBuildingCollisionMode(refresh);
            }
        }
    }

    @Override
    public void hideRoadClosureMarker() {
        TLog.d(TAG, "hideRoadClosureMarker");
        if (getRoadClosureController() != null) {
            getRoadClosureController().setRoadClosureMarkerVisible(false);
        }
    }

    /**
     * Sets the mock start time and speed of the dynamic skybox.
     */
    @Override
    public void setCameraTarget(float time, float speed) {
        TLog.d(TAG, "setDynamicSkyboxMockTimeAndSpeed: time = " + time + ",speed = " + speed);
        mapViewOperator.getCarMapViewManager().getSkyBoxController().setSkyboxProParam("mockStartTime", time);
        mapViewOperator.getCarMapViewManager().getSkyBoxController().setSkyboxProParam("mockspeed", speed);
    }

    /**
     * Height is truncated to an int: 2.7 becomes 2.
     */
    public final void setIndoorFloorTransition(int durationMs, float height) {
        TLog.d(TAG, "setIndoorFloorTransition, duration:" + durationMs + ", height:" + height);
        getIndoorController().setIndoorFloorTransition(true, durationMs, (int) height);
    }

    public void updateRouteTrafficData(RouteUpdateVisitor visitor) {
        TLog.d(TAG, "updateRouteTrafficData routeUpdateVisitor = " + visitor);
        mapViewOperator.getCarMapRouteManager().updateRouteTrafficData(visitor);
    }

    /**
     * First part of setup; it must run before any layer call because it assigns
     * layerConfigManager, and it creates a new presenter each time. It reads density and the lane
     * gradual, guide line, turn bubble, flow light and gradual switches, then applies turn arrows,
     * recommend lane, lane edge, safe warning and locator animation defaults. With init true it
     * also attaches traffic events, applies map properties, resumes, sets the language and queues
     * initAll(true).
     */
    public final void initMapView(boolean init) {
        Trace.beginSection("TxMapView_init_start");
        layerConfigManager = mapViewOperator.getCarMapLayerManager();
        //设置小车图层配置
        mapViewOperator.getCarMapLocatorManager().setLocatorVisible(true);
        // 设置场景默认开关
        SmartVisionConfig smartVisionConfig = new SmartVisionConfig();
        smartVisionConfig.defaultSceneEnableForHD = true;
        smartVisionConfig.defaultSceneEnableForSD = true;
        mapViewOperator.getCarMapSettingManager().setSmartVisionConfig(smartVisionConfig);

        bizController = new TxMapPresenter(this);

        cameraScale = DisplayUtil.getDensity(context);
        // BubbleDrawer gets the density before any bubble is drawn.
        BubbleDrawer.setDensity(cameraScale);
        if (mapView != null) {
            mapView.getMap().setFrameTriangleDrawLimit(MapStatusConfigInfo.getMapStatusConfig().frameDrawTriangleCount);
        }
        TLog.d(TAG, "mDensity:" + cameraScale);
        if (null != mapView && null != mapView.getMap()) {
            mapView.getMap().setFrameTriangleDrawLimit(MapStatusConfigInfo.getMapStatusConfig().frameDrawTriangleCount);
        }
        setLocatorFollow((Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_enable_lane_gradual", Boolean.class, true));
        applyLaneTransparentParam();
        final boolean guideLineMode = NaviSceneManager.getInstance().isShowGuideLineMode();
        // The guide line default is the scene manager's guide line mode, overridden by the
        // preference when it is set.
        guideLineEnabled = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_show_guide_line_mode", Boolean.class, guideLineMode);
        boolean isEnableTurnBubble = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_enable_turn_bubble", Boolean.class, false);
        flowLightEnabled = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_flow_light_status", Boolean.class, true);
        enableFlag = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_gradual_status", Boolean.class, true);
        initTurnBubble(isEnableTurnBubble, flowLightEnabled, enableFlag);
        setEnableGuideAvoidPoi2(true);
        updateRecommendLaneLayer();
        initLaneEdgeResource();
        setLayerBatchEnabled(true);
        initLocatorAnimationConfig();
        if (init) {
            initTrafficEvent();
            applyMapProperties();
            onResume();
            applyLanguageType();
            ThreadPool.runHighPriorityTask(() -> {
                applySceneFlag(this, true);
            });
        }
        Trace.endSection();
    }

    /**
     * Builds the locator animation. In AD mode only the AD factory config is set. Otherwise the HD
     * and SD configs are enabled only when the FendaRen flag and the custom car animation setting
     * both hold, and each turn, brake and plume part also needs its debug switch.
     */
    @Override
    public void setBuildingsAndLabels(boolean enableFendaRenCarModelAnim, boolean adEnable) {
        TLog.e(TAG, "enableFendaRenCarModelAnim:" + enableFendaRenCarModelAnim + "adEnable:" + adEnable);
        LocatorAnimationConfig locatorAnimationConfig = new LocatorAnimationConfig();
        if (adEnable) {
            locatorAnimationConfig.adLocatorAnimationConfig = LocatorAnimationFactory.buildLocatorConfig();
        } else {
            final boolean naviCarAnimation = SettingManager.NaviSettings.isCustomNaviCarAnimation();
            OrdinaryLocatorAnimationConfig hdConfig = TurnSignalAnimationFactory.createLocatorAnimationConfig();
            locatorAnimationConfig.hdLocatorAnimationConfig = hdConfig;
            hdConfig.enable = (enableFendaRenCarModelAnim && naviCarAnimation);
            hdConfig.turnLeftParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim()) && naviCarAnimation;
            locatorAnimationConfig.hdLocatorAnimationConfig.turnRightParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim()) && naviCarAnimation;
            locatorAnimationConfig.hdLocatorAnimationConfig.brakeLightParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorBrakeAnim()) && naviCarAnimation;
            locatorAnimationConfig.hdLocatorAnimationConfig.turnLeftAndBrakeParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim() && SettingManager.DebugConfigSettings.isLocatorBrakeAnim()) && naviCarAnimation;
            locatorAnimationConfig.hdLocatorAnimationConfig.turnRightAndBrakeParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim() && SettingManager.DebugConfigSettings.isLocatorBrakeAnim()) && naviCarAnimation;
            locatorAnimationConfig.hdLocatorAnimationConfig.plumeUvAnimationParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorPlumeAnim()) && naviCarAnimation;
            locatorAnimationConfig.hdLocatorAnimationConfig.plumeSkeletonAnimationParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorPlumeAnim()) && naviCarAnimation;

            OrdinaryLocatorAnimationConfig sdConfig = TurnSignalAnimationFactoryExtended.createLocatorAnimationConfig();
            locatorAnimationConfig.sdLocatorAnimationConfig = sdConfig;
            sdConfig.enable = (enableFendaRenCarModelAnim && naviCarAnimation);
            sdConfig.turnLeftParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim()) && naviCarAnimation;
            locatorAnimationConfig.sdLocatorAnimationConfig.turnRightParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim()) && naviCarAnimation;
            locatorAnimationConfig.sdLocatorAnimationConfig.brakeLightParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorBrakeAnim()) && naviCarAnimation;
            locatorAnimationConfig.sdLocatorAnimationConfig.turnLeftAndBrakeParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim() && SettingManager.DebugConfigSettings.isLocatorBrakeAnim()) && naviCarAnimation;
            locatorAnimationConfig.sdLocatorAnimationConfig.turnRightAndBrakeParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim() && SettingManager.DebugConfigSettings.isLocatorBrakeAnim()) && naviCarAnimation;
            locatorAnimationConfig.sdLocatorAnimationConfig.plumeUvAnimationParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorPlumeAnim()) && naviCarAnimation;
            locatorAnimationConfig.sdLocatorAnimationConfig.plumeSkeletonAnimationParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorPlumeAnim()) && naviCarAnimation;
        }
        mapViewOperator.getCarMapLocatorManager().updateAnimationConfig(locatorAnimationConfig);
    }

    @Override
    public void setBuildingTilt(boolean performance) {
        // 256: 地标建筑
        mapViewOperator.getCarMapViewManager().getMapRenderController().setContentVisible(256, performance);
    }

    /**
     * Sets the level range of HD obstacle layer 119 when it exists.
     */
    @Override
    public void setObstaclesDisplayLevelConfig(int minDisplayLevel, int maxDisplayLevel) {
        MapLayerConfig.HDObstacleLayerConfig config = (MapLayerConfig.HDObstacleLayerConfig)layerConfigManager.
                getLayerConfigByType(119);
        if (config != null) {
            config.minDisplayLevel = minDisplayLevel;
            config.maxDisplayLevel = maxDisplayLevel;
            layerConfigManager.applyLayerConfig(config);
            TLog.e(TAG, "setObstaclesDisplayLevelConfig minDisplayLevel: " + minDisplayLevel + ", maxDisplayLevel: " + maxDisplayLevel);
        }
    }

    /**
     * Applies the floor transition from the indoor parking config, only when the property config
     * enables it.
     */
    public final void applyIndoorFloorTransition(MapPropertyConfigInfo info) {
        TLog.d(TAG, "IndoorFloorTransition: " + info.indoorFloorTransitionEnable);
        if (info.indoorFloorTransitionEnable) {
            IndoorParkingConfigInfo currentConfig = IndoorParkingConfigInfo.getCurrentConfig();
            setIndoorFloorTransition(currentConfig.floorTransitionDurationMs, currentConfig.floorTransitionHeight);
        }
    }

    public void updateSafetyCameraRawData(RouteCameraRefreshInfo data) {
        TLog.d(TAG, "updateSafetyCameraRawData");
        mapViewOperator.getCarMapGuideManager().updateSafetyCameraRawData(data);
    }

    public void updateCompanionExplain(RoutePlanVisitor data, HashMap<String, ArrayList<CompanionExplainInfo>> originData) {
        mapViewOperator.getCarMapRouteManager().addCompanionRouteData(data, originData);
    }

    /**
     * Applies layer and engine defaults in a fixed order. A first init adds resources, the FenriZa
     * JSON and junction styles; otherwise the language type is set. Bubble paddings and the
     * locator free line come last.
     */
    public final void initAll(boolean isFirstInit) {
        Trace.beginSection("TxMapView_init_all");
        showYawNotice();
        showDefaultLayers();
        applyRemainDistanceSetting();
        initHdRouteTrafficBubbleConfig();
        applyCameraScale();
        initEndNodeNameStyle();
        hideRouteName();
        initRouteTraffic();
        // Registers the load-finish task, whose callback later runs refreshMap.
        initLoadListener();
        applyTileLayerOption();
        resetRoute();
        setCarLayerVisible(true);
        updateDensityCamera();
        updatePoiFeatures();
        updateHdObstacleLayer();
        updateAccidentAreaLayer();
        initHdEndMarkerConfig();
        updateIndoorGuideLine();
        if (isFirstInit) {
            initResource();
            setCityName(getMagicScaleJson2());
            applyJunctionStyles();
        } else {
            applyLanguageType();
        }
        applyForceBubblePadding();
        initLocatorFreeLineConfig();
        Trace.endSection();
    }

    /**
     * The turn bubble preference wins: when it is on the bubble is enabled whatever visible says;
     * otherwise visible decides.
     */
    @Override
    public void setStatusVisible(boolean visible) {
        boolean enable = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_enable_turn_bubble", Boolean.class, false);
        if (enable) {
            enableTurnBubbleOrTbArrow(enable);
        } else {
            enableTurnBubbleOrTbArrow(visible);
        }
    }

    /**
     * true saves the current no-animation distance and sets it to Integer.MAX_VALUE; false
     * restores the saved value. Example: 50 is saved on enable; a second enable sees MAX_VALUE and
     * keeps 50; disable restores 50.
     */
    @Override
    public void setTrafficLights(boolean enabled) {
        MapLayerConfig.LocatorLayerConfig config = (MapLayerConfig.LocatorLayerConfig)layerConfigManager.getLayerConfigByType(0);
        if (config == null) {
            return;
        }

        if (enabled) {
            //进入模拟导航过程中，小车自动更新位置时不展示动画效果
            if (config.locatorUpdateWithoutAnimationDistance != Integer.MAX_VALUE) {
                locatorUpdateDistance = config.locatorUpdateWithoutAnimationDistance;
            }
            config.locatorUpdateWithoutAnimationDistance = Integer.MAX_VALUE;
        } else {
            config.locatorUpdateWithoutAnimationDistance = locatorUpdateDistance;
        }
        layerConfigManager.applyLayerConfig(config);
        TLog.d(TAG, "enableSimulateLocationUpdate " + "locatorUpdateWithoutAnimationDistance" + config.locatorUpdateWithoutAnimationDistance);
    }

    /**
     * Sets the presenter's debug-frame flag and the frame debug drawing together.
     */
    @Override
    public void setRouteVisible(boolean visible) {
        bizController.setDebugFrameEnabled(visible);
        setLocatorVisible(visible);
    }

    public final void applyIndoorLight(MapPropertyConfigInfo info) {
        TLog.d(TAG, "IndoorLight: " + info.indoorLightEnable);
        if (info.indoorLightEnable) {
            mapViewOperator.getCarMapViewManager().getMapStatusController().setFeatureEnable(MapEnum.MapFeature.IndoorLighting, true);
        }
    }

    public void updateTrafficJamInfo(TrafficJamInfo data) {
        mapViewOperator.getCarMapGuideManager().updateTrafficBubble(data);
    }

    @Override
    public void modifyGlobeImage(String sphereName, String backgroundName, String cloudName) {
        MapStatusController mapStatusController = getMapStatusController();
        if (mapStatusController != null) {
            TLog.d(TAG, "modifyGlobeImage sphereName " + sphereName + ", backgroundName " + backgroundName + ", cloudName " + cloudName);
            mapStatusController.modifyGlobeImage(sphereName, backgroundName, cloudName);
        } else {
            TLog.e(TAG, "modifyGlobeImage controller is null!");
        }
    }

    /**
     * Returns null without an overlay controller.
     */
    public JunctionMap addJunctionMap(JunctionMapOptions options) {
        OverlayController overlayController = getOverlayController();
        if (overlayController == null) {
            return null;
        }
        TLog.d(TAG, "addJunctionMap");
        return overlayController.addJunctionMap(options);
    }

    /**
     * Makes the map status visible and shows content 8.
     */
    public final void showDefaultLayers() {
        getMapStatusController().setVisible(true);
        setBuildingEnabled(true);
    }

    /**
     * Shows or hides traffic light marker 1005 from level 9, countdown layer 12 from level 0, the
     * SD countdown bubble and cruise traffic light layer 20, which is left disabled.
     */
    @Override
    public void setLightCountDownBubble(boolean visible) {
        MapLayerConfig.MarkerLayerConfig config = (MapLayerConfig.MarkerLayerConfig)layerConfigManager.getLayerConfigByType(1005);
        if (config == null) {
            return;
        }
        config.visible = visible;
        config.showLightCountNaviFollow = SettingManager.DebugConfigSettings.getTrafficLightCountFollow();
        config.showLightCountNaviOther = SettingManager.DebugConfigSettings.getTrafficLightCountOther();
        TLog.d(TAG, "showLightCountNaviFollow: " + config.showLightCountNaviFollow + ", showLightCountNaviOther: "
                + config.showLightCountNaviOther);
        config.minDisplayLevel = 9;
        layerConfigManager.applyLayerConfig(config);
        MapLayerConfig.LightCountdownTimerLayerConfig timerConfig = (MapLayerConfig.LightCountdownTimerLayerConfig)layerConfigManager
                .getLayerConfigByType(12);
        if (timerConfig != null) {
            timerConfig.visible = visible;
            timerConfig.minDisplayLevel = 0;
            layerConfigManager.applyLayerConfig(timerConfig);
        }
        setLightCountDownBubble("sd_bubble_layer_light_count_down", visible);
        setTrafficLightVisible(visible, false);
    }

    /**
     * Sets locator follow only when an operator and a locator exist.
     */
    @Override
    public void setModeFlags(boolean follow, boolean animate) {
        if (mapViewOperator == null || getLocator() == null) {
            return;
        }
        getLocator().setLocationFollow(follow, animate);
    }

    /**
     * Overlook camera position for a geo rectangle. Both corners must pass the out-of-China check;
     * outside overview, location follow is stopped first. Returns null without an animation
     * controller or for a rectangle that fails the check.
     */
    @Override
    public CameraPosition getOverlookCameraPosition(RectF geoRect, Rect rect, AnimationParam param, float zalneVan, float rotateAngle) {
        if (!LocationUtils.isGeoPointOutOfChina(geoRect.left, geoRect.top)
                && !LocationUtils.isGeoPointOutOfChina(geoRect.right, geoRect.bottom)) {
            if (!isInOverview() && getLocator() != null && mapViewOperator.getCarMapSettingManager() != null) {
                getLocator().setLocationFollow(false, false);
                LocationFollowConfig followConfig = new LocationFollowConfig(false, false, false, 0.0F, false);
                followConfig.scale_animate = false;
                mapViewOperator.getCarMapLocatorManager().setLocationFollowConfig(followConfig);
            }
            if (getAnimationController() != null) {
                return getAnimationController().getOverlookParam(geoRect, rect, zalneVan, rotateAngle);
            }
            return null;
        }
        TLog.e(TAG, "geoRect is Valid, geoRect is " + geoRect);
        return null;
    }

    public final void setIndoorParkingRound(float radius, float arcUnit, float minAngle) {
        TLog.d(TAG, "setIndoorParkingRound radius=" + radius + ", arcUnit=" + arcUnit + ", minAngle=" + minAngle);
        getIndoorController().setIndoorParkingRound(radius, arcUnit, minAngle);
    }

    public void updateTrafficEvents(ArrayList<? extends TrafficEventInfo> data) {
        mapViewOperator.getCarMapGuideManager().clearTrafficEvents(data);
    }

    /**
     * Toggles map detail content. Contents 1024, 16, 64 and 2048 and the tree layer setting follow
     * enable; farmland, landmark and 4K content also need the matching config flag, so with no
     * config info they are all turned off.
     */
    public final void updateMapDetailContent(boolean enable) {
        MapPropertyConfigInfo info = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        boolean hasInfo = info != null;
        getMapStatusController().setDefaultTreeLayerEnable(enable && SettingManager.LayerSettings.isTreeLayer());
        getMapRenderController().setContentVisible(1024, enable);
        getMapRenderController().setContentVisible(16, enable);
        getMapRenderController().setContentVisible(64, enable);
        getMapRenderController().setContentVisible(2048, enable);
        MapRenderController mapRenderController = getMapRenderController();
        FarmLandInfo farmLandInfo;
        boolean showHqFarmLand = enable && hasInfo && (farmLandInfo = info.farmLandInfo) != null
                && farmLandInfo.isHqFarmLand();
        mapRenderController.setContentVisible(512, showHqFarmLand);
        getMapRenderController().setContentVisible(256, enable && hasInfo && info.landMarkVisible
                && ServiceManager.getInstance().getAdapterService().isNetworkAvailable());
        getMapRenderController().setMacro4KContentEnable(0, enable && hasInfo && info.pedestrianOverpassEnable);
        getMapRenderController().setMacro4KContentEnable(2, enable && hasInfo && info.bridgeEnable);
        getMapRenderController().setMacro4KContentEnable(3, enable && hasInfo && info.bridgeEnable);
        getMapRenderController().setMacro4KContentEnable(6, enable && hasInfo && info.medianBarrierEnable);
        getMapRenderController().setMacro4KContentEnable(7, enable && hasInfo && info.pedestrianGuardrailEnable);
        getMapRenderController().setMacro4KContentEnable(10, enable && hasInfo && info.roadLightModelEnable);
        getMapRenderController().setMacro4KContentEnable(13, enable && hasInfo && info.highwayGantryEnable);
        getMapRenderController().setMacro4KContentEnable(14, enable && hasInfo && info.trafficSignPoleEnable);
    }

    public final void applyCameraScale() {
        setScreenOffset(SettingManager.DebugConfigSettings.getSmallCameraScale(),
                SettingManager.DebugConfigSettings.getSmallCameraScaleSecond());
    }

    @Override
    public void setDebugVisible(boolean visible) {
        TLog.d(TAG, "setMarkerRenderDebugEnabled: " + visible);
        if (getOverlayController() != null) {
            getOverlayController().setMarkerRenderDebugContent(visible);
        }
    }

    /**
     * Sets HD companion area layer 115 visibility.
     */
    @Override
    public void setHeightVisible(boolean visible) {
        MapLayerConfig.HDCompanionAreaLayerConfig config = (MapLayerConfig.HDCompanionAreaLayerConfig)layerConfigManager
                .getLayerConfigByType(115);
        if (config == null) {
            return;
        }
        config.visible = visible;
        layerConfigManager.applyLayerConfig(config);
    }

    /**
     * The turn arrow layer takes only its visibility; the style values are those of
     * ArrowStyleConfig.
     */
    public final void updateTurnArrowStyle(float width, float height, float borderWidth, boolean gradual,
                                           boolean flowLight, float flowLightSpeed, float flowLightLength,
                                           int flowLightInterval, float gradualStartDistance,
                                           float gradualEndDistance, float headLength, float headWidth,
                                           float tailLength, int minScaleLevel, int maxScaleLevel,
                                           boolean disableScale, int fillColor, int borderColor,
                                           int shadowColor, float shadowOffset, int animationDuration,
                                           int displayMinLevel, int displayMaxLevel, int zIndex) {
        TurnArrowStyleOption option = new TurnArrowStyleOption();
        option.visible = SettingManager.NaviSettings.isCustomNaviTurnArrow();
        layerConfigManager.updateTurnArrowStyle(option);
    }

    /**
     * Reads the turn arrow switches from preferences and the style values from ArrowStyleConfig
     * and passes them to updateTurnArrowStyle.
     */
    @Override
    public void applyTurnArrowStyle() {
        boolean flowLightStatus = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_flow_light_status", Boolean.class, true);
        boolean gradualStatus = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_gradual_status", Boolean.class, true);
        boolean disableScale = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_tb_arrow_disable_scale", Boolean.class, false);
        updateTurnArrowStyle(ArrowStyleConfig.getInstance().arrowWidth, ArrowStyleConfig.getInstance().arrowHeight,
                ArrowStyleConfig.getInstance().arrowBorderWidth, gradualStatus, flowLightStatus,
                ArrowStyleConfig.getInstance().flowLightSpeed, ArrowStyleConfig.getInstance().flowLightLength,
                ArrowStyleConfig.getInstance().flowLightInterval, ArrowStyleConfig.getInstance().gradualStartDistance,
                ArrowStyleConfig.getInstance().gradualEndDistance, ArrowStyleConfig.getInstance().headLength,
                ArrowStyleConfig.getInstance().headWidth, ArrowStyleConfig.getInstance().tailLength,
                ArrowStyleConfig.getInstance().minScaleLevel, ArrowStyleConfig.getInstance().maxScaleLevel,
                disableScale, ArrowStyleConfig.getInstance().fillColor, ArrowStyleConfig.getInstance().borderColor,
                ArrowStyleConfig.getInstance().shadowColor, ArrowStyleConfig.getInstance().shadowOffset,
                ArrowStyleConfig.getInstance().animationDuration, ArrowStyleConfig.getInstance().displayMinLevel,
                ArrowStyleConfig.getInstance().displayMaxLevel, ArrowStyleConfig.getInstance().zIndex);
    }

    public final void applyIndoorReflection(MapPropertyConfigInfo info) {
        TLog.d(TAG, "IndoorReflection: " + info.indoorReflectionEnable);
        if (info.indoorReflectionEnable) {
            mapViewOperator.getCarMapViewManager().getMapStatusController().setFeatureEnable(MapEnum.MapFeature.IndoorReflection, true);
        }
    }

    /**
     * Countdown data goes to the guide manager only when both operator and data exist.
     */
    public void updateLightCountdown(MultiLightCountdownTimerInfo data) {
        if (mapViewOperator != null && data != null) {
            mapViewOperator.getCarMapGuideManager().updateLightCountdown(data);
        }
    }

    /**
     * Sets the building window light threshold to 1 minus percent/100. The window texture is set
     * while buildingLightPercent is still -1. Percent 0 with building light disabled leaves the
     * threshold at 1 and the stored percent unchanged. Example: 40 gives 0.6.
     */
    @Override
    public void onBuildingLightPercentUpdate(int percent) {
        TLog.d(TAG, "onBuildingLightPercentUpdate percent = " + percent);
        // 首次更新时才设置建筑窗户纹理
        boolean isNeedSetTexture = buildingLightPercent == -1;
        float threshold = 1.0F;
        MapPropertyConfigInfo info = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        if (percent != 0 || (info != null && info.buildingLightEnabled)) {
            buildingLightPercent = percent;
            threshold = 1.0F - percent / 100.0F;
        }
        TLog.d(TAG, "updateBuildingLightPercent: " + threshold + ", isNeedSetTexture: " + isNeedSetTexture);
        int windowTexture = R.drawable.ic_building_window_textture;
        if (mapViewOperator.getCarMapViewManager().getBuildingController() != null) {
            if (isNeedSetTexture) {
                mapViewOperator.getCarMapViewManager().getBuildingController().setBuildingWindowTexture(new BitmapDescriptor(windowTexture));
            }
            mapViewOperator.getCarMapViewManager().getBuildingController().setBuildingLightThreshold(threshold);
        }
    }

    /**
     * Clears the listeners and the bubble callback and empties the icon cache before the operator
     * is marked destroyed.
     */
    @Override
    public void onDestroy() {
        setModel3DListener(null);
        getMapStatusController().setAutoAdjustSkewListener(null);
        layerConfigManager.removeDrawBubbleCallback();
        MapIconCache.clear();
        if (mapViewOperator != null) {
            mapViewOperator.setMapDestroy();
        }
        // The map view or surface is destroyed last, after the operator has been marked as
        // destroyed.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mapSurface != null) {
            mapSurface.onDestroy();
        }
    }

    /**
     * Candidate name directions for the end node style; a new array each call.
     */
    public final int[] getPresetTypes() {
        return new int[]{8, 7, 5};
    }

    /**
     * Bubble id of the HD light countdown JSON layer.
     */
    public static final String BUBBLE_ID_LIGHT_COUNT_DOWN = "hd_bubble_layer_light_count_down";
    public int renderFrameInterval = 1000;

    /**
     * Attaches the debug dynamic tile layer, visible from level 8 to 20 with names and without
     * clicks, only when the dynamic layer switch is on.
     */
    public final void applyTileLayerOption() {
        if (SettingManager.DebugInfoSettings.isDynamicLayerOpenSwitch()) {
            dataTileLayerOption = new MapTileLayerOption();
            // 数据源名称
            dataTileLayerOption.data_source = SettingManager.DebugInfoSettings.getDynamicLayerSourceName();

            // 可显示的最小级别
            dataTileLayerOption.visible_min_scale_level = 8;
            // 可显示的最大级别
            dataTileLayerOption.visible_max_scale_level = 20;
            // 可见性开关
            dataTileLayerOption.visible = true;

            // 是否显示文本标注
            dataTileLayerOption.draw_name_enable = true;

            // 可点击开关
            dataTileLayerOption.clickable = false;

            mapViewOperator.getCarMapSettingManager().attachTileLayer(dataTileLayerOption);
        }
    }

    /**
     * True only when neither an SD view nor an HD surface is set.
     */
    public boolean isViewNull() {
        return mapView == null && mapSurface == null;
    }


    /**
     * Zooms in one step and recomputes ZalneVan; false without a camera controller.
     */
    @Override
    public boolean isMapReady(){
        if(mapViewOperator.getCarMapViewManager().getCameraController()!=null){
            mapViewOperator.getCarMapViewManager().getCameraController().zoomIn(null);
            resetZalneVan();
            return true;
        }
        return false;
    }

    /**
     * Overview map flow arrows follow the eagle eye overview and navi settings.
     */
    @Override
    public void resetRoute() {
        OverviewMapConfig overviewMapConfig;
        boolean flowArrowOverlookVisible;
        boolean flowArrowFollowedVisible;
        overviewMapConfig = new OverviewMapConfig();
        flowArrowOverlookVisible = SettingManager.NaviSettings.isEagleEyeMapOverviewShowRouteFlowArrow();
        flowArrowFollowedVisible = SettingManager.NaviSettings.isEagleEyeMapNaviShowRouteFlowArrow();
        TLog.d(TAG, "updateOverviewMapConfig flowArrowOverlookVisible = "
                + flowArrowOverlookVisible + " , flowArrowFollowedVisible = " + flowArrowFollowedVisible);
        overviewMapConfig.route_flow_arrow_overlook_visible = flowArrowOverlookVisible;
        overviewMapConfig.route_flow_arrow_followed_visible = flowArrowFollowedVisible;
        mapViewOperator.getCarMapSettingManager().setOverviewMapConfig(overviewMapConfig);
    }

    /**
     * With user-modified FenriZa data on, that data is loaded and the given JSON is ignored;
     * otherwise the JSON goes to the setting manager.
     */
    @Override
    public void setCityName(String city) {
        if(SettingManager.DebugConfigSettings.isUserModifyFenriZa()){
            TLog.e(TAG,"magic_data initFendaRenHDScaleController isUserModifyFenriZaParam");
            KitDataManager.getInstance().loadUserModifyFenriZaData(mapViewOperator);
            return;
        }
        mapViewOperator.getCarMapSettingManager().setFenriZaConfig(city);
    }

    /**
     * Sets indoor parking pillar and wall alphas with vivid parking spots.
     */
    public final void setIndoorRenderOptions(float pillarBottom, float pillarTop, float wallBottom, float wallTop) {
        TLog.d(TAG, "setIndoorRenderOptions pillarBottom=" + pillarBottom + ", pillarTop=" + pillarTop
                + ", wallBottom=" + wallBottom + ", wallTop=" + wallTop);
        IndoorRenderOptions indoorRenderOptions = new IndoorRenderOptions();
        indoorRenderOptions.setParkingSpotsVivid(true);
        indoorRenderOptions.setParkingFloorPillarTopAlpha(pillarTop);
        indoorRenderOptions.setParkingFloorPillarBottomAlpha(pillarBottom);
        indoorRenderOptions.setParkingFloorWallTopAlpha(wallTop);
        indoorRenderOptions.setParkingFloorWallBottomAlpha(wallBottom);
        getIndoorController().setIndoorRenderOptions(indoorRenderOptions);
    }

    /**
     * Navigation or commute chooses the navigation lane info; anything else the normal lane info.
     */
    @Override
    public void showLaneInfo(LaneInfo laneInfo) {
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            TLog.d(TAG, "setLaneInfo isInNavi = true");
            setLaneInfoByScene(laneInfo.getNaviSceneLaneInfo());
        } else {
            TLog.d(TAG, "setLaneInfo isInNavi = false");
            setLaneInfoByScene(laneInfo.getNormalSceneLaneInfo());
        }
    }

    /**
     * Shows light countdown layer 114 and its HD bubble, then shows and enables route traffic
     * layer 104; a missing 114 ends the method first.
     */
    @Override
    public void setLaneGuideEnabled(boolean isHD) {
        TLog.d(TAG, "updateBubbleVisibility isHD : " + isHD);
        MapLayerConfig.LayerBaseConfig baseConfig = (MapLayerConfig.LayerBaseConfig) layerConfigManager.getLayerConfigByType(114);
        if (baseConfig == null) {
            return;
        }
        MapLayerConfig.LightCountdownTimerLayerConfig lightCountDownInfoConfig =
                (MapLayerConfig.LightCountdownTimerLayerConfig) baseConfig;
        TLog.d(TAG, "getLayerConfig lightCountDownInfoConfig: " + GsonUtils.toJson(lightCountDownInfoConfig));
        lightCountDownInfoConfig.visible = true;
        layerConfigManager.applyLayerConfig(lightCountDownInfoConfig);
        setLightCountDownBubble(BUBBLE_ID_LIGHT_COUNT_DOWN, true);

        MapLayerConfig.LayerBaseConfig config1 = (MapLayerConfig.LayerBaseConfig) layerConfigManager.getLayerConfigByType(104);
        if (config1 != null) {
            MapLayerConfig.RouteTrafficLayerConfig routeTrafficLayerConfig =
                    (MapLayerConfig.RouteTrafficLayerConfig) config1;
            routeTrafficLayerConfig.visible = true;
            routeTrafficLayerConfig.enabled = true;
            layerConfigManager.applyLayerConfig(routeTrafficLayerConfig);
        }
    }

    /**
     * Median barrier turns on 4K content 6; pedestrian guardrail adds its aux feature and content
     * 7; false flags change nothing.
     */
    public final void updatePedestrianGuardrail(MapPropertyConfigInfo fromConfig) {
        TLog.d(TAG, "PedestrianGuardrail: " + fromConfig.pedestrianGuardrailEnable
                + ", MedianBarrier: " + fromConfig.medianBarrierEnable);
        if (fromConfig.medianBarrierEnable) {
            mapViewOperator.getCarMapViewManager().getMapRenderController().setMacro4KContentEnable(6, true);
        }
        if (fromConfig.pedestrianGuardrailEnable) {
            mapViewOperator.getCarMapViewManager().getFeatureTypeController()
                    .setSurfaceObjectLayer()
                    .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.PEDESTRIAN_GUARDRAIL_FEATURE);
            mapViewOperator.getCarMapViewManager().getFeatureTypeController()
                    .applyLayer(DataFeatureType.FeatureMainType.kSURFACEOBJECT);

            mapViewOperator.getCarMapViewManager().getMapRenderController().setMacro4KContentEnable(7, true);
        }
    }

    public void useHdSdExternalConfig(boolean isOpen, int type) {
        TLog.e(TAG, "useHdSdExternalConfig useExternalConfig:" + isOpen + " scene:" + type);
        getStyleController().useHdSdExternalConfig(isOpen, type);
    }

    /**
     * Sets route data from the visitor; the count is logged when available.
     */
    @Override
    public void removeRoute(RoutePlanVisitor visitor) {
        mapViewOperator.getCarMapRouteManager().setRouteData(visitor);
        if (visitor != null && visitor.getRouteIdList() != null) {
            TLog.d(TAG, "setRouteData size = " + visitor.getRouteIdList().size());
        }
    }

    @Override
    public IMapViewOperator getMapViewOperator() {
        return mapViewOperator;
    }

    /**
     * Asks the route manager for the bound of the named road closure section.
     */
    @Override
    public void requestRouteByName(String routeName, FendaRenRouteCallBack callback) {
        mapViewOperator.getCarMapRouteManager().requestRoadClosureSectionBound(routeName, callback);
    }

    /**
     * Sets the lighting config from lighting_config_navi.json when lights are enabled.
     */
    @Override
    public void stopNavigation() {
        setGlobalLightConfig("lighting_config_navi.json");
    }

    @Override
    public void setSelectedRouteId(String selectedRouteId) {
        TLog.d(TAG, "setSelectedRouteId selectedRouteId = " + selectedRouteId);
        mapViewOperator.getCarMapRouteManager().setSelectedRouteId(selectedRouteId);
    }

    /**
     * Turns road closure rendering on; showTrafficEventIcon calls this first.
     */
    @Override
    public void startNavigation() {
        TLog.d(TAG, "showRoadClosureIcon");
        if (getMapStatusController() != null) {
            getMapStatusController().setRoadClosureEnabled(true);
        }
    }

    /**
     * Adds a coloured route line of width 16.5 with arrows. Colour and stroke of -1 become
     * defaults; a caller-given colour with exactly two points makes a dashed arrow line without
     * stroke, spaced 16. Example: two points with colour -1 draw a solid stroked line. Returns
     * null for an empty list or without an overlay controller.
     */
    @Override
    public Routeline addRouteLine(List<GeoCoordinate> coordinates, int color, int strokeColor) {
        if (coordinates != null && coordinates.size() != 0) {
            TLog.e(TAG, "addRouteLine error:geoCoordinateList is empty");
            RoutelineOptions routelineOptions = new RoutelineColorOptions();
            routelineOptions.setCoordinates(coordinates);
            // 指定颜色的两点线段使用虚线箭头纹理，且不描边
            boolean isDashLine = color != -1 && coordinates.size() == 2;
            if (color == -1) {
                color = 1200947199;
            }
            if (strokeColor == -1) {
                strokeColor = 476036607;
            }
            routelineOptions.setColor(color);
            if (!isDashLine) {
                routelineOptions.setStrokeColor(strokeColor);
                routelineOptions.setStrokeWidth(3.0F);
            }
            routelineOptions.setWidth(16.5F);
            if (getOverlayController() != null) {
                Routeline routeline = getOverlayController().addRouteline(routelineOptions);
                routeline.setArrowVisible(true);
                Bitmap arrowBitmap;
                if (isDashLine) {
                    arrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.texture_arrow_travel_guide_dash);
                    routeline.setArrowSpace(16.0F);
                } else {
                    arrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_arrow_texture_ar);
                }
                routeline.setArrowTexture(MarkerIconUtil.toBitmapDescriptor(arrowBitmap));
                return routeline;
            }
            return null;
        }
        TLog.e(TAG, "addRouteLine error:geoCoordinateList is empty");
        return null;
    }

    /**
     * SD navigation locator size: 22 unless overridden.
     */
    @Override
    public float getCurrentZoom() {
        if (adHelper != null && adHelper.isLocatorSizeNaviSdOn()) {
            return (float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_navi_sd", Float.class, 22.0F);
        }
        return 22.0F;
    }

    /**
     * Passes the route indexes to the guide manager's clearSafetyCameraRawData.
     */
    public void setGuideRouteIndexes(int[] guideRouteIndexes) {
        mapViewOperator.getCarMapGuideManager().clearSafetyCameraRawData(guideRouteIndexes);
    }

    /**
     * Render controller of the overview map, not of the main map.
     */
    @Override
    public MapRenderController getRenderController() {
        return mapViewOperator.getCarMapOverViewManager().getMapRenderController();
    }

    public final void updateIndoorSSAO(MapPropertyConfigInfo fromConfig) {
        TLog.d(TAG, "IndoorSSAO: " + fromConfig.indoorSSAOEnable);
        if (fromConfig.indoorSSAOEnable) {
            mapViewOperator.getCarMapViewManager().getMapStatusController().setFeatureEnable(MapEnum.MapFeature.IndoorSSAO, true);
        }
    }

    /**
     * 显示或隐藏路况
     *
     * @param visible
     */
    @Override
    public void setRealTimeTraffic(boolean visible) {
        TLog.e(TAG, "setRealTimeTraffic isOpen=" + visible);
        if (getMapStatusController() != null) {
            getMapStatusController().setTrafficEnabled(visible);
        }
    }

    /**
     * The bubble info goes to the guide manager even when null; only the log needs it non-null.
     */
    public void updateWarningTipBubble(final WarningSignInfo warningSignInfo) {
        if (warningSignInfo != null) {
            TLog.d(TAG, "updateWarningTipBubble: type = " + warningSignInfo.type);
        }
        mapViewOperator.getCarMapGuideManager().updateWarningTipBubble(warningSignInfo);

    }

    public void clearRouteData(boolean selectedRouteLine, ArrayList<String> routeIdList) {
        TLog.d(TAG, "clearRouteData clearAll = " + selectedRouteLine);
        mapViewOperator.getCarMapRouteManager().clearRouteData(selectedRouteLine, routeIdList);
    }

    @Override
    public void clearHighlight() {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().clearHighlightedLaneLine();
        }
    }

    public void clearGuideLine() {
        mapViewOperator.getCarMapGuideManager().removeGuideLine();
    }

    @Override
    public int getTileCount(){
        return mapViewOperator.getCarMapSettingManager().getNavMode();
    }

    /**
     * Shows or hides the activity agile layer, with its 3D collision off while shown, and applies
     * the day or night style on show. activityMapVisible changes only when MapService exists.
     */
    @Override
    public void setFollowMode(boolean isShow) {
        MapService mapService = TSDM.getInstance(). getService(MapService.class);
        if (mapService != null) {
            activityMapVisible = isShow;
            TLog.d(TAG, "showActivityMapVisible agileLayerToken:" + mapService.getAgileLayerToken("activityMap") + ", show:" + isShow);
            mapService.setAgileLayerCollision3DEnable(mapService.getAgileLayerToken("activityMap"), !isShow);
            mapService.setShowAgileLayer(getMapViewOperator(), "activityMap", isShow);
            if (isShow) {
                resetGestures();
            }
        }
    }

    /**
     * One name style for day and night, with candidate directions 8, 7 and 5, is applied to marker
     * layers 4 and 1004.
     */
    public final void initEndNodeNameStyle() {
        Trace.beginSection("initEndNodeNameStyle");
        final MarkerNameStyleOption style = new MarkerNameStyleOption();
        style.effect_day = 3;
        style.font_size_day = 14;
        style.halo_size_day = 1;
        style.text_color_day = android.graphics.Color.BLACK;
        style.halo_color_day = android.graphics.Color.WHITE;
        style.text_space_day = 5;
        style.candidate_directions_day = getPresetTypes();

        style.effect_night = 3;
        style.font_size_night = 14;
        style.halo_size_night = 1;
        style.text_color_night = android.graphics.Color.WHITE;
        style.halo_color_night = android.graphics.Color.BLACK;
        style.text_space_night = 5;
        style.candidate_directions_night = getPresetTypes();

        layerConfigManager.updateMarkerNameStyle(4, style);

        layerConfigManager.updateMarkerNameStyle(1004, style);
        Trace.endSection();
    }

    /**
     * When the scene has lane aux features, the lane layer is cleared and rebuilt with them;
     * otherwise the current lanes stay.
     */
    public final void setLaneInfoByScene(LaneInfo.NaviOtherSceneLaneInfo naviOtherSceneLaneInfo) {
        DataFeatureType.LaneAuxFeature[] laneAuxFeatures = MapPropertyConfigManager.getInstance().getLaneAuxFeatures(naviOtherSceneLaneInfo);
        if (laneAuxFeatures != null && laneAuxFeatures.length > 0) {
            TLog.d(TAG, "setLaneInfoByScene clear and resetLane");
            mapViewOperator.getCarMapViewManager().getFeatureTypeController().clearLayer(DataFeatureType.FeatureMainType.KLANE);
            mapViewOperator.getCarMapViewManager().getFeatureTypeController().newConfigBuilder().setLane(laneAuxFeatures).apply();
        }
    }

    @Override
    public void setAutoAdjustSkewEnabled(boolean enable) {
        TLog.d(TAG, "setAutoAdjustSkewEnabled " + enable);
        if (getMapStatusController() != null) {
            getMapStatusController().setAutoAdjustSkewEnabled(enable);
        }
    }

    /**
     * 设置地图语言
     *
     * @param language 字符串language
     */
    @Override
    public void setLanguageType(String language) {
        // Registers the bubble callback each time before the language is set, so bubbles are drawn
        // with this view's locator scale.
        layerConfigManager.setDrawBubbleCallback(bubbleCallback);
        TLog.d(TAG, "setLanguageType, type:" + language);
        mapViewOperator.getCarMapSettingManager().setLanguage(language);
    }

    /**
     * 配置建筑物灯光
     *
     * @param light 建筑物灯光配置
     */
    @Override
    public void setBuildingLightInfo(BuildingLightInfo light, int delay) {
        getBuildingController().setBuildingLightInfo(light, delay);
    }

    @Override
    public void setBuildingsTransparent(String[] buildingIds, float alpha) {
        mapViewOperator.getCarMapViewManager().getBuildingController().setBuildingsTransparent(buildingIds, alpha);
    }

    /**
     * DTM is enabled only when requested and the current property config has DEM enabled.
     */
    @Override
    public void setDTMEnabled(boolean enable) {
        boolean realEnable = false;
        if (enable == true) {
            if (MapPropertyConfigManager.getInstance().getCurrentConfigInfo().demEnabled) {
                realEnable = true;
            }
        }
        TLog.d(TAG, "setDTMEnabled:" + enable + ", realEnabled:" + realEnable);
        mapViewOperator.getCarMapViewManager().getMapStatusController().setDTMEnabled(realEnable);
    }

    @Override
    public void setShowDebugInfoOnMap(boolean isShow) {
        if (getMapRenderController() != null) {
            getMapRenderController().setShowDebugInfoOnMap(isShow);
        }
    }

    /**
     * Returns the render controller's result, or false without one.
     */
    @Override
    public boolean setFontSize(int fontSizeType) {
        TLog.d(TAG, "setFontSize fontSizeType = " + fontSizeType);
        MapRenderController controller = getMapRenderController();
        if (controller != null) {
            return controller.setFontSize(fontSizeType);
        }
        return false;
    }

    /**
     * 设置地图俯仰角度
     *
     * @param angle
     */
    @Override
    public void setZalneVan(float angle) {
        // Uses a default AnimationParam; the two-argument overload takes one from the caller.
        if (getCameraController() != null) {
            TLog.d(TAG, "setZalneVan: " + angle);
            getCameraController().setZalneVan(angle, new AnimationParam());
        }
    }
    /**
     * 设置地图风格索引
     *
     * @param index 地图风格索引
     */
    @Override
    public void setMapStyle(int index, boolean isVehicleMode, int vehicleType) {
        // A debug map style other than -1 replaces the requested index.
        TLog.d(TAG, "setMapStyle styleIndex:" + index
                + " withAnimation:" + isVehicleMode + " animDuration:" + vehicleType);
        if (getStyleController() != null) {
            if(SettingManager.DebugConfigSettings.getMapStyle()!=-1){
                TLog.d(TAG,"setMapStyle from config:"+ SettingManager.DebugConfigSettings.getMapStyle());
                index =  SettingManager.DebugConfigSettings.getMapStyle();
            }
            getStyleController().setMapStyle(index, isVehicleMode, vehicleType);
        }
    }

    /**
     * 设置地图级别
     *
     * @param minLevel
     */
    @Override
    public void setMinScaleLevel(int minLevel) {
        CameraController cameraController = getCameraController();
        if (cameraController != null) {
            cameraController.setMinScaleLevel(minLevel);
        }
    }

    /**
     * 设置地图级别
     *
     * @param maxLevel
     */
    @Override
    public void setMaxScaleLevel(int maxLevel) {
        CameraController cameraController = getCameraController();
        if (cameraController != null) {
            cameraController.setMaxScaleLevel(maxLevel);
        }
    }

    /**
     * 设置地图级别
     *
     * @param scale
     * @param animationParam
     */
    @Override
    public void setScaleLevel(float scale, AnimationParam animationParam) {
        if (getCameraController() != null) {
            TLog.d(TAG, "setScaleLevel with AnimationParam: " + scale);
            getCameraController().setScaleLevel(scale, animationParam);
        }
    }

    @Override
    public void switchSkyShadow(boolean enable) {
        if (mapViewOperator.getCarMapViewManager().getStyleController() != null) {
            TLog.d(TAG, "switchSkyShadow, isOpen:" + enable);
            mapViewOperator.getCarMapViewManager().getStyleController().switchShadow(enable);
        }
    }

    /**
     * The globe can be enabled only when the current property config allows the global map;
     * otherwise it is turned off.
     */
    @Override
    public void setGlobeEnable(boolean isEnable) {
        MapStatusController mapStatusController = getMapStatusController();
        if (mapStatusController != null) {
            TLog.d(TAG, "setGlobeEnable " + isEnable);
            if (MapPropertyConfigManager.getInstance().getCurrentConfigInfo().globalMapEnable) {
                mapStatusController.setGlobeEnable(isEnable);
            } else {
                mapStatusController.setGlobeEnable(false);
            }
        }
    }

    /**
     * 设置风格化资源路径
     *
     * @param assetPath
     */
    @Override
    public void setStylizationAssetPath(String assetPath) {
        mapViewOperator.getCarMapViewManager().getStylizationController().setStylizationAssetPath(assetPath);
    }

    @Override
    public void setMapSceneType(int scene) {
        mapViewOperator.getCarMapSettingManager().setMapSceneType(scene);
    }

    /**
     * 设置地图光照模型状态
     */
    @Override
    public void setLightStyle(int type, int onOff) {
        if (getStyleController() != null) {
            TLog.d(TAG, "setLightStyle : " +type);
            getStyleController().setLightStyle(type, onOff);
        }
    }

    /**
     * 放大大图显示开关
     *
     * @param isLargeMap 要开启的时候传true,关闭的时候传false
     */
    @Override
    public void switchEnlargeMapAntialias(boolean isLargeMap) {
        TLog.d(TAG, "switchEnlargeMapAntialias : " + isLargeMap);
        if (getStyleController() != null) {
            getStyleController().switchEnlargeMapAntialias(isLargeMap);
        }
    }

    @Override
    public void switchSkyBox(boolean isDynamic) {
        if (mapViewOperator.getCarMapViewManager().getSkyBoxController() != null) {
            TLog.d(TAG, "switchSkyBox, skyBoxType:" + isDynamic);
            if (isDynamic) {
                mapViewOperator.getCarMapViewManager().getSkyBoxController().switchSkyBox(SkyBoxController.DYNAMIC_SKYBOX);
            } else {
                mapViewOperator.getCarMapViewManager().getSkyBoxController().switchSkyBox(SkyBoxController.STATIC_SKYBOX);
            }
        }
    }

    @Override
    public void switchMapAntialias(int textType, int onOff) {
        TLog.e(TAG, "switchMapAntialias type: " + textType + " ,quality: " + onOff);
        getStyleController().switchMapAntialias(textType, onOff);
    }

    @Override
    public void setEagleEyeVisibility(boolean visible) {
        if (getOverviewStatusController() != null) {
            getOverviewStatusController().setVisible(visible);
        }
    }

    @Override
    public void setTiltGesturesEnabled(boolean isPitchEnabled) {
        TLog.d(TAG, "setTiltGesturesEnabled isEnabled = " + isPitchEnabled);
        getUiSettings().setTiltGesturesEnabled(isPitchEnabled);
    }

    /**
     * Turns road closure on, then shows the traffic event tile from level 11, avoiding annotations
     * and others, and shows closure markers. With the traffic layer setting off it hides the tile
     * and clears the cache instead.
     */
    @Override
    public void showTrafficEventIcon() {
        startNavigation();
        if (!SettingManager.LayerSettings.isTrafficLayer()) {
            hideTrafficEventIcon();
            clearCache();
            return;
        }
        TLog.d(TAG, "showTrafficEventIcon");
        tileLayerOption.avoid_annotation = true;
        tileLayerOption.avoid_others = true;
        tileLayerOption.visible = true;
        tileLayerOption.visible_min_scale_level = 11;
        mapViewOperator.getCarMapSettingManager().updateTileLayer(tileLayerOption);
        resetMarkers();
    }

    /**
     * Layer 106 is visible and enabled only when the flag and the custom turn arrow setting are
     * both true; a missing config is replaced by a new one.
     */
    public final void updateTurnArrowLayerConfig(boolean isHD) {
        MapLayerConfig.TurnArrowLayerConfig turnArrowLayerConfig =
                (MapLayerConfig.TurnArrowLayerConfig)layerConfigManager.getLayerConfigByType(106);
        if (turnArrowLayerConfig == null) {
            TLog.e(TAG, "updateTurnArrowLayerConfig: turnArrowLayerConfig is null");
            turnArrowLayerConfig = new MapLayerConfig.TurnArrowLayerConfig();
        }
        boolean isCustomNaviTurnArrowOpenSwitch = SettingManager.NaviSettings.isCustomNaviTurnArrow();
        turnArrowLayerConfig.visible = isHD && isCustomNaviTurnArrowOpenSwitch;
        turnArrowLayerConfig.enabled = isHD && isCustomNaviTurnArrowOpenSwitch;
        layerConfigManager.applyLayerConfig(turnArrowLayerConfig);
    }

    /**
     * Overrides the junction colours with two fixed style strings.
     */
    public final void applyJunctionStyles() {
        OverlayController overlayController = getOverlayController();
        if (overlayController != null) {
            overlayController.overrideJunctionStyles("road-color:#262E38FF;curb-color:#EBF0F5FF;curb-shadow-color:#969799FF;curb-2d-color:#B2B5B8FF;curb-inside-line-color:#B2B5B8FF;zebra-color:#898F95FF;ground-color:#89CC83FF;arrow-color:#FFD768FF;arrow-shadow-color:#96754AFF;sub-arrow-color:#BEB6B4FF;yellow-line-color:#A7782CFF;channel-color:#BEB6B4FF;lane-turn-color:#898F95FF;",
                    "road-color:#3B454FFF;curb-color:#CFD8E1FF;curb-shadow-color:#858B92FF;curb-2d-color:#B2B5B8FF;curb-inside-line-color:#B2B5B8FF;zebra-color:#898F95FF;ground-color:#579E59FF;arrow-color:#FFD768FF;arrow-shadow-color:#96754AFF;sub-arrow-color:#BEB6B4FF;yellow-line-color:#A7782CFF;channel-color:#BEB6B4FF;lane-turn-color:#898F95FF;");
        }
    }

    public final void applyLaneTransparentParam() {
        getMapRenderController().setLaneTransparentParam(createLaneTransparentParam());
    }

    /**
     * Equal-width guide line layer 118 with fixed textures, enabled per guideLineEnabled and
     * visible from level 1 to 30. The intersection hiding distance is 200 unless the preference
     * switch supplies a value.
     */
    public final void updateGuideLineConfig() {
        MapLayerConfig.EqualWidthGuideAreaLayerConfig guideAreaLayerConfig =
                (MapLayerConfig.EqualWidthGuideAreaLayerConfig)layerConfigManager.getLayerConfigByType(118);
        guideAreaLayerConfig.textureTrafficColorDay = "fendaren_guide_line_default.png";
        guideAreaLayerConfig.textureTrafficColorNight = "fendaren_guide_line_default.png";
        guideAreaLayerConfig.textureArrowDay = "fendaren_guide_line_arrow_day.png";
        guideAreaLayerConfig.textureArrowNight = "fendaren_guide_line_arrow_day.png";
        guideAreaLayerConfig.textureStrokeTrafficColorDay = "fendaren_guide_area_stroke_default_day.png";
        guideAreaLayerConfig.textureStrokeTrafficColorNight = "fendaren_guide_area_stroke_default_night.png";
        guideAreaLayerConfig.enabled = guideLineEnabled;
        TLog.d(TAG, "mShowGuideLineMode: " + guideLineEnabled);
        guideAreaLayerConfig.visible = true;
        guideAreaLayerConfig.expandWidth = 5;
        guideAreaLayerConfig.areaEraseStart = -40.0f;
        guideAreaLayerConfig.areaEraseEnd = 15.0f;
        // 线显示的最大级别
        guideAreaLayerConfig.maxDisplayLevel = 30;
        guideAreaLayerConfig.minDisplayLevel = 1;

        guideAreaLayerConfig.strokeWidth = 0.3f;
        guideAreaLayerConfig.hiddenDistanceToIntersection = 200f;
        boolean isEnable = (boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_enable_config_hidden_distance_intersection",Boolean.class,false);
        if (isEnable){
            guideAreaLayerConfig.hiddenDistanceToIntersection = (int)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_config_hidden_distance_intersection",Integer.class,200);
        }
        layerConfigManager.applyLayerConfig(guideAreaLayerConfig);
    }

    /**
     * Returns whether real-time traffic is enabled, false without a map status controller.
     */
    @Override
    public boolean isInitialized() {
        TLog.e(TAG, "getRealTimeTraffic");
        if (getMapStatusController() != null) {
            return getMapStatusController().isTrafficEnabled();
        }
        return false;
    }

    public final void initLaneEdgeResource() {
        LaneEdgeSingleSolidConfig laneEdgeConfig = new LaneEdgeSingleSolidConfig();
        String jsonStr = laneEdgeConfig.toJsonString();
        TLog.e("TxMapView", "initLaneEdgeResourceSingleSolid:" + jsonStr);
        layerConfigManager.applyMapLayerJson(jsonStr);
    }

    /**
     * Applies a countdown bubble visibility JSON for the given unique id.
     */
    public final void setLightCountDownBubble(String uniqueId, boolean isVisiable) {

        String jsonStr = LightCountdownConfig.toJsonString(uniqueId, isVisiable);
        TLog.e(TAG, "setLightCountDownBubbleVisibility:" + jsonStr);
        layerConfigManager.applyMapLayerJson(jsonStr);

    }

    /**
     * Guide area layer 105 with fixed textures and levels, erase range -40 to 40, end fade 15,
     * hiding distance 200 and stroke width 0; two preference switches can override the distance
     * and the stroke width.
     */
    public final void configureGuideAreaLayer() {
        MapLayerConfig.GuideAreaLayerConfig config = (MapLayerConfig.GuideAreaLayerConfig)
                layerConfigManager.getLayerConfigByType(105);

        config.textureArrowDay = "fendaren_route_line_area_arrow_day.png";
        config.textureArrowNight = "fendaren_route_line_area_arrow_night.png";
        config.nonHighlightAreaTextureDay = "fendaren_guide_area.png";
        config.nonHighlightAreaTextureNight = "fendaren_guide_area.png";
        config.defaultTextureTrafficColorDay = "fendaren_guide_area.png";
        config.defaultTextureTrafficColorNight = "fendaren_guide_area.png";
        config.textureStrokeTrafficColorDay = "fendaren_guide_area_stroke_highlight_day.png";
        config.textureStrokeTrafficColorNight = "fendaren_guide_area_stroke_highlight_night.png";
        config.nonHighlightAreaStrokeTextureDay = "fendaren_guide_area_stroke_default_day.png";
        config.nonHighlightAreaStrokeTextureNight = "fendaren_guide_area_stroke_default_night.png";

        config.maxDisplayLevel = 30;
        config.minDisplayLevel = 1;

        config.areaEraseStart = -40.0F;
        config.areaEraseEnd = 40.0F;
        config.areaEndTransparentDistance = 15.0F;

        config.guideAreaSemitransparent = SettingManager.DebugConfigSettings.isOpenGuideAreaSemitrans();
        config.hiddenDistanceToIntersection = 200.0F;

        config.strokeWidth = 0.0F;

        if ((Boolean) LocalDataStoreUtils.getSP(
                AppUtils2.getAppContext(),
                "key_switch_enable_config_hidden_distance_intersection",
                Boolean.class,
                Boolean.FALSE
        )) {
            config.hiddenDistanceToIntersection = (Integer) LocalDataStoreUtils.getSP(
                    AppUtils2.getAppContext(),
                    "key_value_config_hidden_distance_intersection",
                    Integer.class,
                    200
            );
        }

        if ((Boolean) LocalDataStoreUtils.getSP(
                AppUtils2.getAppContext(),
                "key_switch_enable_config_guide_area_stroke_width",
                Boolean.class,
                Boolean.FALSE
        )) {
            config.strokeWidth = (Float) LocalDataStoreUtils.getSP(
                    AppUtils2.getAppContext(),
                    "key_value_config_guide_area_stroke_width",
                    Float.class,
                    0.0F
            );
        }

        layerConfigManager.applyLayerConfig(config);
    }

    /**
     * Returns whether tilt gestures are enabled.
     */
    @Override
    public boolean isNavigating() {
        boolean tiltGesturesEnabled = getUiSettings().isTiltGesturesEnabled();
        TLog.d(TAG, "isTiltGesturesEnabled = " + tiltGesturesEnabled);
        return tiltGesturesEnabled;
    }

    /**
     * The locator moves only outside navigation and with a view, a position and a locator present.
     */
    @Override
    public void updateLocatorPosition(GeoCoordinate geoPosition, float altitude, float course, float accuracy, boolean withAnimation) {
        TLog.d(TAG, "updateLocatorPosition altitude:" + altitude + " course:" + course + " accuracy:" + accuracy + " withAnimation:" + withAnimation);
        if (geoPosition == null || isViewNull()) {
            return;
        }

        if (
                mapViewOperator.getCarMapLocatorManager().getLocator() == null
                        || getLocator() == null
                        || NaviSceneManager.getInstance().isNavigationStarted()
        ) {
            return;
        }
        getLocator().setLocationInfo(geoPosition, altitude, course, accuracy, withAnimation);
    }

    @Override
    public void updateRealTimeCommData(byte[] data) {
        if (this.mapViewOperator != null) {
            this.mapViewOperator.getCarMapSettingManager().setRealTimeCommData(data);
        }
    }

    /**
     * Route draw animation and its time go to the operator on a new route config.
     */
    @Override
    public void updateRouteConfig(boolean drawRouteWithAnimationEnable, float time) {
        MapLayerConfig.RouteLayerConfig routeLayerConfig = new MapLayerConfig.RouteLayerConfig();
        routeLayerConfig.drawRouteWithAnimationEnable = drawRouteWithAnimationEnable;
        routeLayerConfig.drawRouteWithAnimationTime = time;
        this.mapViewOperator.updateLayerConfig(routeLayerConfig);
    }

    public void setTrafficEvents(ArrayList<? extends TrafficEventInfo> trafficEvents) {
        this.mapViewOperator.getCarMapGuideManager().updateTrafficEvents(trafficEvents);
    }

    /**
     * Clears all route data.
     */
    @Override
    public void hideLocator() {
        mapViewOperator.getCarMapRouteManager().clearRouteData(true, null);
    }

    /**
     * Sets route avoidance on destination marker layers 1004 and 2004; a missing 1004 ends the
     * method.
     */
    @Override
    public void setZoomControlVisible(boolean isNeedAvoidRoute) {
        TLog.d(TAG, "isNeedAvoidRoute = " + isNeedAvoidRoute);
        MapLayerConfig.MarkerLayerConfig zoomInBtnConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1004);
        if (zoomInBtnConfig == null) {
            return;
        }
        zoomInBtnConfig.needAvoidRoute = isNeedAvoidRoute;
        layerConfigManager.applyLayerConfig(zoomInBtnConfig);

        MapLayerConfig.MarkerLayerConfig zoomOutBtnConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2004);
        zoomOutBtnConfig.needAvoidRoute = isNeedAvoidRoute;
        layerConfigManager.applyLayerConfig(zoomOutBtnConfig);
    }

    @Override
    public void setZoomWithScale(int direction, float scale) {
        if (this.mapViewOperator != null && this.mapViewOperator.getADRenderManager() != null) {
            this.mapViewOperator.getADRenderManager().setObstacleDisplayStatus(direction, scale);
        }
    }

    /**
     * When the map load finishes, the presenter is notified and frame rate, sky shadow and
     * enlarged antialiasing are applied before the traffic event layer is rebuilt.
     */
    public final void initLoadListener() {
        TLog.d(TAG, "initLoadListener");
        this.mapViewOperator.getCarMapViewToolManager().startMapTask(MapTaskType.TASK_CHECK_MAP_LOAD_FINISH, new ITaskCallback() {
            @Override
            public void onTaskFinish(int type, long token, Object userData) {
                TLog.d(TxMapView.TAG, "initLoadListener onTaskFinish type=" + type);
                getStyleController2(TxMapView.this).onMapLoadFinish();
                setCameraMode(MapPropertyConfigManager.getInstance().getCurrentConfigInfo().frameRate);
                switchSkyShadow(SkyPresenter.isShadowEnabled());
                switchEnlargeMapAntialias(SettingManager.DebugConfigSettings.isEnlargeMapAntialiasOn());
                refreshMap();
            }
        });
    }

    /**
     * Follow and head-up config without scale animation; the presenter's render flag follows
     * isFollow.
     */
    public void setLocationFollow2(boolean isFollow, boolean isHeadUp, boolean withAnimation) {
        TLog.d(TAG, "setLocationFollow isFollow = " + isFollow + ", isHeadUp = " + isHeadUp + ", withAnimation = " + withAnimation);
        LocationFollowConfig locationFollowConfig = new LocationFollowConfig(isFollow, isHeadUp);
        locationFollowConfig.rotate_angele_animation = withAnimation;
        locationFollowConfig.scale_animate = false;
        this.mapViewOperator.getCarMapLocatorManager().setLocationFollowConfig(locationFollowConfig);
        this.bizController.setRenderFlag(isFollow);
    }

    /**
     * Clears only the route data of the given paths.
     */
    public void setRoutePaths(ArrayList<String> paths) {
        this.mapViewOperator.getCarMapRouteManager().clearRouteData(false, paths);
    }

    public final void initGuideLineLayerConfig() {
        GuideLineLayerConfig layerConfig = new GuideLineLayerConfig();
        layerConfigManager.applyMapLayerJson(layerConfig.fullLayerString());
        TLog.i(TAG, "initGuideLineLayerConfig config: " + layerConfig.fullLayerString());
    }

    @Override
    public Locator getLocator() {
        return mapViewOperator.getCarMapLocatorManager().getLocator();
    }

    /**
     * Lane gradual config: enabled per the flag, with the server from the debug setting when the
     * test switch is on and the built-in one otherwise. Nothing changes without the HD controller.
     */
    @Override
    public void setLocatorFollow(boolean locatorFollow) {
        FendaRenHDController fendaRenHDController = getFendaRenHDController();
        if (fendaRenHDController == null) {
            TLog.d(TAG, "updateLaneGradualConfig fendaRenHDController = null");
            return;
        }

        FendaRenTorraLorGradualConfig laneGradualConfig = fendaRenHDController.getLaneGradualConfig();
        laneGradualConfig.enabled = locatorFollow;
        if (SettingManager.DebugConfigSettings.isTestLaneGradual()) {
            laneGradualConfig.url = SettingManager.DebugConfigSettings.getTestLaneGradualServer();
            TLog.d(TAG, "updateLaneGradualConfig laneGradualServerUrl: " + laneGradualConfig.url);
        } else {
            laneGradualConfig.url = "https://mmapgwh.map.qq.com/guide_proxy/visual_server";
        }
        TLog.d(TAG, "updateLaneGradualConfig laneGradualConfig = " + laneGradualConfig);
        fendaRenHDController.updateLaneGradualConfig(laneGradualConfig);
    }

    /**
     * Footprint spacing 30 on locator free line layer 15, created when missing; any failure is
     * logged.
     */
    public final void initLocatorFreeLineConfig() {
        try {
            MapLayerConfig.LocatorFreeLineConfig locatorFreeLineConfig =
                    (MapLayerConfig.LocatorFreeLineConfig) layerConfigManager
                            .getLayerConfigByType(15);
            if (locatorFreeLineConfig == null) {
                locatorFreeLineConfig = new MapLayerConfig.LocatorFreeLineConfig();
            }
            locatorFreeLineConfig.footPrintSpace = 30f;
            layerConfigManager.applyLayerConfig(locatorFreeLineConfig);
        } catch (Throwable e) {
            TLog.e(TAG, "initLocatorFreeLineConfig exception: ", e);
        }
    }

    /**
     * Full follow config including the camera rotate angle, without scale animation.
     */
    public void setLocationFollowed(boolean isFollow, boolean isHeadUp, boolean isSetMapCameraRotateAngle, float mapCameraRotateAngle, boolean withAnimation) {
        TLog.d(TAG, "setLocationFollowed isFollow = " + isFollow + ", isHeadUp = " + isHeadUp + ", isSetMapCameraRotateAngle = " + isSetMapCameraRotateAngle + ", " +
                "mapCameraRotateAngle = " + mapCameraRotateAngle + ", withAnimation = " + withAnimation);
        LocationFollowConfig locationFollowConfig = new LocationFollowConfig(isFollow, isHeadUp, isSetMapCameraRotateAngle, mapCameraRotateAngle, withAnimation);
        locationFollowConfig.scale_animate = false;
        this.mapViewOperator.getCarMapLocatorManager().setLocationFollowConfig(locationFollowConfig);
        this.bizController.setRenderFlag(isFollow);
    }

    /**
     * true applies the default indoor guide line; false applies it disabled, with TBT off and
     * minimum scale level 1.
     */
    public final void initIndoorGuideLine(boolean enable) {
        IndoorGuideLineConfig indoorGuideLineConfig = new IndoorGuideLineConfig();
        if (!enable) {
            indoorGuideLineConfig.minScaleLevel = 1;
            indoorGuideLineConfig.enabled = false;
            indoorGuideLineConfig.tbtEnabled = false;
        }
        TLog.d(TAG, "IndoorGuideLineLayer:" + indoorGuideLineConfig.layersString());
        layerConfigManager.applyMapLayerJson(indoorGuideLineConfig.layersString());
    }

    /**
     * Applies the personal HD end marker layers; setLabelsEnabled applies the base layers with
     * visibility.
     */
    public final void initHdEndMarkerConfig() {
        HdEndMarkerConfig hdEndMarkerConfig = new HdEndMarkerConfig();
        String configJsonString = hdEndMarkerConfig.personalLayersString();
        TLog.e(TAG, "hdEndMarkerConfig:" + configJsonString);
        layerConfigManager.applyMapLayerJson(configJsonString);
    }

    @Override
    public boolean isLocatorFollowing() {
        boolean is2DMap = mapViewOperator.getCarMapSettingManager().is2DMap();
        TLog.d(TAG, "is2DMap: " + is2DMap + ", mIs2D = " + is2D);
        return is2D;
    }

    /**
     * Main locator size: 22 unless overridden.
     */
    @Override
    public float getScaleFactor() {
        boolean isInRunning = adHelper != null && adHelper.isLocatorSizeMainOn();
        if (isInRunning) {
            return (float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_main", Float.class, 22.0f);
        }
        return 22.0f;
    }

    /**
     * Default HD, SD and AD locator animation configs; setBuildingsAndLabels can later replace
     * them with switch-gated ones.
     */
    public final void initLocatorAnimationConfig() {
        LocatorAnimationConfig locatorAnimationConfig = new LocatorAnimationConfig();
        locatorAnimationConfig.hdLocatorAnimationConfig = TurnSignalAnimationFactory.createLocatorAnimationConfig();
        locatorAnimationConfig.sdLocatorAnimationConfig = TurnSignalAnimationFactoryExtended.createLocatorAnimationConfig();
        locatorAnimationConfig.adLocatorAnimationConfig = LocatorAnimationFactory.buildLocatorConfig();
        this.mapViewOperator.getCarMapLocatorManager().updateAnimationConfig(locatorAnimationConfig);
    }

    /**
     * Loads a skeleton model whose .dat, .png and .json files share the resolved name, scaled by
     * locatorScale when positive and not zoomed with the map.
     */
    public final void setModel3DContent(Locator locator, String modelPath) {
        String resourceName = resolveIconPath(modelPath, NaviInitializer.getGameIpDir(context).getAbsolutePath());

        TLog.d(TAG, "setModel3DContent: resourceName = " + resourceName);
        MaterialOptions materialOptions = new MaterialOptions();
        materialOptions.setSpiritType(0);
        materialOptions.setFormat(LocatorModel3DType.Model3D_Skeleton);
        materialOptions.setModelName(resourceName + ".dat");
        if (locatorScale > 0.f) {
            materialOptions.setScale(locatorScale);
        }
        materialOptions.setImageName(resourceName + ".png");
        materialOptions.setJsonName(resourceName + ".json");
        materialOptions.setZoomWithMap(false);
        locator.setModel3DContent(materialOptions);
        locator.setLocatorTransparency(1.0f);
    }

    /**
     * Same arrow rule as initTurnBubble: layer 117 is shown when enable is false and the custom
     * arrow is on, layer 106 in the opposite case; nothing changes when 117 is missing.
     */
    public final void enableTurnBubbleOrTbArrow(boolean enable) {
        TLog.i(TAG, "enableTurnBubbleOrTBArrow: " + enable);
        MapLayerConfig.HDTBTArrowLayerConfig arrowLayerConfig =
                (MapLayerConfig.HDTBTArrowLayerConfig) layerConfigManager.getLayerConfigByType(117);
        if (arrowLayerConfig == null) {
            return;
        }

        boolean customNaviTurnArrow = SettingManager.NaviSettings.isCustomNaviTurnArrow();
        arrowLayerConfig.visible = !enable && customNaviTurnArrow;
        arrowLayerConfig.enabled = !enable && customNaviTurnArrow;
        layerConfigManager.applyLayerConfig(arrowLayerConfig);

        updateTurnArrowLayerConfig(enable);
    }

    /**
     * HD companion area layer 115 with fixed textures, levels 1 to 30, width 2.5 and a 15 fade at
     * both ends, enabled.
     */
    public final void initCompanionAreaLayerConfig() {
        MapLayerConfig.HDCompanionAreaLayerConfig config = (MapLayerConfig.HDCompanionAreaLayerConfig)
                layerConfigManager.getLayerConfigByType(115);

        config.defaultTextureTrafficColorDay = "texture_companion_cover.png";
        config.defaultTextureTrafficColorNight = "texture_companion_cover.png";
        config.highlightDashedLineTextureTrafficColorDay = "texture_companion_line.png";
        config.highlightDashedLineTextureTrafficColorNight = "texture_companion_line.png";
        config.maskDashedLineTextureTrafficColorDay = "texture_companion_template.png";
        config.maskDashedLineTextureTrafficColorNight = "texture_companion_template.png";
        config.maxDisplayLevel = 30;
        config.minDisplayLevel = 1;
        config.expandWidth = 2.5f;
        config.lineStartTransparentDistance = 15.0f;
        config.lineEndTransparentDistance = 15.0f;
        config.enabled = true;

        layerConfigManager.applyLayerConfig(config);
    }

    /**
     * Ring layer 2006 and camera layer 102 are shown; 2011 and 2007 take turns, 2007 when animated
     * and 2011 otherwise. A missing 2006 ends the method.
     */
    @Override
    public void setLocatorAnimated(boolean animated) {
        TLog.d(TAG, "updateOverlayVisibleInHDCruiseMode " + animated);
        MapLayerConfig.MarkerLayerConfig ringConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2006);
        if (ringConfig == null) {
            return;
        }

        ringConfig.visible = true;
        layerConfigManager.applyLayerConfig(ringConfig);

        MapLayerConfig.MarkerLayerConfig threeDLocatorConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2011);
        threeDLocatorConfig.visible = !animated;
        layerConfigManager.applyLayerConfig(threeDLocatorConfig);

        MapLayerConfig.MarkerLayerConfig lottieLocatorConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2007);
        lottieLocatorConfig.visible = animated;
        layerConfigManager.applyLayerConfig(lottieLocatorConfig);

        MapLayerConfig.CameraLayerConfig cameraLayerConfig = (MapLayerConfig.CameraLayerConfig) layerConfigManager.getLayerConfigByType(102);
        if (cameraLayerConfig != null) {
            cameraLayerConfig.visible = true;
            layerConfigManager.applyLayerConfig(cameraLayerConfig);
        }
    }

    @Override
    public void showLaneCompare(HDLaneMatchResult laneMatchResult, HADLine hADLine, HDLaneMatchResult targetLaneMatchResult, ArrayList<ObstacleDescriptor> arrayList) {
        if (this.mapViewOperator != null && this.mapViewOperator.getADRenderManager() != null) {
            this.mapViewOperator.getADRenderManager().drawAdElements(laneMatchResult, hADLine, targetLaneMatchResult, arrayList);
        }
    }

    /**
     * The density camera follows the FendaRen FOV debug switch.
     */
    public final void updateDensityCamera() {
        getMapStatusController().setFeatureEnable(MapEnum.MapFeature.DensityCamera, SettingManager.DebugConfigSettings.isFendaRenFovSwitch());
    }

    /**
     * Stores compass visibility for later locator setups and applies it to the current locator.
     */
    public void setCompassVisible3(boolean isVisible) {
        this.compassVisible.set(isVisible);
        getLocator().setCompassVisible(this.compassVisible.get());
    }

    public GestureController getGestureController() {
        return mapViewOperator.getCarMapViewManager().getGestureController();
    }

    /**
     * Sets car move tolerance 50 and avoided move step 20 on route traffic layer 104 when present.
     */
    public final void initHdRouteTrafficBubbleConfig() {
        TLog.d(TAG, "initHDRouteTrafficBubbleConfig");
        MapLayerConfig.RouteTrafficLayerConfig routeTrafficLayerConfig = (MapLayerConfig.RouteTrafficLayerConfig)
                layerConfigManager.getLayerConfigByType(104);
        if (routeTrafficLayerConfig != null) {
            routeTrafficLayerConfig.carMoveTolerance = 50;
            routeTrafficLayerConfig.avoidedMoveStep = 20;
            layerConfigManager.applyLayerConfig(routeTrafficLayerConfig);
        }
    }

    @Override
    public void applyAutoScale(AdAutoScaleConfig mAutoScaleConfig) {
        if (this.mapViewOperator != null && this.mapViewOperator.getADRenderManager() != null) {
            this.mapViewOperator.getADRenderManager().updateAdAutoScaleConfig(mAutoScaleConfig);
        }
    }

    /**
     * SD view height in pixels, or 0 on an HD surface.
     */
    @Override
    public int getAutoScaleLevel() {
        if (mapView != null) {
            return ((View)mapView).getHeight();
        }
        return 0;
    }

    /**
     * Puts the gesture centre at the bottom-right corner of the half-screen rectangle; map styles
     * 2 and 3 count as landscape.
     */
    public final void updateGestureCenter() {
        Rect screenRect = ScreenRectUtils.getScreenRect(this.context);
        int mapStyle = MapState.getInstance().getMapStyle();
        boolean isLand = (2 == mapStyle || 3 == mapStyle);
        Rect areaRect = ScreenRectUtils.computeHalfRect(screenRect, isLand);
        int tx = areaRect.right;
        int ty = areaRect.bottom;
        getUiSettings().setCustomerGestureCenter(tx, ty);
    }

    /**
     * Stores the locator maximum skew in the presenter, which showNormalGpsLocator reads.
     */
    public void setMapScale(float scale) {
        bizController.setLocatorMaxSkew(scale);
    }

    //SD
    public TxMapView(@NonNull Context context, @NonNull MapView mapView, String mapConfig) {
        // SD constructor: creates the operator on the map view with the style settings and
        // auto-scale type, sets hdEnabled false and applies the navi data config. It does not call
        // initMapView, so applyMapStatus must run before any layer method.
        Trace.beginSection("TxMapView_init");
        this.context = context;
        this.mapView = mapView;

        String panguServer = "";
        if (SettingManager.DebugConfigSettings.isTestPanguServerSwitch()) {
            panguServer = SettingManager.DebugConfigSettings.getTestPanguServer();
        }

        // The platform check runs after the test switch, so on that platform its server wins.
        if (PlatformHelper.isPocPlatform()) {
            panguServer = "https://pangu.map.qq.com";
        }

        MapSettings mapSettings = createMapStyleConfig();
        hdEnabled = false;

        MapService mapService = TSDM.getInstance().getService(MapService.class);
        // The FendaRen auto-scale debug switch selects MAP_BIZ, otherwise AUTO_BIZ.
        MapServiceConstants.AutoScaleTypes autoScaleTypes = SettingManager.DebugConfigSettings.isFendaRenAutoScale() ?
                MapServiceConstants.AutoScaleTypes.MAP_BIZ : MapServiceConstants.AutoScaleTypes.AUTO_BIZ;
        mapViewOperator = mapService.createMapOperator(
                this.mapView,
                mapConfig,
                panguServer,
                info -> {
                    TxMapView.logCreatedResult(info);
                },
                autoScaleTypes,
                0,
                mapSettings
        );

        applyNaviDataConfig();


        if (adHelper == null) {
            adHelper = new SettingDebugModel();
        }

        Trace.endSection();
    }

    //HD
    public TxMapView(@NonNull Context context, @NonNull MapSurface mapSurface, String mapConfig, int surfaceType) {
        // HD constructor: creates the operator on the surface with hdEnabled true, adjusts the
        // connect configs and then runs initMapView(true), which also queues initAll(true).
        this.context = context;
        this.mapSurface = mapSurface;
        this.surfaceType = surfaceType;

        String panguServer = "";
        if (SettingManager.DebugConfigSettings.isTestPanguServerSwitch()) {
            panguServer = SettingManager.DebugConfigSettings.getTestPanguServer();
        }

        if (PlatformHelper.isPocPlatform()) {
            panguServer = "https://pangu.map.qq.com";
        }

        MapSettings mapSettings = createMapStyleConfig();
        hdEnabled = true;

        MapService mapService = TSDM.getInstance().getService(MapService.class);
        MapServiceConstants.AutoScaleTypes autoScaleTypes = SettingManager.DebugConfigSettings.isFendaRenAutoScale() ?
                MapServiceConstants.AutoScaleTypes.MAP_BIZ : MapServiceConstants.AutoScaleTypes.AUTO_BIZ;
        mapViewOperator = mapService.createMapOperator(
                this.mapSurface,
                mapConfig,
                panguServer,
                info -> {
                    TxMapView.logCreatedResultInfo(info);
                },
                autoScaleTypes,
                0,
                mapSettings);

        // On the HD surface, traffic light, lane navi and high-frequency location are turned off
        // in the navigation config, and high-frequency location is also turned off in the cruise config.
        CarMapConnectManager carMapManager = mapViewOperator.getCarMapConnectManager();
        carMapManager.getNavigationConfig().setTrafficLight(false);
        carMapManager.getNavigationConfig().setLaneNavi(false);
        carMapManager.getNavigationConfig().setHighFreqLoc(false);
        carMapManager.getCruiseConfig().setHighFreqLoc(false);

        applyNaviDataConfig();

        if (adHelper == null) {
            adHelper = new SettingDebugModel();
        }

        initMapView(true);
    }

    @Override
    public void setZalneVan(float locatorZalneVan, AnimationParam animationParam) {
        if (getCameraController() != null) {
            TLog.d(TAG, "setZalneVan with AnimationParam: " + locatorZalneVan);
            getCameraController().setZalneVan(locatorZalneVan, animationParam);
        }
    }

    @Override
    public void reloadStyle() {
        initResource();
    }

    /**
     * Returns the camera rotate angle truncated to an int, or 0 without a camera controller.
     */
    @Override
    public int getMapStyle() {
        return getCameraController() != null ? (int) getCameraController().getRotateAngle() : 0;
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        setRealTimeTraffic(enabled);
    }

    /**
     * Delegates to resetCamera.
     */
    @Override
    public void onResume() {
        resetCamera();
    }

    /**
     * Same as isInitialized: the real-time traffic state.
     */
    @Override
    public boolean isTrafficEnabled() {
        return isInitialized();
    }

    /**
     * Forwards to updateSkySkin.
     */
    @Override
    public void setCenterOffset(int skyResourceId, int animDuration) {
        updateSkySkin(skyResourceId, animDuration);
    }

    /**
     * Forwards all seven values to setArea, which applies only the last three.
     */
    @Override
    public void setCameraFrustum(float left, float right, float bottom, float top, float nearPlane, float farPlane, float fov) {
        setArea(left, right, bottom, top, nearPlane, farPlane, fov);
    }

    @Override
    public void setCompassVisible(boolean visible) {
        setCompassVisible3(visible);
    }

    @Override
    public void clearCache() {
        if (getMapStatusController() != null) {
            getMapStatusController().removeCache();
        }
    }

    /**
     * Stores the guide line flag and reapplies layer 118 with it.
     */
    @Override
    public void setGuideVisible(boolean visible) {
        guideLineEnabled = visible;
        updateGuideLineConfig();
    }

    /**
     * Requires a scene map; isInOverview returns false without one.
     */
    @Override
    public void setOverviewMode(boolean enabled) {
        sceneMap.getCameraViewController().setOverview(enabled);
    }

    public boolean isInOverview() {
        return sceneMap != null && sceneMap.getCameraViewController().isInOverview();
    }

    /**
     * start and end arrive as addRouteLine's colour and stroke colour.
     */
    @Override
    public Routeline createRouteline(List<GeoCoordinate> list, int start, int end) {
        return addRouteLine(list, start, end);
    }

    /**
     * Cruise traffic light layer 20 with separate visible and enabled values.
     */
    private void setTrafficLightVisible(boolean visible, boolean enabled) {
        MapLayerConfig.CruiseTrafficLightLayerConfig config = (MapLayerConfig.CruiseTrafficLightLayerConfig) layerConfigManager.getLayerConfigByType(20);
        if (config != null) {
            config.visible = visible;
            config.enabled = enabled;
            layerConfigManager.applyLayerConfig(config);
        }
    }

    /**
     * Route layer 1's enabled state follows the flag.
     */
    @Override
    public void setRouteClickable(boolean clickable) {
        MapLayerConfig.RouteLayerConfig routeLayerConfig =
                (MapLayerConfig.RouteLayerConfig) layerConfigManager.getLayerConfigByType(1);
        if (routeLayerConfig != null) {
            routeLayerConfig.enabled = clickable;
            layerConfigManager.applyLayerConfig(routeLayerConfig);
        }
    }

    @Override
    public void hideTelneMex() {
        mapViewOperator.getCarMapRouteManager().clearRouteExplainLineAndArea();
    }

    /**
     * Stores the status; reset is only logged.
     */
    @Override
    public void setSceneStatus(String status, boolean reset) {
        TLog.d(TAG, "setSceneStatus status = " + status + ", reset = " + reset);
        sceneStatus = status;
    }

    /**
     * Clears the status and makes route layer 1 visible and enabled.
     */
    @Override
    public void restoreMapScene() {
        TLog.d(TAG, "restoreMapScene status = " + sceneStatus);
        sceneStatus = "";
        setRouteLayerVisible(true);
    }

    /**
     * Selects a traffic event on the map; showCard asks for its card as well.
     */
    @Override
    public void setEventId(long eventId, boolean showCard) {
        // The method stores the id and refreshes the traffic event tile; showCard appears only in
        // the log.
        TLog.d(TAG, "setEventId eventId = " + eventId + ", showCard = " + showCard);
        selectedEventId = eventId;
        showTrafficEventIcon();
    }

    @Override
    public void setHidePoiCardOnMapClick(boolean hide) {
        hidePoiCardOnMapClick = hide;
    }

    @Override
    public void hideHighwayCheckpoints() {
        TLog.d(TAG, "hideHighwayCheckpoints");
        mapViewOperator.getCarMapViewManager().getMapRenderController().setMacro4KContentEnable(13, false);
    }

    /**
     * The gantry labels belong to the same 4K content as the gantries.
     */
    @Override
    public void hideHighwayCheckpointLabels() {
        hideHighwayCheckpoints();
    }

    /**
     * Maximum zoom scale level from the scene map, or the current zoom level without one.
     */
    @Override
    public int getNaviScaleLevel() {
        return sceneMap != null ? sceneMap.getScaleSkewController().getMaxZoomScaleLevel() : getZoomLevel();
    }

    @Override
    public int getDefaultScaleLevel() {
        return getMinScaleLevel();
    }

    @Override
    public void enterHdNaviMapMode() {
        naviMapHd = true;
    }

    @Override
    public void enterNormalNaviMapMode() {
        naviMapHd = false;
    }

    /**
     * Applies the navigation map mode chosen by enterHdNaviMapMode or enterNormalNaviMapMode.
     */
    @Override
    public void refreshNaviMapMode() {
        // Passes naviMapHd with type 1 to useHdSdExternalConfig.
        TLog.d(TAG, "refreshNaviMapMode hd = " + naviMapHd);
        useHdSdExternalConfig(naviMapHd, 1);
    }
}
