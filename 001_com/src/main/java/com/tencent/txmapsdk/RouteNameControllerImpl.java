/*
 * Implements route name labels by forwarding each call to the route manager of a weakly held
 * MapEngineController. When the engine has been collected, addRouteNameSegments returns 0 and the
 * other methods do nothing.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.controllers.layers.RouteNameController;
import com.tencent.mapsdk2.api.models.layers.RouteNameStyleAtScale;
import com.tencent.mapsdk2.api.models.layers.RouteSegmentName;
import com.tencent.mapsdk2.api.models.layers.RouteSegmentNameStyle;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.lang.ref.WeakReference;

public class RouteNameControllerImpl implements RouteNameController {
    public WeakReference<MapEngineController> mapRef;

    public RouteNameControllerImpl(MapEngineController map) {
        this.mapRef = new WeakReference<>(map);
    }

    @Override
    public int addRouteNameSegments(RouteSegmentName[] names, GeoCoordinate[] coord, RouteSegmentNameStyle style) {
        MapEngineController map = this.mapRef.get();
        if (map == null) {
            return 0;
        }
        // Coordinates are converted from geographic to Mercator with Projection.fromGeoToMercator
        // before reaching the route manager, and its int result is returned as is.
        return map.getRouteManager().addRouteNameSegments(names, Projection.fromGeoToMercator(coord), style);
    }

    @Override
    public void clearRouteNameSegments() {
        MapEngineController map = this.mapRef.get();
        if (map != null) {
            map.getRouteManager().clearRouteNameSegments();
        }
    }

    @Override
    public void modifyRouteNameStyle(int idx, RouteSegmentNameStyle style) {
        MapEngineController map = this.mapRef.get();
        if (map != null) {
            map.getRouteManager().modifyRouteNameStyle(idx, style);
        }
    }

    @Override
    public void modifyRouteNameStyleByScale(int idx, RouteNameStyleAtScale[] scales) {
        MapEngineController map = this.mapRef.get();
        if (map != null) {
            // Forwarded to modifyRouteNameStyleAtScale with the same index and scale array.
            map.getRouteManager().modifyRouteNameStyleAtScale(idx, scales);
        }
    }

    @Override
    public void removeRouteNameSegments(int idx) {
        MapEngineController map = this.mapRef.get();
        if (map != null) {
            map.getRouteManager().removeRouteNameSegments(idx);
        }
    }

    @Override
    public void setRouteNameRank(int idx, int rank) {
        MapEngineController map = this.mapRef.get();
        if (map != null) {
            // Index and rank pass through without range checks.
            map.getRouteManager().setRouteNameRank(idx, rank);
        }
    }
}
