/*
 * Draws the charge-station via points of a new-energy route as marker groups. Each icon is
 * rendered from a view that shows charge time, battery-in and battery-out percentages, station
 * index, station count and distance. getMarkerOptions filters points, fills those fields from
 * NewEnergyDataHolder and builds a four-icon group. setMarkerConfig refreshes the same fields,
 * hides the marker, tags it and sets first and last stations apart through z-index and avoidance
 * settings. showMarkers feeds the base layer a reversed copy of the list and then shows the
 * markers, while onMarkerReload switches a marker between the single highlighted icon and the
 * four-icon form.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.NewEnergyAutoViaPoint;
import com.tencent.wecarnavi.business.map.view.NewEnergyAutoViaPointsMarkerView;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.energy.NewEnergyDataHolder;
import com.tencent.wecarnavi.business.util.PoiUtils;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewEnergyAutoViaPointMarkerLayer extends CustomMarkerLayer<NewEnergyAutoViaPoint> {

    private static final String TAG = "NewEnergyAutoViaPointMarkerLayer";

    @Override
    public String getLayerType() {
        return "NewEnergyAutoViaPoints";
    }

    //新能源充电站
    @Override
    public int getLayerPriority() {
        return 781;
    }

    /**
     * Returns null for a null point. Otherwise the view is built with type, which is −1 for the
     * highlighted icon and 0 to 3 for the group variants. It reads the charge and index fields
     * last written on viaPoint, is drawn into a bitmap at the map's initial density dpi and is
     * wrapped unscaled, so fields that were not refreshed give a stale picture.
     */
    private BitmapDescriptor createNeAutoViaPointMarkerBitmapFromView(NewEnergyAutoViaPoint viaPoint, boolean isHighlight, int type) {
        if (viaPoint == null) {
            return null;
        }
        View view = new NewEnergyAutoViaPointsMarkerView(getContext(), viaPoint, type, isHighlight);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        ((NewEnergyAutoViaPointsMarkerView) view).setChargeInfo(viaPoint.time, viaPoint.in, viaPoint.out);
        ((NewEnergyAutoViaPointsMarkerView) view).setChargeIndex(viaPoint.currentIndex, viaPoint.stationCount, viaPoint.distance);

        Bitmap bitmap = MBBitmapUtil.getViewDrawingCacheForDensity(view, ScoutCoreStatus.getMapViewInitialDensityDpi());
        return ScoutBusinessBitmapFactory.createDescriptorNotScale(bitmap);
    }

    /**
     * 获取充电icon显示的anchor点
     * @param poiName
     * @return
     */
    private float getChargingStationAdjustOffsetY(String poiName) {
        // Names longer than 8 characters get 0.55; any other name, including null or empty, gets
        // 0.7. Example: a 10-character name gives 0.55 and a 6-character name gives 0.7.
        if (poiName != null && poiName.length() > 8) {
            return 0.55f;
        } else {
            return 0.7f;
        }
    }

    /**
     * Returns null when no visible rect is known, and the result bounds the group's visual rect.
     * Example: with right 1280 and bottom 720, and dimensions resolving to 400 and 200 px, the
     * result is (0, 0, 1680, 920).
     */
    private Rect getAdjustedRect(Rect visibleMapRect) {
        if (visibleMapRect == null) {
            return null;
        }

        //以屏幕左上角为原点，向右扩大dp_400、向下扩大dp_200
        Resources resources = AppUtils.getContext().getResources();
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = visibleMapRect.right + resources.getDimensionPixelOffset(R.dimen.dp_400);
        rect.bottom = visibleMapRect.bottom + resources.getDimensionPixelOffset(R.dimen.dp_200);

        TLog.v(TAG, "getAdjustedRect newRect = " + rect + ",rect = " + visibleMapRect);
        return rect;
    }

    /**
     * Shared by getMarkerOptions, which uses the four-icon form, and by onMarkerReload, which uses
     * either form. The highlighted form is a single icon, centred horizontally with a
     * name-dependent vertical anchor and an edge of 5, 0, 5, 110. It gets a null icon if pointInfo
     * is null.
     */
    private MarkerGroupOptions.MarkerGroupIcon[] createNeAutoViaPointMarkerGroupIcons(NewEnergyAutoViaPoint pointInfo,
                                                                                      boolean isHighlight) {
        List<PointF> anchorList = new ArrayList<>();
        MarkerGroupOptions.MarkerGroupIcon[] markerGroupIcons;
        MarkerGroupOptions.MarkerGroupIcon icon;

        if (isHighlight) {
            markerGroupIcons = new MarkerGroupOptions.MarkerGroupIcon[1];
            icon = new MarkerGroupOptions.MarkerGroupIcon();
            icon.setIcon(createNeAutoViaPointMarkerBitmapFromView(pointInfo, isHighlight, -1));
            //给予一定扩展区域，方便避让
            int offsetY = isHighlight ? 110 : 0;
            icon.setEdge(new Rect(5, 0, 5, offsetY));
            String poiName = pointInfo == null ? "" : pointInfo.getPoiName();
            icon.setAnchor(0.5f, getChargingStationAdjustOffsetY(poiName));
            markerGroupIcons[0] = icon;
        } else {
            // The anchors lie near each bitmap's bottom-right, bottom-left, top-right and
            // top-left. So icons 0 to 3 sit up-left, up-right, down-left and down-right of the
            // point, and each has an edge of 8, 6, 8, 12.
            anchorList.add(new PointF(0.95f,0.9f));
            anchorList.add(new PointF(0.05f,0.9f));
            anchorList.add(new PointF(0.95f,0.1f));
            anchorList.add(new PointF(0.05f,0.1f));
            markerGroupIcons = new MarkerGroupOptions.MarkerGroupIcon[anchorList.size()];

            for (int i = 0; i < anchorList.size(); i++) {
                icon = new MarkerGroupOptions.MarkerGroupIcon();
                icon.setIcon(createNeAutoViaPointMarkerBitmapFromView(pointInfo,isHighlight, i));
                PointF anchor = anchorList.get(i);
                icon.setAnchor(anchor.x, anchor.y);
                //给予一定扩展区域，方便避让
                icon.setEdge(new Rect(8, 6, 8, 12));
                markerGroupIcons[i] = icon;
            }
        }



        return markerGroupIcons;
    }

    /**
     * Calls getCoordinate directly, so pointInfo must be non-null; getMarkerOptions checks this
     * before calling. The group gets four copies of the coordinate, a visual rect from
     * getAdjustedRect and annotation avoidance off.
     */
    private MarkerGroupOptions createNeAutoViaPointMarkerGroupOptions(NewEnergyAutoViaPoint pointInfo,
                                                                    boolean isHighlight, Rect visibleMapRect) {
        MarkerGroupOptions.MarkerGroupInfo markerGroupInfo = new MarkerGroupOptions.MarkerGroupInfo();
        //动态创建MarkerGroupInfo
        markerGroupInfo.setIcons(createNeAutoViaPointMarkerGroupIcons(pointInfo, isHighlight));

        List<GeoCoordinate> poiCoordinateList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            poiCoordinateList.add(pointInfo.getCoordinate()); //设置marker位置信息
        }

        markerGroupInfo.setCoordinates(poiCoordinateList);

        markerGroupInfo.setVisualRectType(1);
        markerGroupInfo.setVisualRect(getAdjustedRect(visibleMapRect));
        markerGroupInfo.setAvoidAnnocation(false);
        MarkerGroupOptions options = new MarkerGroupOptions();
        options.setGroupInfo(markerGroupInfo);
        return options;
    }

    //高亮切换
    @Override
    public void onMarkerReload(Marker marker, MarkerOptions markerOptions, MarkerPoiInfo tag, boolean isHighlight) {
        // Null marker or tag returns early. The selection is stored on the tag before the group
        // info is checked, so the tag changes even when the marker has no group. The icons are
        // rebuilt from the tag's POI info, cast to NewEnergyAutoViaPoint, using the fields already
        // stored on it, and the group is written back to the marker.
        if (marker == null || tag == null){
            return;
        }
        TLog.d(TAG, "onMarkerReload marker = " + marker + ",isHighlight = " + isHighlight);
        tag.setSelected(isHighlight);
        marker.setTag(tag);
        MarkerGroupOptions.MarkerGroupInfo markerGroupInfo = marker.getGroupInfo();
        if (markerGroupInfo == null){
            return;
        }
        MarkerGroupOptions.MarkerGroupIcon[] markerGroupIcons =
                    createNeAutoViaPointMarkerGroupIcons((NewEnergyAutoViaPoint) tag.getPoiInfo(),isHighlight);
        markerGroupInfo.setIcons(markerGroupIcons);
        marker.setGroupInfo(markerGroupInfo);
    }

    @Override
    public List<Marker> showMarkers(List<NewEnergyAutoViaPoint> poiInfos) {
        // Null or empty input returns null. Drawing is un-paused, and the base layer gets a
        // reversed copy, so the caller's list keeps its order; for example, [A, B, C] is passed on
        // as [C, B, A]. Null entries in the result are skipped when making markers visible, which
        // reveals the markers that setMarkerConfig hid.
        if (poiInfos == null || poiInfos.isEmpty()) {
            return null;
        }
        mPauseDrawing = false;

        List<NewEnergyAutoViaPoint> reverseList = new ArrayList<>(poiInfos);
        Collections.reverse(reverseList);

        List<Marker> markers = super.showMarkers(reverseList);
        if (markers == null){
            return null;
        }
        for (Marker marker : markers){
            if (marker == null){
                continue;
            }
            marker.setVisible(true);
        }
        return markers;
    }

    @Override
    public MarkerOptions getMarkerOptions(NewEnergyAutoViaPoint autoViaPoint, int markerType) {
        // Returns null, so no marker is made, for a null point, a missing or out-of-China
        // coordinate, or a point NewEnergyDataHolder does not class as a charge station.
        if (autoViaPoint == null) {
            return null;
        }

        GeoCoordinate geoCoordinate = autoViaPoint.getCoordinate();
        if (geoCoordinate == null || LocationUtils.isGeoPointOutOfChina(geoCoordinate.getLng(), geoCoordinate.getLat())) {
            return null;
        }

        if (!NewEnergyDataHolder.isChargeStation(autoViaPoint)){
            return null;
        }

        // Options are always built in the non-highlighted four-icon form; the single highlighted
        // icon appears only through onMarkerReload.
        TLog.d(TAG, "getMarkerOptions mVisibleMapRect = " + mVisibleMapRect);
        /*****赋值 充电需要用到的数据 start*/
        ViaRemainInfo viaRemainInfo = NewEnergyDataHolder.get().getViaRemainInfoByGeo(geoCoordinate);
        // When no ViaRemainInfo matches the coordinate, time, in and out keep whatever the point
        // already held.
        if (viaRemainInfo != null) {
            autoViaPoint.time = viaRemainInfo.chargeTime;
            autoViaPoint.in = viaRemainInfo.remainPowerPercentIn;
            autoViaPoint.out = viaRemainInfo.remainPowerPercentOut;
        }

        // Distance, index and count are looked up by POI id and written onto the point itself,
        // because the view rendered next reads them from there.
        autoViaPoint.distance = NewEnergyDataHolder.get().getChargeStationDistance(autoViaPoint.getPoiId());
        autoViaPoint.currentIndex = NewEnergyDataHolder.get().getMarkerChargeIndex(autoViaPoint.getPoiId());
        autoViaPoint.stationCount = NewEnergyDataHolder.get().getTotalChargeStation();
        /*****赋值 充电需要用到的数据 end*/

        return createNeAutoViaPointMarkerGroupOptions(autoViaPoint, false, mVisibleMapRect);
    }

    @Override
    public void setMarkerConfig(Marker marker, NewEnergyAutoViaPoint autoViaPoint, int markerType, MarkerOptions markerOptions) {
        // A null marker or point leaves everything unchanged. The charge fields are fetched again
        // here, so the point reflects the holder's data at config time.
        if (marker == null || autoViaPoint == null) {
            return;
        }
        //先隐藏，由showMarkers统一显示
        marker.setVisible(false);
        autoViaPoint.currentIndex = NewEnergyDataHolder.get().getMarkerChargeIndex(autoViaPoint.getPoiId());
        autoViaPoint.stationCount = NewEnergyDataHolder.get().getTotalChargeStation();
        autoViaPoint.distance = NewEnergyDataHolder.get().getChargeStationDistance(autoViaPoint.getPoiId());
        ViaRemainInfo viaRemainInfo = NewEnergyDataHolder.get().getViaRemainInfoByGeo(autoViaPoint.getCoordinate());
        if (viaRemainInfo != null) {
            autoViaPoint.time = viaRemainInfo.chargeTime;
            autoViaPoint.in = viaRemainInfo.remainPowerPercentIn;
            autoViaPoint.out = viaRemainInfo.remainPowerPercentOut;
        }

        final int currentIndex = autoViaPoint.currentIndex;
        final int stationCount = autoViaPoint.stationCount;
        TLog.d(TAG, "setMarkerConfig marker.id = " + marker.getId() + ", index = " + markerType + ", currentIndex = " + currentIndex + ", stationCount = " + stationCount);

        // The tag holds a PoiInfo converted from the point together with this layer's type, which
        // onMarkerReload later reads back.
        PoiInfo poiInfo = PoiUtils.convertCommonPoiInfoToPoiInfo(autoViaPoint);
        marker.setTag(new MarkerPoiInfo(markerType, getLayerType(), poiInfo, markerOptions, marker.getZIndex()));

        // A station is highlighted when it is first (index 1) or last (index equal to the count).
        // For example, with 3 stations, indexes 1 and 3 get z-index 78101 and avoid neither
        // annotations nor other markers, while index 2 gets 78100 and avoids both.
        final boolean isHighlight = currentIndex == 1 || currentIndex == stationCount; //首末充电站
        marker.setZIndex(isHighlight ? 78101 : 78100);
        marker.setAvoidAnnotation(!isHighlight);
        marker.setAllowAvoidOtherMarker(!isHighlight); //非首末的点允许避让其他marker
    }
}
