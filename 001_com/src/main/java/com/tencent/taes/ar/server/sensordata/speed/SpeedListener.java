package com.tencent.taes.ar.server.sensordata.speed;

/**
 * Callback for the overall vehicle speed and for the four wheel speeds.
 */
public interface SpeedListener {
    void recvVehicleSpeed(double timestamp, float vehicleSpeed);

    void recvWheelSpeed(double timestamp, float leftFrontValue, float rightFrontValue, float leftRearValue, float rightRearValue);
}
