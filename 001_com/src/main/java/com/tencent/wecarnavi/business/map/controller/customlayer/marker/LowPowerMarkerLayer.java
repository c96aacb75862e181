/*
 * Places a low-battery warning marker on the map at the last battery-warning point of an
 * energy-consumption result. showMarker picks and checks that point, and
 * createLowPowerMarkerGroupIcons renders four bitmap variants of the warning view with different
 * anchors, all pinned to that one coordinate. getAdjustedRect widens the visual rectangle the
 * group is limited to. The group reaches the map through addMarkerInner from the base layer and
 * then gets a fixed z-index. The per-point getMarkerOptions and setMarkerConfig hooks do nothing
 * here.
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
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.map.view.NewEnergyPowerMakerView;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class LowPowerMarkerLayer extends CustomMarkerLayer<EnergyConsumeInfo> {
    private static final String TAG = "LowPowerMarkerLayer";
    /**
     * Lays out the warning view offscreen and draws it into a bitmap at the map view's initial
     * density dpi, then wraps it without further scaling; type is handed to the view, one value
     * per icon in the group (0 to 3).
     */
    private BitmapDescriptor createLowPowerMarkerBitmapFromView(int type, String message){
        View view = new NewEnergyPowerMakerView(getContext(), type, message);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Bitmap bitmap = MBBitmapUtil.getViewDrawingCacheForDensity(view, ScoutCoreStatus.getMapViewInitialDensityDpi());
        return ScoutBusinessBitmapFactory.createDescriptorNotScale(bitmap);
    }
    /**
     * Returns null when no visible rect is known, and that null is passed as is to setVisualRect.
     * Otherwise builds a rect from the origin that reaches past the visible rect by dp_400 to the
     * right and dp_200 downward. Example: with right 1920 and bottom 720, and those dimensions
     * resolving to 400 and 200 px, the result is (0, 0, 2320, 920).
     */
    private Rect getAdjustedRect(Rect visibleMapRect) {
        if (visibleMapRect == null){
            return null;
        }

        Resources resources = AppUtils.getContext().getResources();
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = visibleMapRect.right + resources.getDimensionPixelOffset(R.dimen.dp_400);
        rect.bottom = visibleMapRect.bottom + resources.getDimensionPixelOffset(R.dimen.dp_200);

        TLog.v(TAG, "getAdjustedRect newRect = " + rect + ",rect = " + visibleMapRect);
        return rect;
    }

    public MarkerGroupOptions createLowPowerMarkerGroupIcons(GeoCoordinateZ geoCoordinateZ, Rect visibleMapRect, String message){
        // Anchor i pairs with icon i. An x of 0.96 or 0.04 puts the map point near the icon's
        // right or left edge, and a y of 0.8 or 0.2 puts it near the bottom or top. So the four
        // variants sit up-left, up-right, down-left and down-right of the point.
        List<PointF> anchorList = new ArrayList<>();
        anchorList.add(new PointF(0.96f,0.8f));
        anchorList.add(new PointF(0.04f,0.8f));
        anchorList.add(new PointF(0.96f,0.2f));
        anchorList.add(new PointF(0.04f,0.2f));
        MarkerGroupOptions.MarkerGroupIcon[] markerGroupIcons = new MarkerGroupOptions.MarkerGroupIcon[4];
        MarkerGroupOptions.MarkerGroupIcon icon;

        for (int i = 0; i < 4; i++) {
            icon = new MarkerGroupOptions.MarkerGroupIcon();
            icon.setIcon(createLowPowerMarkerBitmapFromView(i,message));
            PointF anchor = anchorList.get(i);
            icon.setAnchor(anchor.x, anchor.y);

            markerGroupIcons[i] = icon;
        }

        //动态创建MarkerGroupInfo
        MarkerGroupOptions.MarkerGroupInfo markerGroupInfo = new MarkerGroupOptions.MarkerGroupInfo();
        markerGroupInfo.setIcons(markerGroupIcons);
        // One coordinate per icon, all the same point, so every variant targets the warning
        // location.
        List<GeoCoordinateZ> poiCoordinateList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            poiCoordinateList.add(geoCoordinateZ); //设置marker位置信息
        }
        markerGroupInfo.setCoordinates(poiCoordinateList);
        // Annotation avoidance is off, and the visual rect comes from getAdjustedRect, so it may
        // be null.
        markerGroupInfo.setAvoidAnnocation(false);
        markerGroupInfo.setVisualRectType(1);
        markerGroupInfo.setVisualRect(getAdjustedRect(visibleMapRect));

        MarkerGroupOptions options = new MarkerGroupOptions();
        options.setGroupInfo(markerGroupInfo);

        return options;
    }

    @Override
    public String getLayerType() {
        return "LowPower";
    }

    @Override
    public int getLayerPriority() {
        return 783;
    }

    /**
     * Uses only the last entry of batteryWarningPoints. Nothing is added, and null is returned,
     * when the list is empty, when that entry is null, or when LocationUtils places it outside
     * China. mVisibleMapRect is the base layer's current rect and shapes the group's visual rect.
     */
    public Marker showMarker(EnergyConsumeInfo energyConsumeInfo, String message) {
        if (energyConsumeInfo.batteryWarningPoints.isEmpty()){
            TLog.d(TAG, "energyConsumeInfo.batteryWarningPoints.isEmpty");
            return null;
        }
        GeoCoordinateZ geoCoordinateZ = energyConsumeInfo.batteryWarningPoints.get(energyConsumeInfo.batteryWarningPoints.size() - 1);
        if (geoCoordinateZ == null || LocationUtils.isGeoPointOutOfChina(geoCoordinateZ.getLng(), geoCoordinateZ.getLat())){
            TLog.d(TAG, "showMarker energyConsumeInfo.batteryWarningPoints is null or invalid. ");
            return null;
        }
        TLog.d(TAG, "showMarker energyConsumeInfo.batteryWarningPoint=" + geoCoordinateZ + ", mVisibleMapRect=" + mVisibleMapRect);
        MarkerGroupOptions groupOptions = createLowPowerMarkerGroupIcons(geoCoordinateZ, mVisibleMapRect, message);

        // addMarkerInner may return null; then no z-index is set and null goes back to the caller.
        Marker marker = addMarkerInner(groupOptions);
        if (marker != null) {
            TLog.d(TAG, "showMarker marker.getId = " + marker.getId());
            marker.setZIndex(78300);
        }
        return marker;
    }


    /**
     * Returns null, and setMarkerConfig is empty, because markers of this layer are built only
     * through showMarker with group options.
     */
    @Override
    public MarkerOptions getMarkerOptions(EnergyConsumeInfo pointInfo, int markerType) {
        return null;
    }

    @Override
    public void setMarkerConfig(Marker marker, EnergyConsumeInfo pointInfo, int markerType, MarkerOptions markerOptions) {

    }

}
