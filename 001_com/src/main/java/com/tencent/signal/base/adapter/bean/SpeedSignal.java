/*
 * Carries one speed sample with two timestamps and an interval, filled through setters and written
 * by toDataFormat as a "$SPD" record.
 */
package com.tencent.signal.base.adapter.bean;

public class SpeedSignal {
    private long timeStamp;
    private long revTime;
    private double speed;
    private int interval;

    public int getInterval() {
        return interval;
    }

    public long getRevTime() {
        return revTime;
    }

    public double getSpeed() {
        return speed;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setRevTime(long revTime) {
        this.revTime = revTime;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Emits the tag and four values, each followed by a space: timeStamp 1000, revTime 1005, speed
     * 12.5 and interval 200 give "$SPD 1000 1005 12.5 200 ". A whole-number speed prints with a
     * decimal, as "12.0".
     */
    public String toDataFormat() {
        StringBuilder sb = new StringBuilder();
        sb.append("$SPD").append(" ")
                .append(timeStamp).append(" ")
                .append(revTime).append(" ")
                .append(speed).append(" ")
                .append(interval).append(" ");
        return sb.toString();
    }
}
