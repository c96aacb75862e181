/*
 * Keeps the map overlays of a group chat page in one place: member route plans, search result
 * POIs, a day-by-day trip and vote POIs, each drawn by its own controller that is created on first
 * use. Each show method first clears the overlays it would clash with, asks its controller to
 * draw, and then flies the camera to the bounding rectangle that the controller returns. The zoom
 * is capped, and the rectangle is fitted into a visible area to the right of a left inset. The
 * constructor hooks marker clicks on two shared custom layers: trip markers report to the POI
 * select listener, and member markers recenter the map. Overlays can be hidden before a sub page
 * opens and restored after it closes, tracked by one flag; release clears and drops every
 * controller and unregisters from the map service.
 */
package com.tencent.wecarnavi.ai.ui.chat.overlay;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.models.data.CameraOverlookParam;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.data.FlyToParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.base.listener.IMapClickListener;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiTrip;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.wecarnavi.ai.ui.chat.AiFlyToDebugConfig;
import com.tencent.wecarnavi.business.PanguSDKManager;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.IMarkerClickListener;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.ZendaRaMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.RoadTripMarkerLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.display.DisplayUtil;
import chat.DayPlanMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊地图 Overlay 管理器
 * <p>
 * 整合 PoiOverlayController、RoutePlanOverlayController、TripOverlayController、VotePoiOverlayController，
 * 统一管理群聊页面地图上所有覆盖物的展示与清理。
 */
public class GroupChatOverlayMgr {

    private static final String TAG = "GroupChatOverlayMgr";

    // ==================== 回调接口 ====================

    /**
     * POI 选择回调
     */
    public interface PoiSelectListener {
        /**
         * POI 被选中时回调
         *
         * @param poi 被选中的 POI 信息
         */
        void onPoiSelected(@NonNull PoiInfo poi);
    }

    /**
     * 子页面回调接口
     */
    public interface SubPageCallback {
    }

    // ==================== 成员变量 ====================

    /** 已选行程消息 ID */
    @Nullable
    private String mTripMsgId;

    /**
     * Stays null until the matching show method creates it. Every clear, hide and restore path
     * checks for null, and release sets it back to null.
     */
    @Nullable
    private RoutePlanOverlayController routePlanController;
    @Nullable
    private PoiOverlayController poiController;
    @Nullable
    private TripOverlayController tripController;
    @Nullable
    private VotePoiOverlayController votePoiController;

    /** 群成员地图标记图层（复用，用于 overviewAllMemberMarkers） */
    private final ZendaRaMarkerLayer zendaRaMarkerLayer;

    /** 地图服务 */
    private IMapApiManager mapApiManager;

    /** 主页面设置服务（跳转 POI 详情页用） */
    private IMainApiManager mainApiManager;

    /** POI 选择回调 */
    @Nullable
    private PoiSelectListener poiSelectListener;

    /** 已选行程绘制目标数据 */
    @Nullable
    private DayPlanMessage.GuideState tripRouteData;
    /**
     * Copy of the trips from the last rebuild in showTrip. It is reset together with tripRouteData
     * and mTripMsgId in clearTripOverlays.
     */
    @Nullable
    private List<AiTrip> tripList;

    /**
     * Passed to registerOverlayClickListener in the constructor and set to null in release.
     */
    private IMapClickListener mapClickListener;

    /** 子页面回调 */
    @Nullable
    private SubPageCallback subPageCallback;

    /** 子页面打开时覆盖物是否被隐藏（用于子页面关闭后恢复） */
    private boolean hiddenForSubPage = false;

    // ==================== 构造器 ====================

    public GroupChatOverlayMgr(@Nullable PoiSelectListener poiSelectListener,
                               @Nullable SubPageCallback subPageCallback) {
        this.poiSelectListener = poiSelectListener;
        this.subPageCallback = subPageCallback;
        // Both services are fetched once here. release later sets mapApiManager to null, after
        // which moveMapToCoordinate and flyToRect return early.
        this.mapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();
        this.mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        mapApiManager.registerOverlayClickListener(mapClickListener);

        // 复用 RoadTripMarkerLayer 与 ZendaRaMarkerLayer，注册标记点击监听
        SceneMap sceneMap = (SceneMap) mainApiManager.getSceneMap();
        // The layer is looked up through the scene map's custom layer controller. When it is
        // absent, no listener is added and trip marker clicks are not reported.
        RoadTripMarkerLayer multiTypeMarkerLayer = sceneMap.getMap().getCustomLayerController().getCustomLayer(RoadTripMarkerLayer.class);
        if (multiTypeMarkerLayer != null) {
            multiTypeMarkerLayer.addMarkerClickListener(new IMarkerClickListener() {
                @Override
                public void onMarkerSelected(Marker marker, MarkerPoiInfo markerPoiInfo, String layerId) {
                    TLog.d(TAG, "onTripMarkerSelected: " + markerPoiInfo);
                    if (markerPoiInfo != null && markerPoiInfo.getPoiInfo() != null) {
                        // The field is read through the outer instance at click time, so once
                        // release sets it to null, later clicks are dropped.
                        if (GroupChatOverlayMgr.this.poiSelectListener != null) {
                            GroupChatOverlayMgr.this.poiSelectListener.onPoiSelected(markerPoiInfo.getPoiInfo());
                        }
                    }
                }

                @Override
                public void onMarkerActionButtonClick(Marker marker, String layerId) {
                }
            });
        }


        // Kept in a final field because filterRoutesByMember and overviewAllMemberMarkers read its
        // marker list later. It may be null, and both of those methods check for that.
        zendaRaMarkerLayer = sceneMap.getMap().getCustomLayerController().getCustomLayer(ZendaRaMarkerLayer.class);
        if (zendaRaMarkerLayer != null) zendaRaMarkerLayer.addMarkerClickListener(new IMarkerClickListener() {
            @Override
            public void onMarkerSelected(Marker marker, MarkerPoiInfo markerPoiInfo, String layerId) {
                TLog.i(TAG, "onMarkerSelected: " + markerPoiInfo);
                if (markerPoiInfo != null && markerPoiInfo.getPoiInfo() != null) {
                    // 点击成员标记时，以标记位置为中心重新计算偏移并移动相机
                    GeoCoordinate position = markerPoiInfo.getPoiInfo().getCoordinate();
                    // The camera recenters on the clicked member. After release this call returns
                    // without moving anything, because mapApiManager is null.
                    moveMapToCoordinate(position);
                }
            }

            @Override
            public void onMarkerActionButtonClick(Marker marker, String layerId) {
            }
        });
    }

    // ==================== IM 消息 ====================

    public void handleImMessage(IMMessage imMessage) {

    }

    // ==================== 路线规划 ====================

    /**
     * 处理路线规划数据，展示到地图上
     *
     * @param dataList 路线规划数据列表
     */
    public void showRoutePlan(@NonNull List<RoutePlanOverlayController.MemberRoute> dataList) {
        // An empty list returns before anything is cleared, so the overlays already on the map
        // stay.
        if (dataList.isEmpty()) {
            TLog.w(TAG, "showRoutePlan: dataList is empty");
            return;
        }

        // 1. 校验是否需要展示：每条 route 的 userId 必须在群成员地图标记中存在
        List<RoutePlanOverlayController.MemberRoute> filteredList = filterRoutesByMember(dataList);
        // Filtering happens before clearing, so a batch whose routes all fail the member check
        // leaves the current overlays untouched. Example: one route with skipMarkerCheck and one
        // whose userId has no member marker leave a one-route list, which is then drawn.
        if (filteredList.isEmpty()) {
            TLog.w(TAG, "showRoutePlan: no valid route after filtering by member marker");
            return;
        }

        // 2. 清理所有已有覆盖物
        clearAllOverlays();

        // 3. 显示到地图上
        if (routePlanController == null) {
            routePlanController = new RoutePlanOverlayController();
        }
        // 4. 展示后以目标检索范围移动相机
        RectF rect = routePlanController.show(filteredList);
        // The controller returns the bounds of what it drew, or null, in which case the camera
        // stays where it is.
        if (rect != null) {
            flyToRect(rect);
        }
    }

    // ==================== 行程数据 ====================

    /**
     * 处理行程数据，展示单日行程
     *
     * @param dataList    行程数据列表
     * @param selectedDay 选中的天数
     */
    public void showTrip(@Nullable String msgId, @NonNull List<AiTrip> dataList, int selectedDay) {
        // An empty list returns early and leaves the current trip, its cached data and the camera
        // unchanged.
        if (dataList.isEmpty()) {
            TLog.d(TAG, "[showTrip] trips is empty");
            return;
        }

        if (tripController == null) {
            tripController = new TripOverlayController();
        }

        // 同一条消息且已有准备好的数据 → 只切换天数
        boolean sameMsgId = (msgId != null && msgId.equals(mTripMsgId));
        if (!sameMsgId || tripRouteData == null) {
            TLog.d(TAG, "[showTrip] rebuilding data, oldMsgId=" + mTripMsgId
                    + " newMsgId=" + msgId + " trips=" + dataList.size());
            // A rebuild clears route plans, search POIs and the old trip, but leaves vote POIs on
            // the map, unlike clearAllOverlays.
            clearRoutePlan();
            clearPoiOverlays();
            if (tripController != null) {
                tripController.clear();
            }

            // The guide state holds every trip of the message. The selected day is applied below
            // on every call, whether or not the data was rebuilt.
            tripRouteData = new DayPlanMessage.GuideState();
            tripRouteData.trip.addAll(dataList);
            mTripMsgId = msgId;
            tripList = new ArrayList<>(dataList);
        }

        tripRouteData.setCurrentDay(selectedDay);
        TLog.d(TAG, "[showTrip] selectedDay=" + selectedDay
                + " trips=" + (tripRouteData.trip != null ? tripRouteData.trip.size() : 0)
                + " msgId=" + msgId);
        // The controller draws the day set on the guide state and returns its bounds, or null, in
        // which case the camera does not move.
        RectF rect = tripController.show(tripRouteData);
        if (rect != null) {
            flyToRect(rect);
        }
    }

    // ==================== 清理入口 ====================



    /**
     * 清除所有覆盖物（路线 + POI + 行程 + 投票 POI），供外部调用
     */
    public void clearAllOverlays() {
        // Clears routes, then POIs, then the trip, including its cached message id and data, so
        // the next showTrip rebuilds, then vote POIs. Controllers are kept for reuse.
        clearRoutePlan();
        clearPoiOverlays();
        clearTripOverlays();
        clearVotePoiOverlays();
    }

    /**
     * 清除路线规划 Overlay（Polyline、Marker、过渡标记等）
     */
    public void clearRoutePlan() {
        if (routePlanController != null) {
            routePlanController.clear();
        }
        // Runs whether or not a route controller exists.
        onRoutesCleared();
    }

    /**
     * 清除 POI 标记 Overlay
     */
    public void clearPoiOverlays() {
        if (poiController != null) {
            poiController.clear();
        }
    }

    /**
     * 清除已选行程 Overlay。
     */
    public void clearTripOverlays() {
        if (tripController != null) {
            tripController.clear();
        }
        // Dropping the cached data forces the next showTrip to rebuild, even for the same message
        // id.
        tripRouteData = null;
        mTripMsgId = null;
        tripList = null;
    }

    /**
     * 清除投票 POI Overlay
     */
    private void clearVotePoiOverlays() {
        if (votePoiController != null) {
            votePoiController.clear();
        }
    }

    // ==================== 资源释放 ====================



    /**
     * 释放资源
     */
    public void release() {
        // Unlike clearAllOverlays, this also sets each controller and both listeners to null, so a
        // later show method creates fresh controllers.
        onRoutesCleared();

        if (routePlanController != null) {
            routePlanController.clear();
            routePlanController = null;
        }
        if (poiController != null) {
            poiController.clear();
            poiController = null;
        }
        if (tripController != null) {
            tripController.clear();
            tripController = null;
        }
        clearVotePoiOverlays();
        votePoiController = null;

        tripRouteData = null;
        mTripMsgId = null;
        poiSelectListener = null;
        subPageCallback = null;
        mapClickListener = null;
        if (mapApiManager != null) {
            // The field is then set to null, which turns moveMapToCoordinate and flyToRect into
            // no-ops and stops member marker clicks from moving the camera.
            mapApiManager.unRegisterOverlayClickListener();
            mapApiManager = null;
        }
    }


    // ==================== 地图视角 ====================

    /**
     * 移动地图相机前，禁用地图定位跟随功能
     */
    private void disableLocationFollow() {
        // Called by flyToRect before the camera flies. When the scene map or its camera view
        // controller is missing, following is left as it is.
        SceneMap sceneMap = mapApiManager.get(SceneMap.class);
        if (sceneMap != null) {
            if (sceneMap.getCameraViewController() != null) {
                sceneMap.getCameraViewController().setLocationFollowed(false, false, false, 0, false);
            }
        }
    }

    /** 路线清空后的处理，目前无操作 */
    public void onRoutesCleared() {
    }

    /**
     * 按目标成员标记过滤路线列表。
     * 遍历所有 MemberRoute，只有 userId 在群成员标记层中存在 Marker 的路线才返回。
     *
     * @param routes 原始路线列表
     * @return 通过过滤的路线列表
     */
    @NonNull
    private List<RoutePlanOverlayController.MemberRoute> filterRoutesByMember(
            @NonNull List<RoutePlanOverlayController.MemberRoute> routes) {
        // When the member layer is missing, the list stays null and hasMemberMarker rejects every
        // route, so only routes with skipMarkerCheck pass.
        List<Marker> markerList = (zendaRaMarkerLayer != null)
                ? zendaRaMarkerLayer.getMarkerList()
                : null;
        List<RoutePlanOverlayController.MemberRoute> result = new ArrayList<>();
        for (RoutePlanOverlayController.MemberRoute route : routes) {
            if (route.skipMarkerCheck) {
                // 无需校验成员标记的路线直接保留
                result.add(route);
                continue;
            }
            if (hasMemberMarker(markerList, route.userId)) {
                result.add(route);
            } else {
                TLog.w(TAG, "filterByMemberMarker: skip route, no marker for userId=" + route.userId);
            }
        }
        return result;
    }

    /**
     * 判断标记列表中是否存在指定 userId 的成员标记。
     */
    private boolean hasMemberMarker(@Nullable List<Marker> markerList, @NonNull String userId) {
        // An empty userId, or a null or empty marker list, counts as no marker.
        if (markerList == null || markerList.isEmpty() || TextUtils.isEmpty(userId)) {
            return false;
        }
        for (Marker marker : markerList) {
            if (!(marker.getTag() instanceof MarkerPoiInfo)) {
                continue;
            }
            MarkerPoiInfo tag = (MarkerPoiInfo) marker.getTag();
            // A route matches when its userId equals the poiId of the POI in a marker's
            // MarkerPoiInfo tag. Markers with any other tag are skipped.
            if (tag.getPoiInfo() != null && userId.equals(tag.getPoiInfo().poiId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置新中心，偏移屏幕中心，使中心位于可视区域中心
     *
     * @param position 新中心坐标
     */
    private void moveMapToCoordinate(@NonNull GeoCoordinate position) {
        if (mapApiManager == null) {
            return;
        }
        // The point is centered first, and then the screen center is shifted so that it lands in
        // the middle of the area right of the left inset.
        mapApiManager.setMapCenter(position);

        // 将地图屏幕中心横向偏移到可视区域中心
        int screenWidth = DisplayUtil.getScreenWidth(AppUtils.getContext());
        int screenHeight = DisplayUtil.getScreenHeight(AppUtils.getContext());
        int visibleStartX = AppUtils.getContext().getResources().getDimensionPixelOffset(
                com.tencent.wecarnavi.ai.R.dimen.dp_720);
        int visibleWidth = screenWidth - visibleStartX;
        int centerX = visibleStartX + visibleWidth / 2;
        int centerY = screenHeight / 2;

        // Offsets are fractions of the screen size. Example: a width of 1920 with a 720 px inset
        // gives visibleWidth 1200 and centerX 1320, so offsetX = (1320 - 960) / 1920 = 0.1875.
        // centerY is half the height, so offsetY is 0 for even heights and a tiny negative value
        // for odd ones, from integer division.
        float offsetX = (centerX - screenWidth / 2f) / screenWidth;
        float offsetY = (centerY - screenHeight / 2f) / screenHeight;

        SceneMap sceneMap = mapApiManager.get(SceneMap.class);
        if (sceneMap != null) {
            sceneMap.getCameraViewController().setScreenCenterOffset(
                    new PointF(offsetX, offsetY), true);
        }

        TLog.d(TAG, "moveToMarker: position=" + position + ", offsetX=" + offsetX + ", offsetY=" + offsetY);
    }

    /** 将地图视角飞向目标矩形，启用调试时应用 AiFlyToDebugConfig 参数 */
    private void flyToRect(@NonNull RectF targetRect) {
        if (mapApiManager == null) {
            return;
        }
        disableLocationFollow();

        SceneMap sceneMap = mapApiManager.get(SceneMap.class);
        if (sceneMap == null) {
            return;
        }

        // The animation controller fits the geographic targetRect into this pixel rectangle and
        // returns the fitted camera position.
        Rect visibleRect = getVisibleRect();

        CameraOverlookParam overlookParam = new CameraOverlookParam();
        overlookParam.setGeoRect(targetRect);
        overlookParam.setDevRect(visibleRect);
        CameraPosition cameraPosition = sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getAnimationController()
                .getOverlookParam(overlookParam);

        // 比较目标缩放级别与上限，取较小值，避免不必要地放大
        float targetScaleLevel = sceneMap.getMap().getMapViewOperator().getCarMapViewToolManager().getScaleTranslator()
                .scaleToScaleLevelF(cameraPosition.getScale());
        // The fitted level is capped at maxLevel. With debug off, a fit at 18.5 becomes 17, while
        // a fit at 12.3 is kept as is.
        float maxLevel = AiFlyToDebugConfig.isDebugEnabled()
                ? AiFlyToDebugConfig.getMaxScaleLevel() : 17.0f;
        float maxZalneVan = AiFlyToDebugConfig.isDebugEnabled()
                ? AiFlyToDebugConfig.getMaxZalneVan() : 50.0f;
        targetScaleLevel = Math.min(targetScaleLevel, maxLevel);

        FlyToParam flyToParam = new FlyToParam();
        // With debug on, the config values replace all three durations. Otherwise the flight takes
        // between 5000 and 8000 ms, with at most 6500 ms of scaling.
        if (AiFlyToDebugConfig.isDebugEnabled()) {
            flyToParam.withAnimationMaxMs(AiFlyToDebugConfig.getAnimMaxMs());
            flyToParam.withAnimationMinMs(AiFlyToDebugConfig.getAnimMinMs());
            flyToParam.withScalingMaxMs(AiFlyToDebugConfig.getScalingMaxMs());
        } else {
            // 默认飞行动画时长
            flyToParam.withAnimationMaxMs(8000);
            flyToParam.withAnimationMinMs(5000);
            flyToParam.withScalingMaxMs(6500);
        }
        flyToParam.withToScaleLevel(targetScaleLevel);
        flyToParam.withToZalneVan(maxZalneVan);
        // maxZalneVan stays only when the rect has no width or no height, such as the bounds of a
        // single POI where left equals right. Any rect with area gets 0 instead.
        if (targetRect.left != targetRect.right && targetRect.top != targetRect.bottom) {
            flyToParam.withToZalneVan(0);
        }
        // Rotation is reset to 0 on every flight.
        flyToParam.withToRotateAngle(0);

        TLog.d(TAG, "flyTo: center=" + cameraPosition.getCenter() + ", scaleLevel=" + targetScaleLevel + ", flyToParam=" + flyToParam);

        // Only the center is taken from the fitted position; the scale comes from the capped level
        // set above.
        sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getCameraController().flyTo(cameraPosition.getCenter(), flyToParam);

    }

    private Rect getVisibleRect() {
        // The same area is used by the POI controller, by overviewAllMemberMarkers and by
        // flyToRect. Example: if the four dimensions resolve to 720, 80, 130 and 170 px on a
        // 1920x1080 screen, the rect is (720, 80, 1790, 910).
        int screenWidth = DisplayUtil.getScreenWidth(AppUtils.getContext());
        int screenHeight = DisplayUtil.getScreenHeight(AppUtils.getContext());
        int startX = AppUtils.getContext().getResources().getDimensionPixelOffset(com.tencent.wecarnavi.ai.R.dimen.dp_720);
        Rect visibleRect = new Rect(startX, 0, screenWidth, screenHeight);
        int paddingTop = AppUtils.getContext().getResources().getDimensionPixelOffset(com.tencent.wecarnavi.ai.R.dimen.dp_80);
        int paddingRight = AppUtils.getContext().getResources().getDimensionPixelOffset(com.tencent.wecarnavi.ai.R.dimen.dp_130);
        visibleRect.top += paddingTop;
        visibleRect.right -= paddingRight;
        visibleRect.bottom = screenHeight - AppUtils.getContext().getResources().getDimensionPixelOffset(com.tencent.wecarnavi.ai.R.dimen.dp_170);

        return visibleRect;
    }

    /**
     * 将所有成员标记点（含自身位置）展示在地图上，
     * 以这些标记点为目标范围调整地图可视区域。
     */
    public void overviewAllMemberMarkers() {
        if (zendaRaMarkerLayer == null) {
            TLog.w(TAG, "overviewAllMemberMarkers: mZendaRaMarkerLayer is null");
            return;
        }
        List<Marker> memberMarkerList = zendaRaMarkerLayer.getMarkerList();
        // A null list returns, but an empty list goes on to the location check below.
        if (memberMarkerList == null) {
            TLog.w(TAG, "overviewAllMemberMarkers: no markers");
            return;
        }

        BoundaryCalculator memberRectUtils = new BoundaryCalculator();
        IMapApiManager mapApiManager = this.mapApiManager;
        PanguSDKManager pangoMapKitService = null;
        if (mapApiManager != null ) {
            pangoMapKitService = mapApiManager.get(PanguSDKManager.class);
        }
        // The device's last location joins the bounds only when member markers exist. With no
        // markers and a known location, the map is simply centered on that location. With no known
        // location, only marker coordinates feed the bounds.
        if (pangoMapKitService != null && pangoMapKitService.getLocationManager() != null) {
            GeoCoordinate lastLocation = pangoMapKitService.getLocationManager().getLastGeoLocation();
            if(lastLocation != null) {
                if (!memberMarkerList.isEmpty()) {
                    memberRectUtils.update(lastLocation);
                } else {
                    // 如果没有成员标记，直接以自身位置为中心移动相机
                    mapApiManager.setMapCenter(lastLocation);
                    return;
                }
            }
        }

        // Only markers tagged with a MarkerPoiInfo whose POI has a coordinate widen the bounds.
        for (Marker item : memberMarkerList) {
            if (item.getTag() instanceof MarkerPoiInfo) {
                MarkerPoiInfo poiInfo = (MarkerPoiInfo) item.getTag();
                if (poiInfo.getPoiInfo() != null && poiInfo.getPoiInfo().getCoordinate() != null) {
                    GeoCoordinate itemPosition = poiInfo.getPoiInfo().getCoordinate();
                    memberRectUtils.update(itemPosition);
                }
            }
        }
        RectF rectF = memberRectUtils.getRect();

        Rect visibleRect = getVisibleRect();
        boolean withTranslate = true;
        // The bounds are fitted into the same visible area that flyToRect uses, but through the
        // map service's visible rect update instead of a fly animation.
        mapApiManager.updateVisibleMapRect(rectF, visibleRect, withTranslate);
    }

    // ==================== POI 展示 ====================

    /**
     * 处理搜索结果 POI 列表，展示到地图上
     *
     * @param poiInfoList POI 列表
     */
    public void showSearchResults(@NonNull List<PoiInfo> poiInfoList) {
        // An empty list returns before clearing, so the previous overlays stay.
        if (poiInfoList.isEmpty()) {
            TLog.w(TAG, "showSearchResults: poiInfoList is empty");
            return;
        }

        // 1. 清理上次展示 Overlay
        clearAllOverlays();

        // 2. 初始化 PoiOverlayController
        if (poiController == null) {
            poiController = new PoiOverlayController();
        }

        // 2.1 设置 Marker 点击监听，点击 Marker 时跳转 POI 详情页
        poiController.setMarkerClickListener(new IMarkerClickListener() {
            @Override
            public void onMarkerSelected(Marker marker, MarkerPoiInfo markerPoiInfo, String s) {
                TLog.i(TAG, "onMarkerSelected: " + markerPoiInfo);
                if (markerPoiInfo != null && markerPoiInfo.getPoiInfo() != null) {
                    // Only clicks from the layer id "aiChatPoi" open the detail page. Overlays are
                    // hidden first, so that restoreOverlaysForSubPage can bring them back when the
                    // page closes. This listener is set again on every call.
                    if (mainApiManager != null && "aiChatPoi".equals(s)) {
                        hideOverlaysForSubPage();
                        // 隐藏覆盖物后跳转到 POI 详情页
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("poiInfo", markerPoiInfo.getPoiInfo());
                        mainApiManager.openFragment("PoiDetailFragment", bundle);
                    }
                }
            }

            @Override
            public void onMarkerActionButtonClick(Marker marker, String s) {
            }
        });

        // 2.2 设置可视区域
        poiController.setVisibleArea(getVisibleRect());

        // 3. 展示所有 POI Marker
        RectF rect = poiController.showPoiList(poiInfoList);

        // 4. 飞向目标区域
        if (rect != null) {
            // When showPoiList returns null, the markers are drawn but the camera does not move.
            flyToRect(rect);
        }
    }

    // ==================== Overlay 显隐控制 ====================

    /**
     * 隐藏所有地图覆盖物（路线、POI、行程、投票 POI），子页面跳转前调用。
     * 仅在存在覆盖物控制器时才触发隐藏。
     */
    public void hideOverlaysForSubPage() {
        // With no controller created yet, the flag is reset to false, so a later restore does
        // nothing.
        if (routePlanController == null && poiController == null && tripController == null && votePoiController == null) {
            hiddenForSubPage = false;
            return;
        }
        // The flag is set before hiding. Calling this twice keeps it true, and one restore undoes
        // both calls.
        hiddenForSubPage = true;
        if (routePlanController != null) {
            routePlanController.hide();
        }
        if (poiController != null) {
            poiController.hide();
        }
        if (tripController != null) {
            tripController.hide();
        }
        if (votePoiController != null) {
            votePoiController.hide();
        }
        TLog.d(TAG, "hideOverlaysForSubPage: overlays hidden");
    }

    /**
     * 恢复所有之前被隐藏的地图覆盖物，子页面关闭后调用。
     * 仅在之前执行过隐藏时才触发恢复。
     */
    public void restoreOverlaysForSubPage() {
        // Restore runs at most once per hide, because the flag is cleared before anything is
        // shown.
        if (!hiddenForSubPage) {
            return;
        }
        hiddenForSubPage = false;
        if (routePlanController != null) {
            routePlanController.show();
        }
        if (poiController != null) {
            poiController.show();
        }
        if (tripController != null) {
            // Only the trip controller returns bounds on restore, so the camera flies back to the
            // trip. Routes, POIs and vote POIs are shown again without reframing.
            RectF rect = tripController.showWithFlyToParam();
            if (rect != null) {
                flyToRect(rect);
            }
        }
        if (votePoiController != null) {
            votePoiController.show();
        }
        TLog.d(TAG, "restoreOverlaysForSubPage: overlays restored");
    }

}
