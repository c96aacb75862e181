/*
 * Holds one timestamped sample of three double values, all assigned by the constructor.
 */
package com.tencent.vps.sensor;

public class ImuGyr {
    public long timestamp;  //算法时间戳
    public double wx;
    public double wy;
    public double wz;

    public ImuGyr(long timestamp, double wx, double wy, double wz) {
        this.timestamp = timestamp;
        this.wx = wx;
        this.wy = wy;
        this.wz = wz;
    }
}
