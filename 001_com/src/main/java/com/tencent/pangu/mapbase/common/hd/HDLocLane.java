/*
 * Ties a numeric lane id to its PosTpid form and to the LocLane the locator reported, as a mutable
 * bean. Its toString nests the toString of both objects. HDLaneMatchResult holds a list of these
 * and prints them through that toString.
 */
package com.tencent.pangu.mapbase.common.hd;

import com.tencent.pangu.mapbase.common.LocLane;
import com.tencent.pangu.mapbase.common.PosTpid;

/**
 * A lane the high-frequency locator matched, with its id and the lane it saw.
 */
public class HDLocLane {
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long laneID;
    private PosTpid laneTpId;
    private LocLane locLane;

    public long getLaneID() {
        return laneID;
    }

    public void setLaneID(long laneID) {
        this.laneID = laneID;
    }

    public PosTpid getLaneTpId() {
        return laneTpId;
    }

    public void setLaneTpId(PosTpid laneTpId) {
        this.laneTpId = laneTpId;
    }

    public LocLane getLocLane() {
        return locLane;
    }

    public void setLocLane(LocLane locLane) {
        this.locLane = locLane;
    }

    @Override
    public String toString() {
        return "HDLocLane{" +
                "laneID=" + laneID +
                ", laneTpId=" + laneTpId +
                ", locLane=" + locLane +
                '}';
    }
}
