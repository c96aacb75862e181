package com.tencent.pangu.mapbase.common;

/**
 * A point on a route: the index of the shape point it follows (coorStart) and its coordinate.
 */
public class RoutePos extends GeoCoordinateZ {
    private int coorStart;

    public int getCoorStart() {
        return coorStart;
    }

    public RoutePos() {
    }

    public RoutePos(int coorStart, double lng, double lat) {
        super(lng, lat, 0);
        this.coorStart = coorStart;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && coorStart == ((RoutePos) o).coorStart;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + coorStart;
    }
}
