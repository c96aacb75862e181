/*
 * Holds a single IMU source created by init; the private constructor makes init the only way to
 * create it.
 */
package com.tencent.taes.ar.server.sensordata.imu;

import android.content.Context;

public class ImuSource {
    private static ImuSource instance;

    private ImuSource() {
    }

    /**
     * Returns null until init has been called.
     */
    public static ImuSource getInstance() {
        return instance;
    }

    /**
     * The second null check inside the lock keeps racing first callers from creating two
     * instances; the context is not stored.
     */
    public static ImuSource init(Context context) {
        if (instance == null) {
            synchronized (ImuSource.class) {
                if (instance == null) {
                    instance = new ImuSource();
                }
            }
        }
        return instance;
    }

    public void setAcc(double timestamp, double accX, double accY, double accZ) {
    }

    public void setGyr(double timestamp, double gyrX, double gyrY, double gyrZ) {
    }

    public static void updateImuNative(double timestamp, double accX, double accY, double accZ, double gyrX, double gyrY, double gyrZ) {
    }
}
