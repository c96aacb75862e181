/*
 * Carries one traffic-light response: current and next light status, remaining time, direction,
 * confidence, an hd flag, a link string and two pairs of start and end times. All twelve fields
 * take part in equals and hashCode. startEndLink is the only reference field and is compared
 * null-safely. toString lists the fields in declaration order.
 */
package com.tencent.pangu.mapbase.common.guidance;

public class TrafficLightOpenPlatRsp {
    public int rspType;
    public int lightStatus;
    public int nextLightStatus;
    public int remainTime; // 剩余时间
    /**
     * dir defaults to -1 and confidence to 2; these defaults take part in equals and hashCode, so
     * a new instance differs from one whose fields are all zero.
     */
    public int dir = -1;
    public boolean hd;
    public int confidence = 2;
    public String startEndLink;
    public int startTime;
    public int endTime;
    public int nextStartTime;
    public int nextEndTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrafficLightOpenPlatRsp that = (TrafficLightOpenPlatRsp) o;

        if (rspType != that.rspType) return false;
        if (lightStatus != that.lightStatus) return false;
        if (nextLightStatus != that.nextLightStatus) return false;
        if (remainTime != that.remainTime) return false;
        if (dir != that.dir) return false;
        if (hd != that.hd) return false;
        if (confidence != that.confidence) return false;
        if (startTime != that.startTime) return false;
        if (endTime != that.endTime) return false;
        if (nextStartTime != that.nextStartTime) return false;
        if (nextEndTime != that.nextEndTime) return false;
        // The String field is checked last, after all int and boolean comparisons, and two null
        // links count as equal.
        return startEndLink != null ? startEndLink.equals(that.startEndLink) : that.startEndLink == null;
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
        // The fold order here differs from the comparison order in equals; both still cover the
        // same twelve fields, and a null link contributes 0.
        result = 31 * result + (startEndLink != null ? startEndLink.hashCode() : 0);
        result = 31 * result + startTime;
        result = 31 * result + endTime;
        result = 31 * result + nextStartTime;
        result = 31 * result + nextEndTime;
        return result;
    }

    @Override
    public String toString() {
        return "TrafficLightOpenPlatRsp{" +
                "rspType=" + rspType +
                ", lightStatus=" + lightStatus +
                ", nextLightStatus=" + nextLightStatus +
                ", remainTime=" + remainTime +
                ", dir=" + dir +
                ", hd=" + hd +
                ", confidence=" + confidence +
                ", startEndLink='" + startEndLink + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", nextStartTime=" + nextStartTime +
                ", nextEndTime=" + nextEndTime +
                '}';
    }
}
