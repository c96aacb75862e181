/*
 * Plain holder for one timestamped pose sample: double position values, float yaw, speed and acc,
 * and four double components. The constructor assigns every field in declaration order and does no
 * validation.
 */
package com.tencent.vps.sensor;

public class HighFreqLoc {
    public long timestamp;  //算法时间戳
    public double longitude;
    public double latitude;
    public double altitude;
    public float yaw;
    public float speed;
    public float acc;
    public double qw;
    public double qx;
    public double qy;
    public double qz;

    public HighFreqLoc(long timestamp, double longitude, double latitude, double altitude, float yaw, float speed, float acc, double qw, double qx, double qy, double qz) {
        this.timestamp = timestamp;
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        this.yaw = yaw;
        this.speed = speed;
        this.acc = acc;
        this.qw = qw;
        this.qx = qx;
        this.qy = qy;
        this.qz = qz;
    }
}
