/*
 * Pairs a lane identifier with a lane type, and compares and hashes instances by both values.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

public class HDLocLaneInfo {
    public HADLaneID laneId = new HADLaneID();   // hd_lane_id
    public int laneType = 0;   // 车道类型

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof lets subclasses match. laneId must be non-null on this side because its
        // equals is called directly, whereas Objects.hash copes with a null one.
        if (!(obj instanceof HDLocLaneInfo)) {
            return false;
        }
        HDLocLaneInfo that = (HDLocLaneInfo) obj;
        return laneId.equals(that.laneId) && laneType == that.laneType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(laneId, laneType);
    }

    @Override
    public String toString() {
        return "HDLocLaneInfo{" +
                "laneId=" + laneId +
                ", laneType=" + laneType +
                '}';
    }
}
