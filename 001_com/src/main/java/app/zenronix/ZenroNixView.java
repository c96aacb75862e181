/*
 * Receives the latest speed, accelerometer, gyroscope and temperature readings, which ZenroNixTool
 * pushes from its location-signal listener.
 */
package app.zenronix;

import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;

public interface ZenroNixView {

    void updateSpeed(SpeedSignal speedSignal);

    void updateAcc(AccSignal accListener);

    void updateTemperature(float temp);

    void updateGyro(GyroSignal gyroListener);
}
