/*
 * Holds one gyroscope sample: device timestamp, receive time, three axis readings, temperature and
 * interval, all set and read through plain accessors. toDataFormat writes the sample as a
 * space-separated $GYRO line for recording.
 */
package com.tencent.navicommon.service.adapter.bean;

public class GyroSignal {
    private long timeStamp;
    private long revTime;
    private double gX;
    private double gY;
    private double gZ;
    private double temperature;
    private int interval;

    public int getInterval() {
        return interval;
    }

    public long getRevTime() {
        return revTime;
    }

    public double getTemperature() {
        return temperature;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * The accessors drop the g prefix: getX and setX map to gX, and likewise for Y and Z.
     */
    public double getX() {
        return gX;
    }

    public double getY() {
        return gY;
    }

    public double getZ() {
        return gZ;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setRevTime(long revTime) {
        this.revTime = revTime;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setX(double x) {
        this.gX = x;
    }

    public void setY(double y) {
        this.gY = y;
    }

    public void setZ(double z) {
        this.gZ = z;
    }

    /**
     * The order is timeStamp, revTime, x, y, z, temperature, interval, each followed by a space.
     * Doubles print in Java's default form, so 0.5 stays 0.5 and 0 becomes 0.0.
     */
    public String toDataFormat(){
        return "$GYRO "
                + timeStamp
                + " "
                + revTime
                + " "
                + gX
                + " "
                + gY
                + " "
                + gZ
                + " "
                + temperature
                + " "
                + interval
                + " ";
    }
}
