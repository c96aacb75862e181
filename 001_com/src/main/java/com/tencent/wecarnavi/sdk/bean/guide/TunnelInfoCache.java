/*
 * Pairs a TunnelInfo with a remaining distance. Identity is defined by the tunnel alone: equals
 * and hashCode ignore the distance, so a set of caches keeps one entry per tunnel.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import java.util.Objects;

public class TunnelInfoCache {
    private TunnelInfo tunnelInfo;
    /**
     * Mutable through its setter and never read by equals, so updating it does not change the
     * object's identity in a collection.
     */
    private int tunnelTotalRemainDistance;

    public TunnelInfoCache(TunnelInfo info, int tunnelRemainDistance) {
        this.tunnelInfo = info;
        this.tunnelTotalRemainDistance = tunnelRemainDistance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o){return true;}
        if (o == null || getClass() != o.getClass()){return false;}
        TunnelInfoCache that = (TunnelInfoCache) o;
        // The distance is left out, so two caches for the same tunnel with remaining distances 300
        // and 120 are equal. Equality of the tunnels follows TunnelInfo.equals, which compares
        // both length and name.
        return Objects.equals(tunnelInfo, that.tunnelInfo);
    }

    public TunnelInfo getTunnelInfo() {
        return tunnelInfo;
    }

    public int getTunnelTotalRemainDistance() {
        return tunnelTotalRemainDistance;
    }

    @Override
    public int hashCode() {
        // Hashes tunnelInfo only, matching equals.
        return Objects.hash(tunnelInfo);
    }

    public void setTunnelInfo(TunnelInfo info) {
        this.tunnelInfo = info;
    }

    public void setTunnelTotalRemainDistance(int distance) {
        this.tunnelTotalRemainDistance = distance;
    }
}
