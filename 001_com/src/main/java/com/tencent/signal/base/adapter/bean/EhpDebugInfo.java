/*
 * Debug snapshot of the EHP processing state: data-version match, navigation and EHP status,
 * timing intervals, localization failsafe, position, heading, lane and geofence data. It is
 * Serializable and offers both a space-separated log line and a multi-line readable form.
 */
package com.tencent.signal.base.adapter.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class EhpDebugInfo implements Serializable {
    public byte sameVersion; //ehp与导航数据版本一致 0 不一致，1一致
    public byte naviState;//导航状态
    public byte ehpStatus;//ehp状态
    public long timestamp;
    public int posInterval;//定位回调时间间隔
    public int ehpInterval;//处理时间间隔

    public byte locFailsafe;//定位failsafe
    /**
     * The reserved and padding fields are not written by toDataFormat or toString.
     */
    public byte reserved;
    public byte padding2;
    public int padding3;

    public double lontitue;
    public double latitue;
    public float heading;
    public long laneId;

    //geofence
    public int geofenceStatus;//ODD状态
    public int geofenceType;//ODD场景
    public int geofenceDistance;

    /**
     * Builds one space-separated record tagged "$EHP", in a field order that differs from
     * declaration order. Timestamp is written both first and last, and the string ends with a
     * space.
     */
    public String toDataFormat() {
        return "$EHP " + timestamp + " "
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
        // Readable form for display; unlike toDataFormat it prints the timestamp once and places
        // the position after the status lines.
        return "--自驾SDK调试信息--\n"
                + "数据状态：" + sameVersion + "\n"
                + "导航状态: " + naviState + "\n"
                + "ehp状态: " + ehpStatus + "\n"
                + "定位时间戳：" + timestamp + "\n"
                + "定位回调间隔: "+ posInterval + "\n"
                + "ehp处理间隔: " + ehpInterval + "\n"
                + "定位状态：" + locFailsafe + "\n"
                + "高精位置：" + lontitue + "," + latitue + "\n"
                + "高精方向：" + heading + "\n"
                + "lane_id: "+laneId+"\n"
                + "自驾ODD状态: " + geofenceStatus + "\n"
                + "自驾ODD类型: " + geofenceType + "\n"
                + "自驾ODD距离: " + geofenceDistance + "\n";
    }
}
