/*
 * Creates a map engine instance with no on-screen view, using the virtual-view type and no parent,
 * and exposes its native handle so the area of map data to load can be set. setLoadSights reads
 * the handle on each call and passes the four corner coordinates to native code.
 */
package com.tencent.mapsdk2.api;

import android.content.Context;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.txmapsdk.BaseMap;

public class MapDataLoader {

    private final BaseMap   mBaseMap = new BaseMap();

    public MapDataLoader(Context context, TencentMapOptions options) {
        mBaseMap.createMapView(MapViewType.MAPVIEW_TYPE_VIRTUAL_VIEW, options, null, context);
    }

    public long getMapHandler() {
        return this.mBaseMap.getMap().getMapHandle();
    }

    public void setLoadSights(int level, GeoCoordinate leftTop, GeoCoordinate rightTop, GeoCoordinate leftBottom, GeoCoordinate rightBottom) {
        // Corners are flattened as longitude then latitude, in the order left-top, right-top,
        // left-bottom, right-bottom, matching the native parameter list.
        nativeSetLoadSights(getMapHandler(), level, leftTop.getLng(), leftTop.getLat(), rightTop.getLng(), rightTop.getLat(),
                leftBottom.getLng(), leftBottom.getLat(), rightBottom.getLng(), rightBottom.getLat());
    }

    private static native void nativeSetLoadSights(long handle, int level, double leftTopLng, double leftTopLat,
                                                   double rightTopLng, double rightTopLat, double leftBottomLng, double leftBottomLat,
                                                   double rightBottomLng, double rightBottomLat);
}
