/*
 * Draws a recorded free track on the map as one route line per recorded segment, plus markers for
 * the segment points and for a separate list of POIs. setTrackPath splits time-stamped track
 * points by pairs of segment points in segmentTrackPoints, then updateRouteLines grows the drawn
 * lines step by step. New points on the last segment go into a separate animated line, which is
 * merged back into that segment's line on a later update or when recording stops. New segments go
 * through addTrackLine, which links them to the previous end with a transparent arrow line.
 * mBreakNodeSize counts the segment-point markers already built, so each call only adds markers
 * for new segment points, and clearRouteLine resets the lines and this counter together.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptorFactory;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineColorOptions;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.overlay.bean.TrackRecordPoint;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.trackservice.RouteSegmentPoint;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.BaseInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.view.TrackViaPointMarkerView;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.display.DisplayUtil;

/**
 * 自由采轨的轨迹线与标注图层
 */
public class FreeTrackRecordLayer extends CustomMarkerLayer<PoiInfo> {
    private static final String TAG = "FreeTrackRecordLayer";
    //每一段轨迹对应的路线
    private final List<Routeline> mSegmentRouteLines = new ArrayList<>();
    /**
     * Markers created by the last setMarkPoiList call, kept so the next call can remove them
     * before showing a new list.
     */
    private List<Marker> mMarkerList = null;
    //用于展示新采集轨迹动画的线
    private Routeline mAnimatedLine;
    // 最后一次轨迹线的终点，用于和后面的线段衔接起来
    private GeoCoordinate mLastRouteEndPoint;
    /**
     * Number of marker options built for items without a poiId, that is, segment points. The first
     * gets the start icon and later ones get the break icon, and setTrackPath uses it as the index
     * of the first segment point not yet shown.
     */
    private int mBreakNodeSize = 0;
    // 分段点个数为偶数时表示采轨已停止
    private boolean mIsRecordStopped = false;

    public FreeTrackRecordLayer() {
    }

    /**
     * Replaces the POI markers: removes every marker from the previous call, then shows the new
     * list and keeps the returned markers; on the first call there is nothing to remove.
     */
    public void setMarkPoiList(List<PoiInfo> markPoiList) {
        if (mMarkerList != null && !mMarkerList.isEmpty()) {
            for (Marker marker : mMarkerList) {
                removeMarker(marker);
            }
            mMarkerList.clear();
        }
        mMarkerList = showMarkers(markPoiList);
    }

    @Override
    public void clearRouteLine() {
        // Resetting the list, the last end point and the counter lets the next setTrackPath
        // rebuild from zero: every segment is treated as new, no link line is drawn before the
        // first one, and the next segment-point marker gets the start icon again.
        super.clearRouteLine();
        if (!mSegmentRouteLines.isEmpty()) {
            mSegmentRouteLines.clear();
        }
        mAnimatedLine = null;
        mLastRouteEndPoint = null;
        mBreakNodeSize = 0;
    }

    @Override
    public int getLayerPriority() {
        return 810;
    }

    @Override
    public String getLayerType() {
        return "freeTrackRecord";
    }

    @Override
    public MarkerOptions getMarkerOptions(PoiInfo item, int index) {
        // Items with an empty poiId are the segment points added by setTrackPath and get a plain
        // centred, non-clickable icon; all other items become clickable marker groups built from
        // createMarkerIcon.
        if (TextUtils.isEmpty(item.poiId)) {
            MarkerOptions options = new MarkerOptions();
            options.setAnchor(0.5f, 0.5f);
            options.setPosition(item.getCoordinate());
            // The counter is read before it is incremented, so the first segment point (counter 0)
            // gets the start icon and, for example, the third (counter 2) gets the break icon.
            int iconId = mBreakNodeSize == 0 ? R.drawable.ic_route_start_point : R.drawable.ic_route_break_point;
            options.setIcon(ScoutBusinessBitmapFactory.Builder
                    .with(iconId)
                    .buildDescriptor());
            options.setClickable(false);
            options.setAvoidAnnotation(true);
            // Segment-point markers share the layer priority returned by getLayerPriority.
            options.setPriority(getLayerPriority());
            // Counting here ties mBreakNodeSize to the markers actually built, which setTrackPath
            // reads to skip segment points already shown.
            mBreakNodeSize++;
            return options;
        }
        MarkerGroupOptions.MarkerGroupInfo markerGroupInfo = new MarkerGroupOptions.MarkerGroupInfo();
        markerGroupInfo.setCoordinates(Collections.singletonList(item.getCoordinate()));
        markerGroupInfo.setAvoidAnnocation(true);
        markerGroupInfo.setRealTimeUpdate(true);
        // The group's visible area is the full screen size, read when the options are built;
        // onMarkerReload reads it again whenever a marker is rebuilt.
        markerGroupInfo.setVisualRect(new Rect(0, 0, DisplayUtil.getScreenWidth(AppUtils.getContext()), DisplayUtil.getScreenHeight(AppUtils.getContext())));
        markerGroupInfo.setVisualRectType(1);
        markerGroupInfo.setIcons(createMarkerIcon(index, false));
        MarkerGroupOptions options = new MarkerGroupOptions();
        options.setGroupInfo(markerGroupInfo);
        options.setClickable(true);
        return options;
    }

    @Override
    public void setMarkerConfig(Marker marker, PoiInfo item, int index, MarkerOptions options) {
        // Raises the marker above others by 150 in z index and stores the raised value in the tag,
        // together with index, layer type, item and options, for click and reload handling.
        marker.setZType(0);
        marker.setOnTop(true);
        marker.setZIndex(marker.getZIndex() + 150);
        marker.setTag(new MarkerPoiInfo(index, getLayerType(), item, options, marker.getZIndex()));
    }

    @Override
    public void handleMarkerClick(Marker marker, MarkerPoiInfo info, float screenX, float screenY) {
        super.handleMarkerClick(marker, info, screenX, screenY);
        // Acts only when a listener is set and the marker is not already selected: clears the
        // previous highlight, reloads this marker as selected, then notifies. A second click on a
        // selected marker does nothing beyond the super call.
        if (mMarkerClickListener != null && !info.isSelected()) {
            resetHighLightMarker();
            reloadMarker(marker, true);
            mMarkerClickListener.onMarkerSelected(marker, info, getLayerType());
        }
    }

    @Override
    public void onMarkerReload(Marker marker, MarkerOptions options, MarkerPoiInfo info, boolean selected) {
        super.onMarkerReload(marker, options, info, selected);
        // The selection state is stored in the info before the icons are rebuilt from it.
        info.setSelected(selected);
        // Only marker groups, that is POIs with an id, are rebuilt; segment-point markers keep
        // their single icon.
        if (options instanceof MarkerGroupOptions) {
            MarkerGroupOptions.MarkerGroupInfo oldMarkerGroupInfo = ((MarkerGroupOptions) options).getGroupInfo();
            if (oldMarkerGroupInfo == null) {
                TLog.w(TAG, "onMarkerReload markerGroupInfo is null");
            } else {
                oldMarkerGroupInfo.setVisualRect(new Rect(0, 0, DisplayUtil.getScreenWidth(AppUtils.getContext()), DisplayUtil.getScreenHeight(AppUtils.getContext())));
                oldMarkerGroupInfo.setIcons(createMarkerIcon(info.getIndex(), selected));
                marker.setGroupInfo(oldMarkerGroupInfo);
            }
            // A selected marker stops giving way to other markers, so it stays visible where an
            // unselected one might be moved or hidden.
            marker.setAllowAvoidOtherMarker(!selected);
            if (isNeedScale()) {
                if (selected) {
                    setMarkerScaleParams(marker);
                }
            }
        }
    }

    // 用于展示节点的样式
    private MarkerGroupOptions.MarkerGroupIcon[] createMarkerIcon(int index, boolean isSelect) {
        // One BaseInfo is shared by every icon built here; only its background changes, and each
        // view is rendered right after its background is set. Selected gives one icon anchored
        // near the bottom centre; unselected gives four.
        BaseInfo markerInfo = new BaseInfo();
        markerInfo.setIndex(index);
        markerInfo.setIndexMarkerBgRes(R.drawable.bg_marker_index_gas_service_repair);
        if (isSelect) {
            MarkerGroupOptions.MarkerGroupIcon icon = new MarkerGroupOptions.MarkerGroupIcon();
            icon.setAnchor(0.5f, 0.9f);
            icon.setEdge(new Rect(5, 0, 5, 30));
            markerInfo.setBackgroundResId(R.drawable.bg_select_gas_service_repair);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MBBitmapUtil.getViewDrawingCacheForDensity(new TrackViaPointMarkerView(AppUtils.getContext(), markerInfo, isSelect), ScoutCoreStatus.getMapViewInitialDensityDpi()));
            icon.setIcon(descriptor);
            return new MarkerGroupOptions.MarkerGroupIcon[]{icon};
        } else {
            List<MarkerGroupOptions.MarkerGroupIcon> iconList = new ArrayList<>();
            // Each key pairs a background with an anchor on the opposite corner. For example, key
            // 0 uses the _lt background with anchor (0.97, 0.91), near the lower right of the
            // bitmap, so the bubble lies up and to the left of the point.
            for (Integer key : Arrays.asList(0, 1, 2, 3)) {
                MarkerGroupOptions.MarkerGroupIcon icon = new MarkerGroupOptions.MarkerGroupIcon();
                switch (key) {
                    case 0:
                        icon.setAnchor(0.97f, 0.90999997f);
                        markerInfo.setBackgroundResId(R.drawable.bg_marker_along_search_general_lt);
                        break;
                    case 1:
                        icon.setAnchor(0.03f, 0.90999997f);
                        markerInfo.setBackgroundResId(R.drawable.bg_marker_along_search_general_rt);
                        break;
                    case 2:
                        icon.setAnchor(0.97f, 0.09f);
                        markerInfo.setBackgroundResId(R.drawable.bg_marker_along_search_general_lb);
                        break;
                    case 3:
                        icon.setAnchor(0.03f, 0.09f);
                        markerInfo.setBackgroundResId(R.drawable.bg_marker_along_search_general_rb);
                        break;
                    default:
                        break;
                }
                // A new marker view is rendered to a bitmap at the map view's initial density for
                // each icon.
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MBBitmapUtil.getViewDrawingCacheForDensity(new TrackViaPointMarkerView(AppUtils.getContext(), markerInfo, isSelect), ScoutCoreStatus.getMapViewInitialDensityDpi()));
                icon.setIcon(descriptor);
                icon.setEdge(new Rect(5, 5, 5, 5));
                iconList.add(icon);
            }
            return iconList.toArray(new MarkerGroupOptions.MarkerGroupIcon[0]);
        }
    }

    /**
     * Null or empty input draws nothing and leaves mLastRouteEndPoint unchanged.
     */
    private void addTrackLine(List<GeoCoordinate> coorList) {
        if (coorList == null || coorList.isEmpty()) {
            return;
        }

        //断线时，用一条带箭头的透明线把上一段终点和本段起点连起来
        if (mLastRouteEndPoint != null && !mLastRouteEndPoint.equals(coorList.get(0))) {
            List<GeoCoordinate> link = new ArrayList<>();
            link.add(mLastRouteEndPoint);
            link.add(coorList.get(0));
            RoutelineColorOptions options = new RoutelineColorOptions();
            options.setCoordinates(link);
            options.setColor(Color.TRANSPARENT);
            options.setStrokeColor(Color.TRANSPARENT);
            options.setWidth(24.5F);
            Routeline line = addRouteLine(options);
            if (line != null) {
                line.setZType(0);
                line.setOnTop(true);
                line.setArrowSpace(25F);
                line.setArrowTexture(ScoutBusinessBitmapFactory.Builder
                        .with(R.drawable.ic_free_track_dash_arrow)
                        .buildDescriptor());
                line.setArrowVisible(true);
            }
        }
        // Only the segment line is added to mSegmentRouteLines, and link lines stay out of it, so
        // its indices follow segment order as updateRouteLines expects.
        Routeline routeLine = createRouteLine(coorList, false);
        if (routeLine != null) {
            mSegmentRouteLines.add(routeLine);
        }
    }

    public void setTrackPath(List<TrackRecordPoint> trackRecordPoints,
                             List<RouteSegmentPoint> routeSegmentPoints) {
        if (trackRecordPoints == null || routeSegmentPoints == null) {
            TLog.w(TAG, "setTrackPath points or routeSegmentPoints is null");
            return;
        }
        if (trackRecordPoints.isEmpty() || routeSegmentPoints.isEmpty()) {
            TLog.w(TAG, "setTrackPath points or routeSegmentPoints is empty");
            return;
        }
        // Segment points come as start/end pairs, so an even count means the last segment is
        // closed. For example, 3 points give two segments with the second still open, so recording
        // continues.
        mIsRecordStopped = routeSegmentPoints.size() % 2 == 0;
        List<List<GeoCoordinate>> segmentsList = segmentTrackPoints(trackRecordPoints, routeSegmentPoints);
        updateRouteLines(segmentsList);
        //图标显示
        if (mBreakNodeSize < routeSegmentPoints.size()) {
            for (int i = mBreakNodeSize; i < routeSegmentPoints.size(); i++) {
                PoiInfo commonPoiInfo = new PoiInfo();
                commonPoiInfo.setCoordinate(routeSegmentPoints.get(i).point);
                BaseOverlay baseOverlay = showMarker(commonPoiInfo);
                if (baseOverlay != null) {
                    baseOverlay.setZType(0);
                    baseOverlay.setOnTop(true);
                }
            }
        }
    }

    /**
     * 将轨迹点按照分段点分段，得到每一段的轨迹点的列表
     *
     * @param trackRecordPoints  所有的轨迹点
     * @param routeSegmentPoints 所有的分段点
     * @return 每一段坐标列表的列表
     */
    private List<List<GeoCoordinate>> segmentTrackPoints(List<TrackRecordPoint> trackRecordPoints, List<RouteSegmentPoint> routeSegmentPoints) {
        // Both lists must be sorted by time: trackPointIndex only moves forward, so each track
        // point is looked at once across all segments. For example, segment times 10, 20, 30 and
        // point times 5, 10, 15, 20, 25, 30, 35 give [10, 15, 20] and then [30, 35]: 5 and 25 are
        // skipped, and 20 stays in the first segment.
        List<List<GeoCoordinate>> allSegments = new ArrayList<>();
        int totalPointSize = trackRecordPoints.size();
        // 指向当前要处理的轨迹点的索引
        int trackPointIndex = 0;

        // 遍历每对分段点 (开始点, 结束点)
        for (int i = 0; i < routeSegmentPoints.size(); i += 2) {
            // 创建当前分段的点列表
            List<GeoCoordinate> currentSegment = new ArrayList<>();

            // 获取当前分段的开始和结束时间
            long startTime = routeSegmentPoints.get(i).time;
            // Long.MAX_VALUE marks an open last segment, which the duplicate check below tests
            // for.
            long endTime = (i + 1 < routeSegmentPoints.size())
                    ? routeSegmentPoints.get(i + 1).time
                    : Long.MAX_VALUE; // 处理没有结束点的情况

            // 跳过所有时间小于当前分段开始时间的点
            while (trackPointIndex < totalPointSize &&
                    trackRecordPoints.get(trackPointIndex).getTime() < startTime) {
                trackPointIndex++;
            }

            // 收集属于当前分段的点
            while (trackPointIndex < totalPointSize) {
                // 获取当前轨迹点（只访问一次，避免重复列表访问）
                TrackRecordPoint currentTrackPoint = trackRecordPoints.get(trackPointIndex);
                long recordTime = currentTrackPoint.getTime();

                // 如果当前点超过分段结束时间，跳出循环
                if (recordTime > endTime) {
                    break;
                }

                // 未结束的分段中避免添加与上一个点重复的点
                if (endTime != Long.MAX_VALUE ||
                        currentSegment.isEmpty() ||
                        !currentSegment.get(currentSegment.size() - 1).equals(currentTrackPoint.getCoordinate())) {
                    currentSegment.add(currentTrackPoint.getCoordinate());
                }

                trackPointIndex++;
            }

            // 只有非空分段才添加到结果中
            if (!currentSegment.isEmpty()) {
                // Because empty pairs are left out, a pair with no points moves every later
                // segment down one index in the result.
                allSegments.add(currentSegment);
            }
        }

        TLog.d(TAG, "segmentTrackPoints: total segments=" + allSegments.size() +
                ", total points=" + trackRecordPoints.size());
        return allSegments;
    }

    private void updateRouteLines(List<List<GeoCoordinate>> segmentsList) {
        // Only segments from the last existing line onward are visited, so the end point is taken
        // from that line's segment before any new segment is linked to it.
        mLastRouteEndPoint = null;
        int oldPathSize = mSegmentRouteLines.size();

        // 从已有的最后一条线段开始更新，新采集到的轨迹就在这个线段上
        int startIndex = Math.max(oldPathSize - 1, 0);

        for (int i = startIndex; i < segmentsList.size(); i++) {
            List<GeoCoordinate> currentSegmentPoints = segmentsList.get(i);
            //不能有空列表
            if (currentSegmentPoints.isEmpty()) {
                TLog.d(TAG, "updateRouteLines: segment " + i + " is empty, skip");
                continue;
            }
            // 本轮新增加的采轨点
            List<GeoCoordinate> diffPoints;
            if (i < oldPathSize) {
                Routeline routeline = mSegmentRouteLines.get(i);
                if (routeline != null) {
                    // 主轨迹线已有的点
                    List<GeoCoordinate> oldPoints = routeline.getCoordinates();
                    if (oldPoints == null) {
                        oldPoints = new ArrayList<>();
                    }
                    // 动画线的第一个点是为了连接之前的线段，不计入点数
                    List<GeoCoordinate> animatingPoints = mAnimatedLine == null ? null : mAnimatedLine.getCoordinates();
                    // The drawn point count is the main line plus the animated line minus its
                    // first point, which repeats the main line's last. For example, 10 main points
                    // and 4 animated points make 13.
                    int effectiveOldSize = oldPoints.size() + (animatingPoints == null ? 0 : animatingPoints.size() - 1);
                    if (currentSegmentPoints.size() > effectiveOldSize) {// 新增了点，需要更新目前的线，动画更新
                        // 新增的点, 包含前面一个点
                        diffPoints = currentSegmentPoints.subList(effectiveOldSize - 1, currentSegmentPoints.size());
                        if (mAnimatedLine == null) {
                            mAnimatedLine = createRouteLine(diffPoints, true);
                            //不绘制线帽
                            mAnimatedLine.setDrawCap(false);
                        } else {
                            // 旧的动画点合并到主轨迹线上，动画线只展示新增的点
                            if (animatingPoints != null) {
                                // The points the animated line showed, without its joining point,
                                // are kept on the main line before the animated line is given only
                                // the new diff.
                                oldPoints.addAll(animatingPoints.subList(1, animatingPoints.size()));
                                routeline.setCoordinates(oldPoints);
                            }
                            mAnimatedLine.setCoordinates(diffPoints);
                        }
                        mAnimatedLine.setExecuteAnimation(1000, null);
                        // 已有点集大于新轨迹的点集，覆盖点集
                    } else if (currentSegmentPoints.size() < effectiveOldSize) {
                        routeline.setCoordinates(currentSegmentPoints);
                        // The main line now holds the whole segment, so the animated points are
                        // stale and must not be merged into it when recording stops.
                        if (mAnimatedLine != null) {
                            mAnimatedLine.setCoordinates(null);
                        }
                    } else {
                        // With equal sizes, an animated line holding more than its joining point
                        // is folded into the main line and emptied, so the next growth starts from
                        // the main line; an animated line with one point is left as it is.
                        if (animatingPoints != null && animatingPoints.size() > 1) {
                            // 点集大小一致的情况下，把动画线的点合并到主轨迹线上，并清空动画线
                            oldPoints.addAll(animatingPoints.subList(1, animatingPoints.size()));
                            routeline.setCoordinates(oldPoints);
                            mAnimatedLine.setCoordinates(null);
                        }
                    }
                }

            } else {//新增的路线
                addTrackLine(currentSegmentPoints);
            }

            // 记录最后线段的终点
            if (currentSegmentPoints.size() > 1) {
                mLastRouteEndPoint = currentSegmentPoints.get(currentSegmentPoints.size() - 1);
            }
        }
        // 采轨结束后不再需要动画线，直接删除
        if (mIsRecordStopped && mAnimatedLine != null) {
            List<GeoCoordinate> remainingPoints = mAnimatedLine.getCoordinates();
            // The owner is the last line that existed before this pass, the one the animated line
            // grew on. With no earlier lines, nothing is merged and the animated line is only
            // removed.
            Routeline ownerLine = oldPathSize > 0 ? mSegmentRouteLines.get(oldPathSize - 1) : null;
            if (ownerLine != null && remainingPoints != null && remainingPoints.size() > 1) {
                // Leftover animated points, without the joining point, are appended to a copy of
                // the owner's points so the drawn track keeps them after the animated line is
                // removed.
                List<GeoCoordinate> mergedPoints = ownerLine.getCoordinates() == null
                        ? new ArrayList<>() : new ArrayList<>(ownerLine.getCoordinates());
                mergedPoints.addAll(remainingPoints.subList(1, remainingPoints.size()));
                ownerLine.setCoordinates(mergedPoints);
            }
            remove(mAnimatedLine);
            mAnimatedLine = null;
        }
    }

    /**
     * Builds a segment line or, with buildAnimation set, the animated line using animation type 3.
     * The arrow texture is decoded from resources on every call, and the method returns null when
     * the map adds no line, which callers check.
     */
    private Routeline createRouteLine(List<GeoCoordinate> coorList, boolean buildAnimation) {
        RoutelineColorOptions options = new RoutelineColorOptions();
        options.setCoordinates(coorList);
        options.setColor(0x4794FFFF);
        options.setStrokeColor(0x1C5FBDFF);
        options.setStrokeWidth(3.0F);
        options.setWidth(16.5F);
        if (buildAnimation) {
            options.setAnimationType(3);
        }
        Routeline routeline = addRouteLine(options);
        if (routeline != null) {
            routeline.setZType(0);
            routeline.setOnTop(true);
            routeline.setArrowVisible(true);
            Bitmap bmp = BitmapFactory.decodeResource(AppUtils.getApplication().getResources(), R.drawable.color_arrow_texture_ar);
            BitmapDescriptor texture = BitmapDescriptorFactory.fromBitmap(bmp, true, 1f);
            routeline.setArrowTexture(texture);
        }
        return routeline;
    }

}
