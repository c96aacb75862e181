/*
 * Debug layer that places one marker for each PoiInfo, using the company-style options and icon
 * from MarkerUtils. It tags each marker with a MarkerPoiInfo of type "DebugNerdPoi".
 */
package app.marker;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.map.layer.MarkerLayer;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

/**
 * DebugNerd 调试 POI 图层
 */
public class DebugNerdPoiLayer extends AbstractMarkerLayer {

    /**
     * 选中地图上点的时候，更新选中状态并重设 Marker icon
     */
    public final MarkerLayer.MarkerReloadInterceptor reloadInterceptor = new MarkerLayer.MarkerReloadInterceptor() {
        @Override
        public void onMarkerReload(Marker marker, MarkerOptions options, boolean isHighLight) {
            // On each reload the highlight flag is stored in the tag, and the marker gets the
            // selected company icon whatever the value of isHighLight.
            if (marker != null
                    && marker.getTag() instanceof MarkerPoiInfo) {

                MarkerPoiInfo morePoiInfo = (MarkerPoiInfo) marker.getTag();
                if(morePoiInfo!=null) {
                    morePoiInfo.setSelected(isHighLight);
                    marker.setTag(morePoiInfo);
                    BitmapDescriptor iconDes = MarkerUtils.createCompanyMarkerSelectedIcon();
                    marker.setIcon(iconDes);
                }
            }
        }
    };

    @Override
    public int getLayerType() {
        // attach turns this into the z-index band 77000 to 77099.
        return 770;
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
    public <T> Marker buildMarker(T tParam, int index) {
        // Items that are not a PoiInfo produce no marker, and createMarkers drops them from its
        // result.
        if (!(tParam instanceof PoiInfo)) return null;
        PoiInfo poiInfo = (PoiInfo) tParam;
        MarkerOptions options = MarkerUtils.createCompanyMarkerOptions(poiInfo);
        Marker marker = addMarker(options);

        if (marker != null) {
            // The tag keeps the list index, the source poi, the options and the z-index the SDK
            // assigned, so reloads and OverlayLayerManager's poi lookups can match this marker.
            MarkerPoiInfo morePoiInfo = new MarkerPoiInfo(index, "DebugNerdPoi", poiInfo, options, marker.getZIndex());
            marker.setTag(morePoiInfo);
            // 增加动画
            if (isAnimated()) {
                animateMarkerIn(marker);
            }
        }

        return marker;
    }
}
