/*
 * Base IMU client: init keeps the context in mContext for subclasses, unInit leaves it set, and
 * the listener and publish methods have empty bodies.
 */
package com.tencent.taes.ar.server.sensordata.imu;

import android.content.Context;

public class BaseImuClient {
    protected Context mContext;

    public void init(Context context) {
        mContext = context;
    }

    public void unInit() {
    }

    public void registerListener(ImuListener listener) {

    }

    public void unregisterListener(ImuListener listener) {

    }

    public void publishAcc(double timestamp, double x, double y, double z) {
    }

    public void publishGyr(double timestamp, double x, double y, double z) {
    }
}
