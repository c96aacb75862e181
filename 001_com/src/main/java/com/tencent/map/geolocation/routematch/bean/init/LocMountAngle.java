package com.tencent.map.geolocation.routematch.bean.init;

/**
 * Mounting angle of the location sensor, in degrees; read by the route-matching engine.
 */
public class LocMountAngle {
    public boolean valid;
    public double yaw;
    public double pitch;
    public double roll;

    public LocMountAngle(boolean valid, double yaw, double pitch, double roll) {
        this.valid = valid;
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
    }
}
