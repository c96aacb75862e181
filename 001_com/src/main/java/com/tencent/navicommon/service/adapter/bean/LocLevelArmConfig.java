/*
 * Holds a three-axis offset and a validity flag, set only through the four-argument constructor
 * because there are no setters. The no-arg constructor leaves valid false and every offset at 0.
 * @Keep keeps the class when code is shrunk.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.Keep;

/**
 * Lever arm of the location sensor: its offset from the vehicle reference point.
 */
@Keep
public class LocLevelArmConfig extends BaseConfigInfo {
    private boolean valid;
    private double x;
    private double y;
    private double z;

    public LocLevelArmConfig() {
    }

    public LocLevelArmConfig(boolean valid, double x, double y, double z) {
        this.valid = valid;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean isValid() {
        return valid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    @Override
    public String toString() {
        return "LocLevelArmConfig{valid=" + valid + ", x=" + x + ", y=" + y + ", z=" + z + '}';
    }
}
