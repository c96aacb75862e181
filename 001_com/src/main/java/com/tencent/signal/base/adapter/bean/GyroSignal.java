/*
 * Mutable holder for one gyroscope sample, with three axis readings, temperature, two timestamps
 * and an interval, which toDataFormat writes as a log line.
 */
package com.tencent.signal.base.adapter.bean;

public class GyroSignal {
    private int interval;
    private long revTime;
    private double temperature;
    private long timeStamp;
    private double gX;
    private double gY;
    private double gZ;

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
     * The axis accessors drop the g prefix of their backing fields.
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

    public void setX(double gX) {
        this.gX = gX;
    }

    public void setY(double gY) {
        this.gY = gY;
    }

    public void setZ(double gZ) {
        this.gZ = gZ;
    }

    /**
     * Emits "$GYRO" followed by timeStamp, revTime, the x, y and z readings, temperature and
     * interval, each followed by a space, so the line ends with a trailing space. The order
     * differs from the field declaration order.
     */
    public String toDataFormat(){
        return "$GYRO " + timeStamp + " "
                +revTime + " "
                +gX +" "
                +gY+" "
                +gZ+" "
                +temperature +" "
                + interval + " " ;
    }
}
