package com.tencent.navicommon.service.adapter.bean;

/**
 * Positioning match result. It exposes both the raw GPS position and the GCJ position, so take
 * care not to mix up the two coordinate sets.
 */
public interface HDMatchInfoSignal {

    double getLatGps();

    double getLonGps();

    double getAltitude();

    float getAccuracy();

    float getSpeed();

    float getYaw();

    long getTimeStamp();

    /**回传定位精度的横向和纵向
     * Accuracy Longitudinal horizontal. */
    float getLongitudinalAccuracy();
    float getLateralAccuracy();

    /**回传完整版定位状态定义，方便问题复现
     * Failsafe status of positioning module,
     *0 - Success
     *1 - Failed, internal error
     *2 - Failed, invalid or faulty input
     *3 - Failed, initialization not complete, still waiting (10s)
     *4 - Failed, initialization complete, but convergence time exceeded limit (10s)
     *5 - Failed, GNSS missing
     *6 - Failed, IMU missing
     *7 - Failed, bad IMU measurement due to sensor saturation
     *8 - Failed because bias estimates have not converged
     *9 - Failed because map matching failed
     */
    FailSafeInfo getFailSafe();

    /** 车辆前向速度 */
    float getVx();
    float getVy();
    float getVz();

    /** 车辆俯仰/航向/侧倾加速度
     * pitch yaw roll*/
    float getAccX();
    float getAccY();
    float getAccZ();

    /** 车辆俯仰/航向/侧倾角速度
     *angular velocity pitch yaw roll*/
    float getAngularVelocityX();
    float getAngularVelocityY();
    float getAngularVelocityZ();


    /** 车辆所在 gcj 位置
     * lon & lat */
    double getLonGcj();
    double getLatGcj();

    /** 当前匹配上的lane信息，或者根据定位状态获取到的lane信息 */
    MatchedLaneInfo[] getCurrentLanes();

    /**
     * Status codes per subsystem. The [3] tag on each field appears to mark a three-level range,
     * and the full meaning of locStatus follows the 0 to 9 list above.
     */
    class FailSafeInfo {
        /**定位failsafe [3]*/
        public int locStatus;
        /**IMU failsafe [3]*/
        public int imuStatus;
        /**GNSS failsafe [3]*/
        public int gnssStatus;
        /**摄像头failsafe [3]*/
        public int cameraStatus;
        /**HDmap failsafe [3] */
        public int hdmapStatus;
        /**Velocity pulse failsafe[3]*/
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
     * One candidate lane from matching. getCurrentLanes may return several of these.
     */
    class MatchedLaneInfo{

        public long laneGroupId;
        public long laneId;

        /**
         * 经过多帧跟踪和检测后，最终得到的车道号, -1表示缺省
         * 从左往右数起，最左侧车道号为1, 依次往右递增
         */
        public int laneSeq;

        /**
         * 当前得到的车道号置信度[0 - 100]
         */
        public int laneSeqConf;

        /** 车辆距离左线偏移距离 */
        public float disToLeftLine;
        /** 车辆距离右线偏移距离 */
        public float disToRightLine;
        /** 车辆航向距离左线偏移角度 */
        public float yawToLeftLine;
        /** 车辆航向距离右线偏移角度 */
        public float yawToRightLine;

        @Override
        public String toString() {
            return "MatchedLaneInfo{" +
                    "laneGroupId=" + laneGroupId +
                    ", laneId=" + laneId +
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
