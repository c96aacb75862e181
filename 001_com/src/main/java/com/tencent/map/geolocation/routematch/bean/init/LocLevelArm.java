package com.tencent.map.geolocation.routematch.bean.init;

/**
 * Lever arm from the location sensor to the vehicle reference point, in meters; read by the
 * route-matching engine.
 */
public class LocLevelArm {
    public boolean valid;
    public double x;
    public double y;
    public double z;

    public LocLevelArm(boolean valid, double x, double y, double z) {
        this.valid = valid;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
