/*
 * Read-only view of an RTK fix on top of LocationSignal. It covers GPS week and time of week, the
 * std values, velocities, attitude angles, satellite counts, status and source.
 */
package com.tencent.navicommon.service.adapter.bean;

public interface RTKSignal extends LocationSignal {

    /**
     * Integer codes 0 to 11 declared on the interface; nothing here binds them to a getter, so
     * values are compared by number.
     */
    int INITIALIZED = 0;

    int SINGALPOINT = 1;

    int CODEDIFF = 2;

    int INVALIDPPS = 3;

    int FIXEDSOLVE = 4;

    int FLOATSOLVE = 5;

    int EXTIMATING = 6;

    int MANUALINPUT = 7;

    int SIMULATION = 8;

    int RTK_INS_STABLE  = 9;
    int RTK_INS_UNSTABLE  = 10;
    int DR_ONLY  = 11;

    /**
     * @return gps周
     */
    int getGpsWeek();

    int getRtkSource();

    /**
     * @return 周内时间
     */
    double getTimeOfWeek();

    float getStdLatitude();

    float getStdLongitude();

    float getStdHeight();

    float getStdVelNorth();

    float getStdVelEast();

    float getStdVelUp();

    float getStdRoll();

    float getStdPitch();

    float getStdAzimuth();

    int getSatelliteNumDfrg();

    float getVelUp();

    int getRtkStatus();

    float getGnssElipsoid();

    float getUndulation();

    /**
     * @return 航向角
     */
    float getAzimuth();

    /**
     * @return 精度因子
     */
    float getTdop();

    float getVelNorth();

    float getVelEast();

    /**
     * @return 横滚角
     */
    float getRoll();

    /**
     * @return 俯仰角
     */
    float getPitch();

    /**
     * @return 当前跟踪卫星数量
     */
    int getSatelliteNumTracking();
}
