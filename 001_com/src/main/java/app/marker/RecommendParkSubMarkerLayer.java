/*
 * Builds markers for recommended parking sub-points from either a PoiInfo or a PoiParkInfo, and
 * restyles them on reload. A PoiParkInfo is converted to a PoiInfo through PoiUtils2, and the
 * original is kept only to choose park-specific options. Each marker is tagged with a
 * MarkerPoiInfo labelled "RecommendParkSubPoi" so the reload interceptor can recover its POI. The
 * interceptor is added in registerListeners and removed in unregisterListeners.
 */
package app.marker;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.tsdm.map.layer.MarkerLayer;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import app.util.PoiUtils2;

/**
 * 可能推荐的停车场标点图层
 */
public class RecommendParkSubMarkerLayer extends AbstractMarkerLayer {

    public RecommendParkSubMarkerLayer() {
    }

    @Override
    public int getLayerType() {
        return 796;
    }

    @Override
    public void registerListeners() {
        addReloadInterceptor(reloadInterceptor);
    }

    @Override
    public void unregisterListeners() {
        removeReloadInterceptor(reloadInterceptor);
    }

    @Override
    public <T> Marker buildMarker(T t, int i) {
        Marker marker = null;

        PoiInfo poiInfo = null;
        PoiParkInfo poiParkInfo = null;

        // Null or any other type leaves poiInfo null, so the check below returns null without
        // adding a marker.
        if (t instanceof PoiInfo) {
            poiInfo = (PoiInfo) t;
        } else if (t instanceof PoiParkInfo) {
            poiParkInfo = (PoiParkInfo) t;
            poiInfo = PoiUtils2.toPoiInfo((PoiParkInfo) t);
        }

        if (poiInfo == null) {
            return marker;
        }

        TLog.d("RecommendParkSubMarkerLayer", "showMarker , poiInfo.getPoiName = " + poiInfo.getPoiName());

        MarkerOptions options;

        // The literal comes first, so a null parkingAreaType falls to the default options.
        // poiInnerInfo itself must be non-null whenever a PoiParkInfo is passed. Example: a
        // PoiParkInfo with type "1" gets park options, while a plain PoiInfo always gets default
        // entry options.
        if (poiParkInfo != null && "1".equals(poiParkInfo.poiInnerInfo.parkingAreaType)) {
            // Park options receive both the converted PoiInfo and the original park info.
            options = MarkerUtils.createParkMarkerOptions(poiInfo, poiParkInfo, false);
        } else {
            options = MarkerUtils.createDefaultEntryOptions(poiInfo, false);
        }

        marker = addMarker(options);

        if (marker != null) {
            // Lets the map move or hide this marker when it overlaps others.
            marker.setAllowAvoidOtherMarker(true);
            // set tag
            MarkerPoiInfo poiInfoMarkerInfo = new MarkerPoiInfo(i, "RecommendParkSubPoi", poiInfo,
                    options, marker.getZIndex());
            // The reload interceptor depends on this tag to find the POI again.
            marker.setTag(poiInfoMarkerInfo);
            if (isAnimated()) {
                animateMarkerIn(marker);
            }
        }
        return marker;
    }

    /**
     * On reload it records the selection and swaps to an entry icon. Unlike the search layer, it
     * restyles the label whatever the tag's showText holds. The entry icon is used even for
     * markers first built with park options.
     */
    public final MarkerLayer.MarkerReloadInterceptor reloadInterceptor = new MarkerLayer.MarkerReloadInterceptor() {
        @Override
        public void onMarkerReload(Marker marker, MarkerOptions markerOptions, boolean highlight) {
            if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
                MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
                if (markerPoiInfo != null) {
                    markerPoiInfo.setSelected(highlight);
                    marker.setTag(markerPoiInfo);
                    marker.setIcon(MarkerUtils.createEntryIcon(markerPoiInfo.getPoiInfo(), highlight));
                    if (isAnimated()) {
                        if (highlight) {
                            animateMarkerIn(marker);
                        }
                    }
                    if (markerOptions instanceof MarkerAnnotationOptions) {
                        MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo =
                                ((MarkerAnnotationOptions) markerOptions).getAnnotationInfo();
                        if (annotationInfo != null) {
                            // A highlighted marker gets the main direction and any other gets the
                            // start direction. The colors come from MarkerUtils rather than
                            // resources.
                            annotationInfo.setTextDirection(highlight
                                    ? MarkerUtils.TEXT_DIRECTION_MAIN : MarkerUtils.TEXT_DIRECTION_START);
                            annotationInfo.setBackgroundColor(MarkerUtils.getStrokeColor());
                            annotationInfo.setTextColor(MarkerUtils.getTextColor());
                            TLog.d("RecommendParkSubMarkerLayer", "reloadMarker , marker = " + marker);
                        }
                        // This call sits outside the null check, so the marker receives the
                        // options' annotation info as it is, restyled only when it was non-null.
                        marker.setAnnotationInfo(annotationInfo);
                    }
                }
            }
        }
    };


}
