/*
 * Extends the library TrafficEventInfo of the same simple name with three int fields, and builds
 * equals and hashCode on top of the parent's.
 */
package com.tencent.map.navigation.guidance.data;

public class TrafficEventInfo extends com.tencent.pangu.mapbase.common.guidance.TrafficEventInfo {
    public int verifyType = 0;
    public int laneNum = 0;
    public int verifyLaneInfo = 0;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // super.equals runs after the exact-class check, so the parent's fields must match before
        // the three local ints are compared.
        if (obj == null || getClass() != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        TrafficEventInfo trafficEventInfo = (TrafficEventInfo) obj;
        return this.verifyType == trafficEventInfo.verifyType && this.laneNum == trafficEventInfo.laneNum && this.verifyLaneInfo == trafficEventInfo.verifyLaneInfo;
    }

    @Override
    public int hashCode() {
        // The parent's hash seeds the chain, and each local int is mixed in with a factor of 31.
        return (((((super.hashCode() * 31) + this.verifyType) * 31) + this.laneNum) * 31) + this.verifyLaneInfo;
    }
}
