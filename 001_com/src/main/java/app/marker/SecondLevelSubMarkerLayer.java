/*
 * Builds and restyles markers for second-level POIs in three kinds: PoiParkInfo content, park node
 * POIs and other sub POIs. buildMarker chooses the options by kind, adds the marker and tags it
 * with a MarkerPoiInfo. When the base layer reloads a marker, the interceptor registered in
 * registerListeners calls reloadMarker, which reads that tag back and redraws icon and annotation
 * for the highlighted or plain state. Live data comes in through setPoiDynamics and is merged into
 * the POI both when building and when reloading. isParkMode is shared state: each buildMarker call
 * overwrites it, and reloadMarker follows the value left by the latest build.
 */
package app.marker;

import android.graphics.Bitmap;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.bean.poi.DynamicPoiInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.tsdm.map.layer.MarkerLayer;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import app.device3.MarkerIconUtil;
import app.util.PoiUtils2;

import java.util.Map;

public class SecondLevelSubMarkerLayer extends AbstractMarkerLayer {

    /**
     * Live data per POI, looked up by uid when building and by poiId when reloading; it stays null
     * until setPoiDynamics is called.
     */
    public Map<String, PoiDynamic> poiDynamics;
    /**
     * Set from the type of the latest content passed to buildMarker; reloadMarker uses it to pick
     * its branch for every marker of the layer.
     */
    public boolean isParkMode;
    /**
     * Held in a field so that the same instance is passed to both addReloadInterceptor and
     * removeReloadInterceptor.
     */
    public final MarkerLayer.MarkerReloadInterceptor reloadInterceptor = (marker, markerOptions, isHighlight) -> reloadMarker(marker, markerOptions, isHighlight);
    private void reloadMarker(Marker marker, MarkerOptions markerOptions, boolean isHighlight) {
        // Only markers tagged with a MarkerPoiInfo are restyled; others are left as they are.
        if (marker == null || !(marker.getTag() instanceof MarkerPoiInfo)) {
            return;
        }
        MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
        if (markerPoiInfo == null) {
            return;
        }
        PoiInfo poiInfo = markerPoiInfo.getPoiInfo();
        if (isParkMode) {
            // The selected flag is written into the tag before the icon is rebuilt, so the tag
            // stays in step with the highlight state.
            markerPoiInfo.setSelected(isHighlight);
            marker.setTag(markerPoiInfo);
            // Fresh live data replaces the stored one only when the POI is dynamic and the map has
            // an entry for its poiId; otherwise the earlier data stays.
            if (poiInfo instanceof DynamicPoiInfo && poiDynamics != null
                    && poiDynamics.size() > 0 && poiDynamics.containsKey(poiInfo.poiId)) {
                ((DynamicPoiInfo)poiInfo).setPoiDynamic(poiDynamics.get(poiInfo.poiId));
            }
            marker.setIcon(MarkerUtils.createMarkerIcon(markerPoiInfo.getPoiInfo(), 21,
                    isHighlight, 1.0f));
            if (isAnimated() && isHighlight) {
                animateMarkerIn(marker);
            }
            // marker annotation
            if (markerOptions instanceof MarkerAnnotationOptions) {
                MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo = ((MarkerAnnotationOptions)markerOptions).getAnnotationInfo();
                if (annotationInfo != null) {
                    // Park info POIs keep the main text direction even when not highlighted; the
                    // others switch to the short one when plain.
                    annotationInfo.setTextDirection((isHighlight || MarkerUtils.isParkInfo(poiInfo)) ? MarkerUtils.TEXT_DIRECTION_MAIN : MarkerUtils.TEXT_DIRECTION_SHORT);
                    annotationInfo.setBackgroundColor(MarkerUtils.getStrokeColor());
                    annotationInfo.setTextColor(MarkerUtils.getTextColor());
                    TLog.d("SecondLevelSubMarkerLayer", "reloadMarker , marker = " + marker);
                }
                // Written back even when the options carry no annotation info, in which case null
                // is passed.
                marker.setAnnotationInfo(annotationInfo);
            }
        } else if (PoiUtils2.isParkNodePoi(poiInfo)) {
            markerPoiInfo.setSelected(isHighlight);
            marker.setTag(markerPoiInfo);
            Bitmap icon = MarkerUtils.createSubEntryBitmap(poiInfo, isHighlight, isHighlighted());
            // The vertical anchor is derived from the new bitmap's height and the highlight state,
            // so it is recomputed on each reload rather than kept from build time.
            marker.setAnchor(0.5f, MarkerUtils.getAnchorYRatio(icon.getHeight(), isHighlight));
            marker.setIcon(MarkerIconUtil.toBitmapDescriptor(icon));
            if (isAnimated() && isHighlight) {
                animateMarkerIn(marker);
            }
        } else {
            markerPoiInfo.setSelected(isHighlight);
            marker.setTag(markerPoiInfo);
            // The icon depends on the list position stored in the tag as well as on the layer-wide
            // state from isHighlighted.
            marker.setIcon(MarkerUtils.createSpecialIcon(markerPoiInfo.getIndex(), poiInfo, isHighlight, isHighlighted()));
            if (isAnimated() && isHighlight) {
                animateMarkerIn(marker);
            }
            // marker annotation
            if (markerOptions instanceof MarkerAnnotationOptions) {
                MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo = ((MarkerAnnotationOptions)markerOptions).getAnnotationInfo();
                if (annotationInfo != null) {
                    annotationInfo.setTextDirection(isHighlight ? MarkerUtils.TEXT_DIRECTION_MAIN : MarkerUtils.TEXT_DIRECTION_SHORT);
                    annotationInfo.setBackgroundColor(MarkerUtils.getStrokeColor());
                    annotationInfo.setTextColor(MarkerUtils.getTextColor());
                    TLog.d("SecondLevelSubMarkerLayer", "reloadMarker , marker = " + marker);
                }
                marker.setAnnotationInfo(annotationInfo);
            }
        }

    }

    @Override
    public <T> Marker buildMarker(T content, int index) {
        if (content == null) {
            return null;
        }
        int textColorId = R.color.marker_name_color;
        int backgroundColorId = R.color.marker_name_stroke_color;
        MarkerOptions markerOptions = null;
        // Park mode is decided anew on each call and takes precedence over the PoiInfo branches
        // below.
        isParkMode = content instanceof PoiParkInfo;
        PoiInfo poiInfo = (content instanceof PoiInfo ? (PoiInfo) content : null);
        PoiParkInfo parkInfo = (isParkMode ? (PoiParkInfo) content : null);
        // The conversion runs on every call; for non-park content parkInfo is null, and the result
        // is only used in park mode.
        DynamicPoiInfo dynamicPoiInfo = (DynamicPoiInfo) PoiUtils2.toDynamicPoiInfo(parkInfo, false);
        // Example: with poiDynamics holding key "a" and a PoiParkInfo whose uid is "a", that entry
        // is attached before the options are built. With an empty or null map nothing is attached.
        if (parkInfo != null && hasPoiDynamic(parkInfo.uid)) {
            dynamicPoiInfo.setPoiDynamic(poiDynamics.get(parkInfo.uid));
        }
        if (isParkMode) {
            markerOptions = MarkerUtils.createPoiMarkerOptions(dynamicPoiInfo, 21, false, 1f, true);
        } else if (poiInfo != null) {
            if (PoiUtils2.isParkNodePoi(poiInfo)) {
                 markerOptions = MarkerUtils.createSubEntryMarkerOptions(poiInfo, false, false);
            } else {
                markerOptions = MarkerUtils.createSecondLevelSubOptions(index, poiInfo, false, false);
            }
        }
        // Content that is neither PoiParkInfo nor PoiInfo leaves the options null and yields no
        // marker.
        if (markerOptions == null) {
            return null;
        }
        Marker marker = addMarker(markerOptions);
        MarkerPoiInfo markerPoiInfo;
        if (marker != null) {
            marker.setAllowAvoidOtherMarker(true);
            // In park mode the tag holds the converted dynamic POI, so later reloads see the live
            // data; otherwise it holds the original PoiInfo.
            markerPoiInfo = new MarkerPoiInfo(index, "secondLevelPoi", isParkMode ? dynamicPoiInfo : poiInfo, markerOptions,
                    marker.getZIndex());
            markerPoiInfo.setTextColorId(textColorId);
            markerPoiInfo.setBackgroundColorId(backgroundColorId);
            marker.setTag(markerPoiInfo);
            if (isAnimated()) {
                animateMarkerIn(marker);
            }
        }
        return marker;
    }

    public final boolean hasPoiDynamic(String uid) {
        // False for a null or empty map, so it can be called before any live data arrives.
        return poiDynamics != null && !poiDynamics.isEmpty() && poiDynamics.containsKey(uid);
    }

    public void setPoiDynamics(Map<String, PoiDynamic> poiDynamics) {
        // Requires a non-null map, because its size is read for the log before it is stored.
        TLog.d("SecondLevelSubMarkerLayer", "first_overlay 2" + poiDynamics.size());
        this.poiDynamics = poiDynamics;
    }

    @Override
    public int getLayerType() {
        return 795;
    }

    @Override
    public void registerListeners() {
        addReloadInterceptor(reloadInterceptor);
    }

    @Override
    public void unregisterListeners() {
        removeReloadInterceptor(reloadInterceptor);
    }

}
