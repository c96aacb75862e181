/*
 * Draws road-trip POI markers in two styles. Ordinary markers go through the inherited showMarkers
 * path using getMarkerOptions and setMarkerConfig. Trip-day markers go through this class's
 * showMarkers and showMarker, and showMarkerList picks between the two paths from a Bundle flag.
 * Both styles render a custom Android view into a bitmap at the map view's initial density and
 * wrap it as an unscaled descriptor. Each marker's tag holds a MarkerPoiInfo, which onMarkerReload
 * reads to redraw the icon in the matching style when the highlight changes; clicks go to the
 * registered listener with layer type "roadTrip".
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.IMarkerClickListener;
import com.tencent.wecarnavi.business.map.view.RoadTripPoiView;
import com.tencent.wecarnavi.business.map.view.TripDayPoiView;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.ArrayList;
import java.util.List;

/*****************************************************
 * Description: 行程规划Marker图层管理器
 *****************************************************/
public class RoadTripMarkerLayer extends CustomMarkerLayer<PoiInfo> {

    private static final String TAG = "RoadTripMarkerLayer";

    @Override
    public String getLayerType() {
        return "roadTrip";
    }

    @Override
    public int getLayerPriority() {
        return 810;
    }

    @Override
    public void handleMarkerClick(Marker marker, MarkerPoiInfo markerPoiInfo, float clickX, float clickY) {
        // The listener field is read once into a local, so the null check and the call use the
        // same reference.
        IMarkerClickListener listener = mMarkerClickListener;
        if (listener != null) {
            listener.onMarkerSelected(marker, markerPoiInfo, getLayerType());
        }
    }

    @Override
    public void onMarkerReload(Marker marker, MarkerOptions options, MarkerPoiInfo poiInfo, boolean isHightLight) {
        // Markers whose tag carries no PoiInfo are left unchanged on reload.
        if (poiInfo.getPoiInfo() != null) {
            TLog.i(TAG, "onMarkerReload: isHighLight = " + isHightLight);

            // The highlight state is stored on the tag object, which is set back on the marker
            // below.
            poiInfo.setSelected(isHightLight);

            BitmapDescriptor descriptor;
            // Trip-day markers are rebuilt from their stored index, day string and color index.
            // The anchor moves with the highlighted view: 0.902 when highlighted, 0.878 otherwise,
            // which is the same value createTripDayIcon starts with. Ordinary markers keep the
            // anchor from getMarkerOptions.
            if (poiInfo.isTripDay()) {
                descriptor = createTripDayIndexMarkerIcon(poiInfo.getPoiInfo(), poiInfo.getIndex(), poiInfo.getReserveString1(), isHightLight, poiInfo.getColorIndex());
                marker.setAnchor(0.5f, (isHightLight ? 0.902f : 0.878f));
            } else {
                descriptor = getMarkerIcon(poiInfo.getPoiInfo(), poiInfo.getIndex(), isHightLight);
            }
            marker.setIcon(descriptor);

            marker.setClickable(true);
            marker.setTag(poiInfo);
        }
    }

    /**
     * Renders a RoadTripPoiView for the POI and its index into a bitmap at the map view's initial
     * density, then wraps it without scaling.
     */
    private BitmapDescriptor getMarkerIcon(PoiInfo poiInfo, int index, boolean isHightLight) {
        RoadTripPoiView view = new RoadTripPoiView(getContext(), isHightLight);
        view.setData(poiInfo, index);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Bitmap bitmap = MBBitmapUtil.getViewDrawingCacheForDensity(view, ScoutCoreStatus.getMapViewInitialDensityDpi());
        return ScoutBusinessBitmapFactory.createDescriptorNotScale(bitmap);
    }

    /**
     * This method is static and uses the application context, so it can be called without a layer
     * instance. A colorIndex below zero, such as the -1 default read in showMarkerList, leaves the
     * view's own color.
     */
    public static BitmapDescriptor createTripDayIndexMarkerIcon(PoiInfo poiInfo, int index, String day, boolean isHightLight, int colorIndex) {
        TripDayPoiView view = new TripDayPoiView(AppUtils.getContext(), isHightLight);
        view.setData(poiInfo, index, day);

        if (colorIndex >= 0) {
            view.setColorIndex(colorIndex);
        }

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Bitmap bitmap = MBBitmapUtil.getViewDrawingCacheForDensity(view, ScoutCoreStatus.getMapViewInitialDensityDpi());
        return ScoutBusinessBitmapFactory.createDescriptorNotScale(bitmap);
    }

    /**
     * Options for a trip-day marker always start unhighlighted, with anchor 0.878, and avoid
     * annotations.
     */
    private MarkerAnnotationOptions createTripDayIcon(PoiInfo info, int day, String tripDayStr, int colorIndex) {
        MarkerAnnotationOptions options = new MarkerAnnotationOptions();
        options.setAnchor(0.5f, 0.878f);
        options.setPosition(info.coordinate);
        options.setIcon(createTripDayIndexMarkerIcon(info, day, tripDayStr, false, colorIndex));
        options.setClickable(true);
        options.setAvoidAnnotation(true);
        return options;
    }

    /**
     * Adds one trip-day marker for a PoiInfo and tags it with a MarkerPoiInfo. The tag records the
     * trip-day flag, index, day string and color index that onMarkerReload needs to redraw it. Any
     * other type logs a warning and returns null. The day argument becomes both the tag's index
     * and the index drawn on the icon.
     */
    public <T> Marker showMarker(T t, int day, String tripDayStr, int colorIndex) {
        TLog.d(TAG, "showMarker " + day);

        if (t instanceof PoiInfo) {
            PoiInfo poiInfo = (PoiInfo) t;
            MarkerAnnotationOptions options = createTripDayIcon(poiInfo, day, tripDayStr, colorIndex);
            Marker marker = addMarkerInner(options);

            if (marker != null) {
                MarkerPoiInfo markerInfo = new MarkerPoiInfo(day, getLayerType(), poiInfo, options, marker.getZIndex());
                markerInfo.setTripDay(true);
                markerInfo.setIndex(day);
                markerInfo.setReserveString1(tripDayStr);
                markerInfo.setColorIndex(colorIndex);
                marker.setTag(markerInfo);
                marker.setAllowAvoidOtherMarker(false);
            }
            return marker;
        } else {
            TLog.w(TAG, "showMarker t is not PoiInfo");
        }
        return null;
    }

    /**
     * Returns null when the list is null, drawing is paused or the layer is destroyed. It also
     * returns null as soon as an element is not a PoiInfo, so markers made before that element are
     * not in any returned list. Each marker is numbered by its list position i, while the day
     * argument is only logged.
     */
    public <T> List<Marker> showMarkers(List<T> t, int day, String tripDayStr, int colorIndex) {
        TLog.d(TAG, "showMarkers " + day);

        if (t == null || mPauseDrawing || mDestroyed) {
            return null;
        }

        List<Marker> list = new ArrayList<>();

        for (int i = 0; i < t.size(); i++) {
            if (t.get(i) instanceof PoiInfo) {
                T data = t.get(i);
                // This is checked again for each element, so a pause or destroy during the loop
                // stops adding markers and returns the ones made so far.
                if (mPauseDrawing || mDestroyed) {
                    break;
                }
                Marker marker = showMarker(data, i, tripDayStr, colorIndex);
                if (marker != null) {
                    list.add(marker);
                }
            } else {
                return null;
            }
        }
        return list;
    }

    public void showMarkerList(List<PoiInfo> list, Bundle bundle) {
        // With the travelOverViewTripDay flag set, trip-day markers are added without clearing the
        // layer. Otherwise the layer is cleared and the inherited showMarkers draws ordinary
        // markers.
        if (bundle != null && bundle.getBoolean("travelOverViewTripDay")) {
            int colorIndex = bundle.getInt("tripDayColorIndex", -1);
            showMarkers(list, 0, bundle.getString("travelOverViewTripDayStr"), colorIndex);
        } else {
            clear();
            super.showMarkers(list);
        }
    }

    @Override
    public MarkerOptions getMarkerOptions(PoiInfo poiInfo, int index) {
        MarkerOptions options = new MarkerAnnotationOptions();
        options.setPosition(poiInfo.getCoordinate());
        // Anchors are fractions of the bitmap size, so a y value above 1 puts the coordinate
        // slightly below the icon's bottom edge.
        options.setAnchor(0.5f, 1.05f);
        options.setIcon(getMarkerIcon(poiInfo, index, false));
        options.setClickable(true);
        return options;
    }

    @Override
    public void setMarkerConfig(Marker marker, PoiInfo poiInfo, int index, MarkerOptions options) {
        // Ordinary markers get a MarkerPoiInfo without the trip-day flag, so onMarkerReload
        // redraws them through getMarkerIcon.
        MarkerPoiInfo markerInfo = new MarkerPoiInfo(index, getLayerType(), poiInfo, options, marker.getZIndex());
        marker.setTag(markerInfo);
        marker.setAllowAvoidOtherMarker(false);
    }
}
