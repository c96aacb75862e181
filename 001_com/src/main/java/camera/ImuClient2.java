/*
 * Turns raw accelerometer and gyroscope readings into AccSignal and GyroSignal objects with fixed
 * interval values and passes them to the inherited dispatch methods. It logs an error when the gap
 * since that sensor's previous reading exceeds a threshold. Each sensor keeps its own last
 * timestamp, starting at zero, and values must hold at least three elements.
 */
package camera;

import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;

import app.logging.Logger2;
import app.garsaren.SystemImuClient;

public class ImuClient2 extends SystemImuClient {
    public long lastAccTimestamp;
    public long lastGyroTimestamp;
    @Override
    public void handleAccelerometer(long timestamp, float[] values) {
        AccSignal accSignal = new AccSignal();
        accSignal.setTimeStamp(timestamp / 1000000);
        accSignal.setAccX(values[0]);
        accSignal.setAccY(values[1]);
        accSignal.setAccZ(values[2]);
        accSignal.setInterval(96);
        dispatchAccSignal(accSignal);
        // The gap is measured on the raw timestamp, before the division by 1,000,000, so the
        // threshold equals 120 of the dispatched units. The check runs after dispatch, so a late
        // reading is still delivered.
        if (timestamp - lastAccTimestamp > 120000000L) {
            Logger2.error("x70ImuClient", "X70_3_0R acc\uff0c Lost!"
                    + String.format(
                    "timeStamp: %d, a: %f %f %f",
                    timestamp,
                    values[0],
                    values[1],
                    values[2]));
        }
        lastAccTimestamp = timestamp;
    }

    @Override
    public void handleGyroscope(long timestamp, float[] values) {
        GyroSignal gyroSignal = new GyroSignal();
        gyroSignal.setTimeStamp(timestamp / 1000000);
        gyroSignal.setTemperature(temperature);
        // 角度转弧度
        gyroSignal.setX(values[0] * 0.01745329238474369);
        gyroSignal.setY(values[1] * 0.01745329238474369);
        gyroSignal.setZ(values[2] * 0.01745329238474369);
        gyroSignal.setInterval(100);
        dispatchGyroSignal(gyroSignal);
        if (timestamp - lastGyroTimestamp > 120000000L) {
            Logger2.error("x70ImuClient", "X70_3_0R gyr Lost!"
                    + String.format(
                    "g: %f %f %f, temp: %f",
                    gyroSignal.getX(),
                    gyroSignal.getY(),
                    gyroSignal.getZ(),
                    temperature));
        }
        lastGyroTimestamp = timestamp;
    }
}
