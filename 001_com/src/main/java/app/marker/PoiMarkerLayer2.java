/*
 * Builds map markers for search-result POI states and restyles them when the map reloads a marker
 * with a new highlight value. buildMarker turns a PoiSearchState into options through MarkerUtils,
 * adds the marker and tags it with a MarkerPoiInfo holding the index, POI, options and z-index.
 * The reload interceptor reads that tag back, so markers whose tag is not a MarkerPoiInfo are
 * ignored. registerListeners and unregisterListeners add and remove the same interceptor instance
 * and are meant to be called as a pair.
 */
package app.marker;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.map.layer.MarkerLayer;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import app.skin3.ResourceUtils2;
import map.poi.PoiSearchState;

public class PoiMarkerLayer2 extends AbstractMarkerLayer {

    public PoiMarkerLayer2() {
    }

    @Override
    public int getLayerType() {
        return 900;
    }

    @Override
    public void registerListeners() {
        // Passes the final field, so unregisterListeners can remove the identical object later.
        addReloadInterceptor(reloadInterceptor);
    }

    @Override
    public void unregisterListeners() {
        removeReloadInterceptor(reloadInterceptor);
    }

    @Override
    public <T> Marker buildMarker(T t, int i) {
        Marker marker = null;
        // Any other type, or null, adds nothing and returns null.
        if (t != null && (t instanceof PoiSearchState)) {
            PoiSearchState searchState = (PoiSearchState) t;
            // The selected flag at build time sets both the initial highlight and showText. A
            // marker built unselected keeps showText false, so reloads never restyle its label.
            boolean highlight = searchState.isSelected();
            MarkerOptions options = MarkerUtils.createEntryOptions(searchState.getPoi(), false, highlight);
            marker = addMarker(options);
            if (marker != null) {
                MarkerPoiInfo markerPoiInfo = new MarkerPoiInfo(i,
                        "Poi", searchState.getPoi(), options, marker.getZIndex());
                markerPoiInfo.setShowText(highlight);
                // Lets the map move or hide this marker when it collides with others.
                marker.setAllowAvoidOtherMarker(true);
                // The tag is the only link the reload interceptor has back to the POI and its
                // showText flag.
                marker.setTag(markerPoiInfo);
                if (isAnimated()) {
                    animateMarkerIn(marker);
                }
            }
        }
        return marker;
    }

    /**
     * Called with a marker, its options and the new highlight state. It records the selection in
     * the tag, swaps the icon, and animates the marker in only when it becomes highlighted. It
     * restyles the label only for annotation options whose tag has showText set.
     */
    public final MarkerLayer.MarkerReloadInterceptor reloadInterceptor = new MarkerLayer.MarkerReloadInterceptor() {
        @Override
        public void onMarkerReload(Marker marker, MarkerOptions markerOptions, boolean highlight) {
            if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
                MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
                if (markerPoiInfo != null) {
                    markerPoiInfo.setSelected(highlight);
                    marker.setTag(markerPoiInfo);
                    // The icon depends on both this marker's highlight and the layer-wide
                    // isHighlighted() value.
                    marker.setIcon(MarkerUtils.createPoiIcon(markerPoiInfo.getPoiInfo(), highlight, isHighlighted()));
                    if (isAnimated()) {
                        if (highlight) {
                            animateMarkerIn(marker);
                        }
                    }
                    // Plain MarkerOptions carry no annotation, so their label is left as it is.
                    if (markerOptions instanceof MarkerAnnotationOptions) {
                        MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo =
                                ((MarkerAnnotationOptions) markerOptions).getAnnotationInfo();
                        if (annotationInfo != null) {
                            if (markerPoiInfo.isShowText()) {
                                // A highlighted marker gets the main text direction and any other
                                // gets the short one. The colors are reapplied from resources on
                                // every reload.
                                annotationInfo.setTextDirection(highlight
                                        ? MarkerUtils.TEXT_DIRECTION_MAIN : MarkerUtils.TEXT_DIRECTION_SHORT);
                                annotationInfo.setTextColor(ResourceUtils2.getColor(R.color.marker_name_color));
                                annotationInfo.setBackgroundColor(ResourceUtils2.getColor(R.color.marker_name_stroke_color));
                                marker.setAnnotationInfo(annotationInfo);
                                TLog.d("PoiMarkerLayer", "reloadMarker , marker = " + marker + ",isHighlight = " + highlight);
                            }
                        }
                    }
                }
            }
        }
    };


}
