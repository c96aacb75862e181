/*
 * Shows the destination as markers whose style is chosen by list position. The index from
 * createMarkers picks between a bubble, a park-entry icon that uses the name, address and extra
 * fields, and a destination icon. Build and reload use the same index-to-style mapping, so a
 * reselected marker keeps its style. clear also wipes the stored name, address and extras.
 */
package app.marker;

import android.text.TextUtils;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.map.layer.MarkerLayer;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import org.json.JSONObject;

/**
 * 目的地 Marker 图层
 */

public class DestinationLayer extends AbstractMarkerLayer {

    /**
     * These fields are set from outside and nulled by reset. buildMarker, createOptions and
     * selectIcon read them only when a marker is built or its icon is redrawn.
     */
    public String poiName;
    public String address;
    public JSONObject extraJson;
    public String extraText;

    public final MarkerLayer.MarkerReloadInterceptor reloadInterceptor = new MarkerLayer.MarkerReloadInterceptor() {
        @Override
        public void onMarkerReload(Marker marker, MarkerOptions options, boolean isHighLight) {
            if (marker != null
                    && marker.getTag() instanceof MarkerPoiInfo) {

                MarkerPoiInfo morePoiInfo = (MarkerPoiInfo) marker.getTag();
                if (morePoiInfo != null) {
                    morePoiInfo.setSelected(isHighLight);
                    marker.setTag(morePoiInfo);
                    // The index stored in the tag at build time picks the icon type. Reserve
                    // strings 1 and 2 hold the display name and address as they were when the marker was
                    // built, not the current fields.
                    BitmapDescriptor iconDes = selectIcon(morePoiInfo.getIndex(), morePoiInfo.getReserveString1(), morePoiInfo.getReserveString2(), morePoiInfo.getPoiInfo());
                    marker.setIcon(iconDes);
                }
            }
        }
    };

    /**
     * Marker 选中后依据类型重新取得 icon
     *
     * @param type          : 依据不同的类型，取得不同的icon
     * @param address       : 显示名称
     * @param strCheckPoint : 地址
     * @param poiInfo       : 目的地 poi
     * @return icon
     */
    public final BitmapDescriptor selectIcon(int type, String address, String strCheckPoint, PoiInfo poiInfo) {
        if (type == 1) {
            return MarkerUtils.createParkEntryIcon(address, strCheckPoint, extraJson, extraText);
        }

        if (type == 2) {
            return MarkerUtils.createDestinationIcon(poiInfo);
        }

        // Any index other than 1 or 2, including the 0 from createMarker, falls through to the
        // bubble icon.
        return MarkerUtils.getDestinationBubbleIcon();
    }

    /**
     * Must stay in step with selectIcon: index 1 gives park-entry options with the extras, 2 gives
     * destination options, and any other value gives bubble options. Only the park-entry branch
     * leaves clickability to MarkerUtils.
     */
    public final MarkerAnnotationOptions createOptions(PoiInfo poiInfo, int type, String name, String address) {

        MarkerAnnotationOptions markerAnnotationOptions;
        if (type == 1) {
            markerAnnotationOptions = MarkerUtils.createParkEntryOptions(poiInfo, name, address, extraJson, extraText);
        } else if (type == 2) {
            markerAnnotationOptions = MarkerUtils.createDestinationOptions(poiInfo);
            //不可点击
            markerAnnotationOptions.setClickable(false);
        } else {
            markerAnnotationOptions = MarkerUtils.createDestinationBubbleOptions(poiInfo);
            //目的地不可点击
            markerAnnotationOptions.setClickable(false);
        }
        return markerAnnotationOptions;
    }

    @Override
    public int getLayerType() {
        return 810;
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
        if (!(tParam instanceof PoiInfo)) return null;
        PoiInfo poiInfo = (PoiInfo) tParam;
        String name = getDisplayName();
        // index is the list position. With three pois, the first gets a bubble, the second a park
        // entry and the third a destination marker, while createMarker always passes 0 and so
        // builds a bubble.
        MarkerAnnotationOptions options = createOptions(poiInfo, index, name, address);
        Marker marker = addMarker(options);
        if (marker != null) {
            // 81000 equals 810 * 100, the lowest value of this layer's band from attach, and it
            // replaces whatever z-index the SDK assigned.
            marker.setZIndex(81000);
            MarkerPoiInfo morePoiInfo = new MarkerPoiInfo(index, "Destination", poiInfo, options, marker.getZIndex());
            morePoiInfo.setReserveString1(name);
            morePoiInfo.setReserveString2(address);
            marker.setTag(morePoiInfo);
        }
        return marker;
    }

    public final void reset() {
        poiName = null;
        address = null;
        extraJson = null;
        extraText = null;
    }

    public final String getDisplayName() {
        // Falls back to a fixed label when poiName is null or empty.
        return TextUtils.isEmpty(poiName) ? "选停车点" : poiName;
    }

    /**
     * 清除时同时重置目的地信息
     */
    @Override
    public void clear() {
        // The fields are reset before the markers are cleared, so markers built afterwards do not
        // reuse the old destination data.
        reset();
        super.clear();
    }
}
