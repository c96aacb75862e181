/*
 * Places search-event markers whose icons are SearchEventMarkerView renderings of a
 * SearchEventInfo, in a SMALL or MEDIUM form plus a highlighted form. setMarkerConfig fixes a base
 * z index (880, or 881 for MEDIUM) and stores it together with the info in a MarkerPoiInfo tag.
 * onMarkerReload later reads that tag to toggle selection, swapping the anchor, avoidance, z index
 * and icon. Clicks on an already selected marker are ignored, and markers can be found again by
 * performance unique id.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.SearchEventInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.IMarkerClickListener;
import com.tencent.wecarnavi.business.map.view.SearchEventMarkerView;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.List;

/**
 * 检索Event关联的Marker图层。
 */
public class SearchEventMarkerLayer extends CustomMarkerLayer<SearchEventInfo> {
    
    private static final String TAG = "SearchEventMarkerLayer";
    
    /**
     * Anchor y fractions for the SMALL icon, the MEDIUM icon and the highlighted icon.
     */
    private static final float SMALL_MARKER_ANCHOR_Y = 0.91f;
    private static final float MEDIUM_MARKER_ANCHOR_Y = 0.972f;
    private static final float LARGE_MARKER_ANCHOR_Y = 0.99f;
    
    @Override
    public String getLayerType() {
        return "SearchEvent";
    }
    
    @Override
    public int getLayerPriority() {
        return 880;
    }
    
    @Override
    public MarkerOptions getMarkerOptions(SearchEventInfo info, int index) {
        if (info == null || info.getCoordinate() == null) {
            TLog.w(TAG, "getMarkerOptions: invalid info, index=" + index);
            return null;
        }
        
        // The icon is built before the options, so a rendering failure yields null options and no
        // marker.
        final BitmapDescriptor iconDes = buildIcon(info);
        if (iconDes == null) {
            TLog.w(TAG, "getMarkerOptions: build icon failed, type=" + info.getType()
                    + ", selected=" + info.isSelected());
            return null;
        }
        
        final MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setPosition(info.getCoordinate());
        // Only SMALL gets the small anchor; every other type starts with the medium anchor.
        if (info.getType() == SearchEventInfo.Type.SMALL) {
            markerOptions.setAnchor(0.5f, SMALL_MARKER_ANCHOR_Y);
        } else {
            markerOptions.setAnchor(0.5f, MEDIUM_MARKER_ANCHOR_Y);
        }
        markerOptions.setIcon(iconDes);
        return markerOptions;
    }
    
    @Override
    public void setMarkerConfig(Marker marker, SearchEventInfo info, int index, MarkerOptions options) {
        if (marker == null) {
            return;
        }
        
        // Worked example: the priority is 880, so a MEDIUM marker gets 881 and sits above SMALL
        // ones. Only MEDIUM markers may avoid other markers.
        int zIndex = getLayerPriority();
        final boolean markerAllowAvoidOtherMarker = info != null && info.getType() == SearchEventInfo.Type.MEDIUM;
        if (markerAllowAvoidOtherMarker) {
            zIndex++;
        }
        
        // The z index is set before MarkerPoiInfo is built, so the stored value includes the
        // MEDIUM bump that onMarkerReload restores on unhighlight.
        marker.setZIndex(zIndex);
        // No PoiInfo is stored; the event data travels in the tag through setSearchEventInfo.
        MarkerPoiInfo markerInfo = new MarkerPoiInfo(index, getLayerType(), null, options, marker.getZIndex());
        markerInfo.setSearchEventInfo(info);
        marker.setTag(markerInfo);
        marker.setAvoidLocator(false, false);
        marker.setAllowAvoidOtherMarker(markerAllowAvoidOtherMarker);
        marker.setAvoidAnnotation(true);
        marker.setClickable(true);

        if (isNeedScale()) {
            setMarkerScaleParams(marker);
        }
    }
    
    @Override
    public void onMarkerReload(Marker marker, MarkerOptions options, MarkerPoiInfo markerPoiInfo, boolean isHighLight) {
        if (marker == null) {
            return;
        }
        // markerPoiInfo must be non-null. Markers whose tag carries no SearchEventInfo are left
        // unchanged.
        final SearchEventInfo info = markerPoiInfo.getSearchEventInfo();
        if (info == null) {
            return;
        }

        // Selection is stored on both the tag and the event info before buildIcon runs, because
        // the icon view is built from the info.
        markerPoiInfo.setSelected(isHighLight);
        marker.setTag(markerPoiInfo);

        info.setSelected(isHighLight);

        final boolean markerAllowAvoidOtherMarker = info.getType() == SearchEventInfo.Type.MEDIUM;

        // Highlighted markers never avoid other markers and use the large anchor. Unhighlighting
        // restores the anchor and avoidance by type, matching getMarkerOptions and
        // setMarkerConfig.
        if (isHighLight) {
            marker.setAllowAvoidOtherMarker(false);
            marker.setAnchor(0.5f, LARGE_MARKER_ANCHOR_Y);
        } else {
            marker.setAllowAvoidOtherMarker(markerAllowAvoidOtherMarker);
            marker.setAnchor(0.5f, (markerAllowAvoidOtherMarker ? MEDIUM_MARKER_ANCHOR_Y : SMALL_MARKER_ANCHOR_Y));
        }

        marker.setAvoidLocator(false, false);
        marker.setAvoidAnnotation(true);

        // Highlighting lifts the marker to 880 × 100 = 88000, above any base value. Unhighlighting
        // returns it to the z index saved in the tag, 880 or 881.
        final int zIndex = isHighLight ? (getLayerPriority() * 100) : markerPoiInfo.getMarkerZIndex();
        marker.setZIndex(zIndex);

        BitmapDescriptor iconDes = buildIcon(info);
        // If rendering fails, the previous icon stays.
        if (iconDes != null) {
            marker.setIcon(iconDes);
        }

        // Unlike setMarkerConfig, this method reapplies scaling only when highlighting.
        if (isNeedScale() && isHighLight) {
            setMarkerScaleParams(marker);
        }
    }
    
    @Override
    public void handleMarkerClick(Marker marker, MarkerPoiInfo markerPoiInfo, float clickX, float clickY) {
        if (marker == null) {
            return;
        }
        // Clicking an already selected event does nothing. The tag must carry a SearchEventInfo at
        // this point.
        if (markerPoiInfo.getSearchEventInfo().isSelected()) {
            return;
        }
        IMarkerClickListener listener = mMarkerClickListener;
        if (listener != null) {
            listener.onMarkerSelected(marker, markerPoiInfo, getLayerType());
        }
    }
    
    /**
     * Adds a single marker with index 0. It returns null when info is null, drawing is paused, the
     * layer is destroyed, options can't be built or the marker isn't added.
     */
    @Override
    public Marker showMarker(SearchEventInfo info) {
        Marker markerResult = null;
        if (info == null || mPauseDrawing || mDestroyed) {
            return null;
        }

        final MarkerOptions options = getMarkerOptions(info, 0);
        if (options == null) {
            return null;
        }

        Marker marker = addMarkerInner(options);
        if (marker != null) {
            markerResult = marker;
            setMarkerConfig(markerResult, info, 0, options);
        }

        return markerResult;
    }
    
    /**
     * Renders the view at the map view's initial density. A null bitmap gives a null descriptor,
     * which getMarkerOptions treats as a failed icon.
     */
    private BitmapDescriptor buildIcon(SearchEventInfo info) {
        final SearchEventMarkerView markerView = new SearchEventMarkerView(AppUtils.getContext());
        markerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        markerView.setInfo(info);
        Bitmap bitmap = MBBitmapUtil.getViewDrawingCacheForDensity(markerView, ScoutCoreStatus.getMapViewInitialDensityDpi());
        if (bitmap == null) {
            return null;
        }
        return ScoutBusinessBitmapFactory.createDescriptorNotScale(bitmap);
    }
    
    /**
     * Scans the layer's markers in order and returns the first one whose tag has a SearchEventInfo
     * with an equal performance unique id, or null. Because TextUtils.equals is used, a null id
     * matches an event whose id is also null.
     */
    public Marker findMarkerByPerformanceUniqueId(String performanceUniqueId) {
        Marker markerResult = null;
        List<Marker> markerList = getMarkerList();
        if (markerList != null && !markerList.isEmpty()) {
            for (Marker marker : markerList) {
                Object tag = marker.getTag();
                if (!(tag instanceof MarkerPoiInfo)) {
                    continue;
                }
                SearchEventInfo info = ((MarkerPoiInfo) tag).getSearchEventInfo();
                if (info == null || !TextUtils.equals(info.getPerformanceUniqueId(), performanceUniqueId)) {
                    continue;
                }
                markerResult = marker;
                break;
            }
        }
        return markerResult;
    }
}
