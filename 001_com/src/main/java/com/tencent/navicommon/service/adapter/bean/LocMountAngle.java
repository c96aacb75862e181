/*
 * Holds yaw, pitch and roll with a validity flag, set only through the four-argument constructor.
 * The no-arg constructor leaves valid false and each angle at 0. @Keep retains the class and its
 * members when code is shrunk.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.Keep;

/**
 * Mounting angle of the location sensor, in degrees.
 */
@Keep
public class LocMountAngle extends BaseConfigInfo {
    private boolean valid;
    private double yaw;
    private double pitch;
    private double roll;

    public LocMountAngle() {
    }

    public LocMountAngle(boolean valid, double yaw, double pitch, double roll) {
        this.valid = valid;
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
    }

    public boolean isValid() {
        return valid;
    }

    public double getYaw() {
        return yaw;
    }

    public double getPitch() {
        return pitch;
    }

    public double getRoll() {
        return roll;
    }

    @Override
    public String toString() {
        return "LocMountAngle{valid=" + valid + ", yaw=" + yaw + ", pitch=" + pitch + ", roll=" + roll + '}';
    }
}
