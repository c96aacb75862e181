/*
 * Wraps a natively backed car map renderer. Nearly every method hands its arguments straight to
 * native code. The static factory has native code build the instance. It then registers two
 * resource callbacks, creates a config context and an HD controller, and points that controller
 * back at this manager as its data-processor proxy. A few Java-side helpers do real work before
 * calling native. They turn bitmap maps into ABGR resource descriptors, fill default draw or
 * control parameters, and keep a synchronized set so each event listener is registered natively
 * only once. Layer and lane-gradual config updates go through NaviDataConfigForwarder before being
 * applied.
 */
package com.tencent.carmapbiz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.autonavirenderengine.base.RadarConfig;
import com.tencent.autonavirenderengine.scale.AdAutoScaleConfig;
import com.tencent.carmapbiz.animation.LocatorAnimationConfig;
import com.tencent.carmapbiz.indoorSegment.IndoorSegmentListener;
import com.tencent.pangu.mapbase.CompanionExplainInfo;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.HADLaneID;
import com.tencent.pangu.mapbase.common.HADLine;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.ObstacleDescriptor;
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
import com.tencent.pangu.fendaren.FendaRenConfigContext;
import com.tencent.pangu.fendaren.FendaRenEventListener;
import com.tencent.pangu.fendaren.FendaRenResourceCallBack;
import com.tencent.pangu.fendaren.FendaRenRouteCallBack;
import com.tencent.pangu.fendaren.api.FendaRenHDController;
import com.tencent.pangu.fendaren.api.common.CommonData;
import com.tencent.pangu.fendaren.api.common.CustomControlParam;
import com.tencent.pangu.fendaren.api.common.DebugInfoData;
import com.tencent.pangu.fendaren.api.common.DebugRouteXInfo;
import com.tencent.pangu.fendaren.api.common.DynamicFrameRateConfig;
import com.tencent.pangu.fendaren.api.common.GlobalConfig;
import com.tencent.pangu.fendaren.api.common.MockLaneEx;
import com.tencent.pangu.fendaren.api.common.NaviDataProcessorConfig;
import com.tencent.pangu.fendaren.api.common.RouteCustomDrawInfo;
import com.tencent.pangu.fendaren.api.common.SmartVisionConfig;
import com.tencent.pangu.fendaren.api.common.ViaPointInfo;
import com.tencent.pangu.fendaren.api.layer.BubbleLayerConfigContainer;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOption;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOptionEx;
import com.tencent.pangu.fendaren.api.layer.IndoorOverLookParam;
import com.tencent.pangu.fendaren.api.layer.FendaRenTorraLorGradualConfig;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.layer.MarkerNameStyleOption;
import com.tencent.pangu.fendaren.api.layer.OverLookParam;
import com.tencent.pangu.fendaren.api.layer.OverviewMapConfig;
import com.tencent.pangu.fendaren.api.layer.RouteExplainConfig;
import com.tencent.pangu.fendaren.api.layer.TurnArrowStyleOption;
import com.tencent.pangu.fendaren.api.listener.IDrawBubbleCallback;
import com.tencent.pangu.fendaren.api.resource.MBBitmap;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileLayerOption;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.pangu.plog.LoggerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.fendaren.navi.CarBubbleConfigDefaults;
import app.fendaren.navi.ConfigUpdateListener;
import app.fendaren.navi.NaviDataConfigForwarder;

/**
 * The constructor is private and no Java code here calls it, so instances come only from the
 * native create method. The annotation keeps the class and that path from being stripped by
 * build-time shrinking.
 */
@Keep
public class CarFendaRenManager extends NativeClassBase implements ConfigUpdateListener {
    private static final String TAG = "[CarFendaRenManager]";

    /**
     * These three final fields are set once by the private constructor, from the same arguments
     * the native create receives.
     */
    private final CarFendaRenOption mOption;
    private final CarFendaRenCreateResultCallBack mCreateResultCallBack;
    private final CarFendaRenInitResourceCopyTask mCarFendaRenInitResourceCopyTask;
    /**
     * Built and registered with native code by createCarFendaRenMgr. removeDrawBubbleCallback and
     * setDrawBubbleCallback null-check it before use.
     */
    private FendaRenResourceCallBack fendaRenResourceCallBack;
    /**
     * Handles overlay drawing, where the field above handles bubble drawing. Registered natively
     * through addCarFendaRenResourceCallBack during creation.
     */
    private CarFendaRenResourceCallBack carFendaRenResourceCallBack;
    /**
     * Java-side record of the event listeners already registered natively. It is also the lock
     * that serializes add and remove, so native registration and this set change together.
     */
    private final HashSet<FendaRenEventListener> mFendaRenEventListenerSet = new HashSet<>();
    /**
     * Created natively by the factory after the resource callbacks are registered. Exposed through
     * getFendaRenConfigContext.
     */
    private FendaRenConfigContext mConfigContext;
    /**
     * May be null if native creation returns none. updateLaneGradualConfig and the factory both
     * check for that before use.
     */
    private FendaRenHDController hdController;
    private Context mContext;
    /**
     * Taken from the option in the factory and returned by getMapInstanceName. It is separate from
     * the native getInstanceKey that the one-argument overloads pass along.
     */
    private String mapInstanceName = "";

    /**
     * Holds the last listener passed to setDataProcessorListener, which also hands the same
     * listener to native code.
     */
    private FendaRenEventListener.DataProcessorListener mDataProcessorListener;

    private CarFendaRenManager(@NonNull CarFendaRenOption option, @NonNull CarFendaRenCreateResultCallBack cb,
            @NonNull CarFendaRenInitResourceCopyTask task) {
        mOption = option;
        mCreateResultCallBack = cb;
        mCarFendaRenInitResourceCopyTask = task;
    }

    /**
     * 创建地图实例
     */
    public static CarFendaRenManager createCarFendaRenMgr(CarFendaRenOption option, CarFendaRenCreateResultCallBack cb) {
        // The native create comes first and runs the private constructor. Every later step assigns
        // fields on the instance it returns.
        CarFendaRenManager carFendaRenManager = create(option, cb, new CarFendaRenInitResourceCopyTask(option));
        carFendaRenManager.mapInstanceName = option.getMapInstanceName();
        // The bubble callback gets the option's application context, and native code learns of it
        // at once through addFendaRenResourceCallBack.
        carFendaRenManager.fendaRenResourceCallBack = new FendaRenResourceCallBack(option.getAppContext());
        carFendaRenManager.addFendaRenResourceCallBack(carFendaRenManager.fendaRenResourceCallBack);
        carFendaRenManager.carFendaRenResourceCallBack = new CarFendaRenResourceCallBack();
        carFendaRenManager.addCarFendaRenResourceCallBack(carFendaRenManager.carFendaRenResourceCallBack);
        // The config context and HD controller are requested only after both resource callbacks
        // are registered.
        carFendaRenManager.mConfigContext = carFendaRenManager.createFendaRenConfigContext();
        carFendaRenManager.hdController = carFendaRenManager.createFendaRenHDController();
        // The HD controller may be absent. In that case no proxy is set, and
        // getFendaRenHDController returns null.
        if (carFendaRenManager.hdController != null) {
            // Passes this manager as the controller's navigation data-processor proxy, so
            // controller-side processing calls back into this instance.
            carFendaRenManager.hdController.setNaviDataProcessorProxy(carFendaRenManager);
        }
        carFendaRenManager.mContext = option.getAppContext();
        // Runs last, once context, callbacks, config context and controller are all set, because
        // it receives the fully wired manager.
        CarBubbleConfigDefaults.customizeAndSet2(carFendaRenManager);

        return carFendaRenManager;
    }

    @Keep
    private static native CarFendaRenManager create(@NonNull CarFendaRenOption option,
            @NonNull CarFendaRenCreateResultCallBack cb, @NonNull CarFendaRenInitResourceCopyTask task);

    /**
     * The logger and version methods are static, so they can be called before any manager instance
     * exists.
     */
    public static native void initLogger(String logDir, int minLvl, int maxLogFileSize);

    public static native LoggerConfig getLoggerConfig();

    public static native LoggerConfig getFendaRenLoggerConfig();

    public static native int getLoggerInstanceId();

    public static native int getFendaRenLoggerInstanceId();

    public static native String getVersionName();

    public native void nativeDelete();

    /**
     * Adds and removes a picture-in-picture instance, identified natively by a raw pointer value.
     * getPipInstanceKey reports its key.
     */
    public native void removePipInstance();
    public native boolean addPipInstance(long pPipDelegate, CarFendaRenCreateResultCallBack cb);

    public native String getPipInstanceKey();

    public native void MockGenerateUndergroundParkData();

    public native void runOnBizThread(Runnable r);

    public native void setMapMode(int mode, String mapInstanceName);

    /**
     * Convenience overload that targets the instance key reported by native getInstanceKey, not
     * the mapInstanceName field.
     */
    public void setMapMode(int mode) {
        setMapMode(mode, getInstanceKey());
    }

    public native void setMapSceneType(int mapsceneId);

    public native void setADMapSceneType(int mapSceneId);

    public native void updateADState(int pipelineState);

    public native void setNavMode(int longitudinalStateMachineMode);

    public native void updateSafetyCameraRawData(RouteCameraRefreshInfo<? extends RouteCameraInfo> cameraRawData);

    public native void clearSafetyCameraRawData(int[] cameraId);

    public native void setAutoScaleEnabled(boolean enabled, String mapInstanceName);

    /**
     * Same pattern as setMapMode(int): the instance key comes from native getInstanceKey.
     */
    public void setAutoScaleEnabled(boolean enabled) {
        setAutoScaleEnabled(enabled, getInstanceKey());
    }

    public native void setAutoSkewEnabled(boolean enabled);

    public native void setLocatorResCtrlMode(boolean useHighResolution);

    public native void updateAdAutoScaleConfig(AdAutoScaleConfig adAutoScaleConfig);

    public native void updateRealTimeCommData(byte[] infoData);

    public native void setTestEnvironment(boolean available, String mapInstanceName);

    public native void onSpEnhanceShow(int enhanceCode);

    public native void onSpEnhanceHide(int enhanceCode);

    public native void setDynamicFrameRateConfig(boolean active, DynamicFrameRateConfig dynamicFrameRateConfig);

    public native void addRoute(RoutePlanVisitor routePlanVisitor, RouteCustomDrawInfo routeConfig);

    /**
     * Adds the route with a freshly constructed RouteCustomDrawInfo whose fields keep their
     * defaults.
     */
    public void addRoute(RoutePlanVisitor routePlanVisitor) {
        addRoute(routePlanVisitor, new RouteCustomDrawInfo());
    }

    public native void setRouteData(RoutePlanVisitor routePlanVisitor);

    public native void updateRouteData(RouteUpdateVisitor routeUpdateVisitor);

    public native void updateRouteTrafficData(RouteUpdateVisitor routeUpdateVisitor);

    /**
     * 更新路线说明数据
     *
     * @param routeExplainInfo 路线说明数据
     */
    public native void updateRouteExplainData(RouteExplainInfo routeExplainInfo);

    public native void clearRouteData(boolean removeCurrent, ArrayList<String> routeId);

    public native void getRemainRouteMaxBound(ArrayList<String> routeIds, FendaRenRouteCallBack fendaRenRouteCallBack);

    public native void clearRouteExplainLineAndArea();

    public native void overLook(OverLookParam overLookParam);

    public native void overLookWithFlyto(OverLookParam overLookParam);

    public native void indoorOverLook(IndoorOverLookParam indoorOverLook);

    // 查询点击到的元素类型
    public native int queryClickLayerType(float x, float y);

    // 通知选中了一条路线
    public native void setSelectedRouteId(String routeId);

    // 通知地图仅展示当前选中的路线
    public native void setUnSelectedRouteHidden(boolean isHidden, FendaRenRouteCallBack fendaRenRouteCallBack);

    public native void setRouteHidden(ArrayList<String> routeId, boolean isHide);

    public native void setRouteExplainConfig(RouteExplainConfig explainConfig);

    public native void setRouteExplainMarkerLineVisible(String routeId, boolean visible);

    public native void setRouteExplainMarkerIconVisible(String routeId, boolean visible);

    public native void leaveTurnIntersection(int passedAreaId);

    public native void enterTunnel(EnterTunnelInfo tunnelDataInfo);

    /**
     * 更新导航数据
     *
     * @param infoSegmentUpdateInfo 信息数据包
     * @param info 自定义控制参数
     */
    public native void updateGuidanceSegmentInfo(GuidanceUpdateInfo<? extends RouteGuidanceUpdateInfo> infoSegmentUpdateInfo,
            CustomControlParam info);

    /**
     * A null update is dropped here without reaching native code.
     */
    public void updateGuidanceSegmentInfo(GuidanceUpdateInfo<? extends RouteGuidanceUpdateInfo> infoSegmentUpdateInfo) {
        if (infoSegmentUpdateInfo == null) {
            return;
        }
        // Builds a default control parameter. The only value it copies from the update is
        // logoDisplayType, placed into the cruise position-logo field. Any other control values
        // stay at their defaults.
        CustomControlParam param = new CustomControlParam();
        param.posLogoDisplayTypeForCruise = infoSegmentUpdateInfo.logoDisplayType;
        updateGuidanceSegmentInfo(infoSegmentUpdateInfo, param);
    }

    /**
     * 更新鱼骨图数据
     */
    public native void updateFishBoneGuidanceItems(ArrayList<? extends CruiseFishBoneDisplayInfo> fishBoneDispInfoList);

    /**
     * 清除鱼骨图元素
     */
    public native void clearFishBoneGuidanceItems(ArrayList<? extends CruiseFishBoneHideInfo> hideInfo);

    public native void enterTurnIntersection(ApproachingTurnInfo turnInfo);

    public native void updateVoiceSyncInfo(RoadFeatureInfo roadFeatureInfo);

    public native void updatePassingEvent(SceneTypeInfo sceneTypeInfo);

    public native void updateTurnWallInfo(TurnWallInfo turnWallInfo);

    public native void updateTrafficEventItems(ArrayList<? extends TrafficEventInfo> trafficEventInfo);

    public native void clearTrafficEventItems(ArrayList<? extends TrafficEventInfo> removeIdInfoList);

    public native void updateViaPointInfo(ViaPointInfo viaPointInfo);

    public native void enterSmartVisionMainSide(RoadFeatureInfo roadFeatureInfo);

    public native void leaveSmartVisionMainSide();

    public native void enterSmartVisionChangeLane(RoadFeatureInfo roadFeatureInfo);

    public native void leaveSmartVisionChangeLane();

    public native void clearTargetPos();

    public native void setNetProvider(HttpInterface httpInterface);

    public native void setLanguage(String language);

    public native void setLocationFollowedConfig(com.tencent.pangu.fendaren.api.common.LocationFollowConfig locationFollowConfig,
            String mapInstanceName);

    public native void enterSwitchLaneArea(SwitchLaneAreaInfo switchLaneAreaInfo);

    public native void leaveSwitchLaneArea(SwitchLaneAreaInfo areaID);

    public native void updateFrontCamerasOnRouteInCruise(ArrayList<? extends RouteCameraInRange> cameraInRoute);

    public native LocatorAnimationConfig getAnimationConfig();

    public native void updateAnimationConfig(LocatorAnimationConfig animationConfig);

    public native void updateCustomMapResources(HashMap<Integer, MapResourceContentDescriptor> data);

    /**
     * Converts Android bitmaps into raw resource descriptors keyed by the same integer ids. Native
     * updateCustomMapResources is always called, even when the input is null, in which case it
     * gets an empty map.
     */
    public void updateCustomResources(HashMap<Integer, Bitmap> bitmaps) {
        HashMap<Integer, MapResourceContentDescriptor> descriptors = new HashMap<>();
        if (bitmaps != null) {
            for (Map.Entry<Integer, Bitmap> entry : bitmaps.entrySet()) {
                // Entries with a null key or a null bitmap are skipped without a log line, so
                // those ids are simply missing from the descriptor map.
                if (entry.getKey() != null && entry.getValue() != null) {
                    Bitmap bitmap = entry.getValue();
                    if (bitmap == null) {
                        MBLogUtil.e("[CarFendaRenManager]bitmap is null, skip it.");
                        continue;
                    }
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Reads the whole bitmap row by row with stride equal to width. For a 64x32
                    // bitmap that is 2048 ARGB ints, which are then repacked as ABGR bytes.
                    int[] pixels = new int[width * height];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    MapResourceContentDescriptor descriptor = new MapResourceContentDescriptor();
                    // Width and height are stored in the descriptor's 16-bit short fields.
                    descriptor.setWidth((short) width);
                    descriptor.setHeight((short) height);
                    descriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(pixels));
                    // Every plain bitmap gets a fixed scale of 2.0. Use updateCustomResourcesEx to
                    // pass a per-image scale or anchor.
                    descriptor.setScale(2.0F);
                    descriptors.put(entry.getKey(), descriptor);
                }
            }
        }
        updateCustomMapResources(descriptors);
    }

    /**
     * Like updateCustomResources, but each MBBitmap also supplies its own scale and anchor point.
     * A null input map still results in a native call with an empty map.
     */
    public void updateCustomResourcesEx(HashMap<Integer, MBBitmap> bitmaps) {
        HashMap<Integer, MapResourceContentDescriptor> descriptors = new HashMap<>();
        if (bitmaps != null) {
            for (Map.Entry<Integer, MBBitmap> entry : bitmaps.entrySet()) {
                // A null key or null MBBitmap is skipped silently. An MBBitmap whose inner Bitmap
                // is null falls through and is logged before being skipped.
                if (entry.getKey() != null && entry.getValue() != null) {
                    MBBitmap mbBitmap = entry.getValue();
                    if (mbBitmap != null) {
                        Bitmap bitmap = mbBitmap.mBitmap;
                        if (bitmap != null) {
                            int width = bitmap.getWidth();
                            int height = mbBitmap.mBitmap.getHeight();
                            // Same pixel read as the plain variant. A 100x50 image gives a
                            // 5000-element int array before the ABGR conversion.
                            int[] pixels = new int[width * height];
                            mbBitmap.mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                            MapResourceContentDescriptor descriptor = new MapResourceContentDescriptor();
                            descriptor.setWidth((short) width);
                            descriptor.setHeight((short) height);
                            descriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(pixels));
                            descriptor.setScale(mbBitmap.mScale);
                            descriptor.setAnchorX(mbBitmap.mAnchorX);
                            descriptor.setAnchorY(mbBitmap.mAnchorY);
                            descriptors.put(entry.getKey(), descriptor);
                            // Skips the error log below once the descriptor has been stored.
                            continue;
                        }
                    }
                    MBLogUtil.e("[CarFendaRenManager]bitmap is null, skip it.");
                }
            }
        }
        updateCustomMapResources(descriptors);
    }

    public native void updateCustomRouteStyle(ColorRouteStyleOption colorRouteStyleOption);

    /**
     * 提供一个 MapBiz外部更自由的自定义路线样式的接口
     */
    public native void updateCustomRouteStyleEx(ColorRouteStyleOptionEx colorRouteStyleOptionEx);

    public native void updateMarkerNameStyleOption(int markType, MarkerNameStyleOption markerNameStyleOption);

    public native void clearTrafficBubble();

    public native void updateTrafficBubble(TrafficJamInfo trafficJamInfo);

    public native void updateCommonBubbleData(int scenario, CommonBubbleInfo commonBubbleInfo);

    /**
     * 设置气泡图层配置
     * 
     * @param bubbleLayerConfigContainer 包含各种泡泡的 Config
     */
    public native void setBubbleLayerConfig(BubbleLayerConfigContainer bubbleLayerConfigContainer);

    // 擦除重绘的引导线
    public native void removeGuideLine();

    // 更新重绘引导线信息
    public native void updateGuideLine(int lineType, double angle);

    public native void updateTurnArrowStyle(TurnArrowStyleOption turnArrowStyleOption);

    /**
     * 添加用于显示的伴随路线信息
     *
     * @param routePlanVisitor 路线数据
     * @param companionRouteData 按路线分组的伴随说明信息
     */
    public native void addCompanionRouteData(RoutePlanVisitor routePlanVisitor, HashMap<String, ArrayList<CompanionExplainInfo>> companionRouteData);

    public native String getInstanceKey();

    /**
     * Does nothing if the bubble callback was never created, for example on an instance not built
     * by the factory.
     */
    public void removeDrawBubbleCallback() {
        if (fendaRenResourceCallBack == null) {
            return;
        }
        fendaRenResourceCallBack.removeDrawBubbleCallback();
    }

    /**
     * Unlike removeDrawBubbleCallback, there is no null guard here, so this expects a manager
     * built by createCarFendaRenMgr.
     */
    public void removeDrawOverlayCallback() {
        carFendaRenResourceCallBack.removeDrawOverlayCallback();
    }

    /**
     * 添加自定义样式的气泡绘制回调
     *
     * @param drawBubbleCallback 回调实现
     */
    public void setDrawBubbleCallback(IDrawBubbleCallback drawBubbleCallback) {
        // A null callback is ignored rather than clearing the current one. Clearing goes through
        // removeDrawBubbleCallback.
        if (drawBubbleCallback == null) {
            return;
        }
        if (fendaRenResourceCallBack == null) {
            return;
        }
        fendaRenResourceCallBack.setDrawBubbleCallback(drawBubbleCallback);
    }

    /**
     * 添加自定义样式的覆盖物绘制回调
     *
     * @param drawOverlayCallback 回调实现
     */
    public void setDrawOverlayCallback(IDrawBubbleCallback drawOverlayCallback) {
        // As with bubbles, a null overlay callback is ignored, and so is a missing overlay
        // resource callback.
        if (drawOverlayCallback == null) {
            return;
        }
        if (carFendaRenResourceCallBack == null) {
            return;
        }
        carFendaRenResourceCallBack.setDrawOverlayCallback(drawOverlayCallback);
    }

    public native void addNativeFendaRenEventListener(FendaRenEventListener fendaRenEventListener, String mapInstanceName);

    public native void removeNativeFendaRenEventListener(FendaRenEventListener fendaRenEventListener, String mapInstanceName);

    /**
     * The contains check makes a repeated add a no-op, so native code sees each listener once. The
     * native registration runs inside the lock, so it cannot interleave with a concurrent remove.
     */
    public void addFendaRenEventListener(FendaRenEventListener fendaRenEventListener) {
        synchronized (mFendaRenEventListenerSet) {
            if (fendaRenEventListener != null && !mFendaRenEventListenerSet.contains(fendaRenEventListener)) {
                mFendaRenEventListenerSet.add(fendaRenEventListener);
                // Registered against the key from native getInstanceKey, the same key the removal
                // below uses.
                addNativeFendaRenEventListener(fendaRenEventListener, getInstanceKey());
            }
        }
    }

    /**
     * Only listeners added through addFendaRenEventListener are removed natively; unknown or null
     * listeners are ignored.
     */
    public void removeFendaRenEventListener(FendaRenEventListener fendaRenEventListener) {
        synchronized (mFendaRenEventListenerSet) {
            if (fendaRenEventListener != null && mFendaRenEventListenerSet.contains(fendaRenEventListener)) {
                mFendaRenEventListenerSet.remove(fendaRenEventListener);
                // The set entry is removed before the native call, and both happen under the same
                // lock as the add.
                removeNativeFendaRenEventListener(fendaRenEventListener, getInstanceKey());
            }
        }
    }

    public native void addTileLayer(MapTileLayerOption mapTileLayerOption);

    public native void removeTileLayer(String layerId);

    public native void modifyTileLayer(MapTileLayerOption mapTileLayerOption);

    /**
     * These two registrations are called once each by the factory with the callbacks it creates.
     */
    public native void addFendaRenResourceCallBack(FendaRenResourceCallBack mFendaRenResourceCallBack);

    public native void addCarFendaRenResourceCallBack(CarFendaRenResourceCallBack carFendaRenResourceCallBack);

    /**
     * 更新自车定位和障碍物
     */
    public native void updateLocatorAndObstacle(HDLaneMatchResult torraLorMatchResult, ArrayList<ObstacleDescriptor> obstacles);

    /**
     * 更新高频定位信息
     */
    public native void updateHighFreqLocInfo(HighFreqLocResult highFreqLocResult);

    /**
     * 更新红绿灯状态
     */
    public native void updateLightStatus(int id, int status);

    public native void updateRadarStatus(int id, int status, boolean navigate);

    public native void updateHDSpecialLaneInfo(SpecialLaneStateInfo laneStateInfo);

    public native void drawLocatorInfo(HDLaneMatchResult torraLorMatchResult);

    /**
     * 更新变道状态
     */
    public native void updateLaneChangeStatus(int laneId, int actionType);

    /**
     * 设置变道资源
     */
    public native void setLaneChangeResource(String resourcePath, String resourceName);

    /**
     * 设置变道参数
     */
    public native void setLaneChangeParam(int isAvailable, int scene, int forbiddenType);

    /**
     * 绘制3D终点标记
     */
    public native void draw3DDestinationMarker(HDLaneMatchResult view);

    /**
     * 清除3D终点标记
     */
    public native void clear3DDestinationMarker();

    public native void drawAdElements(HDLaneMatchResult mainLaneMatchInfo, HADLine trafficTile,
            HDLaneMatchResult reteritoryLaneMatchInfo, ArrayList<ObstacleDescriptor> laneBoundaryResultList);

    /**
     * 更新地图绘制的车辆历史轨迹
     */
    public native void drawCarTrajectory(HDLaneMatchResult matchResult, HADLine link);

    public native void setRadarConfig(RadarConfig radarConfig);

    /**
     * 绘制模拟车辆轨迹
     */
    public native void drawMockCarTrajectory(HDLaneMatchResult mockLocatorPoint);

    /**
     * 清除车辆历史轨迹
     */
    public native void clearCarTrajectory();

    public native void drawTargetPos(HDLaneMatchResult view);

    public native void drawTargetPos(HDLaneMatchResult view, HDLaneMatchResult carPos);

    public native void clearTargetLane();

    public native void drawTargetLane(HDLaneMatchResult view, int color);

    public native void drawTargetLaneWithTargetPos(HDLaneMatchResult view, HDLaneMatchResult targetPos, int color);

    public native void setIndoorActiveFloor(String buildingId, String floorId);

    public native void addIndoorSegmentListener(IndoorSegmentListener mSegmentCallback);

    public native void removeIndoorSegmentListener(IndoorSegmentListener mSegmentCallback);

    public native void updateWarningTipBubble(WarningSignInfo warningSignInfo);

    public native void clearWarningTipBubble();

    public native void drawHighlightedLaneLine(HADLaneID hadLaneID, long color);

    public native void clearHighlightedLaneLine();

    public native void setSmartVisionConfig(SmartVisionConfig smartVisionConfig, String mapInstance);

    public native void detachOverviewMap();

    public native void attachOverviewMap(long pPip);

    public native void updateOverviewMapConfig(OverviewMapConfig overviewMapConfig);

    public native void debugContentsSetEnabled(int desContentsType, boolean enable);

    public native void addDebugInfo(DebugInfoData debugInfo);

    public native void updateCommonData(CommonData commonData);

    public native void setMapTo2D(boolean show2DLocatorArrow, boolean show2DModel);

    public native void onDeviationBegin();

    public native void onDeviationEnd();

    public native ArrayList<Integer> drawObstacles(ArrayList<ObstacleDescriptor> obstacles);

    public native void drawObstacles(ArrayList<ObstacleDescriptor> obstacles, ArrayList<HADLine> curLinks);

    public native void clearObstacles();

    public native ArrayList<Integer> calcObstacleStatus(ArrayList<ObstacleDescriptor> obstacles);

    public native void clearCurveLaneLine();

    public native void drawCurveLaneLine(HDLaneMatchResult torraLorMatchResult);

    /**
     * 清除警示车道线
     */
    public native void clearWarningLaneLine();

    /**
     * 绘制警示车道线
     */
    public native void drawWarningLaneLine(HDLaneMatchResult torraLorMatchResult, int direction);

    public native void leaveTunnel();

    public native void getRoadClosureSectionBound(String pathId, FendaRenRouteCallBack fendaRenRouteCallBack);

    public native void updateNaviDataProcessorGlobalConfig(NaviDataProcessorConfig config);

    /**
     * 更新信号信息
     *
     * @param trafficMultiLightCountdownTimerInfo 交通多车道信号灯倒数计时
     */
    public native void updateTrafficMultiLightCountdownTimer(MultiLightCountdownTimerInfo trafficMultiLightCountdownTimerInfo);

    /**
     * 获取路线调试信息
     */
    public native DebugRouteXInfo acquireSollaDorInfo(String sysPath);

    /**
     * ConfigUpdateListener entry point. It passes the preference string unchanged to the native
     * data-processor config update.
     */
    @Override
    public void updateConfig(String pref) {
        updateDataProcessorConfig(pref);
    }

    public native void updateDataProcessorConfig(String pref);

    public native void updateGlobalConfig(GlobalConfig globalConfig);

    public native void updateMultiGuideArea(ArrayList<DIHDAreaOperation> sdiEvents);

    public native void updateFenriZaConfig(String fenriZaConfig);

    /**
     * 更新地图层配置
     *
     * @param config 图层配置
     * @param id 地图层标识
     */
    private native <T extends MapLayerConfig.LayerBaseConfig> void nativeUpdateLayerConfig(T config, String id);

    /**
     * 更新地图层配置
     *
     * @param config 图层配置
     * @param <T> 类型化配置类
     * @param id 地图层标识
     */
    public <T extends MapLayerConfig.LayerBaseConfig> void updateLayerConfig(T config, String id) {
        // The forwarder receives the typed config and this manager before native code applies it
        // to the layer named by id.
        NaviDataConfigForwarder.forwardLayerConfig(config, this);
        nativeUpdateLayerConfig(config, id);
    }

    /**
     * 更新地图层配置
     *
     * @param id 地图层标识
     * @param config 字符串配置内容
     */
    private native void nativeUpdateMapLayerConfig(String id, String config);

    /**
     * 更新地图层配置
     *
     * @param config 字符串配置内容
     * @param id 地图层标识
     */
    public void updateMapLayerConfig(String id, String config) {
        // Only the layer id reaches the forwarder. The string config itself goes only to native
        // code.
        NaviDataConfigForwarder.forwardMapLayerConfig(id, this);
        nativeUpdateMapLayerConfig(id, config);
    }

    /**
     * 更新车道渐变配置
     */
    public void updateLaneGradualConfig(FendaRenTorraLorGradualConfig config) {
        // No native call is made here. The config goes to the forwarder and then to the HD
        // controller, if one was created.
        NaviDataConfigForwarder.forwardLaneGradualConfig(config, this);
        // Reads the field once into a local, so the null check and the call use the same
        // reference.
        FendaRenHDController controller = hdController;
        if (controller != null) {
            controller.updateLaneGradualConfig(config);
        }
    }

    /**
     * Builds a default draw info, sets only the destination name, and delegates to the
     * two-argument native addRoute.
     */
    public void addRoute(RoutePlanVisitor routePlanVisitor, String destinationName) {
        RouteCustomDrawInfo drawInfo = new RouteCustomDrawInfo();
        drawInfo.destination_name = destinationName;
        addRoute(routePlanVisitor, drawInfo);
    }

    public Context getContext() {
        return mContext;
    }

    public FendaRenHDController getFendaRenHDController() {
        return hdController;
    }

    public FendaRenConfigContext getFendaRenConfigContext() {
        return mConfigContext;
    }

    /**
     * Keeps the listener in a Java field and also hands it to native code. A later call replaces
     * both.
     */
    public void setDataProcessorListener(FendaRenEventListener.DataProcessorListener dlf) {
        mDataProcessorListener = dlf;
        nativeSetDataProcessorListener(dlf);
    }

    private native void nativeSetDataProcessorListener(FendaRenEventListener.DataProcessorListener dlf);

    private native FendaRenConfigContext createFendaRenConfigContext();

    private native FendaRenHDController createFendaRenHDController();

    public native void setMapResume(String mapInstanceName);

    public native void setMapPause(String mapInstanceName);

    /**
     * 设置overlay避让区域，区域矩形，不是半径
     *
     */
    public native void setOverlayAvoidingUIAreas(ArrayList<RectF> confLists);

    public native HDLaneMatchResult mockLaneMatchPos(int positionType, GeoCoordinate coordinate, boolean hasPoint2d, MockLaneEx mockLaneEx);

    /**
     * Convenience overload that supplies a MockLaneEx constructed with the argument 1.
     */
    public HDLaneMatchResult mockLaneMatchPos(int positionType, GeoCoordinate coordinate, boolean hasPoint2d) {
        return mockLaneMatchPos(positionType, coordinate, hasPoint2d, new MockLaneEx(1));
    }

    /**
     * 设置障碍物显示状态
     *
     * @param obstacleType 障碍物类型
     */
    public native void setObstacleDisplayStatus(int obstacleType, float showInWhichNaviMode);

    /**
     * 设置障碍物混色比例
     */
    public native void setObstacleMixRatio(float ratio);

    /**
     * 设置障碍物的颜色
     *
     */
    public native void setObstacleColorMap(HashMap<Integer, Integer> colorMap);

    /**
     * 通知覆盖物点击处理完成
     *
     * @param overlayInfo 覆盖物信息
     */
    public native void overlayClickFinish(OverlayInfo overlayInfo);

    /**
     * Returns the name captured from the option at creation. It is not re-read from native code.
     */
    public String getMapInstanceName() {
        return mapInstanceName;
    }
}
