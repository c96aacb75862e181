/*
 * Draws a single group marker at the point where an EnergyConsumeInfo says energy runs out.
 * showMarker checks the position and asks createPowerExhaustionMarkerGroupIcons for four
 * NewEnergyPowerMakerView bitmaps, one per anchor corner, all placed on that point and limited to
 * the visible map rect. It then adds the marker at a fixed z-index and keeps it from avoiding
 * other markers. The generic options hooks build nothing; this layer's marker is made in
 * showMarker.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.wecarnavi.business.map.view.NewEnergyPowerMakerView;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class PowerExhaustionMarkerLayer extends CustomMarkerLayer<EnergyConsumeInfo> {

    private static final String TAG = "PowerExhaustionMarkerLayer";

    /**
     * Renders the view for one anchor corner with a fixed label. Wrap-content params are set
     * before capture so the view is sized to its content, and the bitmap is wrapped without
     * scaling.
     */
    public BitmapDescriptor createPowerExhaustionMarkerBitmapFromView(int anchorIndex) {
        NewEnergyPowerMakerView markerView = new NewEnergyPowerMakerView(getContext(), anchorIndex, "电量耗尽");
        markerView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Bitmap bitmap = MBBitmapUtil.getViewDrawingCacheForDensity(markerView,
                ScoutCoreStatus.getMapViewInitialDensityDpi());
        return ScoutBusinessBitmapFactory.createDescriptorNotScale(bitmap);
    }

    public MarkerGroupOptions createPowerExhaustionMarkerGroupIcons(EnergyConsumeInfo info, Rect visibleMapRect) {
        // These anchors sit nearer the bitmap edges than the NOA layer's. (0.96, 0.8) pins the
        // point 96% across and 80% down, and the other three entries mirror it.
        List<PointF> anchorList = new ArrayList<>();
        anchorList.add(new PointF(0.96f, 0.8f));
        anchorList.add(new PointF(0.04f, 0.8f));
        anchorList.add(new PointF(0.96f, 0.2f));
        anchorList.add(new PointF(0.04f, 0.2f));

        MarkerGroupOptions.MarkerGroupIcon[] markerGroupIcons = new MarkerGroupOptions.MarkerGroupIcon[4];

        for (int i = 0; i < 4; i++) {
            MarkerGroupOptions.MarkerGroupIcon markerGroupIcon = new MarkerGroupOptions.MarkerGroupIcon();

            BitmapDescriptor bitmapDescriptor = createPowerExhaustionMarkerBitmapFromView(i);
            markerGroupIcon.setIcon(bitmapDescriptor);

            PointF pointF = anchorList.get(i);
            markerGroupIcon.setAnchor(pointF.x, pointF.y);

            markerGroupIcons[i] = markerGroupIcon;
        }

        MarkerGroupOptions.MarkerGroupInfo markerGroupInfo = new MarkerGroupOptions.MarkerGroupInfo();
        markerGroupInfo.setIcons(markerGroupIcons);

        List<GeoCoordinate> markerGroupCoordinates = new ArrayList<>();
        // One coordinate is added per icon, all the same run-out position, so the coordinate list
        // lines up with the four icons.
        for (int i = 0; i < 4; i++) {
            markerGroupCoordinates.add(info.runOutPos);
        }
        markerGroupInfo.setCoordinates(markerGroupCoordinates);
        markerGroupInfo.setAvoidAnnocation(false);
        markerGroupInfo.setVisualRectType(1);
        // The field mVisibleMapRect is used as is, without the widening the NOA layer applies.
        markerGroupInfo.setVisualRect(mVisibleMapRect);

        MarkerGroupOptions markerGroupOptions = new MarkerGroupOptions();
        markerGroupOptions.setGroupInfo(markerGroupInfo);

        return markerGroupOptions;
    }

    // --------------------------以下是显示点

    @Override
    public Marker showMarker(EnergyConsumeInfo energyConsumeInfo) {
        // A missing run-out position, or one the location check flags as outside China, draws
        // nothing and returns null. The info object itself must be non-null.
        if (energyConsumeInfo.runOutPos == null || LocationUtils
                .isGeoPointOutOfChina(energyConsumeInfo.runOutPos.getLng(), energyConsumeInfo.runOutPos.getLat())) {
            TLog.w(TAG, "showMarker energyConsumeInfo.runOutPos is null or invalid. ");
            return null;
        }

        TLog.d(TAG, "showMarker energyConsumeInfo.runOutPos = " + energyConsumeInfo.runOutPos + ",mVisibleMapRect = "
                + mVisibleMapRect);

        Marker marker = null;

        MarkerGroupOptions markerGroupOptionsPowerExhaustion = createPowerExhaustionMarkerGroupIcons(energyConsumeInfo,
                mVisibleMapRect);
        marker = addMarkerInner(markerGroupOptionsPowerExhaustion);
        if (marker != null) {
            TLog.d(TAG, "showMarker marker.getId = " + marker.getId());
            // 78400 equals the layer priority 784 times 100, the same scale the NOA layer uses for
            // its z-index.
            marker.setZIndex(78400);
            marker.setAllowAvoidOtherMarker(false);
        }
        return marker;
    }

    @Override
    public MarkerOptions getMarkerOptions(EnergyConsumeInfo energyConsumeInfo, int position) {
        // No options are built here, so nothing is drawn through this hook and setMarkerConfig has
        // nothing to configure.
        return null;
    }

    @Override
    public void setMarkerConfig(Marker marker, EnergyConsumeInfo energyConsumeInfo, int position,
            MarkerOptions markerOptions) {
    }

    @Override
    public int getLayerPriority() {
        return 784;
    }

    @Override
    public String getLayerType() {
        return "PowerExhaustion";
    }
}
