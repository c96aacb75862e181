/*
 * Declares the read side of an RTK positioning signal on top of LocationSignal. It adds a solution
 * status plus velocity, attitude, their standard deviations, GPS week time, dilution, geoid values
 * and satellite counts. The int constants are the status codes 0 to 11.
 */
package com.tencent.signal.base.adapter.bean;

public interface RTKSignal extends LocationSignal {
    public static final int INITIALIZED = 0;  // 初始化
    public static final int SINGALPOINT = 1; //单点定位。
    public static final int CODEDIFF = 2; //伪距差分
    public static final int INVALIDPPS = 3; //无效固定解（waas差分）
    public static final int FIXEDSOLVE = 4; // 固定解
    public static final int FLOATSOLVE = 5; //浮点解
    public static final int EXTIMATING = 6; //正在估算值
    public static final int MANUALINPUT = 7; //人工输入位置
    public static final int SIMULATION = 8; //定位位置是模拟工作
    public static final int RTK_INS_STABLE = 9; // RTK+INS 组合稳定
    public static final int RTK_INS_UNSTABLE = 10; // RTK+INS 组合不稳定
    public static final int DR_ONLY = 11; //RTK+INS 组合不可用，退化为DR定位

    /**
     * The codes above are plain ints, so nothing in the type ties this return value to them.
     */
    int getRtkStatus();
    float getVelNorth();

    float getVelEast();

    float getVelUp();

    float getRoll();

    float getPitch();

    float getAzimuth();

    float getStdLatitude();

    float getStdLongitude();

    float getStdPosHori();

    float getStdHeight();

    float getStdVelNorth();

    float getStdVelEast();

    float getStdVelHori();

    float getStdVelUp();

    float getStdRoll();

    float getStdPitch();

    float getStdAzimuth();

    double getTimeOfWeek();

    int getGpsWeek();

    float getTdop();

    float getGnssElipsoid();

    float getUndulation();

    int getSatelliteNumTracking();

    int getSatelliteNumDfrg();
}
