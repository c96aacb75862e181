/*
 * Mutable holder for one speed sample with its timestamps and sampling interval, which
 * toDataFormat turns into a single text record.
 */
package com.tencent.navicommon.service.adapter.bean;

public class SpeedSignal {

    /*信号时间戳*/
    private long timeStamp;

    /*信号接收时间戳*/
    private long revTime;

    /*车速/GPS速度*/
    private double speed;

    /*信号采样周期*/
    private int interval;

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getRevTime() {
        return revTime;
    }

    public double getSpeed() {
        return speed;
    }

    public int getInterval() {
        return interval;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setRevTime(long revTime) {
        this.revTime = revTime;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Writes "$SPD" and then the four fields, each followed by one space; e.g. timeStamp 1000,
     * revTime 1005, speed 12.5 and interval 100 give "$SPD 1000 1005 12.5 100 " with a trailing
     * space.
     */
    public String toDataFormat() {
        String strSpeed = "$SPD" + " "
                + timeStamp + " "
                + revTime + " "
                + speed + " "
                + interval + " ";
        return strSpeed;
    }


}
