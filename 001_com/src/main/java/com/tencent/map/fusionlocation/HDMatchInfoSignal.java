/*
 * Describes one positioning sample as read-only getters: two latitude/longitude pairs (one named
 * Gps, one named Gcj), a timestamp, altitude, speed, yaw, an overall accuracy split further into
 * longitudinal and lateral parts, X/Y/Z triples for acceleration, angular velocity and velocity,
 * and two nested records. FailSafeInfo and MatchedLaneInfo are plain mutable holders with public
 * fields, and their toString methods list every field so a whole record can be logged on one line.
 */
package com.tencent.map.fusionlocation;

import com.tencent.pangu.mapbase.common.PosTpid;

public interface HDMatchInfoSignal {

    double getLatGps();

    double getLonGps();

    double getLatGcj();

    double getLonGcj();

    long getTimeStamp();

    double getAltitude();

    float getSpeed();

    float getYaw();

    float getAccuracy();

    float getLongitudinalAccuracy();

    float getLateralAccuracy();

    float getAccX();

    float getAccY();

    float getAccZ();

    float getAngularVelocityX();

    float getAngularVelocityY();

    float getAngularVelocityZ();

    float getVx();

    float getVy();

    float getVz();

    FailSafeInfo getFailSafe();

    /**
     * Returns an array rather than a single lane, so callers must cope with any length, since the
     * interface sets no bound on it.
     */
    MatchedLaneInfo[] getCurrentLanes();

    /**
     * 降级状态标记。
     */
    class FailSafeInfo {
        /**
         * Each status is a bare int; this type does not fix which values it may take.
         */
        public int locStatus;
        public int imuStatus;
        public int gnssStatus;
        public int cameraStatus;
        public int hdmapStatus;
        public int pulseStatus;

        @Override
        public String toString() {
            return "FailSafeInfo{" +
                    "locStatus=" + locStatus +
                    ", imuStatus=" + imuStatus +
                    ", gnssStatus=" + gnssStatus +
                    ", cameraStatus=" + cameraStatus +
                    ", hdmapStatus=" + hdmapStatus +
                    ", pulseStatus=" + pulseStatus +
                    '}';
        }
    }

    /**
     * 车道匹配结果
     */
    class MatchedLaneInfo {
        public long laneGroupId;
        public long laneId;
        public PosTpid laneTpId;
        public int laneSeq;
        public int laneSeqConf;
        public float disToLeftLine;
        public float disToRightLine;
        public float yawToLeftLine;
        public float yawToRightLine;

        @Override
        public String toString() {
            return "MatchedLaneInfo{" +
                    "laneGroupId=" + laneGroupId +
                    ", laneId=" + laneId +
                    ", laneTpId=" + laneTpId +
                    ", laneSeq=" + laneSeq +
                    ", laneSeqConf=" + laneSeqConf +
                    ", disToLeftLine=" + disToLeftLine +
                    ", disToRightLine=" + disToRightLine +
                    ", yawToLeftLine=" + yawToLeftLine +
                    ", yawToRightLine=" + yawToRightLine +
                    '}';
        }
    }
}
