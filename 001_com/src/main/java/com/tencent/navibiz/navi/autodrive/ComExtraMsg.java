package com.tencent.navibiz.navi.autodrive;

/**
 * Navigation status sent to the driving domain as one extra message.
 */
public class ComExtraMsg {

    /**
     * Navigation state values carried in the extra message.
     */
    public enum NaviState {
        UNKNOWN,
        INIT, //初始状态，表示组件未初始化
        STARTING, //开始
        YAWING, //偏航
        YAW_FAILED, //偏航失败
        YAW_SUCCESS, //偏航成功
        END //结束
    }

    /**
     * Whether the vehicle is inside the ODD.
     */
    public enum OddState {
        INVALID, //默认值(不使用)
        IN, //在ODD内
        OUT //在ODD外
    }

    public long timestamp;
    public NaviState naviState = NaviState.UNKNOWN;
    public long locationTimestamp;
    public boolean isNaviValid;
    public boolean isRouteValid;
    public OddState isInODDZone = OddState.INVALID;
    public int lastSpeedKmph;
    public int elecEyeDistanceMeters;
    public int currentCarSpeed;
    public int sec;
}
