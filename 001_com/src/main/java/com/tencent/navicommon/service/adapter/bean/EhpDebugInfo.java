/*
 * Carries one sample of driving-SDK debug state as public fields: position, heading, lane,
 * navigation and ehp status, callback intervals and ODD geofence data. toDataFormat builds a
 * space-separated line prefixed with $EHP for recording, and toString builds a multi-line readable
 * summary for display. Callers set the fields directly, and the class adds no checks.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

//$EHP<locationTime><Longitude><Latitude><Heading><LaneId><NaviState><LocationStatus><SDKDataStatus><IsDataSame><PosTime><EhpTime><GeofenceStatus><GeofenceType><WillOut><Reserved>
//OutputTime 备用（无需填写）
//eg:$EHP 1649928063113 116.3612922597816 39.95986684684661 291.1588134765625 -1 38 0 0 0 28925 50 0 0 0 1649932106131
public class EhpDebugInfo implements Serializable {
    public long timestamp; //定位时间戳，时间戳
    public double lontitue; //车辆经度 eg:116.3612922597816
    public double latitue; //车辆纬度 eg:39.95986684684661
    public float heading; //高精航向 eg:291
    public long laneId; //高精Lane ID
    public int geofenceDistance; //自驾ODD距离，eg 3
    public byte naviState; //导航状态

    /*
     * ehp状态 0: 不需要 1: 初始化完成 2: 有新的数据包输入，3: ehp启动计算，自驾监控程序关闭； 4:自驾监控程序开启，ehp计算结束
     */
    public byte ehpStatus;
    public byte locFailsafe; //定位failsafe信息
    public byte sameVersion; //专线和自驾数据是否是同一版本
    /**
     * reserved, padding2 and padding3 appear in neither toDataFormat nor toString.
     */
    public byte reserved;//备用
    public byte padding2;
    public int padding3; //备用
    public int posInterval; //定位固定间隔下的回调间隔，单位 ms
    public int ehpInterval; //ehp处理间隔，单位 ms
    public int geofenceStatus; //高精ODD状态 0--out 1--in
    //高精ODD 0,普通 1,高速
    public int geofenceType;

    /**
     * Writes timestamp, lon, lat, heading, laneId, naviState, locFailsafe, sameVersion, ehpStatus,
     * both intervals, geofence status, type and distance, then timestamp again in the last slot.
     * Each value is followed by a space, so the line ends with one.
     */
    public String toDataFormat() {
        return "$EHP "
                + timestamp + " "
                + lontitue + " "
                + latitue + " "
                + heading + " "
                + laneId + " "
                + naviState + " "
                + locFailsafe + " "
                + sameVersion + " "
                + ehpStatus + " "
                + posInterval + " "
                + ehpInterval + " "
                + geofenceStatus + " "
                + geofenceType + " "
                + geofenceDistance + " "
                + timestamp + " ";
    }

    @NonNull
    @Override
    public String toString() {
        // Byte and int codes are printed raw, so ehpStatus 3 prints as 3, not as its meaning.
        return "--自驾SDK调试信息--\n" +
                "数据状态：" + sameVersion + "\n" +
                "导航状态: " + naviState + "\n" +
                "ehp状态: " + ehpStatus + "\n" +
                "定位时间戳：" + timestamp + "\n" +
                "定位回调间隔: " + posInterval + "\n" +
                "ehp处理间隔: " + ehpInterval + "\n" +
                "定位状态：" + locFailsafe + "\n" +
                "高精位置：" + lontitue + "," + latitue + "\n" +
                "高精方向：" + heading + "\n" +
                "lane_id: " + laneId + "\n" +
                "自驾ODD状态: " + geofenceStatus + "\n" +
                "自驾ODD类型: " + geofenceType + "\n" +
                "自驾ODD距离: " + geofenceDistance + "\n"
                ;
    }
}
