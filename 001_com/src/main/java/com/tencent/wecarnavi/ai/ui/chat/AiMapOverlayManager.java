/*
 * Shows AI chat results on the navigation map and moves the camera to fit them. One overlay
 * controller at a time draws trip or POI overlays and returns the geographic rectangle they cover.
 * The camera then either flies to that rectangle or overlooks it together with the car position.
 * The map and navi managers are fetched in initApiManagers, which onCreate calls, and must exist
 * before methods such as resetMapState or highlightViaMarker use them without a check. The screen
 * area for fitting comes from visibleRect via getDevRect. onDestroy hides the controller but keeps
 * it, so onCreate can show it again.
 */
package com.tencent.wecarnavi.ai.ui.chat;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.CameraOverlookParam;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.data.FlyToParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.base.listener.IMapClickListener;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.service.navibiz.INaviBizService;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.ui.chat.overlay.PoiOverlayController;
import com.tencent.wecarnavi.ai.ui.chat.overlay.TripOverlayController;
import com.tencent.wecarnavi.ai.ui.chat.overlay.BaseOverlayController;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.IMarkerClickListener;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.List;

import app.display.DisplayUtil;

import app.ai.AiSceneUtils;

import chat.DayPlanMessage;

/**
 * Lifecycle observer: onCreate registers the overlay click listener and restores any kept overlay,
 * and onDestroy unregisters the listener and hides the overlay.
 */
public class AiMapOverlayManager implements DefaultLifecycleObserver {
    /**
     * Receives clicks on map overlays and, through markerClickListener, the POI of a selected
     * marker; may be null, which the marker callback checks.
     */
    public final IMapClickListener mapClickListener;
    public IMapApiManager mapApiManager;
    public INaviApiManager naviApiManager;

    /**
     * Last screen area reported through setVisibleRect; getDevRect copies it and pads the copy,
     * and a fallback is used while it is null.
     */
    public Rect visibleRect;
    /**
     * Only one controller exists at a time; getOrCreateController clears and replaces it when a
     * different type is requested.
     */
    public BaseOverlayController<?> overlayController;

    /**
     * Attached only to POI controllers created in getOrCreateController.
     */
    public final IMarkerClickListener markerClickListener = new IMarkerClickListener() {
        @Override
        public void onMarkerActionButtonClick(Marker marker, String extra) {
        }

        // Forwards the selected marker's POI to the map click listener; the action button callback
        // above does nothing.
        @Override
        public void onMarkerSelected(Marker marker, MarkerPoiInfo markerPoiInfo, String extra) {
            if (mapClickListener != null) {
                mapClickListener.onMapClick(markerPoiInfo.getPoiInfo());
            }
        }
    };

    public AiMapOverlayManager(IMapClickListener mapClickListener) {
        this.mapClickListener = mapClickListener;
    }

    /**
     * Before each camera move, this resets the field of view, turns off car following and forces
     * the lane guide into SD mode. Each step is skipped when its object is missing.
     */
    public final void resetMapState() {
        SceneMap sceneMap = mapApiManager.get(SceneMap.class);
        if (sceneMap == null) {
            return;
        }
        // Each link of the getter chain is checked, so a partly built map leaves the FOV alone
        // instead of throwing.
        if (sceneMap.getMap() != null && sceneMap.getMap().getMapViewOperator() != null &&
                sceneMap.getMap().getMapViewOperator().getCarMapViewManager() != null &&
                sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getCameraController() != null) {
            sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getCameraController().ResetFovAngle(null);
        }
        if (sceneMap.getCameraViewController() != null) {
            sceneMap.getCameraViewController().setLocationFollowed(false, false, false, 0, false);
        }
        if (sceneMap.getLaneLevelGuidePresenter() != null) {
            sceneMap.getLaneLevelGuidePresenter().setForceSdMode(true);
        }
    }

    /**
     * Only a POI controller has backup markers; with any other controller, or none, this does
     * nothing.
     */
    public void clearBackupMarkers2() {
        if (overlayController instanceof PoiOverlayController) {
            ((PoiOverlayController) overlayController).clearBackupMarkers();
        }
    }

    public void releaseController() {
        if (overlayController != null) {
            overlayController.clear();
            overlayController = null;
        }
    }

    /**
     * Converts a geographic rectangle into a camera target fitted to the padded screen area and
     * animates there. The zoom level is capped, and rotation is fixed to 0.
     */
    public final void flyToRect(@NonNull RectF rectF) {
        // The mapApiManager null check runs before resetMapState, which dereferences it.
        if (mapApiManager == null) {
            return;
        }
        // Runs before the target is computed, so following and the FOV reset cannot pull the
        // camera back during the fly.
        resetMapState();

        SceneMap sceneMap = mapApiManager.get(SceneMap.class);
        if (sceneMap == null) {
            return;
        }

        // 获取可用区域
        Rect devRect = getDevRect();

        // 根据GEO区域和可用区域计算相机参数
        CameraOverlookParam cameraParam = new CameraOverlookParam();
        cameraParam.setGeoRect(rectF);
        cameraParam.setDevRect(devRect);

        // Asks the animation controller which camera position fits the geo rect inside the dev
        // rect. The center and scale of that position feed the fly below.
        CameraPosition tempCameraPosition = sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getAnimationController().getOverlookParam(cameraParam);

        TLog.i("AiMapOverlayManager", "flyTo: cameraParam=" + GsonUtils.toJson(cameraParam) + " cameraPosition=" + tempCameraPosition);

        // 计算放大级别
        float scale = sceneMap.getMap().getMapViewOperator().getCarMapViewToolManager().getScaleTranslator().scaleToScaleLevelF(tempCameraPosition.getScale());
        // Debug config can override every tuning value; otherwise the fixed defaults apply. For
        // example, a computed level of 18.3 is clamped to 17, while 12.5 is kept.
        float maxScale = AiFlyToDebugConfig.isDebugEnabled() ? AiFlyToDebugConfig.getMaxScaleLevel() : 17f;
        // 计算倾斜
        float skew = (AiFlyToDebugConfig.isDebugEnabled()) ? AiFlyToDebugConfig.getMaxZalneVan() : 50f;

        // 放大级别要限定最大值
        float toScaleLevel = Math.min(scale, maxScale);

        // Default animation runs between 5000 and 8000 ms, with at most 6500 ms of scaling.
        FlyToParam flyToParam = new FlyToParam();
        if (AiFlyToDebugConfig.isDebugEnabled()) {
            flyToParam.withAnimationMaxMs(AiFlyToDebugConfig.getAnimMaxMs());
            flyToParam.withAnimationMinMs(AiFlyToDebugConfig.getAnimMinMs());
            flyToParam.withScalingMaxMs(AiFlyToDebugConfig.getScalingMaxMs());
        } else {
            flyToParam.withAnimationMaxMs(8000);
            flyToParam.withAnimationMinMs(5000);
            flyToParam.withScalingMaxMs(6500);
        }
        // Skew starts at the default of 50. It is kept only when the rect has no width or no
        // height, for example a single point.
        flyToParam.withToScaleLevel(toScaleLevel);
        flyToParam.withToZalneVan(skew);

        // 倾斜角为0, 即2D态
        if (rectF.left != rectF.right && rectF.top != rectF.bottom) {
            // A rect with both width and height is shown flat (2D).
            flyToParam.withToZalneVan(0.0F);
        }

        // Rotation is always reset so the overview faces north-up.
        flyToParam.withToRotateAngle(0f);

        TLog.i("AiMapOverlayManager", "flyTo: center=" + tempCameraPosition.getCenter()
                + ", flyToParam={animationMaxMs=" + flyToParam.animationMaxMs
                + ", animationMinMs=" + flyToParam.animationMinMs
                + ", scalingMaxMs=" + flyToParam.scalingMaxMs
                + ", toScaleLevel=" + flyToParam.toScaleLevel
                + ", toZalneVan=" + flyToParam.toZalneVan
                + ", toRotateAngle=" + flyToParam.toRotateAngle
                + ", viewPortX=" + flyToParam.viewPortX
                + ", viewPortY=" + flyToParam.viewPortY
                + ", viewPortWidth=" + flyToParam.viewPortWidth
                + ", viewPortHeight=" + flyToParam.viewPortHeight + "}");
        // The center comes from the overlook computation; the scale and skew come from flyToParam.
        sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getCameraController().flyTo(tempCameraPosition.getCenter(),
                flyToParam);
    }

    /**
     * Screen area the camera fits content into. It is based on visibleRect or, when that is null,
     * on the screen right of a dp_690 offset. Top is inset by dp_80, right by dp_130 and bottom by
     * half of dp_80. For example, if those resolve to 80 and 130 px, (700,0,1920,720) becomes
     * (700,80,1790,680).
     */
    public final Rect getDevRect() {
        Context context = AppUtils.getContext();
        // Copies the rect, so the padding below never changes the stored visibleRect.
        Rect devRect = visibleRect == null ? null : new Rect(visibleRect);
        if (devRect == null) {
            // 默认值, 这个应该只是应急.
            int startX = context.getResources().getDimensionPixelOffset(R.dimen.dp_690);
            devRect = new Rect(startX, 0, DisplayUtil.getScreenWidth(context), DisplayUtil.getScreenHeight(context));
        }

        int paddingTop = context.getResources().getDimensionPixelOffset(R.dimen.dp_80);
        int paddingRight = context.getResources().getDimensionPixelOffset(R.dimen.dp_130);

        devRect.top += paddingTop;
        devRect.right -= paddingRight;
        devRect.bottom -= paddingTop / 2;
        return devRect;
    }

    /**
     * Returns the current controller if it already has the requested class. Otherwise it clears
     * the old one and creates the new one. Only the trip and POI classes are built; any other
     * class leaves no controller, and null is returned because Class.cast(null) is null.
     */
    @SuppressWarnings("unchecked")
    public final <T extends BaseOverlayController<?>> T getOrCreateController(Class<T> controllerClass) {
        if (controllerClass.isInstance(overlayController)) {
            return controllerClass.cast(overlayController);
        }

        // 清除原来的控制器
        if (overlayController != null) {
            // The old overlay is cleared before the field is nulled, so its map objects are not
            // left behind.
            overlayController.clear();
            overlayController = null;
        }

        // 创建新的控制器
        if (controllerClass == TripOverlayController.class) {
            // Trip controllers get no marker listener; only POI markers report selection.
            overlayController = new TripOverlayController();
        } else if (controllerClass == PoiOverlayController.class) {
            PoiOverlayController poiController = new PoiOverlayController();
            poiController.setMarkerClickListener(markerClickListener);
            overlayController = poiController;
        }

        return controllerClass.cast(overlayController);
    }

    /**
     * 根据指令类型显示地图覆盖物
     *
     * @param displayType 1: 行程覆盖物, 2: 选中POI标记
     * @param data 类型1时为 GuideState, 类型2时为字符串
     */
    public void handleOverlayCommand(int displayType, Object data) {
        // Type 1 draws a trip from a GuideState and flies to its rect. Type 2 only ticks a POI
        // marker by its string and leaves the camera alone, since rectF stays null. Other types do
        // nothing.
        RectF rectF = null;
        if (displayType == 1) {
            // The controller is switched before the data type is checked, so a command with
            // mismatched data still clears the other kind of overlay.
            TripOverlayController controller = getOrCreateController(TripOverlayController.class);
            if (data instanceof DayPlanMessage.GuideState && controller != null) {
                rectF = controller.show((DayPlanMessage.GuideState) data);
            }
        } else if (displayType == 2) {
            PoiOverlayController controller = getOrCreateController(PoiOverlayController.class);
            if (data instanceof String && controller != null) {
                controller.tickPoiMarker((String) data);
            }
        }

        // Only the trip branch can set rectF.
        if (rectF != null) {
            flyToRect(rectF);
        }
    }

    /**
     * Assumes initApiManagers has already found a map manager; there is no null check here.
     */
    public void highlightViaMarker(CommonPoiInfo commonPoiInfo) {
        mapApiManager.highLightMarker("Via", commonPoiInfo);
    }

    /**
     * Fetches both managers together only while mapApiManager is null. If the navi business
     * service is not available yet, both stay null and a later call retries.
     */
    public final void initApiManagers() {
        if (mapApiManager == null) {
            INaviBizService naviBizService = ServiceManager.getInstance().getNaviBizService();
            if (naviBizService != null) {
                mapApiManager = naviBizService.getMapApiManager();
                naviApiManager = naviBizService.getNaviApiManager();
            }
        }
    }

    /**
     * True whenever the current controller is a trip controller, whether shown or hidden.
     */
    public boolean isTripOverlayShown() {
        return overlayController instanceof TripOverlayController;
    }

    /**
     * Requires top to be at least bottom in value, as well as left not past right. A zero-width or
     * zero-height rect still passes.
     */
    public final boolean isValidRect(RectF rectF) {
        return rectF != null && rectF.left <= rectF.right && rectF.bottom <= rectF.top;
    }

    /**
     * Releases the controller, then passes a null list to the Via marker layer.
     */
    public void resetOverlay() {
        releaseController();
        showViaMarkers(null);
    }

    /**
     * Unlike flyToRect, this fits the rect without a zoom cap or skew settings. The animation is a
     * fixed 2000 ms unless debug overrides it.
     */
    public final void overlookRect(@NonNull RectF originRect, boolean withSelfCar) {
        if (mapApiManager == null) {
            return;
        }
        resetMapState();
        TLog.d("AiMapOverlayManager", "overlook: geoRect=" + originRect + ", includeSelfCar=" + withSelfCar);
        // 需要时把自车位置一并纳入区域
        RectF overlookRect = originRect;
        // Includes the car only when asked and when a navi manager exists. The rect and the
        // current location both go into a BoundaryCalculator, whose rect is then used.
        if (withSelfCar && naviApiManager != null) {
            BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
            boundaryCalculator.update(originRect);
            boundaryCalculator.update(naviApiManager.getCurrentLocation());
            overlookRect = boundaryCalculator.getRect();
        }

        int overlookAnimMs = AiFlyToDebugConfig.isDebugEnabled() ? AiFlyToDebugConfig.getOverlookAnimMs() : 2000;
        TLog.d("AiMapOverlayManager", "overlook: overlookAnimMs=" + overlookAnimMs);

        // mapApiManager was null-checked at the top, as in flyToRect.
        SceneMap sceneMap = mapApiManager.get(SceneMap.class);
        if (sceneMap == null) {
            return;
        }

        // The dev rect is computed fresh, so a visibleRect set since the overlay was drawn is
        // respected.
        CameraOverlookParam cameraParam = new CameraOverlookParam();
        cameraParam.setGeoRect(overlookRect);
        cameraParam.setDevRect(getDevRect());
        sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getAnimationController().overlook(cameraParam, new AnimationParam(overlookAnimMs));
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        initApiManagers();
        if (mapApiManager != null) {
            mapApiManager.registerOverlayClickListener(mapClickListener);
        }

        // An overlay kept through onDestroy is shown again. The map's visible rect is updated only
        // when the overview rect passes isValidRect.
        if (overlayController != null) {
            overlayController.show();
            RectF rectF = overlayController.getOverviewRect();
            if (isValidRect(rectF)) {
                if (mapApiManager != null) {
                    mapApiManager.updateVisibleMapRect(rectF, getDevRect(), true);
                }
            }
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mapApiManager != null) {
            mapApiManager.unRegisterOverlayClickListener();
        }

        // Hides but keeps the controller so onCreate can restore it; releaseController discards
        // it.
        if (overlayController != null) {
            overlayController.hide();
        }
    }

    /**
     * Stores the caller's object itself, not a copy. An equal rect is ignored, so the reference
     * stays unchanged.
     */
    public void setVisibleRect(@NonNull Rect newVisibleRect) {
        if (!newVisibleRect.equals(visibleRect)) {
            this.visibleRect = newVisibleRect;
        }
    }

    /**
     * An empty list returns early, so the current overlay, of whatever kind, stays untouched.
     */
    public void showBackupPoiList(@NonNull List<PoiInfo> poiInfos) {
        if (poiInfos.isEmpty()) {
            return;
        }
        // The controller gets the padded area before drawing, and the returned rect is then flown
        // to.
        PoiOverlayController controller = getOrCreateController(PoiOverlayController.class);
        if (controller != null) {
            controller.setVisibleArea(getDevRect());
            RectF rectF = controller.showBackupPoiList(poiInfos);
            if (rectF != null) {
                flyToRect(rectF);
            }
        }
    }

    /**
     * 根据数据类型显示地图覆盖物
     *
     * @param data GuideState 或 CraftAiMultiData
     */
    public void showAiData(Object data) {
        // A GuideState draws a trip and flies to it. CraftAiMultiData is drawn as POIs only for
        // search or check scenes. Auto-check results are overlooked together with the car instead
        // of flown to.
        RectF rectF = null;
        // Stays true unless a search scene reports partial POI results.
        boolean normalFlyTo = true;
        if (data instanceof DayPlanMessage.GuideState) { // 行程插屏
            TripOverlayController controller = getOrCreateController(TripOverlayController.class);
            if (controller != null) {
                rectF = controller.show((DayPlanMessage.GuideState) data);
            }
        } else if (data instanceof CraftAiMultiData) {
            CraftAiMultiData multiData = (CraftAiMultiData) data;
            if (AiSceneUtils.isSearchScene(AiSceneUtils.getScene(multiData))) {
                if (multiData.poiInfo != null) {
                    // In a search scene the camera moves only on the final batch. For example,
                    // index 2 of total 5 skips the fly, and 5 of 5 flies.
                    normalFlyTo = multiData.poiInfo.index == multiData.poiInfo.total;
                }
            }
            if (AiSceneUtils.isSearchOrCheck(multiData)) {
                PoiOverlayController controller = getOrCreateController(PoiOverlayController.class);
                if (controller != null) {
                    controller.setVisibleArea(getDevRect());
                    rectF = controller.show((CraftAiMultiData) data);
                }
                // Auto-check returns right after the overlook, so flyToRect never runs for it,
                // whatever normalFlyTo holds.
                if (rectF != null && AiSceneUtils.isAutoCheck(multiData)) {
                    overlookRect(rectF, true);
                    return;
                }
            }
        }

        // Other data types leave rectF null and move nothing.
        if (rectF != null && normalFlyTo) {
            flyToRect(rectF);
        }
    }

    /**
     * Does nothing until initApiManagers has found a map manager.
     */
    public void showViaMarkers(ArrayList<CommonPoiInfo> list) {
        if (mapApiManager != null) {
            mapApiManager.showMarkersLayer("Via", list, null);
        }
    }
}
