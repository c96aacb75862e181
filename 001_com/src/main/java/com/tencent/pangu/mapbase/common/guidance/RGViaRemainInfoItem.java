/*
 * Pairs a route id with a map from Integer keys to RGViaRemainInfo entries. Equality and hashing
 * cover both fields, and map equality ignores insertion order.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.HashMap;

public class RGViaRemainInfoItem {
    public String routeId;
    public HashMap<Integer, RGViaRemainInfo> viaRemainInfoMap;

    public RGViaRemainInfoItem() {
        // The map starts empty rather than null, so callers can put entries at once. The field is
        // public, so it can still be replaced with null, and a null map then equals only another
        // null map.
        viaRemainInfoMap = new HashMap<>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RGViaRemainInfoItem that = (RGViaRemainInfoItem) o;

        if (routeId != null ? !routeId.equals(that.routeId) : that.routeId != null) {
            return false;
        }
        return viaRemainInfoMap != null ? viaRemainInfoMap.equals(that.viaRemainInfoMap) : that.viaRemainInfoMap == null;
    }

    @Override
    public int hashCode() {
        int result = routeId != null ? routeId.hashCode() : 0;
        result = 31 * result + (viaRemainInfoMap != null ? viaRemainInfoMap.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RGViaRemainInfoItem{" +
                "routeId='" + routeId + '\'' +
                ", viaRemainInfoMap=" + viaRemainInfoMap +
                '}';
    }
}
