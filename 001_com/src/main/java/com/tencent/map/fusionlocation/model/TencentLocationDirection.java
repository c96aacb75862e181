/*
 * Mutable heading sample holding a direction, its time and its accuracy level. The constructor
 * sets them, setters change them afterwards, and toString prints all three. No range check is
 * made, so any direction is stored as given.
 */
package com.tencent.map.fusionlocation.model;

/**
 * One heading sample: direction in degrees [0, 360), its time in ms and its accuracy level.
 */
public class TencentLocationDirection {
    private double direction;
    private long timestamp;
    private int accuracy;

    public TencentLocationDirection(double direction, long timestamp, int accuracy) {
        this.direction = direction;
        this.timestamp = timestamp;
        this.accuracy = accuracy;
    }

    public double getDirection() {
        return direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public String toString() {
        return "TencentLocationDirection{direction=" + direction + ", timestamp=" + timestamp
                + ", accuracy=" + accuracy + '}';
    }
}
