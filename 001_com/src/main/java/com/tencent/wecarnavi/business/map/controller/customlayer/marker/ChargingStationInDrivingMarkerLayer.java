/*
 * Shows charging stations seen while driving as group markers. getMarkerOptions drops entries with
 * no coordinate, outside China, or that fail conversion to PoiInfo. It then builds four corner
 * icons rendered from a ChargingStationInDrivingView, all on the station's coordinate.
 * setMarkerConfig converts the entry again, stamps the charge-station type and stores it in the
 * marker tag with a fixed z-index and avoidance settings. onMarkerReload reads that tag back and
 * rebuilds the icons for the new focus state.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAvoidRouteRule;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.ChargeRich;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.view.ChargingStationInDrivingView;
import com.tencent.wecarnavi.business.util.PoiUtils;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.ArrayList;
import java.util.List;

import app.display.DisplayUtil;

public class ChargingStationInDrivingMarkerLayer extends CustomMarkerLayer<CommonPoiInfo> {
    private static final String TAG = "ChargingStationInDrivingMarkerLayer";
    /**
     * Written into routePoiType of each PoiInfo that setMarkerConfig stores in a tag.
     */
    private static final int CHARGE_STATION_POI_TYPE = 191014;

    /**
     * Renders a view only when the rich charge info reports at least one fast, slow or super
     * charger; indexAnchor is passed to the view as the corner index. Otherwise the result is
     * null.
     */
    private BitmapDescriptor createInDrivingMarkerBitmapFromView(PoiInfo poiInfo, int indexAnchor, boolean isHighLight) {
        if (poiInfo == null) {
            return null;
        }
        // 使用poiInfo.richInfo判别
        if (poiInfo.richInfo != null && poiInfo.richInfo.chargeRich != null) {
            ChargeRich chargeRich = poiInfo.richInfo.chargeRich;
            if (chargeRich.fastChargeNum > 0 || chargeRich.slowChargeNum > 0 || chargeRich.superChargeNum > 0) {
                View mapMarkerView = new ChargingStationInDrivingView(getContext(), poiInfo, indexAnchor);
                mapMarkerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                int density = ScoutCoreStatus.getMapViewInitialDensityDpi();
                return ScoutBusinessBitmapFactory.createDescriptorNotScale(MBBitmapUtil.getViewDrawingCacheForDensity(mapMarkerView, density));
            }
        }
        TLog.w(TAG, "createInDrivingMarkerBitmapFromView richInfo null fallback skipped (T4 pending)");
        return null;
    }

    /**
     * Anchors are inset by 0.05 from the left and right icon edges, or 0.04 when highlighted, and
     * use 0.9 or 0.1 vertically. For example, highlighted corner 0 is (0.96, 0.9). List order
     * matches the corner index given to the view.
     */
    private MarkerGroupOptions.MarkerGroupIcon[] createInDrivingMarkerGroupIcons(PoiInfo poiInfo, boolean isHighLight) {
        List<PointF> anchors = new ArrayList<>();
        float borderOffset = isHighLight ? 0.04f : 0.05f;

        anchors.add(new PointF(1.0f - borderOffset, 0.9f));
        anchors.add(new PointF(0.0f + borderOffset, 0.9f));
        anchors.add(new PointF(1.0f - borderOffset, 0.1f));
        anchors.add(new PointF(0.0f + borderOffset, 0.1f));

        MarkerGroupOptions.MarkerGroupIcon[] markerGroupIcons = new MarkerGroupOptions.MarkerGroupIcon[4];
        for (int i = 0; i < 4; i++) {
            TLog.d(TAG, "createInDrivingMarkerGroupIcons anchorIndex = " + i);
            MarkerGroupOptions.MarkerGroupIcon markerIcon = new MarkerGroupOptions.MarkerGroupIcon();
            markerIcon.setIcon(createInDrivingMarkerBitmapFromView(poiInfo, i, isHighLight));
            PointF point = anchors.get(i);
            markerIcon.setAnchor(point.x, point.y);
            markerGroupIcons[i] = markerIcon;
        }
        return markerGroupIcons;
    }

    /**
     * Icons are built unhighlighted; onMarkerReload applies the focus styling later. Every icon
     * shares the station's coordinate, so the icon and coordinate counts stay equal.
     */
    private MarkerGroupOptions createInDrivingMarkerGroupOptions(PoiInfo poiInfo, Rect autoSizeRect) {
        MarkerGroupOptions markerOptions = new MarkerGroupOptions();

        MarkerGroupOptions.MarkerGroupInfo groupInfo = new MarkerGroupOptions.MarkerGroupInfo();
        MarkerGroupOptions.MarkerGroupIcon[] markerGroupIcons = createInDrivingMarkerGroupIcons(poiInfo, false);
        groupInfo.setIcons(markerGroupIcons);

        // 根据icons数量设置coordinates的数量和内容
        List<GeoCoordinate> coordinates = new ArrayList<>();
        for (int i = 0; i < markerGroupIcons.length; i++) {
            coordinates.add(poiInfo.coordinate);
        }
        groupInfo.setCoordinates(coordinates);

        // visual rect配置
        groupInfo.setVisualRectType(1);
        groupInfo.setVisualRect(getAdjustedRect());

        // 设置其他参数
        groupInfo.setAvoidAnnocation(false);

        markerOptions.setGroupInfo(groupInfo);
        return markerOptions;
    }

    /**
     * 尚未实现，始终返回null
     *
     * @param isHighlight 是否高亮
     * @return null
     */
    @Deprecated
    private BitmapDescriptor createNaviPowerMarkerBitmap(boolean isHighlight) {
        TLog.w(TAG, "createNaviPowerMarkerBitmap skipped (T4 pending), isHighlight = " + isHighlight);
        return null;
    }

    /**
     * Covers the full screen width minus a dp_124 band at top and bottom. For example, a 1080 px
     * tall screen with dp_124 at 124 px gives top 124 and bottom 956.
     */
    private Rect getAdjustedRect() {
        Context context = AppUtils.getContext();
        Rect rect = new Rect();

        rect.left = 0;
        rect.right = DisplayUtil.getScreenWidth(context);
        rect.top = DisplayUtil.getDimensionPixelSize2(context, R.dimen.dp_124);
        rect.bottom = DisplayUtil.getScreenHeight(context)
                - DisplayUtil.getDimensionPixelSize2(context, R.dimen.dp_124);

        return rect;
    }

    @Override
    public String getLayerType() {
        return "ChargingStationInDriving";
    }

    /**
     * 图层优先级
     */
    @Override
    public int getLayerPriority() {
        return 780;
    }

    /**
     * 执行该layer下marker的样式刷新
     */
    @Override
    public void onMarkerReload(Marker mapMarker, MarkerOptions markerOptions, MarkerPoiInfo nodeInfo, boolean hasFocus) {
        // Both the marker and its tag are required; the tag holds the PoiInfo that the icons are
        // drawn from.
        if (mapMarker == null || nodeInfo == null) {
            return;
        }

        TLog.e(TAG, "onMarkerReload marker = " + mapMarker + ",isHighlight = " + hasFocus);
        // The tag object itself is updated and set back, so later readers of the tag see the new
        // selected flag.
        nodeInfo.setSelected(hasFocus);
        mapMarker.setTag(nodeInfo);

        // A group marker gets fresh icons for the focus state on its existing group info; a marker
        // without group info is left unchanged.
        if (markerOptions instanceof MarkerGroupOptions) {
            MarkerGroupOptions.MarkerGroupInfo markerGroupInfo = mapMarker.getGroupInfo();
            if (markerGroupInfo == null) {
                return;
            }

            markerGroupInfo.setIcons(createInDrivingMarkerGroupIcons(nodeInfo.getPoiInfo(), hasFocus));
            mapMarker.setGroupInfo(markerGroupInfo);
        } else {
            BitmapDescriptor markerBitmap = createNaviPowerMarkerBitmap(hasFocus);
            if (markerBitmap != null) {
                mapMarker.setIcon(markerBitmap);
            }
        }
    }

    @Override
    public MarkerOptions getMarkerOptions(CommonPoiInfo commonPoiInfo, int index) {
        if (commonPoiInfo == null || commonPoiInfo.getCoordinate() == null) {
            return null;
        }

        TLog.d(TAG, "getMarkerOptions commonPoiInfo = " + commonPoiInfo);
        GeoCoordinate coord = commonPoiInfo.getCoordinate();
        // Coordinates outside China produce no marker.
        if (LocationUtils.isGeoPointOutOfChina(coord.getLng(), coord.getLat())) {
            return null;
        }

        PoiInfo poiInfo = PoiUtils.convertCommonPoiInfoToPoiInfo(commonPoiInfo);
        if (poiInfo == null) {
            return null;
        }

        return createInDrivingMarkerGroupOptions(poiInfo, mVisibleMapRect);
    }

    @Override
    public void setMarkerConfig(Marker marker, CommonPoiInfo commonPoiInfo, int index, MarkerOptions markerOptions) {
        if (marker == null || commonPoiInfo == null) {
            return;
        }
        TLog.d(TAG, "setMarkerConfig marker.id = " + marker.getId() + ", index = " + index);
        // Converts again rather than reusing getMarkerOptions' result, so the tag holds its own
        // PoiInfo carrying the charge-station type.
        PoiInfo poiInfo = PoiUtils.convertCommonPoiInfoToPoiInfo(commonPoiInfo);
        if (poiInfo == null) {
            return;
        }
        poiInfo.routePoiType = CHARGE_STATION_POI_TYPE;
        // The tag records the z-index read before setZIndex below, so it holds the marker's
        // earlier value, not 78000.
        marker.setTag(new MarkerPoiInfo(index, getLayerType(), poiInfo, markerOptions, marker.getZIndex()));

        // Every in-driving station gets the fixed z-index 78000, the same value as the route node
        // layer's base band (780 * 100).
        marker.setZIndex(78000);
        marker.setAvoidAnnotation(true);

        marker.setAllowAvoidOtherMarker(true);

        MarkerAvoidRouteRule markerAvoidRouteRule = new MarkerAvoidRouteRule(1, null);
        marker.setAvoidRouteRule(markerAvoidRouteRule);

        marker.setAvoidLocator(true, false);
    }
}
