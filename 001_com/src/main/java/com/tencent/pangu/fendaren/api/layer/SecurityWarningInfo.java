/*
 * Holds meeting-vehicle warning data for the opposite lanes and the own main-road lanes: lane
 * groups, a meeting timestamp, start and end points given as a route point index plus a ratio,
 * percentage ratios around those points, and the oncoming vehicle type.
 */
package com.tencent.pangu.fendaren.api.layer;

import com.tencent.pangu.mapbase.common.HADLaneGroupID;

import java.util.ArrayList;

public class SecurityWarningInfo {

    public static final int OPPOSITE_CAR_TYPE_UNKNOWN       = 0; //未知车（数据来源为其他）
    public static final int OPPOSITE_CAR_TYPE_TRUCK         = 1; //货车（对向盲区提示：碰撞性）
    public static final int OPPOSITE_CAR_TYPE_CAR           = 2; //小车（主路盲区提示：阻碍视线性）

    //车道组id
    public static class LaneGroupInfo {
        /**
         * These fields and most fields of the outer class have package access, so only code in
         * this package can read or fill them; OppositeLanes and routeLanes are the public
         * exceptions.
         */
        HADLaneGroupID id;
        //该车道组下的车道
        ArrayList<Integer> laneIds;
    }

    //路径点索引+相对位移
    public static class IndexRatio {
        int index = 0;
        float ratio = 0.0f;
    }

    //对向车道及车道上方警示的会车相关信息
    double meetingTimeStamp;        //相交时间戳
    IndexRatio oppositeCarCurPos;   //交会时对向车当前点（来源于线行者返回的交会时的对向车辆点）
    public ArrayList<LaneGroupInfo> OppositeLanes;  //对向车道
    IndexRatio oppositeLanesStartMeetingRegion;  //对向车道的会车区段起始点（例如7：50上-1）
    IndexRatio oppositeLanesEndMeetingRegion;    //对向车道的会车区段结束点（例如11：50下+1）
    float oppositeLanesStartRatio = 0.0f;    //在（上-1，下+1）的基础上，递减。。。递增。。。0为中心，百分比
    float oppositeLanesEndRatio = 0.0f;      //在（上-1，下+1）的基础上，递增。。。递减。。。0为中心，百分比

    //(自车)主路 （存放主路的整个区域车道）
    public ArrayList<LaneGroupInfo> routeLanes;     //(自车)主路 （存放主路的整个区域车道）

    //(自车)主路对向司机预警的，会车时间在这个区间内的（例如7：30上-1）
    IndexRatio routeLanesStartPassingRegion; //(自车)主路区段起始点（例如7：50上-1）
    IndexRatio routeLanesEndPassingRegion;   //(自车)主路区段结束点（例如11：50下上+1）
    float routeLanesStartRatio = 0.0f;       //路线上-1前枢为中心，百分比
    float routeLanesEndRatio = 0.0f;         //路线下+1为中心，百分比

    int oppositeCarType = OPPOSITE_CAR_TYPE_UNKNOWN;

}
