/*
 * Value holder for an index, segment index and type alongside a route position, a via-point id and
 * a route id. equals and hashCode both cover exactly these six fields, so two instances with the
 * same values act as the same key in hash-based collections.
 */
package com.tencent.map.navigation.guidance.data;

import com.tencent.pangu.mapbase.common.RoutePos;

public class IxviDexInfo {
    public int idx;
    public String routeId;
    public RoutePos routePos;
    public int segmentIndex;
    public int type;
    public String viaPointId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // The getClass check above means a subclass instance never equals a base instance. The
        // three ints are compared first, before the null-aware object comparisons.
        IxviDexInfo ixviDexInfo = (IxviDexInfo) obj;
        if (this.idx != ixviDexInfo.idx || this.segmentIndex != ixviDexInfo.segmentIndex || this.type != ixviDexInfo.type) {
            return false;
        }
        RoutePos routePos = this.routePos;
        if (routePos == null ? ixviDexInfo.routePos != null : !routePos.equals(ixviDexInfo.routePos)) {
            return false;
        }
        String viaPointId = this.viaPointId;
        if (viaPointId == null ? ixviDexInfo.viaPointId != null : !viaPointId.equals(ixviDexInfo.viaPointId)) {
            return false;
        }
        String routeId = this.routeId;
        String otherRouteId = ixviDexInfo.routeId;
        return routeId != null ? routeId.equals(otherRouteId) : otherRouteId == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over the same fields that equals uses, with a null object
        // field adding 0. For example, idx=1, segmentIndex=2 and type=3 give ((1*31+2)*31+3)*31 =
        // 31806 before the object fields are folded in.
        int indexHash = ((((this.idx * 31) + this.segmentIndex) * 31) + this.type) * 31;
        RoutePos routePos = this.routePos;
        int posHash = (indexHash + (routePos != null ? routePos.hashCode() : 0)) * 31;
        String viaPointId = this.viaPointId;
        int viaHash = (posHash + (viaPointId != null ? viaPointId.hashCode() : 0)) * 31;
        String routeId = this.routeId;
        return viaHash + (routeId != null ? routeId.hashCode() : 0);
    }
}
