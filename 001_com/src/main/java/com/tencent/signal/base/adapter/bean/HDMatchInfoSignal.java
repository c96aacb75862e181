/*
 * Read-only view of a high-precision map-matched position: coordinates in both GCJ and GPS form,
 * altitude, yaw and speed, plus per-axis velocity, acceleration and angular velocity. It also
 * carries accuracy figures, failsafe status and the matched lanes. The nested MatchedLaneInfo and
 * FailSafeInfo are plain public-field holders whose toString gives a one-line debug form.
 */
package com.tencent.signal.base.adapter.bean;

public interface HDMatchInfoSignal {
    double getLatGcj();
    double getLonGcj();
    double getLatGps();
    double getLonGps();
    double getAltitude();
    float getYaw();
    float getSpeed();
    long getTimeStamp();

    float getVx();
    float getVy();
    float getVz();

    float getAccX();
    float getAccY();
    float getAccZ();

    float getAngularVelocityX();
    float getAngularVelocityY();
    float getAngularVelocityZ();

    float getAccuracy();
    float getLateralAccuracy();
    float getLongitudinalAccuracy();

    FailSafeInfo getFailSafe();
    /**
     * Lanes come back as an array of MatchedLaneInfo rather than a single entry.
     */
    MatchedLaneInfo[] getCurrentLanes();

    class MatchedLaneInfo
    {
        public long laneGroupId;       //道路id
        public long laneId;
        /**
         * On a three-lane road the rightmost lane is 1 and the leftmost lane is 3.
         */
        public int laneSeq;            //车道序号，从右往左，1-n
        public int laneSeqConf;        //该车所在车道序号的可信度
        /**
         * Distance and yaw come in left and right pairs, one for each lane boundary line.
         */
        public float disToLeftLine;    //到道路左边界距离
        public float disToRightLine;
        public float yawToLeftLine;    // 左车道偏航角
        public float yawToRightLine;   // 右车道偏航角

        @Override
        public String toString() {
            // Prints every field in declaration order, enclosed in braces after the class name.
            final StringBuilder sb = new StringBuilder("MatchedLaneInfo{");
            sb.append("laneGroupId=").append(laneGroupId);
            sb.append(", laneId=").append(laneId);
            sb.append(", laneSeq=").append(laneSeq);
            sb.append(", laneSeqConf=").append(laneSeqConf);
            sb.append(", disToLeftLine=").append(disToLeftLine);
            sb.append(", disToRightLine=").append(disToRightLine);
            sb.append(", yawToLeftLine=").append(yawToLeftLine);
            sb.append(", yawToRightLine=").append(yawToRightLine);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * imuStatus, cameraStatus, hdmapStatus and pulseStatus share one 0 to 2 scale where a higher
     * number means healthier; locStatus and gnssStatus use their own code lists.
     */
    class FailSafeInfo {
        public int locStatus; //0: init, 1: local ok, 2: local tmp loss, 3: local loss, 4: global ok, 5: global tmp loss, 6: global loss
        public int imuStatus; //0: loss, 1: functional lose, 2: ok
        public int gnssStatus; //0: out of service, 1: emergency call only, 2: searching, 3: in service
        public int cameraStatus; //0: loss, 1: functional lose, 2: ok
        public int hdmapStatus; //0: loss, 1: functional lose, 2: ok
        public int pulseStatus; //0: loss, 1: functional lose, 2: ok

        @Override
        public String toString() {
            // Same one-line layout as MatchedLaneInfo.toString, listing all six status codes.
            final StringBuilder sb = new StringBuilder("FailSafeInfo{");
            sb.append("locStatus=").append(locStatus);
            sb.append(", imuStatus=").append(imuStatus);
            sb.append(", gnssStatus=").append(gnssStatus);
            sb.append(", cameraStatus=").append(cameraStatus);
            sb.append(", hdmapStatus=").append(hdmapStatus);
            sb.append(", pulseStatus=").append(pulseStatus);
            sb.append('}');
            return sb.toString();
        }
    }
}
