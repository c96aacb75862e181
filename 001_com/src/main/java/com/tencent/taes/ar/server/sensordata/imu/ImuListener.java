package com.tencent.taes.ar.server.sensordata.imu;

/**
 * Callback pair for accelerometer and gyroscope samples, each timestamped.
 */
public interface ImuListener {
    void recvAcc(double timestamp, double x, double y, double z);

    void recvGyr(double timestamp, double x, double y, double z);
}
