/*
 * Snapshot of progress through a speed-limit zone: average speed and its status, the limit,
 * remaining and section lengths, a coordinate, an exit camera id, an isFirst flag, and a distance
 * and time tied to a first position. equals, hashCode and toString all read these ten fields.
 * GeoCoordinate's own equals and hashCode decide the coordinate part.
 */
package com.tencent.map.navigation.guidance.data;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

public class SpeedLimitZoneUpdateInfo {
    public int averageSpeedKmph;
    public int averageSpeedStatus;
    public GeoCoordinate coordinate;
    public String exitCameraId;
    public boolean isFirst;
    public int remainLength;
    public int speedLimit;
    /**
     * The explicit zeros match Java's default int and long values, so a new instance starts with
     * the same values either way.
     */
    public int sectionLength = 0;
    public int disFirstPosToEnd = 0;
    public long timeFirstPos = 0;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SpeedLimitZoneUpdateInfo speedLimitZoneUpdateInfo = (SpeedLimitZoneUpdateInfo) obj;
        // All eight primitive fields, including the long timeFirstPos, are tested before the
        // coordinate and the exit camera id.
        if (this.averageSpeedKmph != speedLimitZoneUpdateInfo.averageSpeedKmph || this.remainLength != speedLimitZoneUpdateInfo.remainLength || this.speedLimit != speedLimitZoneUpdateInfo.speedLimit || this.averageSpeedStatus != speedLimitZoneUpdateInfo.averageSpeedStatus || this.isFirst != speedLimitZoneUpdateInfo.isFirst || this.sectionLength != speedLimitZoneUpdateInfo.sectionLength || this.disFirstPosToEnd != speedLimitZoneUpdateInfo.disFirstPosToEnd || this.timeFirstPos != speedLimitZoneUpdateInfo.timeFirstPos) {
            return false;
        }
        GeoCoordinate geoCoordinate = this.coordinate;
        if (geoCoordinate == null ? speedLimitZoneUpdateInfo.coordinate != null : !geoCoordinate.equals(speedLimitZoneUpdateInfo.coordinate)) {
            return false;
        }
        String exitCameraId = this.exitCameraId;
        String otherExitCameraId = speedLimitZoneUpdateInfo.exitCameraId;
        return exitCameraId != null ? exitCameraId.equals(otherExitCameraId) : otherExitCameraId == null;
    }

    @Override
    public int hashCode() {
        int speedHash = ((((((this.averageSpeedKmph * 31) + this.remainLength) * 31) + this.speedLimit) * 31) + this.averageSpeedStatus) * 31;
        GeoCoordinate geoCoordinate = this.coordinate;
        // The long is folded into an int by XORing its high and low 32 bits, the same as
        // Long.hashCode. For example, timeFirstPos = 2^32 + 5 folds to 1 ^ 5 = 4.
        int positionHash = (((((((((speedHash + (geoCoordinate != null ? geoCoordinate.hashCode() : 0)) * 31) + (this.isFirst ? 1 : 0)) * 31) + this.sectionLength) * 31) + this.disFirstPosToEnd) * 31) + ((int) (this.timeFirstPos ^ (this.timeFirstPos >>> 32)))) * 31;
        String exitCameraId = this.exitCameraId;
        return positionHash + (exitCameraId != null ? exitCameraId.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field, with the coordinate printed through GeoCoordinate's toString and the
        // exit camera id wrapped in single quotes.
        return "SpeedLimitZoneUpdateInfo{averageSpeedKmph=" + this.averageSpeedKmph + ", remainLength=" + this.remainLength + ", speedLimit=" + this.speedLimit + ", averageSpeedStatus=" + this.averageSpeedStatus + ", coordinate=" + this.coordinate + ", isFirst=" + this.isFirst + ", sectionLength=" + this.sectionLength + ", disFirstPosToEnd=" + this.disFirstPosToEnd + ", timeFirstPos=" + this.timeFirstPos + ", exitCameraId='" + this.exitCameraId + "'}";
    }
}
