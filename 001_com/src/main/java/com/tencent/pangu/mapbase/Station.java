/*
 * Plain value type for one station: a point, a uid, a dist and an eta, all public and mutable.
 * equals and hashCode both use all four fields and are null-safe for point and uid, so stations
 * with equal fields match in hash-based collections. The point's own equals and hashCode decide
 * its part of the comparison, and toString prints all four fields.
 */
package com.tencent.pangu.mapbase;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.Objects;

public class Station {
    public GeoCoordinate point;
    public String uid;
    public int dist;
    public int eta;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o== null || getClass() != o.getClass()) return false;
        Station station = (Station) o;
        if(!Objects.equals(point, station.point))
            return false;
        if(!Objects.equals(uid, station.uid))
            return false;
        if(dist != station.dist)
            return false;
        if(eta != station.eta)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = point != null ? point.hashCode() : 0;
        result = 31 * result + (uid == null ? 0 :uid.hashCode());
        result = 31 * result + dist;
        result = 31 * result + eta;
        return result;
    }

    @Override
    public String toString() {
        return "Station{" + "point=" + point + ", uid = " + uid + ", dist = " + dist + ", eta = " + eta + '}';
    }
}
