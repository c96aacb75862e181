/*
 * Places elevator markers from ElevatorPoiInfo items and orders them by role: a destination
 * elevator gets z-index 79800 and any other gets 82800. On reload, the marker's icon, z-index and
 * annotation are rebuilt from the poi stored in its tag.
 */
package app.marker;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.bean.ElevatorPoiInfo;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.map.layer.MarkerLayer;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

/**
 * 电梯点图层
 *
 */
public class ElevatorLayer extends AbstractMarkerLayer {

    public final MarkerLayer.MarkerReloadInterceptor reloadInterceptor = new MarkerLayer.MarkerReloadInterceptor() {
        @Override
        public void onMarkerReload(Marker marker, MarkerOptions options, boolean isHighLight) {
            if (marker != null
                    && marker.getTag() instanceof MarkerPoiInfo) {
                MarkerPoiInfo morePoiInfo = (MarkerPoiInfo) marker.getTag();
                if (morePoiInfo != null) {
                    ElevatorPoiInfo poiInfo = (ElevatorPoiInfo) morePoiInfo.getPoiInfo();
                    marker.setTag(morePoiInfo);
                    // Same rule as buildMarker, so a reload keeps the stacking unchanged;
                    // isHighLight is not used here.
                    int zIndex = ((ElevatorPoiInfo) poiInfo).isDestination() ? 79800 : (79800 + 3000);
                    marker.setZIndex(zIndex);
                    marker.setIcon(createIcon(poiInfo));
                    // Only the annotation info of these freshly built options is copied onto the
                    // existing marker.
                    MarkerAnnotationOptions markerAnnOptions = MarkerUtils.createElevatorOptions(poiInfo);
                    marker.setAnnotationInfo(markerAnnOptions.getAnnotationInfo());
                }
            }
        }
    };

    @Override
    public int getLayerType() {
        return 828;
    }

    @Override
    public void registerListeners() {
        addReloadInterceptor(reloadInterceptor);
    }

    @Override
    public void unregisterListeners() {
        removeReloadInterceptor(reloadInterceptor);
    }

    /**
     * 为marker填充图标
     * @param poiInfo 电梯poi
     * @return 图标描述信息
     */
    public final BitmapDescriptor createIcon(ElevatorPoiInfo poiInfo) {
        TLog.e("ElevatorMarkerLayer", "[elevator-show] createIcon" + poiInfo);
        return MarkerUtils.createElevatorIcon(poiInfo);
    }

    /**
     * 生成电梯点 Marker 配置
     * @param poiInfo 电梯poi
     * @return 配置描述信息
     */
    public final MarkerAnnotationOptions createOptions(ElevatorPoiInfo poiInfo) {
        return MarkerUtils.createElevatorOptions(poiInfo);
    }

    @Override
    public <T> Marker buildMarker(T tParam, int index) {
        // Items that are not an ElevatorPoiInfo produce no marker.
        if (!(tParam instanceof ElevatorPoiInfo)) return null;
        ElevatorPoiInfo poiInfo = (ElevatorPoiInfo) tParam;
        MarkerAnnotationOptions options = createOptions(poiInfo);
        TLog.e("ElevatorMarkerLayer", "[elevator-show] markerOptions" + options);
        Marker marker = addMarker(options);
        if (marker != null) {
            marker.setAllowAvoidOtherMarker(true);
            // 82800 is 79800 + 3000 and equals 828 * 100, the bottom of this layer's band from
            // attach. Destination elevators get the lower value 79800, which lies below that band.
            int zIndex = poiInfo.isDestination() ? 79800 : (79800 + 3000);
            marker.setZIndex(zIndex);
            MarkerPoiInfo morePoiInfo = new MarkerPoiInfo(index, "Elevator", poiInfo, options, marker.getZIndex());
            marker.setTag(morePoiInfo);
        } else {
            TLog.e("ElevatorMarkerLayer", "[elevator-show] add marker failed");
        }
        return marker;
    }
}
