/*
 * Mutable holder for one acceleration sample: X, Y and Z values plus an interval, a receive time
 * and a timestamp. The getters and setters read and write the fields with no checks, every field
 * stays zero until it is set, and the code gives no units.
 */
package com.tencent.signal.base.adapter.bean;

public class AccSignal {
    private int interval;
    private long revTime;
    private long timeStamp;
    private double accX;
    private double accY;
    private double accZ;

    public int getInterval() {
        return interval;
    }

    public long getRevTime() {
        return revTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public double getAccX() {
        return accX;
    }

    public double getAccY() {
        return accY;
    }

    public double getAccZ() {
        return accZ;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setRevTime(long revTime) {
        this.revTime = revTime;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setAccX(double accX) {
        this.accX = accX;
    }

    public void setAccY(double accY) {
        this.accY = accY;
    }

    public void setAccZ(double accZ) {
        this.accZ = accZ;
    }
}
