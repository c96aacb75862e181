/*
 * Plain mutable holder for a navigation status snapshot: the speed limit, average speed,
 * navigation and ODD state, distances to start and end, two timestamps and a validity flag.
 */
package com.tencent.signal.base.adapter.bean;

public class ComNaviStateMsg {
    public int zoneSpeedLimit;//高速区域限速
    public int averageSpeed;//平均车速
    public NaviState naviState;//0:unknow,1:INIT,2:STARTING,3:YAWING,4:YAW_FAIL,5:YAW_SUC,6:END
    public OddState oddState;//0:invalid,1:ODD in,2:ODD out
    public int distanceToEnd;//到导航终点的距离
    public boolean isIn;  //是否在ODD区域
    public int distanceToStart;
    public long speedTimeStamp;
    public long oddTimeStamp;
    public boolean valid;

    /**
     * The ordinals 0 to 6 match the numeric codes listed beside naviState, and OddState ordinals 0
     * to 2 match the codes beside oddState.
     */
    public enum NaviState {
        UNKNOWN,
        INIT,
        STARTING,
        YAWING,
        YAW_FAILED,
        YAW_SUCCESS,
        END;
    }
    public enum OddState {
        INVALID,
        IN,
        OUT,
    }
}
