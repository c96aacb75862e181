/*
 * Holds one special-lane state as plain public fields: numeric state and type, a start and end
 * progress pair, the affected lanes, and batch and data identifiers. Equality and hashing cover
 * every field, so two instances built from the same data compare equal and hash alike. toString
 * prints the same fields for logs.
 */
package com.tencent.pangu.mapbase.common.guidance;

import com.tencent.pangu.mapbase.common.HADLaneID;

import java.util.ArrayList;

public class SpecialLaneStateInfo {
    public int state;
    public int type;
    public double startRate; // 开始进度
    public double endRate; // 结束进度
    public ArrayList<HADLaneID> lanes;
    /**
     * Starts at -1 rather than 0, so an instance whose batch was never set differs from one with
     * batch 0 in equals and hashCode.
     */
    public int updateBatchId = -1; // 车道级导航数据更新批次
    public String laneIdsKey; // 车道数据标识
    public String dataId;
    public HDVersionDes hdVersion; // 导航数据批次标识

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SpecialLaneStateInfo laneStateInfo = (SpecialLaneStateInfo) o;

        if (state != laneStateInfo.state) return false;
        if (type != laneStateInfo.type) return false;
        // Double.compare is used instead of == so that two NaN rates count as equal and 0.0 and
        // -0.0 count as different, which matches the bit-based hashing of the rates below.
        if (Double.compare(laneStateInfo.startRate, startRate) != 0) return false;
        if (Double.compare(laneStateInfo.endRate, endRate) != 0) return false;
        if (updateBatchId != laneStateInfo.updateBatchId) return false;
        // Null-safe check: two null lists are equal; otherwise ArrayList.equals compares element
        // by element in order, so the same lanes listed in another order make the objects unequal.
        if (lanes != null ? !lanes.equals(laneStateInfo.lanes) : laneStateInfo.lanes != null) return false;
        if (laneIdsKey != null ? !laneIdsKey.equals(laneStateInfo.laneIdsKey) : laneStateInfo.laneIdsKey != null)
            return false;
        if (dataId != null ? !dataId.equals(laneStateInfo.dataId) : laneStateInfo.dataId != null) return false;
        return hdVersion != null ? hdVersion.equals(laneStateInfo.hdVersion) : laneStateInfo.hdVersion == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = state;
        result = 31 * result + type;
        temp = Double.doubleToLongBits(startRate);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(endRate);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (lanes != null ? lanes.hashCode() : 0);
        result = 31 * result + updateBatchId;
        result = 31 * result + (laneIdsKey != null ? laneIdsKey.hashCode() : 0);
        result = 31 * result + (dataId != null ? dataId.hashCode() : 0);
        result = 31 * result + (hdVersion != null ? hdVersion.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SpecialLaneStateInfo{" +
                "state=" + state +
                ", type=" + type +
                ", startRate=" + startRate +
                ", endRate=" + endRate +
                ", lanes=" + lanes +
                ", updateBatchId=" + updateBatchId +
                ", laneIdsKey='" + laneIdsKey + '\'' +
                ", dataId='" + dataId + '\'' +
                ", hdVersion=" + hdVersion +
                '}';
    }
}
