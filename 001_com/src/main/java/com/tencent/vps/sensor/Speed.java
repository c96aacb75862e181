/*
 * Pairs a long timestamp with one double speed reading, set at construction.
 */
package com.tencent.vps.sensor;

public class Speed {
    public long timestamp;  //算法时间戳
    public double speed;

    public Speed(long timestamp, double speed) {
        this.timestamp = timestamp;
        this.speed = speed;
    }
}
