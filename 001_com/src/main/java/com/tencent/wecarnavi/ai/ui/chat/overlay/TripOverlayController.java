/*
 * Draws an AI road-trip plan on the map in one of two modes chosen by GuideState.getCurrentDay():
 * day 0 is an overview of every trip on the roadTripOverView marker layer, and any other day shows
 * only that day's POIs on the roadTrip layer. The controller keeps the last GuideState object, how
 * many trips the overview has drawn and the last day shown, so repeated show calls with the same
 * object draw only what is new. Route points drawn in either mode feed a BoundaryCalculator, whose
 * rect show and getOverviewRect return. hide, or a new GuideState object, clears both layers and
 * the route lines.
 */
package com.tencent.wecarnavi.ai.ui.chat.overlay;

import android.graphics.RectF;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chat.DayPlanMessage;

import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.tsdm.ai.bean.commonData.AiRoute;
import com.tencent.tsdm.ai.bean.commonData.AiTrip;
import com.tencent.tsdm.ai.bean.commonData.GeoCoordinate;
import com.tencent.tsdm.ai.bean.commonData.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 行程规划覆盖物控制器
 * 输入类型为 DayPlanMessage.GuideState
 *
 */
@Keep
public class TripOverlayController extends BaseOverlayController<DayPlanMessage.GuideState> {
    /**
     * Accumulates the coordinates of the route lines drawn since the last reset; only route shape
     * points are added, not POI markers.
     */
    private final BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
    private int mDrawnTripCount = 0; // 总览模式下当前绘制了多少个的Trip，增量更新使用
    private int mLastSelectedDay = -1; // 上一次显示的天数
    private DayPlanMessage.GuideState mLocalAiTravelGuideData; // 本地保留的视图模型

    /**
     * 显示覆盖物
     *
     * @param data 行程数据
     * @return 显示范围，可用于地图飞行
     */
    @Override
    public RectF show(DayPlanMessage.GuideState data) {
        if (data == null) {
            return null;
        }
        // The comparison is by identity: a different GuideState object, even one with equal
        // contents, wipes the map and the counters so everything is redrawn from scratch.
        if (data != mLocalAiTravelGuideData) {
            reset();
            mDrawnTripCount = 0;
            mLastSelectedDay = -1;
        }
        mLocalAiTravelGuideData = data;
        int currentDay = data.getCurrentDay();
        // A null trip list is treated as empty, so the overview draws nothing new and the detail
        // view only clears layers.
        List<AiTrip> tripList = data.trip != null ? data.trip : new ArrayList<>();
        if (currentDay == 0) { // 0天，总览模式，增量更新
            showOverviewIncremental(data, tripList);
        } else { // 具体天数，进入某天详情页
            // Showing the same day again draws nothing and just returns the current bound;
            // switching, for example, from day 2 to day 3 redraws.
            if (mLastSelectedDay != currentDay) { // 第一次进入详情，绘制POI和路线
                showSegmentDetail(currentDay, tripList);
            }
        }
        // Recorded after drawing so that showOverviewIncremental can tell whether the previous
        // call was already in overview mode.
        mLastSelectedDay = currentDay;
        return boundaryCalculator.getRect(); // 返回所有点的边界，用于地图飞行
    }

    /**
     * 用本地保留的数据重新显示
     */
    @Override
    public void show() {
        if (mLocalAiTravelGuideData == null) {
            return;
        }
        show(mLocalAiTravelGuideData);
    }

    /**
     * 用本地保留的数据重新显示，并返回显示范围
     */
    public RectF showWithFlyToParam() {
        if (mLocalAiTravelGuideData == null) {
            return null;
        }
        return show(mLocalAiTravelGuideData);
    }


    /**
     * 隐藏覆盖物
     */
    @Override
    public void hide() {
        // hide keeps mLocalAiTravelGuideData, so a later show() redraws from the kept data;
        // resetting the counters here forces that redraw to be complete rather than incremental.
        clear();
        mDrawnTripCount = 0;
        mLastSelectedDay = -1;
    }

    /**
     * 清除覆盖物：POI 和 路线
     */
    @Override
    public void clear() {
        mMapApiManager.removeMarkersLayer("roadTripOverView");
        mMapApiManager.removeMarkersLayer("roadTrip");
        mMapApiManager.removeTravelRoutLine();
    }

    /**
     * 获取概览区域
     */
    @Override
    @Nullable
    public RectF getOverviewRect() {
        return boundaryCalculator.getRect();
    }

    /**
     * 显示某天的详情
     */
    private void showSegmentDetail(int dayIndex, List<AiTrip> tripList) {
        // The detail bound covers only the chosen day's routes, so earlier overview points are
        // dropped first. The overview layer is only hidden here; showOverviewIncremental removes
        // it when the user returns, because mLastSelectedDay is then non-zero.
        boundaryCalculator.reset();
        mMapApiManager.removeTravelRoutLine(); // 清空总览时画的路线
        mMapApiManager.hideMarkersLayer("roadTripOverView"); // 隐藏总览覆盖物
        mMapApiManager.removeMarkersLayer("roadTrip"); // 清空上一天详情的POI
        for (AiTrip aiTrip : tripList) {
            // Every trip with a matching dayIndex is drawn, and routes are drawn only when that
            // trip also has POIs.
            if (aiTrip.dayIndex == dayIndex) {
                // 绘制POI，一次性绘制所有
                if (aiTrip.pois != null && !aiTrip.pois.isEmpty()) {
                    mMapApiManager.showMarkersLayer("roadTrip", convert(aiTrip.pois), null);
                    // 绘制路线，如果有多条路线，都要绘制
                    if (aiTrip.routes != null && !aiTrip.routes.isEmpty()) {
                        for (AiRoute route : aiTrip.routes) {
                            if (route.shapePoints != null && !route.shapePoints.isEmpty()) {
                                List<com.tencent.pangu.mapbase.common.GeoCoordinate> geoCoordinates = PoiUtils.convertToMapGeoCoordinates(route.shapePoints);
                                // Segment index -1 is passed in detail mode, while the overview
                                // passes dayIndex - 1.
                                mMapApiManager.showTravelRoutLine(geoCoordinates, -1);
                                boundaryCalculator.update(geoCoordinates);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示总览页面，支持增量绘制
     */
    private void showOverviewIncremental(DayPlanMessage.GuideState data, List<AiTrip> tripList) {
        boolean isSelectedList = data.guideSummary != null && !data.guideSummary.isEmpty();
        // When coming from a day view or from the -1 reset state, the overview is rebuilt: layers
        // and bounds are cleared and drawing restarts at trip 0.
        if (mLastSelectedDay != 0) { // 上一次不是总览，需要清空
            reset();
            mDrawnTripCount = 0;
        }
        // Example: a first call with 2 trips draws indices 0 and 1; a later call with the same
        // object now holding 3 trips draws only index 2, and the bound keeps growing.
        for (int i = mDrawnTripCount; i < tripList.size(); i++) { // 只画新的
            AiTrip aiTrip = tripList.get(i);
            // Only the first trip of a freshly started overview may get a start marker.
            drawTripOverview(aiTrip, i == 0 && mDrawnTripCount == 0);
        }
        mDrawnTripCount = tripList.size();
        if (isSelectedList && !tripList.isEmpty()) {  // 有行程摘要时绘制终点
            // Runs on every overview call that has a summary, not only on calls that drew new
            // trips.
            drawOverviewEndNode(tripList);
        }
    }

    /**
     * 绘制总览的某天
     */
    private void drawTripOverview(AiTrip aiTrip, boolean needDrawStartNode) {
        if (aiTrip == null || aiTrip.pois == null || aiTrip.pois.isEmpty()) {
            return;
        }
        List<PoiInfo> poiInfoList = aiTrip.pois;
        // 起始点，只有第一天需要画
        if (needDrawStartNode && aiTrip.dayIndex == 1) {
            List<PoiInfo> startList = poiInfoList.subList(0, 1);
            Bundle optionParam = new Bundle();
            optionParam.putBoolean("travelOverViewStartNode", true);
            mMapApiManager.showMarkersLayer("roadTripOverView", convert(startList), optionParam);
        }
        // 正常点
        Bundle optionParam = new Bundle();
        // Day 3 becomes segment index 2; the same zero-based index is used for this day's flag and
        // route lines.
        optionParam.putInt("travelOverViewSegIndex", aiTrip.dayIndex - 1);
        optionParam.putBoolean("travelOverViewNoramlNode", true);
        mMapApiManager.showMarkersLayer("roadTripOverView", convert(poiInfoList), optionParam);
        // 插旗点
        PoiInfo poiInfo = calculateFlagCoordinate(aiTrip);
        if (poiInfo != null) {
            optionParam = new Bundle();
            optionParam.putBoolean("travelOverViewFlagDay", true);
            optionParam.putInt("travelOverViewFlagDayOffset", aiTrip.dayIndex - 1);
            mMapApiManager.showMarkersLayer("roadTripOverView", Collections.singletonList(convert(poiInfo)), optionParam);
        }
        // 绘制路线，如果有多条路线，都要绘制
        if (aiTrip.routes != null && !aiTrip.routes.isEmpty()) {
            for (AiRoute route : aiTrip.routes) {
                if (route.shapePoints != null && !route.shapePoints.isEmpty()) {
                    List<com.tencent.pangu.mapbase.common.GeoCoordinate> geoCoordinates = PoiUtils.convertToMapGeoCoordinates(route.shapePoints);
                    mMapApiManager.showTravelRoutLine(geoCoordinates, aiTrip.dayIndex - 1);
                    boundaryCalculator.update(geoCoordinates);
                }
            }
        }
    }

    /**
     * 绘制总览的终点
     */
    private void drawOverviewEndNode(List<AiTrip> tripList) {
        PoiInfo flagPoi = null;
        // Scans backwards so that trailing trips without POIs are skipped; with trips A (3 POIs)
        // and B (no POIs), the end marker is A's third POI.
        for (int i = tripList.size() - 1; i >= 0; i--) {
            AiTrip aiTrip = tripList.get(i);
            if (aiTrip.pois != null && !aiTrip.pois.isEmpty()) {
                List<PoiInfo> poiInfoList = aiTrip.pois;
                flagPoi = poiInfoList.get(poiInfoList.size() - 1);
                break;
            }
        }
        if (flagPoi != null) {
            Bundle optionParam = new Bundle();
            optionParam.putBoolean("travelOverViewEndNode", true);
            mMapApiManager.showMarkersLayer("roadTripOverView", Collections.singletonList(convert(flagPoi)), optionParam);
        }
    }

    /**
     * 计算每个Trip插旗点的位置
     * 单个点直接插旗；有路线时取第一条路线的中间形点；没有路线且两个点时取两点中点；
     * 其余情况选择中间的点，偶数个时候选偏后一个。
     */
    @Nullable
    private PoiInfo calculateFlagCoordinate(@NonNull com.tencent.tsdm.ai.bean.commonData.AiTrip aiTrip) {
        int size = aiTrip.pois == null ? 0 : aiTrip.pois.size();
        if (size == 0) {
            return null;
        }
        if (size == 1) {
            return aiTrip.pois.get(0);
        }
        // Without routes, five POIs put the flag at index 2, the middle one, and four POIs also
        // use index 2, the later of the two middle ones.
        if (aiTrip.routes == null || aiTrip.routes.isEmpty()) { // 没有路线，两个点时取两点中点
            // Here the flag is a new POI carrying only the averaged coordinate; for example,
            // latitudes 30 and 32 give 31.
            if (size == 2) {
                PoiInfo poiInfo = new PoiInfo();
                GeoCoordinate first = aiTrip.pois.get(0).coordinate;
                GeoCoordinate second = aiTrip.pois.get(1).coordinate;
                poiInfo.setCoordinate(new GeoCoordinate((first.getLat() + second.getLat()) / 2, (first.getLng() + second.getLng()) / 2));
                return poiInfo;
            }
            // 大于2个，在中间偏后的点插旗
            return aiTrip.pois.get(size / 2);
        }
        // When routes exist, the route midpoint is used even for two POIs; for example, seven
        // shape points give index 3.
        AiRoute aiRoute = aiTrip.routes.get(0); // 仅考虑第一条
        if (aiRoute.shapePoints != null && !aiRoute.shapePoints.isEmpty()) {
            int index = aiRoute.shapePoints.size() / 2;
            GeoCoordinate coord = aiRoute.shapePoints.get(index);
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.setCoordinate(new GeoCoordinate(coord.getLat(), coord.getLng()));
            return poiInfo;
        }
        // Reached when the first route has no shape points; later routes are not tried.
        return aiTrip.pois.get(size / 2);
    }

    @NonNull
    private ArrayList<com.tencent.pangu.searchbiz.PoiInfo> convert(@NonNull List<com.tencent.tsdm.ai.bean.commonData.PoiInfo> pois) {
        // Keeps the input order and size, so showMarkersLayer receives one converted POI for each
        // source POI.
        ArrayList<com.tencent.pangu.searchbiz.PoiInfo> targets = new ArrayList<>(pois.size());
        for (com.tencent.tsdm.ai.bean.commonData.PoiInfo poiInfo : pois) {
            com.tencent.pangu.searchbiz.PoiInfo target = convert(poiInfo);
            targets.add(target);
        }
        return targets;
    }

    /**
     * Clears the bound as well as the layers and route lines, whereas clear alone leaves the bound
     * that getOverviewRect returns.
     */
    private void reset() {
        boundaryCalculator.reset();
        clear();
    }
}
