/*
 * Draws saved places and marks each as Favorite, Home or Company from its favorite type. On reload
 * it redraws the icon from that type, the marker's own highlight and the layer-wide highlighted
 * flag. show, hide and createMarkers only add logging around the base behaviour.
 */
package app.marker;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.map.layer.MarkerLayer;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import java.util.List;
import java.util.Objects;

public class FavoriteLayer extends AbstractMarkerLayer {

    public final MarkerLayer.MarkerReloadInterceptor reloadInterceptor = this::onReloadMarker;

    /**
     * 地图上的点选中与非选中时，设置对应的 iconBitmap
     */
    private void onReloadMarker(Marker marker, MarkerOptions options, boolean highLight) {
        if (marker != null
                && marker.getTag() instanceof MarkerPoiInfo) {
            MarkerPoiInfo morePoiInfo = (MarkerPoiInfo) marker.getTag();
            // Only plain favorites reach this branch, since buildMarker tags markers with nothing
            // but Favorite, Home and Company. Their reload options get a centred anchor and are
            // stored back in the tag.
            if (!Objects.equals(morePoiInfo.getType(), "Home")
                    && !Objects.equals(morePoiInfo.getType(), "Company")) {
                options.setAnchor(0.5f, 0.5f); // 家和公司以外的点，锚点放在中心
                morePoiInfo.setMarkerOptions(options);
            }
            morePoiInfo.setSelected(highLight);
            marker.setTag(morePoiInfo);
            // 选中样式
            BitmapDescriptor iconBitmap = MarkerUtils.createFavoriteIcon(morePoiInfo.getType(), highLight, isHighlighted());
            marker.setIcon(iconBitmap);
        }
    }

    @Override
    public void show() {
        super.show();
        TLog.d("FavoriteMarkerLayer", "show mDesiredVisible: " + desiredVisible);
    }

    @Override
    public <T> Marker buildMarker(T tParam, int index) {
        if (!(tParam instanceof FavoritePoi)) return null;
        FavoritePoi poi = (FavoritePoi) tParam;
        String type;
        // Types 1 and 2 map to Home and Company; 0 and any other value become Favorite, so a type
        // of 5 is drawn as a plain favorite.
        switch (poi.getFavoriteType()) {
            case 0:
                type = "Favorite";
                break;
            case 1:
                type = "Home";
                break;
            case 2:
                type = "Company";
                break;
            default:
                type = "Favorite";
                break;
        }
        MarkerOptions options = MarkerUtils.createFavoriteOptions(poi, type);
        Marker marker = addMarker(options);
        if (marker != null) {
            marker.setTag(new MarkerPoiInfo(index, type, poi, options, marker.getZIndex()));
        }

        return marker;
    }

    @Override
    public <T> List<Marker> createMarkers(List<T> list) {
        // super returns null for a null list or a released or disposed layer, and that case is
        // logged as size 0.
        List<Marker> markers = super.createMarkers(list);
        if (markers != null) {
            TLog.d("FavoriteMarkerLayer", "showMarkers: " + markers.size() + ", mDesiredVisible: " + desiredVisible);
        } else {
            TLog.d("FavoriteMarkerLayer", "showMarkers size = 0");
        }
        return markers;
    }

    @Override
    public int getLayerType() {
        // attach computes the z-index band 77000 to 77099 from this value.
        return 770;
    }

    @Override
    public void hide() {
        super.hide();
        TLog.d("FavoriteMarkerLayer", "hide mDesiredVisible: " + desiredVisible);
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
