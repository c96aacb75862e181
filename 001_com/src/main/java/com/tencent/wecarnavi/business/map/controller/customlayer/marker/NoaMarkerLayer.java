/*
 * Draws start and end markers for each ODDArea in a list on the map. showMarkers walks the areas
 * and, for each endpoint, builds a group marker through createNoaMarkerOptions. That method
 * renders four NoaMarkerView bitmaps, one per anchor corner, and limits display to a widened copy
 * of the visible map rect. Each added marker gets a z-index derived from the layer priority and a
 * MarkerPoiInfo tag whose start flag later lets onMarkerReload redraw the right icon variant.
 * Label text comes from mNoaName, so setNoaName must be called before showing or reloading markers
 * for a new name to appear.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.pangu.mapbase.ODDArea;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.taes.util.GsonUtils;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.view.NoaMarkerView;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class NoaMarkerLayer extends CustomMarkerLayer<ODDArea> {

    private static final String TAG = "NoaMarkerLayer";

    /**
     * Label used by every marker this layer draws. It is read each time icons are rendered, so
     * changing it affects only markers built or reloaded afterwards.
     */
    private String mNoaName = "";

    /**
     * Renders a NoaMarkerView off-screen at the map view's initial density and wraps the bitmap
     * without scaling. anchorIndex selects the variant drawn for one of the four anchor corners.
     */
    private BitmapDescriptor createNoaMarkerBitmapDescriptor(final boolean isGoStraight, final String name, int anchorIndex) {
        Context context = AppUtils.getContext();
        NoaMarkerView markerView = new NoaMarkerView(context, isGoStraight, name, anchorIndex);
        Bitmap bitmap = MBBitmapUtil.getViewDrawingCacheForDensity(markerView,
                ScoutCoreStatus.getMapViewInitialDensityDpi());
        return ScoutBusinessBitmapFactory.createDescriptorNotScale(bitmap);
    }

    /**
     * NOA点, 4个方向展示
     */
    private MarkerGroupOptions.MarkerGroupIcon[] createNoaMarkerGroupIcons(final boolean isGoStraight,
            final String name) {
        // Anchors are fractions of the bitmap. For example, (0.85, 0.8) pins the coordinate 85%
        // across and 80% down, so the icon lies mostly above and to the left of the point; the
        // other three entries mirror this across both axes.
        List<PointF> anchorList = new ArrayList<>();
        anchorList.add(new PointF(0.85f, 0.8f));
        anchorList.add(new PointF(0.15f, 0.8f));
        anchorList.add(new PointF(0.85f, 0.2f));
        anchorList.add(new PointF(0.15f, 0.2f));

        MarkerGroupOptions.MarkerGroupIcon[] markerGroupIcons = new MarkerGroupOptions.MarkerGroupIcon[4];

        for (int i = 0; i < 4; i++) {
            TLog.d(TAG, "createNoaMarkerGroupIcons anchorIndex = " + i);
            MarkerGroupOptions.MarkerGroupIcon markerGroupIcon = new MarkerGroupOptions.MarkerGroupIcon();

            // The bitmap is built with the same index as its anchor, so icon i and anchor i always
            // belong together.
            BitmapDescriptor bitmapDescriptor = createNoaMarkerBitmapDescriptor(isGoStraight, name, i);
            markerGroupIcon.setIcon(bitmapDescriptor);

            PointF pointF = anchorList.get(i);
            markerGroupIcon.setAnchor(pointF.x, pointF.y);

            markerGroupIcons[i] = markerGroupIcon;
        }

        return markerGroupIcons;
    }

    private MarkerOptions createNoaMarkerOptions(GeoCoordinate geoCoordinate, boolean isGoStraight,
            final String name) {
        MarkerGroupOptions.MarkerGroupInfo markerGroupInfo = new MarkerGroupOptions.MarkerGroupInfo();

        MarkerGroupOptions.MarkerGroupIcon[] markerGroupIcons = createNoaMarkerGroupIcons(isGoStraight, name);
        markerGroupInfo.setIcons(markerGroupIcons);

        // The group uses a single coordinate, which all four icons share.
        List<GeoCoordinate> markerGroupCoordinates = new ArrayList<>();
        markerGroupCoordinates.add(geoCoordinate);

        markerGroupInfo.setCoordinates(markerGroupCoordinates);
        markerGroupInfo.setVisualRectType(1);
        // The rect is read from mVisibleMapRect at build time; a null rect is passed on as null.
        markerGroupInfo.setVisualRect(getAdjustedRect(mVisibleMapRect));
        // 设置标注内文字是否避让
        markerGroupInfo.setAvoidAnnocation(false);

        MarkerGroupOptions markerGroupOptions = new MarkerGroupOptions();
        markerGroupOptions.setGroupInfo(markerGroupInfo);

        return markerGroupOptions;
    }

    /**
     * 将可显示范围向右、向下扩展一段距离
     */
    private Rect getAdjustedRect(Rect rect) {
        if (rect == null) {
            return null;
        }

        Resources resources = AppUtils.getContext().getResources();
        Rect newRect = new Rect();
        // The result always starts at the origin, whatever the input's left and top are; only
        // right and bottom grow. Example: input (100, 50, 1000, 600), with dp_400 and dp_200
        // resolving to 400 and 200 px, yields (0, 0, 1400, 800).
        newRect.left = 0;
        newRect.top = 0;
        newRect.right = rect.right + resources.getDimensionPixelOffset(R.dimen.dp_400);
        newRect.bottom = rect.bottom + resources.getDimensionPixelOffset(R.dimen.dp_200);

        TLog.d(TAG, "getAdjustedRect newRect = " + newRect + ",rect = " + rect);

        return newRect;
    }

    @Override
    public void onMarkerReload(Marker marker, MarkerOptions options, MarkerPoiInfo markerPoiInfo,
            boolean isHighlight) {
        // The tag is refreshed first, so it holds the given info even when the options are not
        // group options.
        marker.setTag(markerPoiInfo);

        // 恢复初始图标
        if (options instanceof MarkerGroupOptions) {
            MarkerGroupOptions.MarkerGroupInfo groupInfo = marker.getGroupInfo();

            // Start markers are re-rendered with the go-straight variant and end markers with the
            // other one, using the current mNoaName. The highlight flag does not change the icons.
            MarkerGroupOptions.MarkerGroupIcon[] markerGroupIcons = createNoaMarkerGroupIcons(markerPoiInfo.isNoaStart(),
                    mNoaName);
            groupInfo.setIcons(markerGroupIcons);

            // The edited group info is pushed back so the marker picks up the new icons.
            marker.setGroupInfo(groupInfo);
        }
    }

    public void setNoaName(final String noaName) {
        mNoaName = noaName;
    }

    // --------------------------以下是显示NOA点

    @Override
    public List<Marker> showMarkers(List<ODDArea> oddAreaList) {
        // Returns null rather than an empty list when there is nothing to draw, when drawing is
        // paused, or when the layer is destroyed.
        if (oddAreaList == null || oddAreaList.isEmpty() || mPauseDrawing || mDestroyed) {
            return null;
        }

        List<Marker> markerList = new ArrayList<>();

        // Pause and destroy are checked again on every pass, so a long list can stop midway and
        // return only the markers added so far.
        for (int i = 0; i < oddAreaList.size() && !mPauseDrawing && !mDestroyed; i++) {
            ODDArea oddArea = oddAreaList.get(i);
            if (oddArea == null || oddArea.startPoint == null || oddArea.endPoint == null) {
                TLog.d(TAG, "showMarkers oddArea or startPoint/endPoint == null, oddArea = " + oddArea);
                continue;
            }

            // 开始点
            MarkerOptions markerOptions = createNoaMarkerOptions(oddArea.startPoint, true, mNoaName);
            // Each area yields up to two markers. Both carry the area's index i, and only the
            // start flag tells them apart.
            Marker marker = addMarkerInner(markerOptions);

            TLog.d(TAG, "showMarkers startPoint = " + GsonUtils.toJson(oddArea.startPoint));

            // A marker the map failed to add is skipped: it gets no tag and no list entry.
            if (marker != null) {
                // With priority 450 this sets z-index 45000; the value read back from the marker
                // is what goes into the info.
                marker.setZIndex(getLayerPriority() * 100);

                // 设置携带图元数据
                MarkerPoiInfo markerPoiInfo = new MarkerPoiInfo(i, getLayerType(), null, markerOptions,
                        marker.getZIndex());
                markerPoiInfo.setNoaStart(true);
                marker.setTag(markerPoiInfo);

                markerList.add(marker);
            }

            // 结束点
            markerOptions = createNoaMarkerOptions(oddArea.endPoint, false, mNoaName);
            marker = addMarkerInner(markerOptions);

            TLog.d(TAG, "showMarkers endPoint = " + GsonUtils.toJson(oddArea.endPoint));

            if (marker != null) {
                marker.setZIndex(getLayerPriority() * 100);

                // 设置携带图元数据
                MarkerPoiInfo markerPoiInfo = new MarkerPoiInfo(i, getLayerType(), null, markerOptions,
                        marker.getZIndex());
                markerPoiInfo.setNoaStart(false);
                marker.setTag(markerPoiInfo);

                markerList.add(marker);
            }
        }

        return markerList;
    }

    @Override
    public int getLayerPriority() {
        return 450;
    }

    @Override
    public String getLayerType() {
        return "NOA";
    }

    @Override
    public MarkerOptions getMarkerOptions(ODDArea oddArea, int position) {
        // This path covers only an area's start point; an area without a start point returns null.
        if (oddArea == null || oddArea.startPoint == null) {
            return null;
        } else {
            return createNoaMarkerOptions(oddArea.startPoint, true, mNoaName);
        }
    }

    @Override
    public void setMarkerConfig(Marker marker, ODDArea oddArea, int position, MarkerOptions markerOptions) {
        // Matches showMarkers: z-index 45000 and a start-flagged tag, because getMarkerOptions
        // builds only start markers.
        marker.setZIndex(getLayerPriority() * 100);
        MarkerPoiInfo markerPoiInfo = new MarkerPoiInfo(position, getLayerType(), null, markerOptions,
                marker.getZIndex());
        markerPoiInfo.setNoaStart(true);
        marker.setTag(markerPoiInfo);
    }
}
