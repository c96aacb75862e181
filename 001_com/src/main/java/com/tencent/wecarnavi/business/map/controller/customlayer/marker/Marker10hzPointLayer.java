/*
 * Adds single POI markers for selected map points and keeps at most 500 of them. showMarker builds
 * options with getMarkerOptions, adds the marker through the base layer, tags it in
 * setMarkerConfig and records it in a list. Once that list grows past the cap, the oldest marker
 * is evicted. The marker type picks the icon and the scale.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.MapSelectPoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class Marker10hzPointLayer extends CustomMarkerLayer<MapSelectPoiInfo> {
    private static final String TAG = "Marker10hzPointLayer";
    private static final int MAX_BUFFER_SIZE = 500;
    /**
     * Holds the markers added by showMarker, oldest first; this list alone drives eviction.
     */
    private final List<Marker> mTempList = new ArrayList<>();

    @Override
    public String getLayerType() {
        return "marker_10hz";
    }

    @Override
    public int getLayerPriority() {
        return 900;
    }



    /**
     * Returns null for a null point or when no options can be built. setMarkerConfig runs only
     * after getMarkerOptions succeeded, so the point and its POI info are non-null there.
     */
    public Marker showMarker(MapSelectPoiInfo poiInfo, int markerType) {
        if (poiInfo == null) {
            return null;
        }
        MarkerOptions markerOptions = getMarkerOptions(poiInfo, markerType);
        if (markerOptions == null) {
            return null;
        }
        Marker marker = addMarkerInner(markerOptions);
        if (marker != null) {
            setMarkerConfig(marker, poiInfo, markerType, markerOptions);
            mTempList.add(marker);
            //最多缓存MAX_BUFFER_SIZE条覆盖物，超出时移除最早的
            if (mTempList.size() > MAX_BUFFER_SIZE) {
                // Example: adding the 501st marker makes the size 501, so the first entry is taken
                // off the list and also removed from the map, leaving 500.
                Marker oldMarker = mTempList.remove(0);
                removeMarker(oldMarker);
            }
        }
        return marker;
    }

    @Override
    public MarkerOptions getMarkerOptions(MapSelectPoiInfo mapPoint, int markerType) {
        // Needs a point with POI info and a coordinate, otherwise returns null. The icon defaults
        // to icon_poi_marker. Type 3 swaps in icon_select_point_marker at 0.3 scale, type 4 keeps
        // the default at 0.3 scale, and type 5 uses icon_poi_type_indicator_default at normal
        // scale. Any other type keeps the default icon unscaled.
        if (mapPoint == null || mapPoint.getPoiInfo() == null || mapPoint.getPoiInfo().getCoordinate() == null) {
            return null;
        }

        CommonPoiInfo poiInfo = mapPoint.getPoiInfo();
        MarkerOptions options = new MarkerAnnotationOptions();
        options.setPosition(new GeoCoordinate(poiInfo.getCoordinate().getLng(), poiInfo.getCoordinate().getLat()));
        options.setAnchor(0.5f, 1.05f); //Marker锚点居中对齐marker

        // 避让文字marker的设置项
        options.setAvoidAnnotation(mapPoint.isAvoidAnnotation());
        options.setIcon(ScoutBusinessBitmapFactory.Builder.with(R.drawable.icon_poi_marker).buildDescriptor());
        if(markerType == 3){
            options.setIcon(ScoutBusinessBitmapFactory.Builder.with(R.drawable.icon_select_point_marker).buildDescriptor());
            options.setScale(0.3F, 0.3F);
        }else if(markerType == 4){
            options.setScale(0.3F, 0.3F);
        }else if(markerType == 5){
            options.setIcon(ScoutBusinessBitmapFactory.Builder.with(R.drawable.icon_poi_type_indicator_default).buildDescriptor());
        }
        return options;
    }

    @Override
    public void setMarkerConfig(Marker marker, MapSelectPoiInfo mapPoint, int markerType, MarkerOptions markerOptions) {
        // The marker shows across scale levels 0 to 30 and does not give way to other markers. Its
        // tag records the type, the "Poi" label, the POI, the options and the z-index, and
        // showText mirrors the point's avoidAnnotation flag.
        marker.setScaleLevelRange(0, 30);

        marker.setAllowAvoidOtherMarker(false);
        MarkerPoiInfo markerPoiInfo = new MarkerPoiInfo(markerType, "Poi", mapPoint.getPoiInfo(), markerOptions, marker.getZIndex());
        markerPoiInfo.setShowText(mapPoint.isAvoidAnnotation());
        marker.setTag(markerPoiInfo);
    }
}
