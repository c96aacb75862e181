/*
 * Perimeter-search layer variant that reports layer type 880 and replaces the parent's reload
 * handling with its own interceptor. On each reload it stores the selection in the MarkerPoiInfo
 * tag and sets a numbered icon from the tag's index. For annotation options it shows the POI name
 * only while the marker is selected. registerListeners and unregisterListeners are overridden, so
 * this class adds and removes only reloadInterceptor2.
 */
package app.marker;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions.MarkerAnnotationInfo;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.tsdm.map.layer.MarkerLayer.MarkerReloadInterceptor;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

public class SearchPerimeterAnnotationMarkerLayer extends SearchPerimeterMarkerLayer {

    @Override
    public int getLayerType() {
        return 880;
    }

    public final MarkerReloadInterceptor reloadInterceptor2 = new MarkerReloadInterceptor() {
        @Override
        public void onMarkerReload(Marker marker, MarkerOptions options, boolean isSelected) {
            // Markers without a MarkerPoiInfo tag are skipped entirely, so they get no icon,
            // animation or annotation change.
            if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
                MarkerPoiInfo markerInfo = (MarkerPoiInfo) marker.getTag();
                int index = 0;
                if (markerInfo != null) {
                    index = markerInfo.getIndex();
                    markerInfo.setSelected(isSelected);
                    marker.setTag(markerInfo);
                }

                // The icon is rebuilt from the index on every reload, so the same numbered icon
                // switches between its selected and unselected forms.
                marker.setIcon(MarkerUtils.createIndexIcon(index, 0, isSelected));

                if (isAnimated() && isSelected) {
                    animateMarkerIn(marker);
                }

                if (options instanceof MarkerAnnotationOptions) {
                    MarkerAnnotationOptions aoptions = (MarkerAnnotationOptions) options;
                    MarkerAnnotationInfo info = aoptions.getAnnotationInfo();
                    if (info != null) {
                        info.setBackgroundColor(MarkerUtils.getStrokeColor());
                        info.setTextColor(MarkerUtils.getTextColor());
                        // Deselection blanks the text rather than removing the annotation.
                        // markerInfo is non-null here because the instanceof check rejects a null
                        // tag.
                        info.setText(isSelected ? MarkerUtils.getMarkerName(markerInfo.getPoiInfo()) : "");
                        marker.setAnnotationInfo(info);
                    }
                }
            }
        }
    };

    @Override
    public void registerListeners() {
        addReloadInterceptor(reloadInterceptor2);
    }

    @Override
    public void unregisterListeners() {
        removeReloadInterceptor(reloadInterceptor2);
    }
}
