/*
 * Shows non-clickable search-center markers that use one fixed drawable both when created and on
 * every reload, so highlighting changes nothing visible. Markers get no tag here, because
 * setMarkerConfig does nothing.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

/**
 * 搜索中心点marker
 */
public class SearchCenterMarkerLayer extends CustomMarkerLayer<PoiInfo> {
    
    private static final String TAG = "SearchCenterMarkerLayer";
    
    @Override
    public int getLayerPriority() {
        return 770;
    }
    
    @Override
    public String getLayerType() {
        return "SearchCenter";
    }
    
    private BitmapDescriptor createBitmapDescriptor() {
        return ScoutBusinessBitmapFactory.Builder.with(R.drawable.ic_navi_nearby_search_center_poi_marker).buildDescriptor();
    }
    
    @Override
    public void onMarkerReload(Marker marker, MarkerOptions options, MarkerPoiInfo poiInfo, boolean isHightLight) {
        // The highlight state is ignored, and the same icon is simply set again.
        marker.setIcon(createBitmapDescriptor());
    }
    
    @Override
    public MarkerOptions getMarkerOptions(PoiInfo poiInfo, int index) {
        // No options are built when the POI or its coordinate is missing.
        if (poiInfo == null || poiInfo.getCoordinate() == null) {
            return null;
        }
        MarkerOptions markerOptions = new MarkerAnnotationOptions();
        markerOptions.setAnchor(0.5f, 0.92f);
        // A new GeoCoordinate is built from the POI's longitude and latitude instead of passing
        // the POI's own coordinate object.
        markerOptions.setPosition(new GeoCoordinate(poiInfo.getCoordinate().getLng(), poiInfo.getCoordinate().getLat()));
        markerOptions.setClickable(false);
        markerOptions.setIcon(createBitmapDescriptor());
        markerOptions.setAvoidAnnotation(true);
        return markerOptions;
    }
    
    @Override
    public void setMarkerConfig(Marker marker, PoiInfo poiInfo, int index, MarkerOptions options) {
    }
}
