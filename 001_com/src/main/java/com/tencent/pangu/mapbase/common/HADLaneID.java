/*
 * Identifies a lane by a tile id plus a lane id within that tile, with value equality and a
 * shallow clone that is fully independent because both fields are primitives.
 */
package com.tencent.pangu.mapbase.common;

public class HADLaneID implements Cloneable {
    public long tileId;   // 车道线区域tileid
    public int laneId;   // 车道线id

    public HADLaneID(long tileId, int laneId) {
        this.tileId = tileId;
        this.laneId = laneId;
    }

    public HADLaneID() {
    }

    @Override
    public String toString() {
        return "HADLaneID{" +
                "tileId=" + tileId +
                ", laneId=" + laneId +
                '}';
    }

    @Override
    public int hashCode() {
        // Only the low 32 bits of tileId feed the hash, so tileIds 5 and 0x100000005 with the same
        // laneId collide. equals still compares the full long.
        int result = (int) tileId;
        result = 31 * result + laneId;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HADLaneID laneID = (HADLaneID) obj;
        if (tileId != laneID.tileId) {
            return false;
        }
        return laneId == laneID.laneId;
    }

    @Override
    public HADLaneID clone() {
        try {
            return (HADLaneID) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
