/*
 * Draws a recorded drive on the map. It shows a start and an end bubble, clickable via-point group
 * markers, and plain icon markers for the track end, the track start and the break points. The
 * driven path is drawn as solid route lines, joined by transparent lines that show only dash
 * arrows. setTrackPath is the entry point: it clears the layer, sets mViaPointSize, draws the
 * lines, builds the marker list in a fixed index order and passes it to showMarkers.
 * getMarkerOptions and setMarkerConfig read mViaPointSize to tell each marker's kind from its
 * index. Lines and markers are kept in member lists so that enterFollowMode can later recolor
 * them, swap icons and reverse arrows.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptorFactory;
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
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.usercenter.userassets.NavPoi;
import com.tencent.tsdm.usercenter.userassets.TrackCommonData;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.BaseInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.view.TrackViaPointMarkerView;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.display.BitmapRotator;
import app.display.DisplayUtil;

/**
 * 足迹点标记图层.
 */
public class TrackHistoryLayer extends CustomMarkerLayer<NavPoi> {

    private static final String TAG = "TrackHistoryLayer";

    /**
     * Stroke width of the solid track lines drawn by addTrackLine.
     */
    public static final float ROUTE_LINE_STROKE_WIDTH = 3f;

    /**
     * Marker at index 0; when enterFollowMode reverses arrows it gets the index-1 bubble icon.
     */
    private Marker mStartBubbleMarker;
    /**
     * Marker at index 1; when enterFollowMode reverses arrows it gets the index-0 bubble icon.
     */
    private Marker mEndBubbleMarker;
    /**
     * Solid lines, one per drawn segment, recolored and re-textured by enterFollowMode.
     */
    private final List<Routeline> mSegmentRouteLines = new ArrayList<>();
    /**
     * Connector lines between segments whose ends don't meet; their fill and stroke are
     * transparent, so only the arrow texture shows.
     */
    private final List<Routeline> mDashRouteLines = new ArrayList<>();
    /**
     * Markers from index 2 + mViaPointSize on: the track-end icon, the track-start icon and the
     * break points. In follow mode all of them get the red break-point icon.
     */
    private final List<Marker> mBreakPointMarkers = new ArrayList<>();
    /**
     * Via-point group markers in the order setMarkerConfig receives them; enterFollowMode uses the
     * list position as the via index.
     */
    private final List<Marker> mViaPointMarkers = new ArrayList<>();
    /**
     * Last point of the previous multi-point segment; null means the next segment gets no
     * connector.
     */
    private GeoCoordinate mLastRouteEndPoint;
    /**
     * Number of via points, which sit at indexes 2 through 1 + mViaPointSize; every index test in
     * getMarkerIcon, getMarkerOptions and setMarkerConfig depends on it.
     */
    private int mViaPointSize = 0;
    private int mTotalMarkerSize = 0;

    /**
     * Picks the index badge background in createGroupMarkerIcon; clear() leaves it unchanged.
     */
    private boolean mIsFollowMode = false;

    /**
     * Draws one segment as a solid arrowed line. It first adds a connector when mLastRouteEndPoint
     * is set and differs from the segment's first point. It never updates mLastRouteEndPoint
     * itself; updateRouteLines does that. Null or empty input draws nothing.
     */
    private void addTrackLine(List<GeoCoordinate> points) {
        if (points == null || points.isEmpty()) {
            return;
        }
        // 添加虚线（前一段 end → 当前段 start）
        if (mLastRouteEndPoint != null && !mLastRouteEndPoint.equals(points.get(0))) {
            List<GeoCoordinate> dashLineCoord = new ArrayList<>();
            dashLineCoord.add(mLastRouteEndPoint);
            dashLineCoord.add(points.get(0));
            RoutelineColorOptions dashOptions = new RoutelineColorOptions();
            dashOptions.setCoordinates(dashLineCoord);
            dashOptions.setColor(Color.TRANSPARENT);
            dashOptions.setStrokeColor(Color.TRANSPARENT);
            // Connector width 7 × 3.5 = 24.5, wider than the 16.5 solid line, with arrows spaced
            // 25 apart.
            dashOptions.setWidth(7f * 3.5f);
            // When addRouteLine returns null, the line is neither styled nor tracked, so
            // enterFollowMode won't touch it.
            Routeline dashLine = addRouteLine(dashOptions);
            if (dashLine != null) {
                dashLine.setArrowSpace(25f);
                dashLine.setArrowTexture(ScoutBusinessBitmapFactory.Builder.with(
                        R.drawable.ic_free_track_dash_arrow).buildDescriptor());
                dashLine.setArrowVisible(true);
                mDashRouteLines.add(dashLine);
            }
        }
        // 添加实线颜色
        RoutelineColorOptions options = new RoutelineColorOptions();
        options.setCoordinates(points);
        options.setColor(0x4794FFFF);
        options.setStrokeColor(0x1C5FBDFF);
        options.setStrokeWidth(ROUTE_LINE_STROKE_WIDTH);
        options.setWidth(16.5f);
        Routeline line = addRouteLine(options);
        if (line != null) {
            line.setArrowVisible(true);
            // The arrow texture is decoded from resources per line; enterFollowMode may later
            // replace it with a rotated copy.
            line.setArrowTexture(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    AppUtils.getApplication().getResources(), R.drawable.color_arrow_texture_ar),
                    true, 1.0f));
            mSegmentRouteLines.add(line);
        }
    }

    /**
     * Builds the icons of a via-point group marker numbered by index. A selected marker gets one
     * icon anchored at (0.5, 0.9) with the selected background. An unselected one gets four icons,
     * each paired with a corner background (lt, rt, lb, rb) and a matching corner anchor. Each
     * icon is a TrackViaPointMarkerView rendered to a bitmap at the map's initial density.
     */
    private MarkerGroupOptions.MarkerGroupIcon[] createGroupMarkerIcon(int index, boolean isSelected) {
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.setIndex(index);
        if (mIsFollowMode) {
            baseInfo.setIndexMarkerBgRes(R.drawable.bg_marker_index_hospital);
        } else {
            baseInfo.setIndexMarkerBgRes(R.drawable.bg_marker_index_gas_service_repair);
        }
        if (isSelected) {
            MarkerGroupOptions.MarkerGroupIcon icon = new MarkerGroupOptions.MarkerGroupIcon();
            icon.setAnchor(0.5f, 0.9f);
            icon.setEdge(new Rect(5, 0, 5, 30));
            baseInfo.setBackgroundResId(R.drawable.bg_select_gas_service_repair);
            icon.setIcon(BitmapDescriptorFactory.fromBitmap(MBBitmapUtil.getViewDrawingCacheForDensity(
                    new TrackViaPointMarkerView(AppUtils.getContext(), baseInfo, isSelected),
                    ScoutCoreStatus.getMapViewInitialDensityDpi())));
            return new MarkerGroupOptions.MarkerGroupIcon[]{icon};
        } else {
            List<MarkerGroupOptions.MarkerGroupIcon> icons = new ArrayList<>();
            // baseInfo is reused across passes and only its background changes, so all four icons
            // carry the same index and badge.
            List<Integer> showGroups = Arrays.asList(0, 1, 2, 3);
            for (int pos : showGroups) {
                MarkerGroupOptions.MarkerGroupIcon icon = new MarkerGroupOptions.MarkerGroupIcon();
                switch (pos) {
                    case 0:
                        icon.setAnchor(0.97f, 0.91f);
                        baseInfo.setBackgroundResId(R.drawable.bg_marker_along_search_general_lt);
                        break;
                    case 1:
                        icon.setAnchor(0.03f, 0.91f);
                        baseInfo.setBackgroundResId(R.drawable.bg_marker_along_search_general_rt);
                        break;
                    case 2:
                        icon.setAnchor(0.97f, 0.09f);
                        baseInfo.setBackgroundResId(R.drawable.bg_marker_along_search_general_lb);
                        break;
                    case 3:
                        icon.setAnchor(0.03f, 0.09f);
                        baseInfo.setBackgroundResId(R.drawable.bg_marker_along_search_general_rb);
                        break;
                    default:
                        break;
                }
                TrackViaPointMarkerView pinNormalView = new TrackViaPointMarkerView(AppUtils.getContext(), baseInfo, isSelected);
                icon.setIcon(BitmapDescriptorFactory.fromBitmap(MBBitmapUtil.getViewDrawingCacheForDensity(pinNormalView,
                        ScoutCoreStatus.getMapViewInitialDensityDpi())));
                icon.setEdge(new Rect(5, 5, 5, 5));
                icons.add(icon);
            }
            return icons.toArray(new MarkerGroupOptions.MarkerGroupIcon[0]);
        }
    }

    /**
     * Maps an index to an icon: 0 start bubble, 1 destination bubble, 2 + mViaPointSize track end,
     * 3 + mViaPointSize track start, anything else a break point. Example with two via points: 4
     * gives the end icon, 5 the start icon, 6 a break point. Via indexes get group icons in
     * getMarkerOptions instead.
     */
    private BitmapDescriptor getMarkerIcon(int index) {
        int iconResId;
        if (index == 0) {
            iconResId = R.drawable.skin_icon_start_node_bubble;
        } else if (index == 1) {
            iconResId = R.drawable.skin_icon_destination_bubble;
        } else if (index == 2 + mViaPointSize) {
            iconResId = R.drawable.ic_route_end_point;
        } else if (index == 3 + mViaPointSize) {
            iconResId = R.drawable.ic_route_start_point;
        } else {
            iconResId = R.drawable.ic_route_break_point;
        }
        return ScoutBusinessBitmapFactory.Builder.with(iconResId).buildDescriptor();
    }

    /**
     * 按 navPois 中每两个相邻点的 navTime 区间将轨迹点分段；
     * 末尾落单的点作为起点，区间一直延伸到轨迹结束。
     */
    private List<List<GeoCoordinate>> segmentTrackPoints(
            List<com.tencent.navicommon.service.navibiz.overlay.bean.TrackRecordPoint> points,
            List<NavPoi> navPois) {
        // Points must be in ascending time order: pointIdx only moves forward, so a point consumed
        // or skipped by one interval is never seen by a later one. Both bounds are inclusive.
        // Example: navTimes [100, 200, 300] give one segment of points timed 100..200 and one of
        // points from 300 on. navTimes [200, 100] give nothing, because the pair is skipped.
        List<List<GeoCoordinate>> segments = new ArrayList<>();
        int pointIdx = 0;
        int pointCount = points.size();

        // 按 +2 步进，取每段起点的 navTime 作为分段起点
        for (int i = 0; i < navPois.size(); i += 2) {
            List<GeoCoordinate> segment = new ArrayList<>();
            long startTime = navPois.get(i).navTime;
            // A trailing unpaired entry gets Long.MAX_VALUE, so the time test below never ends its
            // segment.
            long endTime = i + 1 < navPois.size() ? navPois.get(i + 1).navTime : Long.MAX_VALUE;
            // 结束时间不晚于开始时间的区间无效，跳过
            if (i + 1 < navPois.size() && endTime <= startTime) {
                continue;
            }

            // 跳过早于本段开始时间的点
            while (pointIdx < pointCount && points.get(pointIdx).getTime() < startTime) {
                pointIdx++;
            }

            while (pointIdx < pointCount) {
                com.tencent.navicommon.service.navibiz.overlay.bean.TrackRecordPoint point =
                        points.get(pointIdx);
                if (point.getTime() > endTime) {
                    break;
                }
                // 最后一段（endTime == Long.MAX_VALUE）时，跳过相邻重复点
                    if (endTime != Long.MAX_VALUE || segment.isEmpty()
                            || !segment.get(segment.size() - 1).equals(point.getCoordinate())) {
                        segment.add(point.getCoordinate());
                    }
                pointIdx++;
            }

            // An interval that holds no points adds no segment, so there can be fewer segments
            // than pairs.
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }

        TLog.d(TAG, "segmentTrackPoints: total segments=" + segments.size() + ", total points=" + points.size());
        return segments;
    }

    /**
     * Draws the segments in order. mLastRouteEndPoint is reset first so a new track never connects
     * to an old one. A single-point segment is drawn but doesn't become the connector start, so
     * the next connector starts at the end of the last multi-point segment.
     */
    private void updateRouteLines(List<List<GeoCoordinate>> segments) {
        mLastRouteEndPoint = null;
        for (int segIdx = 0; segIdx < segments.size(); segIdx++) {
            List<GeoCoordinate> segment = segments.get(segIdx);
            if (segment.isEmpty()) {
                TLog.d(TAG, "updateRouteLines: segment " + segIdx + " is empty, skip");
                continue;
            }

            addTrackLine(segment);

            if (segment.size() > 1) {
                mLastRouteEndPoint = segment.get(segment.size() - 1);
            }
        }
    }

    /**
     * Resets every tracked line, marker and counter after the base clear; mIsFollowMode is kept.
     * setTrackPath calls this before setting mViaPointSize, so the new count survives.
     */
    @Override
    public void clear() {
        super.clear();
        mStartBubbleMarker = null;
        mEndBubbleMarker = null;
        mLastRouteEndPoint = null;
        mViaPointSize = 0;
        mTotalMarkerSize = 0;
        mViaPointMarkers.clear();
        mBreakPointMarkers.clear();
        mSegmentRouteLines.clear();
        mDashRouteLines.clear();
    }

    /**
     * Acts only when a listener is set and the tapped marker isn't selected yet. It drops the
     * previous highlight, reloads this marker as selected, then reports it with the layer type.
     * Taps on a selected marker do nothing.
     */
    @Override
    public void handleMarkerClick(Marker marker, MarkerPoiInfo info, float screenX, float screenY) {
        if (mMarkerClickListener != null) {
            if (!info.isSelected()) {
                resetHighLightMarker();
                reloadMarker(marker, true);
                mMarkerClickListener.onMarkerSelected(marker, info, getLayerType());
            }
        }
    }

    /**
     * Rebuilds a via-point group marker for its new state; info.getIndex() - 2 turns the marker
     * index into the via position. Plain icon markers get only the base reload and the selected
     * flag.
     */
    @Override
    public void onMarkerReload(Marker marker, MarkerOptions markerOptions, MarkerPoiInfo info, boolean isSelected) {
        super.onMarkerReload(marker, markerOptions, info, isSelected);
        info.setSelected(isSelected);
        if (markerOptions instanceof MarkerGroupOptions) {
            MarkerGroupOptions.MarkerGroupInfo markerGroupInfo =
                    ((MarkerGroupOptions) markerOptions).getGroupInfo();
            if (markerGroupInfo == null) {
                TLog.w(TAG, "onMarkerReload markerGroupInfo is null");
            } else {
                markerGroupInfo.setVisualRect(new Rect(0, 0,
                        DisplayUtil.getScreenWidth(AppUtils.getContext()),
                        DisplayUtil.getScreenHeight(AppUtils.getContext())));
                markerGroupInfo.setIcons(createGroupMarkerIcon(info.getIndex() - 2, isSelected));
                marker.setGroupInfo(markerGroupInfo);
            }
            // A selected marker stops avoiding other markers, and an unselected one avoids them
            // again; scale params are set only on selection.
            marker.setAllowAvoidOtherMarker(!isSelected);
            if (isNeedScale()) {
                if (isSelected) {
                    setMarkerScaleParams(marker);
                }
            }
        }
    }

    /**
     * Restyles a track that is already drawn. Solid lines get new colors, each marker in
     * mBreakPointMarkers gets the red break-point icon, and via markers are rebuilt. The flag is
     * set first because createGroupMarkerIcon reads it for the badge background. With
     * shouldReverseArrow the bubbles swap icons and all arrows turn 180 degrees; without it only
     * connectors switch to the unrotated backtrack arrow. Lines drawn later keep the normal
     * colors.
     */
    public void enterFollowMode(boolean shouldReverseArrow) {
        setFollowMode(true);
        for (Routeline line : mSegmentRouteLines) {
            line.setColor(0xF24974FF);
            line.setStrokeColor(0xCC2952FF);
        }
        BitmapDescriptor disabledBreakPoint = ScoutBusinessBitmapFactory.Builder.with(
                R.drawable.ic_route_red_break_point).buildDescriptor();
        for (Marker marker : mBreakPointMarkers) {
            marker.setIcon(disabledBreakPoint);
        }
        for (int index = 0; index < mViaPointMarkers.size(); ++index) {
            Marker viaPointMarker = mViaPointMarkers.get(index);
            MarkerGroupOptions.MarkerGroupInfo markerGroupInfo = viaPointMarker.getGroupInfo();
            if (markerGroupInfo != null) {
                // The list position serves as the via index; it equals info index - 2 when markers
                // were added in index order.
                markerGroupInfo.setIcons(createGroupMarkerIcon(index, false));
                viaPointMarker.setGroupInfo(markerGroupInfo);
            }
        }
        if (shouldReverseArrow) {
            if (mStartBubbleMarker != null) {
                mStartBubbleMarker.setIcon(getMarkerIcon(1));
            }
            if (mEndBubbleMarker != null) {
                mEndBubbleMarker.setIcon(getMarkerIcon(0));
            }

            if (!mSegmentRouteLines.isEmpty()) {
                // One rotated bitmap is shared by every solid line; connectors get a separate
                // rotated backtrack texture.
                Bitmap rotate180 = BitmapRotator.rotateBitmap(BitmapFactory.decodeResource(
                        AppUtils.getApplication().getResources(), R.drawable.color_arrow_texture_ar), 180);
                for (Routeline line : mSegmentRouteLines) {
                    line.setArrowTexture(BitmapDescriptorFactory.fromBitmap(rotate180, true, 1f));
                }
            }
            if (!mDashRouteLines.isEmpty()) {
                Bitmap dashRotate180 = BitmapRotator.rotateBitmap(ScoutBusinessBitmapFactory.Builder.with(R.drawable.ic_free_backtrack_dash_arrow).build(), 180);
                for (Routeline line : mDashRouteLines) {
                    line.setArrowTexture(BitmapDescriptorFactory.fromBitmap(dashRotate180, true, 1f));
                }
            }
        } else if (!mDashRouteLines.isEmpty() ) {
            // 不反转时使用未旋转的虚线箭头纹理
            Bitmap dashBitmap = ScoutBusinessBitmapFactory.Builder.with(R.drawable.ic_free_backtrack_dash_arrow).build();
            for (Routeline line : mDashRouteLines) {
                line.setArrowTexture(BitmapDescriptorFactory.fromBitmap(dashBitmap, true, 1f));
            }
        }
    }

    /**
     * Sets only the flag; existing markers keep their icons until rebuilt, unlike with
     * enterFollowMode.
     */
    public void setFollowMode(boolean followMode) {
        mIsFollowMode = followMode;
    }

    @Override
    public int getLayerPriority() {
        return 810;
    }

    /**
     * Type string stored in each MarkerPoiInfo and passed to the click listener.
     */
    @Override
    public String getLayerType() {
        return "trackPoi";
    }

    /**
     * Rebuilds the layer for one track. Null input logs a warning and leaves the layer unchanged.
     * An unknown trackType returns after clear, so the layer ends up empty. mViaPointSize must be
     * set before showMarkers because the index tests depend on it.
     */
    public void setTrackPath(TrackCommonData trackCommonData,
                             List<com.tencent.navicommon.service.navibiz.overlay.bean.TrackRecordPoint > points) {
        if (trackCommonData == null || points == null) {
            TLog.w(TAG, "setTrackPath points or routeBreakPoints is null");
            return;
        }
        clear();
        // 构造用于显示标记的 navPois 列表
        List<NavPoi> navPois = new ArrayList<>();
        navPois.add(trackCommonData.start);
        navPois.add(trackCommonData.end);
        // Type 0: via points come from pass, then trackEnd and trackStart follow, and all points
        // form one line. Example with one via point: 0 start, 1 end, 2 via, 3 trackEnd (end icon),
        // 4 trackStart (start icon).
        if (trackCommonData.trackType == 0) {
            if (trackCommonData.pass != null) {
                mViaPointSize = trackCommonData.pass.size();
                navPois.addAll(trackCommonData.pass);
            }
            navPois.add(trackCommonData.trackEnd);
            navPois.add(trackCommonData.trackStart);
            List<GeoCoordinate> coords = new ArrayList<>(points.size());
            for (com.tencent.navicommon.service.navibiz.overlay.bean.TrackRecordPoint point : points) {
                coords.add(point.getCoordinate());
            }
            addTrackLine(coords);
        } else if (trackCommonData.trackType == 1) {
            if (trackCommonData.remarks != null) {
                mViaPointSize = trackCommonData.remarks.size();
                navPois.addAll(trackCommonData.remarks);
            }
            // Copying into a new list turns a null pass into an empty one, so segmentTrackPoints
            // always gets a list.
            List<NavPoi> pass = new ArrayList<>();
            if (trackCommonData.pass != null) {
                pass.addAll(trackCommonData.pass);
            }
            if (!pass.isEmpty()) {
                navPois.add(pass.get(pass.size() - 1));
                navPois.addAll(pass.subList(0, pass.size() - 1));
            }
            List<List<GeoCoordinate>> segments = segmentTrackPoints(points, pass);
            updateRouteLines(segments);
        } else {
            TLog.e(TAG, "setTrackPath trackType is invalid");
            return;
        }
        mTotalMarkerSize = navPois.size();
        showMarkers(navPois);
    }

    /**
     * Chooses the marker kind by index. Indexes 0 and 1 are bottom-anchored bubbles. Indexes below
     * 2 + mViaPointSize are clickable group markers with a full-screen visual rect. All others are
     * centered icons. Coordinates are built as (lng, lat).
     */
    @Override
    public MarkerOptions getMarkerOptions(NavPoi obj, int index) {
        if (index < 2) {
            MarkerOptions options = new MarkerOptions();
            options.setIcon(getMarkerIcon(index));
            options.setAnchor(0.5f, 1f);
            options.setPosition(new GeoCoordinate(obj.lng, obj.lat));
            options.setClickable(false);
            return options;
        }
        // 途经点才可点击
        if (index < 2 + mViaPointSize) {
            MarkerGroupOptions.MarkerGroupInfo markerGroupInfo = new MarkerGroupOptions.MarkerGroupInfo();
            markerGroupInfo.setCoordinates(Collections.singletonList(new GeoCoordinate(obj.lng, obj.lat)));
            markerGroupInfo.setAvoidAnnocation(true);
            markerGroupInfo.setRealTimeUpdate(true);
            markerGroupInfo.setVisualRect(new Rect(0, 0,
                    DisplayUtil.getScreenWidth(AppUtils.getContext()),
                    DisplayUtil.getScreenHeight(AppUtils.getContext())));
            markerGroupInfo.setVisualRectType(1);
            markerGroupInfo.setIcons(createGroupMarkerIcon(index - 2, false));
            MarkerGroupOptions options = new MarkerGroupOptions();
            options.setGroupInfo(markerGroupInfo);
            options.setClickable(true);
            return options;
        }
        // 其余点只显示图标
        MarkerOptions options = new MarkerOptions();
        options.setIcon(getMarkerIcon(index));
        options.setAnchor(0.5f, 0.5f);
        options.setPosition(new GeoCoordinate(obj.lng, obj.lat));
        options.setClickable(false);
        return options;
    }

    /**
     * Stores each marker where enterFollowMode can find it. Each list is cleared when the first
     * index of its kind arrives, so showing markers again doesn't keep old entries. Only group
     * markers (the via points) get a MarkerPoiInfo tag, with the NavPoi remark as alias name.
     */
    @Override
    public void setMarkerConfig(Marker marker, NavPoi obj, int index, MarkerOptions options) {
        if (index == 0) {
            mStartBubbleMarker = marker;
        } else if (index == 1) {
            mEndBubbleMarker = marker;
        } else if (index < 2 + mViaPointSize) {
            if (index == 2) {
                mViaPointMarkers.clear();
            }
            // Via markers use z type 0 and stay on top.
            marker.setZType(0);
            marker.setOnTop(true);
            mViaPointMarkers.add(marker);
        } else {
            if (index == 2 + mViaPointSize) {
                mBreakPointMarkers.clear();
            }
            mBreakPointMarkers.add(marker);
        }

        if (options instanceof MarkerGroupOptions) {
            PoiInfo task = new PoiInfo();
            task.setPoiId(obj.poiId);
            task.setPoiName(obj.poiName);
            task.setAliasName(obj.remark);
            task.setCoordinate(new GeoCoordinate(obj.lng, obj.lat));
            task.setAddress(obj.address);
            MarkerPoiInfo info = new MarkerPoiInfo(index, getLayerType(), task, options, marker.getZIndex());
            marker.setTag(info);
        }
    }
}
