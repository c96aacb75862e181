/*
 * Base speed client: start stores the context for subclasses, and stop clears it.
 */
package com.tencent.taes.ar.server.sensordata.speed;

import android.content.Context;

public class BaseSpeedClient {
    protected Context mContext;

    public void start(Context context) {
        mContext = context;
    }

    /**
     * After stop, subclasses see a null mContext until start is called again.
     */
    public void stop() {
        mContext = null;
    }

    public void registerListener(SpeedListener listener) {
    }

    public void unregisterListener(SpeedListener listener) {
    }

    public void publishVehicleSpeed(double timeStamp, float vehicleSpeed) {
    }

    public void publishWheelSpeed(double timeStamp, float leftFrontValue, float rightFrontValue, float leftRearValue, float rightRearValue) {
    }

}
