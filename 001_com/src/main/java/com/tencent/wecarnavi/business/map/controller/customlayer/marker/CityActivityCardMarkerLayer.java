/*
 * Draws city activity event cards as clickable map markers. Each SearchEventInfo is rendered into
 * an off-screen view, captured as a bitmap and placed at the event coordinate, with an anchor that
 * lifts the card above the point. showMarker builds the options through getMarkerOptions and adds
 * them with the base layer's addMarkerInner. setMarkerConfig then tags the marker with a
 * MarkerPoiInfo, which handleMarkerClick forwards to the click listener along with the layer type.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.SearchEventInfo;
import com.tencent.wecarnavi.business.map.view.CityActivityCardMarkerView;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

/**
 * 城市活动事件coverage图层绘制
 */
public class CityActivityCardMarkerLayer extends CustomMarkerLayer<SearchEventInfo> {
    private static final String TAG = "CityActivityCardMarkerLayer";

    /**
     * Lays the card view out at wrap_content and captures it at the map view's initial density
     * dpi, so the icon is drawn at the map's scale rather than the screen's.
     */
    private Bitmap buildBitmap(SearchEventInfo info) {
        CityActivityCardMarkerView cityActivityCardMarkerView = new CityActivityCardMarkerView(AppUtils.getContext());
        cityActivityCardMarkerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        cityActivityCardMarkerView.setInfo(info);
        return MBBitmapUtil.getViewDrawingCacheForDensity(cityActivityCardMarkerView,
                ScoutCoreStatus.getMapViewInitialDensityDpi()); // 加载分辨率密度
    }

    @Override
    public int getLayerPriority() {
        // The base class derives this layer's z-index range from this value: 89900 to 89999.
        return 899;
    }

    @Override
    public String getLayerType() {
        return "CityActivityCard";
    }

    @Override
    public void handleMarkerClick(Marker marker, MarkerPoiInfo poiInfo, float x, float y) {
        // Expects addMarkerClickListener to have been called first, because mMarkerClickListener
        // is read without a check.
        mMarkerClickListener.onMarkerSelected(marker, poiInfo, getLayerType());
    }

    @Override
    public MarkerOptions getMarkerOptions(SearchEventInfo info, int index) {
        // Returning null makes both showMarker and the base showMarkers skip this item without
        // adding a marker.
        if (info == null || info.getCoordinate() == null) {
            TLog.w(TAG, "getMarkerOptions: invalid info, index=" + index);
            return null;
        }
        Bitmap bitmap = buildBitmap(info);
        if (bitmap == null) {
            TLog.w(TAG, "getMarkerOptions: build bitmap failed");
            return null;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setPosition(info.getCoordinate());
        int height = bitmap.getHeight();
        // An anchor y of 1 puts the bottom edge of the bitmap on the coordinate, which is used
        // when the height is 0.
        float anchor = 1;
        int offset = info.getOffset();
        int eventTipH = AppUtils.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_30);
        // Subtracts the event tip height from the requested offset and clamps the result at 0, so
        // a small or negative offset never pushes the card below the point.
        offset = Math.max(0, offset - eventTipH);
        if (height > 0) {
            // The extra height is expressed as a fraction of the bitmap height. Example: height
            // 100 px, offset 80 and dp_30 resolving to 30 px gives offset 50 and anchor 150/100 =
            // 1.5, so the card bottom sits 50 px above the point.
            anchor = (float) (offset + height) / height;
        }
        markerOptions.setAnchor(0.5f, anchor);
        markerOptions.setIcon(ScoutBusinessBitmapFactory.createDescriptorNotScale(bitmap));
        return markerOptions;
    }

    @Override
    public void setMarkerConfig(Marker marker, SearchEventInfo info, int index, MarkerOptions options) {
        if (marker == null) {
            return;
        }
        // The tag stores the index, layer type, options and z-index with a null PoiInfo, so
        // findMarkerByPoiInfo never matches these markers. The event itself is attached
        // separately.
        MarkerPoiInfo mpi = new MarkerPoiInfo(index, getLayerType(), null, options, marker.getZIndex());
        mpi.setSearchEventInfo(info);
        marker.setTag(mpi);
        // Turns off both avoidance settings and marks the marker clickable, so clicks reach
        // handleMarkerClick through the tag.
        marker.setAvoidLocator(false, false);
        marker.setAllowAvoidOtherMarker(false);
        marker.setClickable(true);
    }

    @Override
    public Marker showMarker(SearchEventInfo info) {
        Marker marker = null;
        // Checks the pause and destroy flags before building the bitmap, so no view is rendered
        // when addMarkerInner would refuse anyway. Unlike the base showMarker, this version calls
        // setMarkerConfig and does not hide the marker when the layer is hidden.
        if (info != null && !mPauseDrawing && !mDestroyed) {
            MarkerOptions markerOptions = getMarkerOptions(info, 0);
            if (markerOptions != null) {
                marker = addMarkerInner(markerOptions);
                if (marker != null) {
                    setMarkerConfig(marker, info, 0, markerOptions);
                }
            }
        }
        return marker;
    }
}
