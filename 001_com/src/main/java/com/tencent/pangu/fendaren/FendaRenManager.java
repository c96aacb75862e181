/*
 * Exposes a native map rendering engine to Java. Nearly every method is a native declaration that
 * forwards routes, guidance events, bubbles, tile layers, styles and camera modes to the engine.
 * The few Java bodies only fill in default arguments or repack data before calling a native
 * overload. Instances come from createFendaRenMgr, which calls the native create() and then sets
 * up the per-instance Java state: the instance name, a resource callback registered with the
 * engine, and the config context and HD controller obtained from native. The draw-bubble setters
 * depend on that resource callback. The two custom-resource helpers turn bitmaps into descriptors
 * and hand them to updateCustomMapResources in one batch.
 */
package com.tencent.pangu.fendaren;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.tencent.pangu.mapbase.CompanionExplainInfo;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.OverlayInfo;
import com.tencent.pangu.mapbase.common.TurnWallInfo;
import com.tencent.pangu.mapbase.common.guidance.ApproachingTurnInfo;
import com.tencent.pangu.mapbase.common.guidance.CommonBubbleInfo;
import com.tencent.pangu.mapbase.common.guidance.CruiseFishBoneDisplayInfo;
import com.tencent.pangu.mapbase.common.guidance.CruiseFishBoneHideInfo;
import com.tencent.pangu.mapbase.common.guidance.DIHDAreaOperation;
import com.tencent.pangu.mapbase.common.guidance.EnterTunnelInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RoadFeatureInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInRange;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraRefreshInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.SceneTypeInfo;
import com.tencent.pangu.mapbase.common.guidance.SpecialLaneStateInfo;
import com.tencent.pangu.mapbase.common.guidance.SwitchLaneAreaInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficEventInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficJamInfo;
import com.tencent.pangu.mapbase.common.guidance.WarningSignInfo;
import com.tencent.pangu.mapbase.common.hd.HDLaneMatchResult;
import com.tencent.pangu.mapbase.common.hd.HighFreqLocResult;
import com.tencent.pangu.fendaren.api.FendaRenHDController;
import com.tencent.pangu.fendaren.api.common.CustomControlParam;
import com.tencent.pangu.fendaren.api.common.DebugInfoData;
import com.tencent.pangu.fendaren.api.common.DebugRouteXInfo;
import com.tencent.pangu.fendaren.api.common.DynamicFrameRateConfig;
import com.tencent.pangu.fendaren.api.common.GeoRect;
import com.tencent.pangu.fendaren.api.common.GlobalConfig;
import com.tencent.pangu.fendaren.api.common.LocationFollowConfig;
import com.tencent.pangu.fendaren.api.common.MockLaneEx;
import com.tencent.pangu.fendaren.api.common.RouteCustomDrawInfo;
import com.tencent.pangu.fendaren.api.common.SmartVisionConfig;
import com.tencent.pangu.fendaren.api.common.ViaPointInfo;
import com.tencent.pangu.fendaren.api.layer.BubbleLayerConfigContainer;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOption;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOptionEx;
import com.tencent.pangu.fendaren.api.layer.IndoorOverLookParam;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.layer.MarkerNameStyleOption;
import com.tencent.pangu.fendaren.api.layer.OverLookParam;
import com.tencent.pangu.fendaren.api.layer.OverviewMapConfig;
import com.tencent.pangu.fendaren.api.layer.RouteExplainConfig;
import com.tencent.pangu.fendaren.api.layer.TurnArrowStyleOption;
import com.tencent.pangu.fendaren.api.listener.IDrawBubbleCallback;
import com.tencent.pangu.fendaren.api.resource.MBBitmap;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.api.scale.FenriZaData;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileLayerOption;
import com.tencent.pangu.fendaren.internal.FendaRenInitResourceCopyTask;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.pangu.plog.LoggerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
  地图的主要功能，比如AddRoute等操作都由此类完成
 */
public class FendaRenManager extends NativeClassBase {

    private static final String TAG = "[FendaRenManager]";

    /**
     * Stays an empty string until createFendaRenMgr copies the name in from the option.
     */
    private String mapInstanceName = "";

    /**
     * Registered with native in createFendaRenMgr. The draw-bubble setters forward to it.
     */
    private FendaRenResourceCallBack fendaRenResourceCallBack;

    /**
     * Set only in createFendaRenMgr, after the resource callback has been registered.
     * getFendaRenConfigContext returns it unchanged, so it stays null on an instance that never
     * went through that path.
     */
    private FendaRenConfigContext mConfigContext;

    /**
     * Set only in createFendaRenMgr, as its last step, and returned unchanged by
     * getFendaRenHDController.
     */
    private FendaRenHDController hdController;

    /**
     * Builds the instance on the native side. It receives the option, the result callback and a
     * copy task built from the same option. The returned object still lacks its Java-side fields
     * until createFendaRenMgr fills them in.
     */
    private static native FendaRenManager create(FendaRenOption fendaRenOption, FendaRenCreateResultCallBack fendaRenCreateResultCallBack, FendaRenInitResourceCopyTask fendaRenInitResourceCopyTask);

    private native FendaRenConfigContext createFendaRenConfigContext();

    private native FendaRenHDController createFendaRenHDController();

    public native void addCompanionRouteData(RoutePlanVisitor routePlanVisitor, HashMap<String, ArrayList<CompanionExplainInfo>> map);

    public native void addDebugInfo(DebugInfoData debugInfoData);

    public native void addFendaRenEventListener(FendaRenEventListener fendaRenEventListener);

    public native void addFendaRenResourceCallBack(FendaRenResourceCallBack fendaRenResourceCallBack);

    public native void addRoute(RoutePlanVisitor routePlanVisitor, RouteCustomDrawInfo routeCustomDrawInfo);

    /**
     * Draws the route with a fresh RouteCustomDrawInfo left entirely at its defaults, so callers
     * with no custom drawing need not build one.
     */
    public void addRoute(RoutePlanVisitor routePlanVisitor){
        RouteCustomDrawInfo customDrawInfo=new RouteCustomDrawInfo();
        addRoute(routePlanVisitor,customDrawInfo);
    }

    /**
     * Like the one-argument form, but destination_name is the one field set on the draw info
     * before forwarding.
     */
    public void addRoute(RoutePlanVisitor routePlanVisitor,String destination_name){
        RouteCustomDrawInfo customDrawInfo=new RouteCustomDrawInfo();
        customDrawInfo.destination_name=destination_name;
        addRoute(routePlanVisitor,customDrawInfo);
    }

    public native void addRouteData(RoutePlanVisitor routePlanVisitor, RouteCustomDrawInfo routeCustomDrawInfo);

    /**
     * Counterpart of addRoute(visitor) for addRouteData: a default RouteCustomDrawInfo is created
     * and passed to the native overload.
     */
    public void addRouteData(RoutePlanVisitor routePlanVisitor) {
        RouteCustomDrawInfo customDrawInfo=new RouteCustomDrawInfo();
        addRouteData(routePlanVisitor,customDrawInfo);
    }

    /**
     * Only destination_name is set on the fresh draw info, mirroring addRoute(visitor, name).
     */
    public void addRouteData(RoutePlanVisitor visitor, String destination_Name) {
        RouteCustomDrawInfo customDrawInfo = new RouteCustomDrawInfo();
        customDrawInfo.destination_name=destination_Name;
        addRouteData(visitor,customDrawInfo);
    }

    public native void addRouteHDInfo(RoutePlanVisitor routePlanVisitor);

    public native void addTileLayer(MapTileLayerOption mapTileLayerOption);

    public native void AddFenriZaData(FenriZaData fenriZaData);

    public native void attachOverviewMap(long surfacePtr);

    public native void clearFishBoneGuidanceItems(ArrayList<? extends CruiseFishBoneHideInfo> list);

    public native void clearRouteData(boolean hide_route,ArrayList<String> remain_routes);

    public native void clearRouteExplainLineAndArea();

    public native void clearSafetyCameraRawData(int[] iArr);

    public native void clearTrafficBubble();

    public native void clearTrafficEventItems(ArrayList<? extends TrafficEventInfo> list);

    public native void clearWarningTipBubble();

    public native void debugContentsSetEnabled(int i, boolean isEnable);

    public native void detachOverviewMap();

    public native DebugRouteXInfo acquireSollaDorInfo(String routeId);

    public native void enterSmartVisionChangeLane(RoadFeatureInfo roadFeatureInfo);

    public native void enterSmartVisionMainSide(RoadFeatureInfo roadFeatureInfo);

    public native void enterSwitchLaneArea(SwitchLaneAreaInfo switchLaneAreaInfo);

    public native void enterTunnel(EnterTunnelInfo enterTunnelInfo);

    public native void enterTurnIntersection(ApproachingTurnInfo approachingTurnInfo);

    public native void getRemainRouteMaxBound(ArrayList<String> arrayList, FendaRenRouteCallBack fendaRenRouteCallBack);

    public native void getRoadClosureSectionBound(String section_id, FendaRenRouteCallBack fendaRenRouteCallBack);

    public native void indoorOverLook(IndoorOverLookParam indoorOverLookParam);

    public native void leaveSmartVisionChangeLane();

    public native void leaveSmartVisionMainSide();

    public native void leaveSwitchLaneArea(SwitchLaneAreaInfo switchLaneAreaInfo);

    public native void leaveTunnel();

    public native void leaveTurnIntersection(int i);

    public native HDLaneMatchResult mockLaneMatchPos(int acc, GeoCoordinate geoCoordinate, boolean skipSmoother, MockLaneEx mockLane);

    /**
     * Supplies a MockLaneEx built from 1 as the fourth argument, so callers without a mock lane
     * get that fixed default and otherwise the same native lane match.
     */
    public HDLaneMatchResult mockLaneMatchPos(int acc, GeoCoordinate geoCoordinate, boolean skipSmoother) {
        return mockLaneMatchPos(acc, geoCoordinate, skipSmoother, new MockLaneEx(1));
    }

    public native void modifyTileLayer(MapTileLayerOption mapTileLayerOption);

    // 供delete调用实现资源释放
    public native void nativeDelete();

    public native void overLook(OverLookParam overLookParam);

    public native void overlayClickFinish(OverlayInfo overlayInfo);

    public native int queryClickLayerType(float f, float f2);

    public native void removeGuideLine();

    public native void removeFendaRenEventListener(FendaRenEventListener fendaRenEventListener);

    /**
     * Does nothing if the resource callback was never set, which happens when the instance did not
     * come from createFendaRenMgr.
     */
    public void removeDrawBubbleCallBack() {
        if (this.fendaRenResourceCallBack != null) {
            this.fendaRenResourceCallBack.removeDrawBubbleCallback();
        }
    }

    public native void removeTileLayer(String str);

    public native void setAutoScaleEnabled(boolean isEnable);

    public native void setAutoSkewEnabled(boolean isEnable);

    public native void setBubbleLayerConfig(BubbleLayerConfigContainer bubbleLayerConfigContainer);

    /**
     * A null callback is ignored rather than forwarded, so this cannot clear the callback;
     * removeDrawBubbleCallBack does that. When no resource callback exists, the call also does
     * nothing.
     */
    public void setDrawBubbleCallBack(IDrawBubbleCallback iDrawBubbleCallback) {
        if (iDrawBubbleCallback != null && this.fendaRenResourceCallBack != null) {
            this.fendaRenResourceCallBack.setDrawBubbleCallback(iDrawBubbleCallback);
        }
    }

    public native void setDynamicFrameRateConfig(boolean isEnable, DynamicFrameRateConfig dynamicFrameRateConfig);

    public native void setIndoorActiveFloor(String buildingId, String floor_name);

    public native void setLanguage(String language);

    public native void setLocationFollowedConfig(LocationFollowConfig locationFollowedConfig);

    public native void setLocatorResCtrlMode(boolean isResCtrl);

    public native void setMapMode(int mapMode);

    public native void setMapPause();

    public native void setMapResume();

    public native void setMapSceneType(int mapSceneType);

    public native void setMapTo2D(boolean is2D, boolean smooth_transition);

    public native void setNavMode(int nav_mode);

    public native void setNetProvider(HttpInterface httpInterface);

    public native void setOverViewMode(RectF rectF, ArrayList<GeoRect> arrayList, ArrayList<String> arrayList2, boolean triggered_by_user);

    public native void setOverlayAvoidingUIAreas(ArrayList<RectF> arrayList);

    public native void setRouteData(RoutePlanVisitor routePlanVisitor);

    public native void setRouteExplainConfig(RouteExplainConfig routeExplainConfig);

    public native void setRouteExplainMarkerIconVisible(String route_id, boolean isVisible);

    public native void setRouteExplainMarkerLineVisible(String route_id, boolean isVisible);

    public native void setRouteHidden(ArrayList<String> arrayList, boolean isHidden);

    public native void setSelectedRouteId(String route_id);

    public native void setSmartVisionConfig(SmartVisionConfig smartVisionConfig);

    public native void setTestEnvironment(boolean isEnable, String path);

    public native void setUnSelectedRouteHidden(boolean isHidden, FendaRenRouteCallBack fendaRenRouteCallBack);

    public native void updateCommonBubbleData(int i, CommonBubbleInfo commonBubbleInfo);

    public native void updateCustomMapResources(HashMap<Integer, MapResourceContentDescriptor> map);

    /**
     * Converts each Bitmap into a MapResourceContentDescriptor under the same integer id. The
     * whole map is then pushed to native in a single updateCustomMapResources call, so all
     * resources update together. A null input map produces an empty map, and that empty map is
     * still sent.
     */
    public void updateCustomResources(HashMap<Integer, Bitmap> bitmapHashMap) {
        HashMap<Integer, MapResourceContentDescriptor> resources = new HashMap<>();
        int width;
        Bitmap bitmap;
        if (bitmapHashMap != null) {
            for (Map.Entry<Integer, Bitmap> entry : bitmapHashMap.entrySet()) {
                // Entries with a null key or null bitmap are skipped here without any log line.
                if (!(entry.getKey() == null || entry.getValue() == null)) {
                    bitmap = entry.getValue();
                    if (bitmap == null) {
                        MBLogUtil.e("[FendaRenManager]bitmap is null, skip it.");
                    } else {
                        width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Holds one int per pixel, read row by row with a stride equal to the
                        // width; for example, a 48x32 bitmap yields 1536 ints.
                        int[] colors = new int[(width * height)];
                        bitmap.getPixels(colors, 0, width, 0, 0, width, height);
                        MapResourceContentDescriptor mapResourceContentDescriptor = new MapResourceContentDescriptor();
                        mapResourceContentDescriptor.setWidth((short) width);
                        mapResourceContentDescriptor.setHeight((short) height);
                        // getPixels gives packed ARGB ints, while the descriptor takes bytes, so
                        // the pixels are converted to an ABGR byte array first.
                        mapResourceContentDescriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(colors));
                        // Every bitmap sent through this path gets the fixed scale 2.0 and no
                        // anchor; updateCustomResourcesEx is the path that carries a per-bitmap
                        // scale and anchor.
                        mapResourceContentDescriptor.setScale(2.0f);
                        resources.put(entry.getKey(), mapResourceContentDescriptor);
                    }
                }
            }
        }
        // Runs unconditionally, so native receives a map even when no entry was converted.
        updateCustomMapResources(resources);
    }

    public native void updateCustomRouteStyle(ColorRouteStyleOption colorRouteStyleOption);

    public native void updateCustomRouteStyleEx(ColorRouteStyleOptionEx colorRouteStyleOptionEx);

    public native void updateFishBoneGuidanceItems(ArrayList<? extends CruiseFishBoneDisplayInfo> list);

    public native void updateFrontCamerasOnRouteInCruise(ArrayList<? extends RouteCameraInRange> arrayList);

    public native void updateGlobalConfig(GlobalConfig globalConfig);

    public native void updateGuidanceSegmentInfo(GuidanceUpdateInfo<? extends RouteGuidanceUpdateInfo> guidanceUpdateInfo, CustomControlParam controlParam);

    /**
     * Seeds the control param with the update's logoDisplayType as posLogoDisplayTypeForCruise,
     * leaving its other fields at their defaults. A null update returns without reaching native.
     */
    public void updateGuidanceSegmentInfo(GuidanceUpdateInfo<? extends RouteGuidanceUpdateInfo> guidanceUpdateInfo) {
        if (guidanceUpdateInfo != null) {
            CustomControlParam controlParam = new CustomControlParam();
            controlParam.posLogoDisplayTypeForCruise = guidanceUpdateInfo.logoDisplayType;
            updateGuidanceSegmentInfo(guidanceUpdateInfo, controlParam);
        }
    }

    public native void updateGuideLine(int i, double d);

    public native void updateHDSpecialLaneInfo(SpecialLaneStateInfo specialLaneStateInfo);

    public native void updateHighFreqLocInfo(HighFreqLocResult highFreqLocResult);

    public native <T extends MapLayerConfig.LayerBaseConfig> void updateLayerConfig(T t);

    public native void updateFenriZaConfig(String str);

    public native void updateMapLayerConfig(String str);

    public native void updateMarkerNameStyleOption(int i, MarkerNameStyleOption markerNameStyleOption);

    public native void updateMultiGuideArea(ArrayList<DIHDAreaOperation> arrayList);

    public native void updateOverviewMapConfig(OverviewMapConfig overviewMapConfig);

    public native void updatePassingEvent(SceneTypeInfo sceneTypeInfo);

    public native void updateRealTimeCommData(byte[] bArr);

    public native void updateRouteData(RouteUpdateVisitor routeUpdateVisitor);

    public native void updateRouteExplainData(RouteExplainInfo routeExplainInfo);

    public native void updateRouteTrafficData(RouteUpdateVisitor routeUpdateVisitor);

    public native void updateSafetyCameraRawData(RouteCameraRefreshInfo<? extends RouteCameraInfo> routeCameraRefreshInfo);

    public native void updateTrafficBubble(TrafficJamInfo trafficJamInfo);

    public native void updateTrafficEventItems(ArrayList<? extends TrafficEventInfo> list);

    public native void updateTrafficMultiLightCountdownTimer(MultiLightCountdownTimerInfo multiLightCountdownTimerInfo);

    public native void updateTurnArrowStyle(TurnArrowStyleOption turnArrowStyleOption);

    public native void updateTurnWallInfo(TurnWallInfo turnWallInfo);

    public native void updateViaPointInfo(ViaPointInfo viaPointInfo);

    public native void updateVoiceSyncInfo(RoadFeatureInfo roadFeatureInfo);

    public native void updateWarningTipBubble(WarningSignInfo warningSignInfo);

    /**
     * Private, so instances come only from the native create() call reached through
     * createFendaRenMgr.
     */
    private FendaRenManager() {
    }

    /**
     * The order of steps matters. Native create runs first. Then the instance name and a new
     * resource callback, built from the option's app context, are set on the Java object. The
     * callback is registered with native, and only after that are the config context and HD
     * controller requested from native. Skipping the registration step would leave the bubble
     * setters with nothing to forward to.
     */
    public static FendaRenManager createFendaRenMgr(FendaRenOption fendaRenOption, FendaRenCreateResultCallBack fendaRenCreateResultCallBack) {
        // Built from the same option as the manager, and handed to native create together with the
        // result callback.
        FendaRenInitResourceCopyTask fendaRenInitResourceCopyTask = new FendaRenInitResourceCopyTask(fendaRenOption);
        FendaRenManager fendaRenManager = create(fendaRenOption, fendaRenCreateResultCallBack, fendaRenInitResourceCopyTask);
        fendaRenManager.mapInstanceName = fendaRenOption.getMapInstanceName();
        fendaRenManager.fendaRenResourceCallBack = new FendaRenResourceCallBack(fendaRenOption.getAppContext());
        fendaRenManager.addFendaRenResourceCallBack(fendaRenManager.fendaRenResourceCallBack);
        fendaRenManager.mConfigContext = fendaRenManager.createFendaRenConfigContext();
        fendaRenManager.hdController = fendaRenManager.createFendaRenHDController();
        return fendaRenManager;
    }

    public native static String getVersionName();

    public native static String getVersionDetail(boolean readLocalMapConfig);

    public native static void initLogger(String str, int i, int i2);

    public native static int getLoggerInstanceId();

    public native static LoggerConfig getLoggerConfig();

    /**
     * Performs the same conversion as updateCustomResources, but each MBBitmap supplies its own
     * scale and anchor instead of the fixed 2.0 scale. Bad entries are skipped one by one, while
     * the others are still converted and sent.
     */
    public void updateCustomResourcesEx(HashMap<Integer, MBBitmap> bitmapHashMap) {
        HashMap<Integer, MapResourceContentDescriptor> resources = new HashMap<>();
        if (bitmapHashMap != null) {
            for (Map.Entry<Integer, MBBitmap> entry : bitmapHashMap.entrySet()) {
                // A null key or null wrapper is skipped silently here. Only a wrapper whose
                // mBitmap is null reaches the logged branch below.
                if (!(entry.getKey() == null || entry.getValue() == null)) {
                    MBBitmap bitmap = entry.getValue();
                    if (bitmap == null || bitmap.mBitmap == null) {
                        MBLogUtil.e("[FendaRenManager]bitmap is null, skip it.");
                    } else {
                        int width = bitmap.mBitmap.getWidth();
                        int height = bitmap.mBitmap.getHeight();
                        int[] colors = new int[(width * height)];
                        bitmap.mBitmap.getPixels(colors, 0, width, 0, 0, width, height);
                        MapResourceContentDescriptor mapResourceContentDescriptor = new MapResourceContentDescriptor();
                        mapResourceContentDescriptor.setWidth((short) width);
                        mapResourceContentDescriptor.setHeight((short) height);
                        mapResourceContentDescriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(colors));
                        mapResourceContentDescriptor.setScale(bitmap.mScale);
                        // Anchor values come straight from the MBBitmap, so each resource can be
                        // positioned differently.
                        mapResourceContentDescriptor.setAnchorX(bitmap.mAnchorX);
                        mapResourceContentDescriptor.setAnchorY(bitmap.mAnchorY);
                        resources.put(entry.getKey(), mapResourceContentDescriptor);
                    }
                }
            }
        }
        // As in updateCustomResources, the map is sent even if every entry was skipped.
        updateCustomMapResources(resources);
    }

    public native void MockGenerateUndergroundParkData();

    public String getMapInstanceName() {
        return this.mapInstanceName;
    }

    public FendaRenConfigContext getFendaRenConfigContext() {
        return this.mConfigContext;
    }

    public FendaRenHDController getFendaRenHDController() {
        return this.hdController;
    }
}
