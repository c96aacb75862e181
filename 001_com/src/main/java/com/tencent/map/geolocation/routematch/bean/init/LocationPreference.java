/*
 * Carries the positioning options handed to route matching: location source, visual type,
 * platform, coordinate system of incoming data, a bit mask of enabled matching functions with a
 * function level, and sensor mounting angle, lever arm and sensor options. The int constants give
 * the accepted codes for the int fields. The two nested classes hold power-of-two values that can
 * be combined with bitwise OR. Fields are set through the constructors or setters with no
 * validation.
 */
package com.tencent.map.geolocation.routematch.bean.init;

public class LocationPreference {
    /**
     * Codes for dataCoordSysType; both constructors start it at GCJ02 (0), and only
     * setDataCoordSysType changes it.
     */
    public static final int COORD_SYS_TYPE_GCJ02 = 0;
    public static final int COORD_SYS_TYPE_WGS84 = 1;
    /**
     * Codes for locType; the default constructor picks 3, which is LOCTYPEVDR.
     */
    public static final int LOCTYPEDRBACK = 1;
    public static final int LOCTYPEDRFRONT = 2;
    public static final int LOCTYPEGNSS = 0;
    public static final int LOCTYPEUNKNOWN = -1;
    public static final int LOCTYPEVDR = 3;
    public static final int LOCTYPE_BMWCOD = 5;
    @Deprecated
    public static final int LOCTYPE_RTKLMR = 6;
    public static final int LOCTYPE_TENCENTAD = 7;
    public static final int LOCTYPRTKANDDR = 4;
    /**
     * Codes for the level passed to setFuncsLevel or as the last constructor argument.
     */
    public static final int LOC_LEVEL_DEFAULT = 0;
    public static final int LOC_LEVEL_MAX = 1;
    public static final int LOC_LEVEL_PRO = 2;
    public static final int LOC_LEVEL_STANDARD = 3;
    /**
     * Codes for platform; the default constructor uses PLATFORM_PHONE (0).
     */
    public static final int PLATFORM_AUTO = 1;
    public static final int PLATFORM_PHONE = 0;
    /**
     * Codes for visType; the default constructor uses VISTYPENONE (0).
     */
    public static final int VISTYPEHORIZON = 2;
    public static final int VISTYPENONE = 0;
    public static final int VISTYPETENCENT = 1;
    private int dataCoordSysType;
    private int funcLevel;
    /**
     * Bit mask built from LocationFunctionsFlag values; 0 sets no flag bits.
     */
    private int funcs;
    private LocLevelArm levelArm;
    private int locType;
    private LocMountAngle mountAngle;
    private int platform;
    private LocSensorOption sensorOption;
    private int visType;

    /**
     * Each flag is a distinct power of two from 1 up to 65536, so any set of them packs into
     * funcs. For example, LocFuncViaductRecognize | LocFuncParallelRecognize |
     * LocFuncTunnelCorrection gives 1 + 2 + 2048 = 2051, and (funcs & 2048) != 0 tests the last
     * one.
     */
    public static class LocationFunctionsFlag {
        public static final int LocFuncAbsolutePosCorrection = 8;
        public static final int LocFuncBaseAcc = 16384;
        public static final int LocFuncConfusingTurning = 1024;
        public static final int LocFuncDelayTurningLowSpeed = 64;
        public static final int LocFuncDivergingPathsRecognize = 16;
        public static final int LocFuncForkQuickCorrection = 512;
        public static final int LocFuncLeaveRoundabout = 4096;
        public static final int LocFuncMainSideEnd = 65536;
        public static final int LocFuncMainSideJump = 32768;
        public static final int LocFuncMainSideRoadDecision = 4;
        public static final int LocFuncNDC = 8192;
        public static final int LocFuncParallelRecognize = 2;
        public static final int LocFuncTunnelCorrection = 2048;
        public static final int LocFuncTurningMainSideRoad = 128;
        public static final int LocFuncTurningSmooth = 32;
        public static final int LocFuncUTurnMatch = 256;
        public static final int LocFuncViaductRecognize = 1;
    }

    /**
     * Every value except SignalType_Empty is a distinct power of two from 1 to 64, so several
     * signals combine with OR. For example, Gnss | Gyro | Pulse = 8 + 2 + 4 = 14, while Empty (0)
     * carries no bits.
     */
    public static class SignalType {
        public static final int SignalType_Acce3D = 1;
        public static final int SignalType_DrFusion = 16;
        public static final int SignalType_Empty = 0;
        public static final int SignalType_Gnss = 8;
        public static final int SignalType_Gsv = 32;
        public static final int SignalType_Gyro = 2;
        public static final int SignalType_Pulse = 4;
        public static final int SignalType_Vision = 64;
    }

    public int getDataCoordSysType() {
        return this.dataCoordSysType;
    }

    public int getFuncs() {
        return this.funcs;
    }

    public LocLevelArm getLevelArm() {
        return this.levelArm;
    }

    public int getLocType() {
        return this.locType;
    }

    public LocMountAngle getMountAngle() {
        return this.mountAngle;
    }

    public int getPlatform() {
        return this.platform;
    }

    public LocSensorOption getSensorOption() {
        return this.sensorOption;
    }

    public int getVisType() {
        return this.visType;
    }

    public void setDataCoordSysType(int dataCoordSysType) {
        this.dataCoordSysType = dataCoordSysType;
    }

    public void setFuncs(int funcs) {
        this.funcs = funcs;
    }

    /**
     * Stores into funcLevel even though the setter name differs from the field name.
     */
    public void setFuncsLevel(int level) {
        this.funcLevel = level;
    }

    public void setLevelArm(LocLevelArm levelArm) {
        this.levelArm = levelArm;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setMountAngle(LocMountAngle mountAngle) {
        this.mountAngle = mountAngle;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setSensorOption(LocSensorOption sensorOption) {
        this.sensorOption = sensorOption;
    }

    public void setVisType(int visType) {
        this.visType = visType;
    }

    /**
     * Leaves mountAngle, levelArm and sensorOption null, so code reading them must set them first
     * or handle null.
     */
    public LocationPreference() {
        this.funcs = 0;
        this.funcLevel = 0;
        this.locType = 3;
        this.visType = 0;
        this.platform = 0;
        this.dataCoordSysType = 0;
    }

    /**
     * Copies every argument as given, including null object arguments, and fixes dataCoordSysType
     * at GCJ02 (0). Note that funcLevel comes last, after the three object arguments, not next to
     * funcs.
     */
    public LocationPreference(int funcs, int locType, int visType, int platform, LocMountAngle mountAngle, LocLevelArm levelArm, LocSensorOption sensorOption, int funcLevel) {
        this.dataCoordSysType = 0;
        this.funcs = funcs;
        this.funcLevel = funcLevel;
        this.locType = locType;
        this.visType = visType;
        this.platform = platform;
        this.mountAngle = mountAngle;
        this.levelArm = levelArm;
        this.sensorOption = sensorOption;
    }
}
