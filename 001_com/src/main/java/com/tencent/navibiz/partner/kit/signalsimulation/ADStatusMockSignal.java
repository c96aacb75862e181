/*
 * Mutable set of mock driver-assistance status values together with a target host and port. The
 * numeric codes for lane change and avoidance are spelled out in the field comments. The class
 * also holds one static array of vision obstacles that is shared by every instance, and
 * constructObstacleInfo rebuilds that array from scratch.
 */
package com.tencent.navibiz.partner.kit.signalsimulation;

import androidx.annotation.Keep;

import com.tencent.map.fusionlocation.VisionSignal;

@Keep
public class ADStatusMockSignal {

    /**
     * The host starts empty, and the port is kept as text with a default of 15100.
     */
    public String mIp = "";
    public String mPort = "15100";

    public int mNoaTTsMode; // noa播报类型
    public int mCurveDeceleration;// 1-入弯ETA （增强中信息）2-减速播报（增强外信息）

    public int mHandFreeWarningLevel;
    public int mEyeFreeWarningLevel;

    public int mTurnLight;

    public int mLaneChangeDirection;//0-未进行变道操作 1-向左变道 2-向右变道
    public int mLaneChangeStatus;//0-讯息消失 1-变道开始 2-变道进行中 3-变道已完到达标志位 4-变道失败

    public int mLaneChangeIntent;//0-未进行变道操作 1-向左变道 2-向右变道
    public int mNoaExitReason;
    public int mNoaExitWarningLevel;
    public int mNOAStatus;
    public int mACCStatus;
    public int mLCCStatus;
    public int mRadarStatus;
    public int mRadarDirection;

    public int mBrakeLight;
    public int mCruiseSpeedLimit;

    public boolean mTpLineOpen;

    public boolean mObstacleOpen;

    public int mCutInStatus;
    public int mAvoidCartDirection;//0-未进行Avoid操作 1-向左Avoid 2-向右Avoid
    public int mAvoidCartStatus;//0-讯息消失 1-Avoid开始 2-Avoid进行中 3-Avoid已完到达标志位 4-Avoid失败

    public float mLightSweepTime = 1;         //车道线灯带扫动时间
    public float mObstacleAppearTime = 0.2f;   //障碍物闪动时间
    public float mObstacleMixRatio = 0.8f;     //障碍物mix比例

    /**
     * Static, so all instances see the same array. It stays null until constructObstacleInfo first
     * runs, and each call swaps in a new array.
     */
    public static VisionSignal.ObstacleInfo[] mObstacleInfoList;

    /**
     * Builds count obstacles in a row, each with uid i, type 1 and size 2.0 by 6.0 by 0, offset
     * 5*i on the first axis and 2 on the second. For count 3 the first offsets are 0, 5 and 10. A
     * count of 0 yields an empty array, and a negative count throws NegativeArraySizeException.
     */
    public static void constructObstacleInfo(int count) {
        mObstacleInfoList = new VisionSignal.ObstacleInfo[count];
        for (int i = 0; i < count; i++) {
            mObstacleInfoList[i] = new VisionSignal.ObstacleInfo();
            mObstacleInfoList[i].uid = i;
            mObstacleInfoList[i].type = 1;
            mObstacleInfoList[i].yaw = 0.0f;
            mObstacleInfoList[i].offsetVelocitys = new double[3];
            mObstacleInfoList[i].offsetPositions = new double[3];
            mObstacleInfoList[i].offsetPositions[0] = 5 * i;
            mObstacleInfoList[i].offsetPositions[1] = 2;
            mObstacleInfoList[i].offsetPositions[2] = 0.0;
            mObstacleInfoList[i].dimensions = new double[3];
            mObstacleInfoList[i].dimensions[0] = 2.0;
            mObstacleInfoList[i].dimensions[1] = 6.0;
            mObstacleInfoList[i].dimensions[2] = 0.0f;
            mObstacleInfoList[i].globalPositions = new double[3];
            mObstacleInfoList[i].confidence = 100;
        }
    }

}
