/*
 * Immutable summary of one GNSS status update: the satellite count in view, the count used in the
 * fix and their time. The constructor sets all three public final fields, and toString prints
 * them.
 */
package com.tencent.map.fusionlocation.model;

/**
 * Satellite summary parsed from one GNSS status update.
 */
public class TencentGnssInfo {
    public final int satelliteNum;
    public final int usedSatelliteNum;
    public final long timestamp;

    public TencentGnssInfo(int satelliteNum, int usedSatelliteNum, long timestamp) {
        this.satelliteNum = satelliteNum;
        this.usedSatelliteNum = usedSatelliteNum;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "TencentGnssInfo{satelliteNum=" + satelliteNum + ", usedSatelliteNum="
                + usedSatelliteNum + ", timestamp=" + timestamp + '}';
    }
}
