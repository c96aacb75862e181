/*
 * Mutable holder for one accelerometer reading. Its values are set field by field through setters
 * and written out as one space-separated text line by toDataFormat.
 */
package com.tencent.navicommon.service.adapter.bean;

/**
 * Accelerometer sample holding the sample time, the receive time, three axis values and an
 * interval.
 */
public class AccSignal {
    private long timeStamp;
    private long revTime;
    private double accX;
    private double accY;
    private double accZ;
    private int interval;

    public double getAccX() {
        return accX;
    }

    public double getAccY() {
        return accY;
    }

    public double getAccZ() {
        return accZ;
    }

    public int getInterval() {
        return interval;
    }

    public long getRevTime() {
        return revTime;
    }

    public long getTimeStamp() {
        return timeStamp;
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

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setRevTime(long revTime) {
        this.revTime = revTime;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Same layout as the "$ACC" lines that ParseSignalFileUtils reads back.
     */
    public String toDataFormat() {
        // Fields are written in the order timeStamp, revTime, accX, accY, accZ, interval, each
        // followed by one space, so the line ends with a trailing space and a reader splitting on
        // spaces depends on this order. Doubles use Java's default string form, so 1.0 prints as
        // "1.0".
        return "$ACC "
                + timeStamp
                + " "
                + revTime
                + " "
                + accX
                + " "
                + accY
                + " "
                + accZ
                + " "
                + interval
                + " ";
    }
}
