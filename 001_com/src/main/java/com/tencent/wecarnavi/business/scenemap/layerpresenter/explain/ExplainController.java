/*
 * Holds the route-explain state for the scene map and turns it into map updates and detail
 * Bundles. The current explain info, the cached global tips and the selected marker or bubble id
 * are stored as fields. The find methods and the detail builders read those fields, while
 * updateRouteExplainData and setRouteExplainVisible push data and style config to the map's route
 * manager. A road-closure click in onClosureRouteClick stores bounding-box corners, selects the
 * bubble for the route and requests its detail. A later generateExplainDetailBundle call uses
 * those corners, or the points from setTrafficPointList, and then clears them so each set reaches
 * only one bundle.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter.explain;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.utils.TimeUtils;
import com.tencent.pangu.mapbase.EventMarkerDetail;
import com.tencent.pangu.mapbase.RouteExplainBubble;
import com.tencent.pangu.mapbase.RouteExplainDetail;
import com.tencent.pangu.mapbase.RouteExplainEventMarker;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteExplainLine;
import com.tencent.pangu.mapbase.RouteExplainMarker;
import com.tencent.pangu.mapbase.RouteExplainTips;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.layer.RouteExplainConfig;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.scene.listener.RouteEventListener;
import com.tencent.wecarnavi.business.scene.utils.ExplainTipsUtil;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.BaseLayerController;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路线解释 数据层
 */
public class ExplainController extends BaseLayerController {

    private static final String TAG = "ExplainController";

    /**
     * Used as the border width of the area style that getRouteExplainAreaStyle maps to each of its
     * keys.
     */
    public static final float LIMIT_STROKE_WIDTH = 3f;

    /**
     * Points handed to the detail bundle when no explain line applies. It is filled by
     * setTrafficPointList or by a bubble hit in generateExplainDetailBundle, and cleared after
     * being copied into a bundle.
     */
    private final ArrayList<GeoCoordinate> mTrafficPointList = new ArrayList<>();

    /**
     * Valid left-bottom corner from the last road-closure click, or null.
     * generateExplainDetailBundle consumes it on a bubble hit and resets it to null.
     */
    private GeoCoordinate mClosureBoundingBoxLeftBottom;

    /**
     * Valid right-top corner from the last road-closure click, or null. It is consumed and reset
     * together with the left-bottom corner.
     */
    private GeoCoordinate mClosureBoundingBoxRightTop;

    /**
     * Explain data searched by all find methods and by generateExplainDetailBundle. It is set by
     * setRouteExplainInfo and forceUpdateRouteSceneExplainData, and cleared by clearExplainState
     * and onDestroy.
     */
    @Nullable
    private RouteExplainInfo mCurrentRouteExplainInfo;

    /**
     * Last non-null global tips found by filterAndCacheGlobalTips. It serves as the fallback and
     * the priority bar in findCurrentRouteExplainTips.
     */
    @Nullable
    private RouteExplainTips mGlobalRouteExplainTips;

    /**
     * Last info passed to updateRouteExplainData, recorded before it goes to the map. Neither
     * clearExplainState nor onDestroy resets it.
     */
    private RouteExplainInfo mFendarenExplainInfo;

    /**
     * 记录点击的 routeExplain markerId 和 bubbleId
     */
    @Nullable
    private String mCurrentRouteExplainMarkerId;

    public ExplainController(SceneMapContext settingContext, SceneMap sceneMap) {
        super(settingContext, sceneMap);
        // Only delegates to the base controller and logs; nothing is loaded here.
        TLog.d(TAG, "ExplainController constructed");
    }

    /**
     * Copies an event marker's fields into the caller's bundle under the same keys the detail
     * bundles use. The title is fixed, and the times are copied as raw strings without formatting.
     * The marker id is read through the scene map's explain controller, not from the field
     * directly.
     */
    public void buildExplainMarkerBundle(RouteExplainEventMarker routeExplainEventMarker, Bundle bundle) {
        String explainTitle = "详情";
        String explainContent = routeExplainEventMarker.title;
        String explainSubContent = routeExplainEventMarker.brief;
        String videoUrl = routeExplainEventMarker.videoUrl;
        String startTime = routeExplainEventMarker.startTime;
        String endTime = routeExplainEventMarker.endTime;
        String dataSource = routeExplainEventMarker.infoSource;
        String updateTime = routeExplainEventMarker.updateTime;
        String markerType = routeExplainEventMarker.icon;
        int sceneType = routeExplainEventMarker.sceneType;
        String markerId = mSceneMap.getExplainController().getCurrentRouteExplainMarkerId();
        GeoCoordinate location = routeExplainEventMarker.pos;
        bundle.putString("from", "fromRouteExplainClick");
        bundle.putString("routeExplainDetailTitle", explainTitle);
        bundle.putString("routeExplainDetailContent", explainContent);
        bundle.putString("routeExplainDetailSubContent", explainSubContent);
        // Only the first image is passed on, and the key is left out when the list is null or
        // empty.
        if (routeExplainEventMarker.imageList != null && !routeExplainEventMarker.imageList.isEmpty()) {
            bundle.putString("routeExplainDetailPicUrl", routeExplainEventMarker.imageList.get(0));
        }
        bundle.putString("routeExplainDetailVideoUrl", videoUrl);
        bundle.putString("routeExplainDetailStartTime", startTime);
        bundle.putString("routeExplainDetailEndTime", endTime);
        bundle.putString("routeExplainDetailDataSource", dataSource);
        bundle.putString("routeExplainDetailUpdateTime", updateTime);
        bundle.putString("routeExplainDetailMarkerType", markerType);
        // The scene type goes under the same key that generateExplainDetailBundle uses.
        bundle.putInt("routeBelmeRixType", sceneType);
        bundle.putString("routeExplainMarkerId", markerId);
        bundle.putParcelable("routeExplainDetailMarkerLocation", location);

    }


    /**
     * 清除路线规划中的解释信息
     */
    public void clearExplainState() {
        TLog.d(TAG, "clearExplainState");
        // Drops only the cached info and the global tips. The selected id, the traffic points and
        // the map drawing stay as they are.
        mCurrentRouteExplainInfo = null;
        mGlobalRouteExplainTips = null;
    }

    /**
     * 清除所有想气泡
     */
    public void clearRouteExplainData() {
        TLog.d(TAG, "clearRouteExplainData");
        // Sends an empty RouteExplainInfo rather than null, so the map drops its drawn explain
        // items while this controller's cached fields keep their values.
        getMap().getMapViewOperator().getCarMapRouteManager().updateRouteExplainData(new RouteExplainInfo());
    }

    /**
     * 清除路线和区域
     */
    public void clearRouteExplainLineAndArea() {
        // Delegates to the route manager without touching any cached field.
        getMap().getMapViewOperator().getCarMapRouteManager().clearRouteExplainLineAndArea();
    }

    @Nullable
    public RouteExplainInfo filterAndCacheGlobalTips(@Nullable RouteExplainInfo routeExplainInfo) {
        // Returns the input unchanged; the only effect is caching the global tips. A null result
        // from the util keeps the previously cached tips.
        if (routeExplainInfo == null) {
            return null;
        }
        RouteExplainTips explainTips = ExplainTipsUtil.getGobalRouteExplainTips(routeExplainInfo);
        //最优全局tips
        if (explainTips != null) {
            mGlobalRouteExplainTips = explainTips;
        }
        return routeExplainInfo;
    }

    @Nullable
    public RouteExplainTips findCurrentRouteExplainTips(@Nullable RouteExplainInfo routeExplainInfo, @Nullable String currentRouteId) {
        if (routeExplainInfo == null || routeExplainInfo.tips == null || currentRouteId == null) {
            return mGlobalRouteExplainTips;
        }
        for (RouteExplainTips routeTipItem : routeExplainInfo.tips) {
            if (routeTipItem != null && currentRouteId.equals(routeTipItem.routeId)) {
                //当前route的tips优先级必须大于全局tip
                if (mGlobalRouteExplainTips != null && routeTipItem.priority >= mGlobalRouteExplainTips.priority) {
                    continue;
                }
                //过滤全局tip
                return routeTipItem;
            }
        }
        return mGlobalRouteExplainTips;
    }


    /**
     * 根据Id查找路线解释詳情
     */
    @Nullable
    public RouteExplainBubble findExplainBubbleById(@Nullable String explainBubbleId) {
        // The field is read once into a local, so the loop works on one object even if the field
        // is reassigned meanwhile.
        RouteExplainInfo explainInfo = mCurrentRouteExplainInfo;
        if (TextUtils.isEmpty(explainBubbleId) || explainInfo == null || explainInfo.bubbles == null) {
            return null;
        }
        for (RouteExplainBubble explainBubble : explainInfo.bubbles) {
            // Bubbles with empty ids never match, and with duplicate ids the first in list order
            // is returned.
            if (explainBubble != null && !TextUtils.isEmpty(explainBubble.bubbleId) && explainBubble.bubbleId.equals(explainBubbleId)) {
                return explainBubble;
            }
        }
        return null;
    }

    /**
     * 根据Id查找路线解释詳情
     */
    @Nullable
    public RouteExplainEventMarker findExplainEventMarkerById(@Nullable String routeExplainEventMarkerId) {
        RouteExplainInfo explainInfo = mCurrentRouteExplainInfo;
        // An empty events list is rejected up front. A marker whose eventId is empty can never
        // equal the non-empty argument.
        if (TextUtils.isEmpty(routeExplainEventMarkerId) || explainInfo == null || explainInfo.events == null || explainInfo.events.isEmpty()) {
            return null;
        }
        for (RouteExplainEventMarker routeExplainEventMarker : explainInfo.events) {
            if (routeExplainEventMarker != null && routeExplainEventMarkerId.equals(routeExplainEventMarker.eventId)) {
                return routeExplainEventMarker;
            }
        }
        return null;
    }

    /**
     * 根据Id查找路线解释詳情
     */
    @Nullable
    public RouteExplainMarker findExplainMarkerById(@Nullable String explainsMarkerId) {
        RouteExplainInfo explainInfo = mCurrentRouteExplainInfo;
        // Same lookup as for bubbles, matched on markerId; the first match wins.
        if (TextUtils.isEmpty(explainsMarkerId) || explainInfo == null || explainInfo.markers == null) {
            return null;
        }
        for (RouteExplainMarker routeExplainMarker : explainInfo.markers) {
            if (routeExplainMarker != null && !TextUtils.isEmpty(routeExplainMarker.markerId) && routeExplainMarker.markerId.equals(explainsMarkerId)) {
                return routeExplainMarker;
            }
        }
        return null;
    }

    public void forceUpdateRouteSceneExplainData(@Nullable RouteExplainInfo routeExplainInfo) {
        // Null input is ignored, so null can never overwrite the cached info here.
        if (routeExplainInfo == null) {
            return;
        }
        mCurrentRouteExplainInfo = routeExplainInfo;
        // Visibility config is sent before the data. Bubbles follow the weather check, while the
        // independent line and area are always switched on.
        setRouteExplainVisible(isExplainBubbleVisible(), true, true);
        updateRouteExplainData(routeExplainInfo);
    }

    public Bundle generateEventDetailBundle(EventMarkerDetail eventMarkerDetail) {
        // Builds a new bundle with the same keys as the explain detail bundle, and fills them from
        // a server-side event detail.
        Bundle bundle = new Bundle();
        String explainTitle = "详情";
        String explainContent = eventMarkerDetail.eventTypeName;
        String explainSubContent = eventMarkerDetail.eventIntro;
        String videoUrl = eventMarkerDetail.videoUrl;
        String picUrl = eventMarkerDetail.imgUrl;
        String dataSource = eventMarkerDetail.infoSource;
        // A time of 0 or below yields "", so a startTime of 0 stores an empty string instead of a
        // formatted time.
        String startTime = eventMarkerDetail.startTime > 0 ? TimeUtils.getAccurateTimeToSeconds(eventMarkerDetail.startTime) : "";
        String endTime = eventMarkerDetail.endTime > 0 ? TimeUtils.getAccurateTimeToSeconds(eventMarkerDetail.endTime) : "";
        String updateTime = eventMarkerDetail.updateTime > 0 ? TimeUtils.getAccurateTimeToSeconds(eventMarkerDetail.updateTime) : "";
        String markerId = mCurrentRouteExplainMarkerId;
        int eventType = eventMarkerDetail.eventType;
        bundle.putString("from", "fromRouteExplainClick");
        bundle.putString("routeExplainDetailTitle", explainTitle);
        bundle.putString("routeExplainDetailContent", explainContent);
        bundle.putString("routeExplainDetailSubContent", explainSubContent);
        bundle.putString("routeExplainDetailVideoUrl", videoUrl);
        bundle.putString("routeExplainDetailPicUrl", picUrl);
        bundle.putString("routeExplainDetailDataSource", dataSource);
        bundle.putString("routeExplainDetailUpdateTime", updateTime);
        bundle.putString("routeExplainDetailStartTime", startTime);
        bundle.putString("routeExplainDetailEndTime", endTime);
        bundle.putString("routeExplainMarkerId", markerId);
        bundle.putInt("routeExplainEventType", eventType);
        // The location key is set only when markerPoint is non-null.
        if (eventMarkerDetail.markerPoint != null) {
            bundle.putParcelable("routeExplainDetailMarkerLocation", eventMarkerDetail.markerPoint);
        }
        return bundle;
    }

    public Bundle generateExplainDetailBundle(RouteExplainDetail routeExplainDetail) {
        // Builds the detail bundle for the selected marker or bubble id. It adds that item's
        // location, and line points or traffic points chosen by whether an explain line was found.
        TLog.d(TAG, "onRouteExplainDetailUpdate explainTitle = " + routeExplainDetail.title + ","
                + "explainContent = " + routeExplainDetail.content);
        Bundle bundle = new Bundle();
        String explainTitle = routeExplainDetail.title;
        String explainContent = routeExplainDetail.content;
        String explainIcon = routeExplainDetail.icon;
        int sceneType = routeExplainDetail.sceneType;
        String picUrl = routeExplainDetail.picUrl;
        ArrayList<String> explainExtraInfo = routeExplainDetail.extraInfo;
        ArrayList<String> explainExTags = routeExplainDetail.tags;
        String markerType = routeExplainDetail.icon;
        String markerId = mCurrentRouteExplainMarkerId;
        bundle.putString("from", "fromRouteExplainClick");
        bundle.putString("routeExplainDetailTitle", explainTitle);
        bundle.putString("routeExplainDetailContent", explainContent);
        bundle.putString("routeExplainDetailIcon", explainIcon);
        bundle.putString("routeExplainDetailPicUrl", picUrl);
        bundle.putStringArrayList("routeExplainDetailExtraInfo", explainExtraInfo);
        bundle.putStringArrayList("routeExplainDetailExtraTags", explainExTags);
        bundle.putString("routeExplainDetailMarkerType", markerType);
        bundle.putString("routeExplainMarkerId", markerId);
        bundle.putInt("routeBelmeRixType", sceneType);
        RouteExplainLine routeExplainLine = null;
        // Markers are searched first and bubbles second. If both carry the selected id, the
        // bubble's location and its cleared line win because they are written last.
        if (mCurrentRouteExplainInfo != null && (mCurrentRouteExplainInfo.markers != null || mCurrentRouteExplainInfo.bubbles != null)) {
            if (mCurrentRouteExplainInfo.markers != null) {
                for (RouteExplainMarker routeExplainEventMarker : mCurrentRouteExplainInfo.markers) {
                    if (routeExplainEventMarker != null && !TextUtils.isEmpty(routeExplainEventMarker.markerId) &&
                            routeExplainEventMarker.markerId.equals(mSceneMap.getExplainController().getCurrentRouteExplainMarkerId())) {
                        bundle.putParcelable("routeExplainDetailMarkerLocation", routeExplainEventMarker.markerPos);
                        routeExplainLine = routeExplainEventMarker.line;
                        break;
                    }
                }
            }
            if (mCurrentRouteExplainInfo.bubbles != null) {
                for (RouteExplainBubble routeExplainBubble : mCurrentRouteExplainInfo.bubbles) {
                    if (routeExplainBubble != null && !TextUtils.isEmpty(routeExplainBubble.bubbleId) &&
                        routeExplainBubble.bubbleId.equals(mSceneMap.getExplainController().getCurrentRouteExplainMarkerId())) {
                        bundle.putParcelable("routeExplainDetailMarkerLocation", routeExplainBubble.bubblePos);
                        bundle.putBoolean("isBubble", true);
                        // 气泡命中时不使用标注的解释线，按点位列表展示
                        routeExplainLine = null;
                        /**
                         * 方案一：外包围框左下角坐标和外包围框右上角坐标同时存在
                         * 方案二：外包围框左下角坐标和外包围框右上角坐标为空，路况预测详情框位置（经纬度信息）
                         */
                        if (mClosureBoundingBoxLeftBottom != null || mClosureBoundingBoxRightTop != null) {
                            mTrafficPointList.clear();
                            if (mClosureBoundingBoxLeftBottom != null) {
                                mTrafficPointList.add(mClosureBoundingBoxLeftBottom);
                            }
                            if (mClosureBoundingBoxRightTop != null) {
                                mTrafficPointList.add(mClosureBoundingBoxRightTop);
                            }
                            mClosureBoundingBoxLeftBottom = null;
                            mClosureBoundingBoxRightTop = null;
                        } else if (mTrafficPointList.isEmpty()) {
                            mTrafficPointList.add(routeExplainBubble.bubblePos);
                        }
                        break;
                    }
                }
            }
        }
        TLog.d(TAG, "onRouteExplainDetailUpdate line = " + GsonUtils.toJson(routeExplainLine));
        // A null line, including the case where nothing matched, marks jam prediction and sends
        // the traffic points. The list is copied before being cleared so the bundle keeps its
        // points while the next call starts empty.
        if (routeExplainLine == null) {
            bundle.putBoolean("isJamPrediction", true);
            ArrayList<GeoCoordinate> trafficPointList = new ArrayList<>(mTrafficPointList);
            bundle.putParcelableArrayList("routeExplainDetailLineLocation", trafficPointList);
            mTrafficPointList.clear();
        } else {
            bundle.putBoolean("isJamPrediction", false);
            // With a line, its link coordinates are flattened in order, and the traffic point list
            // is left untouched.
            ArrayList<GeoCoordinate> routeExplainLineLocation = getExplainLineLocation(routeExplainLine);
            bundle.putParcelableArrayList("routeExplainDetailLineLocation", routeExplainLineLocation);
        }
        return bundle;
    }

    @Nullable
    public String getCurrentRouteExplainMarkerId() {
        return mCurrentRouteExplainMarkerId;
    }

    @Nullable
    public RouteExplainTips getGlobalRouteExplainTips() {
        return mGlobalRouteExplainTips;
    }

    public RouteExplainInfo getFendarenExplainInfo() {
        return mFendarenExplainInfo;
    }

    @Nullable
    public RouteExplainInfo getRouteExplainInfo() {
        return mCurrentRouteExplainInfo;
    }

    public void init() {
        TLog.d(TAG, "init");
    }

    /**
     * 当前气泡是否显示
     *
     * @return true 显示  false 不显示
     */
    public boolean isExplainBubbleVisible() {
        //有天气标注时地图不显示explain气泡
        return getSceneMap() != null && getSceneMap().getWeatherController() != null &&
                !getSceneMap().getWeatherController().hasNormalWeatherMarkers();

    }

    public void onClosureRouteClick(String carInfoJson, RouteEventListener listener) {
        // Acts only on non-empty JSON whose subType is "road_closure"; other subtypes do nothing,
        // and malformed JSON is only logged.
        if (TextUtils.isEmpty(carInfoJson)) {
            return;
        }
        try {
            JSONObject extra = new JSONObject(carInfoJson);
            String subType = extra.optString("subType");
            if ("road_closure".equals(subType)) {
                // Both corners are reset first, so a missing or invalid box leaves them null and
                // the later bubble hit falls back to the bubble position.
                mClosureBoundingBoxLeftBottom = null;
                mClosureBoundingBoxRightTop = null;
                JSONObject sectionBoxJson = extra.optJSONObject("sectionBoundingBox");
                if (sectionBoxJson != null) {
                    // Missing values default to 0.0, and PoiUtils.isInvalidCoordinate decides
                    // which corners are kept.
                    double latitudeForLeftBottom = sectionBoxJson.optDouble("leftBottomLat", 0.0d);
                    double longitudeForLeftBottom = sectionBoxJson.optDouble("leftBottomLng", 0.0d);
                    double latitudeForRightTop = sectionBoxJson.optDouble("rightTopLat", 0.0d);
                    double longitudeForRightTop = sectionBoxJson.optDouble("rightTopLng", 0.0d);
                    // This constructor takes longitude first, then latitude.
                    GeoCoordinate leftBottom = new GeoCoordinate(longitudeForLeftBottom, latitudeForLeftBottom);
                    GeoCoordinate rightTop = new GeoCoordinate(longitudeForRightTop, latitudeForRightTop);
                    if (!PoiUtils.isInvalidCoordinate(leftBottom)) {
                        mClosureBoundingBoxLeftBottom = leftBottom;
                    }
                    if (!PoiUtils.isInvalidCoordinate(rightTop)) {
                        mClosureBoundingBoxRightTop = rightTop;
                    }
                    TLog.d(TAG, "onClosureRouteClick, leftBottom:" + leftBottom + ", rightTop:" + rightTop);
                }
                // An empty routeId makes handleRouteExplainMarkerClick return without selecting
                // anything, but the corners stay stored.
                String routeId = extra.optString("routeId");
                handleRouteExplainMarkerClick(routeId, listener);
            }
        } catch (JSONException e) {
            TLog.e(TAG, "handleClick parse json error", e);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the info, the tips and the selected id. The traffic points, the corners and
        // mFendarenExplainInfo are not reset.
        TLog.d(TAG, "onDestroy");
        mCurrentRouteExplainInfo = null;
        mGlobalRouteExplainTips = null;
        mCurrentRouteExplainMarkerId = null;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    public void setCurrentRouteExplainMarkerId(@Nullable String explainMarkerId) {
        // Also written by handleRouteExplainMarkerClick. The bundle builders read it to know which
        // item was tapped.
        mCurrentRouteExplainMarkerId = explainMarkerId;
    }

    public void setFendarenExplainInfo(RouteExplainInfo fendarenExplainInfo) {
        mFendarenExplainInfo = fendarenExplainInfo;
    }

    public void setRouteExplainInfo(@Nullable RouteExplainInfo routeExplainInfo) {
        // Only caches the info. Unlike forceUpdateRouteSceneExplainData, nothing is sent to the
        // map.
        TLog.d(TAG, "setRouteExplainInfo info=" + routeExplainInfo);
        mCurrentRouteExplainInfo = routeExplainInfo;
    }


    public void setRouteExplainMarkerIconVisible(String markerId, boolean visible) {
        // Delegates to the route manager; no state is kept here.
        getMap().getMapViewOperator().getCarMapRouteManager().setRouteExplainMarkerIconVisible(markerId, visible);
    }

    /**
     * 设置路线解释图标是否可见
     *
     * @param explainBubbleVisible       气泡图标及路线气泡是否可见
     * @param explainIndependentLineVisible 独立路线解释路线是否可见
     * @param explainIndependentAreaVisible 独立路线解释区域是否可见
     */
    public void setRouteExplainVisible(boolean explainBubbleVisible, boolean explainIndependentLineVisible, boolean explainIndependentAreaVisible) {
        // Each call builds a fresh config that carries both day and night styles, so the map holds
        // both modes. Colors are resolved from resources on every call.
        TLog.d(TAG, "setRouteExplainVisible explainBubbleVisible=" + explainBubbleVisible +
                ", explainLineVisible=" + explainIndependentLineVisible + ", explainAreaVisible=" + explainIndependentAreaVisible);
        RouteExplainConfig routeExplainConfig = new RouteExplainConfig();
        routeExplainConfig.explain_bubble_visible = explainBubbleVisible;
        routeExplainConfig.explain_independent_area_visible = explainIndependentAreaVisible;
        routeExplainConfig.explain_independent_line_visible = explainIndependentLineVisible;
        routeExplainConfig.route_explain_line_style_day = getRouteExplainLineStyle(true);
        routeExplainConfig.route_explain_line_style_night = getRouteExplainLineStyle(false);
        routeExplainConfig.route_explain_area_style_day = getRouteExplainAreaStyle(true);
        routeExplainConfig.route_explain_area_style_night = getRouteExplainAreaStyle(false);
        getMap().getMapViewOperator().getCarMapRouteManager().setRouteExplainConfig(routeExplainConfig);
    }

    public void setTrafficPointList(GeoCoordinate closureLocation, GeoCoordinate leftBottomPoint,
            GeoCoordinate rightTopPoint) {
        // Any null argument returns early and leaves the current list as it was.
        if (leftBottomPoint == null || rightTopPoint == null || closureLocation == null) {
            return;
        }
        // The list is replaced with the valid points in the order left-bottom, right-top, closure
        // location, giving zero to three points for the next detail bundle.
        mTrafficPointList.clear();
        if (!PoiUtils.isInvalidCoordinate(leftBottomPoint)) {
            mTrafficPointList.add(leftBottomPoint);
        }
        if (!PoiUtils.isInvalidCoordinate(rightTopPoint)) {
            mTrafficPointList.add(rightTopPoint);
        }
        if (!PoiUtils.isInvalidCoordinate(closureLocation)) {
            mTrafficPointList.add(closureLocation);
        }
        TLog.d(TAG, "handleTapRouteMarker, leftBottom:" + leftBottomPoint + ", rightTop:" + rightTopPoint + ", rightTop:" + closureLocation);
    }

    @Override
    public void setVisible(boolean visible) {
        TLog.d(TAG, "setVisible: " + visible);
    }

    public void updateRouteConfig(boolean isJamPrediction) {
        // The flag only switches route animation on or off, and the duration is always 0.4 in the
        // layer config's units.
        MapLayerConfig.RouteLayerConfig routeLayerConfig = new MapLayerConfig.RouteLayerConfig();
        routeLayerConfig.drawRouteWithAnimationEnable = isJamPrediction;
        routeLayerConfig.drawRouteWithAnimationTime = 0.4f;
        getMap().getMapViewOperator().getCarMapLayerManager().updateLayerConfig(routeLayerConfig);
    }

    public void updateRouteExplainData(RouteExplainInfo routeExplainInfo) {
        // Logs the item counts, with null lists counted as 0 and a null info logged as null.
        TLog.d(TAG, "updateRouteExplainData routeExplainInfo= " + (routeExplainInfo == null
                ? null :
                (routeExplainInfo.tips == null ? 0 : routeExplainInfo.tips.size()) +
                        ", events=" + (routeExplainInfo.events == null ? 0 : routeExplainInfo.events.size()) +
                        ", markers=" + (routeExplainInfo.markers == null ? 0 : routeExplainInfo.markers.size()) +
                        ", bubbles=" + (routeExplainInfo.bubbles == null ? 0 : routeExplainInfo.bubbles.size())));
        // The info is recorded before it is handed to the map, so getFendarenExplainInfo reflects
        // the last data pushed.
        setFendarenExplainInfo(routeExplainInfo);
        getMap().getMapViewOperator().getCarMapRouteManager().updateRouteExplainData(routeExplainInfo);
    }

    public void updateRouteSceneExplainData(@Nullable RouteExplainInfo routeExplainInfo) {
        // Skips null input and input equal to the cached info. What counts as equal depends on
        // RouteExplainInfo.equals.
        if (routeExplainInfo == null || routeExplainInfo.equals(mCurrentRouteExplainInfo)) {
            return;
        }
        forceUpdateRouteSceneExplainData(routeExplainInfo);
    }

    public void forceUpdateRouteSceneExplainData() {
        // Re-sends the cached info with a fresh visibility config; it does nothing when no info is
        // cached.
        forceUpdateRouteSceneExplainData(mCurrentRouteExplainInfo);
    }

    /**
     * 构建路线解释散点图标的区域Style
     *
     * @param isDay 是否是白天模式
     */
    private HashMap<Integer, RouteExplainConfig.RouteExplainAreaStyle> getRouteExplainAreaStyle(boolean isDay) {
        // Builds one shared area style and maps it to every key, so a change to that object
        // affects all of its keys.
        int borderColor;
        int fillColor;
        borderColor = AppUtils.getContext().getColor(isDay ? R.color.traffic_restriction_stroke_color_day :
                R.color.traffic_restriction_stroke_color_night);
        fillColor = AppUtils.getContext().getColor(isDay ? R.color.traffic_restriction_filler_color_day :
                R.color.traffic_restriction_filler_color_night);
        RouteExplainConfig.RouteExplainAreaStyle areaStyle = new RouteExplainConfig.RouteExplainAreaStyle();
        areaStyle.border_color = borderColor;
        areaStyle.fill_color = fillColor;
        areaStyle.border_width = LIMIT_STROKE_WIDTH;
        // This map has 13 keys; the line style map below also includes 202.
        HashMap<Integer, RouteExplainConfig.RouteExplainAreaStyle> hashMap = new HashMap<>(13);
        hashMap.put(203, areaStyle);
        hashMap.put(204, areaStyle);
        hashMap.put(205, areaStyle);
        hashMap.put(206, areaStyle);
        hashMap.put(207, areaStyle);
        hashMap.put(208, areaStyle);
        hashMap.put(209, areaStyle);
        hashMap.put(210, areaStyle);
        hashMap.put(211, areaStyle);
        hashMap.put(223, areaStyle);
        hashMap.put(224, areaStyle);
        hashMap.put(225, areaStyle);
        hashMap.put(226, areaStyle);
        return hashMap;
    }

    /**
     * 构建路线解释散点图标的线路Style
     *
     * @param isDay 是否是白天模式
     */
    private HashMap<Integer, RouteExplainConfig.RouteExplainLineStyle> getRouteExplainLineStyle(boolean isDay) {
        // The line color reuses the area's stroke color resource for the given mode.
        int fontColor;
        fontColor = AppUtils.getContext().getColor(isDay ? R.color.traffic_restriction_stroke_color_day :
                R.color.traffic_restriction_stroke_color_night);
        RouteExplainConfig.RouteExplainLineStyle lineStyle = new RouteExplainConfig.RouteExplainLineStyle();
        lineStyle.fill_type = 1;
        lineStyle.font_color = fontColor;
        lineStyle.font_width = 6f;
        lineStyle.border_width = 0;
        // One shared line style object is mapped to all 14 keys.
        HashMap<Integer, RouteExplainConfig.RouteExplainLineStyle> hashMap = new HashMap<>(14);
        hashMap.put(202, lineStyle);
        hashMap.put(203, lineStyle);
        hashMap.put(204, lineStyle);
        hashMap.put(205, lineStyle);
        hashMap.put(206, lineStyle);
        hashMap.put(207, lineStyle);
        hashMap.put(208, lineStyle);
        hashMap.put(209, lineStyle);
        hashMap.put(210, lineStyle);
        hashMap.put(211, lineStyle);
        hashMap.put(223, lineStyle);
        hashMap.put(224, lineStyle);
        hashMap.put(225, lineStyle);
        hashMap.put(226, lineStyle);
        return hashMap;
    }

    private void handleRouteExplainMarkerClick(String routeId, RouteEventListener routeExplainDetailListener) {
        // Selects the first bubble whose routeId matches. An empty routeId, missing info or no
        // match returns without changing the selected id.
        if (TextUtils.isEmpty(routeId)) {
            return;
        }
        RouteExplainInfo explainInfo = mCurrentRouteExplainInfo;
        RouteExplainBubble explainBubble = null;
        if (explainInfo != null && explainInfo.bubbles != null) {
            for (RouteExplainBubble routeExplainBubble : explainInfo.bubbles) {
                if (routeId.equals(routeExplainBubble.routeId)) {
                    explainBubble = routeExplainBubble;
                    break;
                }
            }
        }
        if (explainBubble == null) {
            return;
        }
        // The bubble id becomes the selected id that the detail bundle builders later match
        // against.
        mCurrentRouteExplainMarkerId = explainBubble.bubbleId;
        if (!TextUtils.isEmpty(mCurrentRouteExplainMarkerId)) {
            // The listener is registered before the detail request is issued, so it is already in
            // place when the request goes out.
            mSceneMap.getRouteSceneController().registerRouteEventListener(routeExplainDetailListener);
            mSceneMap.getRouteSceneController().requestRouteExplainDetail(mCurrentRouteExplainMarkerId);
        } else {
            TLog.e(TAG, "handleRouteExplainMarkerClick, mCurrentRouteExplainMarkerId is empty");
        }
    }

    /**
     * Concatenates each link's coordinates in order. A null or empty line gives an empty list,
     * never null.
     */
    private ArrayList<GeoCoordinate> getExplainLineLocation(RouteExplainLine routeExplainLine) {
        ArrayList<GeoCoordinate> routeExplainLineLocation = new ArrayList<>();
        if (routeExplainLine != null && routeExplainLine.line != null && !routeExplainLine.line.isEmpty()) {
            for (RouteExplainLine.Link link : routeExplainLine.line) {
                routeExplainLineLocation.addAll(link.coors);
            }
        }
        return routeExplainLineLocation;
    }

}
