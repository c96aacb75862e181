/*
 * Holds a traffic-light response for guidance: light status and next status, remaining time,
 * direction, confidence, a hide flag, an optional reminder, a timer and a raw byte payload.
 * Equality and hashing cover every field, delegating to TrafficLightRemindInfo for the reminder
 * and to java.util.Arrays for the bytes.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.Arrays;

public class TrafficLightRsp {
    public int rspType;
    public int lightStatus;
    public int nextLightStatus;
    public int remainTime; // 剩余时间
    public int dir = -1;
    public boolean hd;
    public int confidence = 2;
    public boolean isHide = false;


    public TrafficLightRemindInfo remindInfo;

    /**
     * Starts at -1, like dir, so an unset timer differs from a timer of 0 in equals and hashCode.
     */
    public int timer = -1;

    public byte[] guideData;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrafficLightRsp that = (TrafficLightRsp) o;

        if (rspType != that.rspType) return false;
        if (lightStatus != that.lightStatus) return false;
        if (nextLightStatus != that.nextLightStatus) return false;
        if (remainTime != that.remainTime) return false;
        if (dir != that.dir) return false;
        if (hd != that.hd) return false;
        if (confidence != that.confidence) return false;
        if (isHide != that.isHide) return false;
        if (timer != that.timer) return false;
        if (remindInfo != null ? !remindInfo.equals(that.remindInfo) : that.remindInfo != null) return false;
        // Arrays.equals compares byte contents rather than array identity, so two responses
        // carrying copies of the same payload are equal; two null payloads are also equal, while
        // null and an empty array are not.
        return Arrays.equals(guideData, that.guideData);
    }

    @Override
    public int hashCode() {
        int result = rspType;
        result = 31 * result + lightStatus;
        result = 31 * result + nextLightStatus;
        result = 31 * result + remainTime;
        result = 31 * result + dir;
        result = 31 * result + (hd ? 1 : 0);
        result = 31 * result + confidence;
        result = 31 * result + (isHide ? 1 : 0);
        result = 31 * result + (remindInfo != null ? remindInfo.hashCode() : 0);
        result = 31 * result + timer;
        // Arrays.hashCode matches the content comparison above and returns 0 for a null array.
        result = 31 * result + Arrays.hashCode(guideData);
        return result;
    }

    @Override
    public String toString() {
        return "TrafficLightRsp{" +
                "rspType=" + rspType +
                ", lightStatus=" + lightStatus +
                ", nextLightStatus=" + nextLightStatus +
                ", remainTime=" + remainTime +
                ", dir=" + dir +
                ", hd=" + hd +
                ", confidence=" + confidence +
                ", isHide=" + isHide +
                ", remindInfo=" + remindInfo +
                ", timer=" + timer +
                ", guideData=" + Arrays.toString(guideData) +
                '}';
    }
}
