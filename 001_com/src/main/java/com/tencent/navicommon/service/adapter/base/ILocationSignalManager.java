/*
 * Provides the vehicle location signal in two ways: real input set up by init with a device type,
 * or simulated playback from a file set up by initSimulate. Registered listeners receive the
 * signal. Frame rate, diagnosis and plugin info come back as strings. Sensor option, mount angle
 * and level arm settings are looked up per device type.
 */
package com.tencent.navicommon.service.adapter.base;

import android.content.Context;
import android.location.Location;

import com.tencent.navicommon.service.adapter.bean.LocLevelArmConfig;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;
import com.tencent.navicommon.service.adapter.listener.ILocationSignalListener;

public interface ILocationSignalManager {

    /**
     * Both init methods declare Exception, so callers must handle a failed setup.
     */
    void init(Context context, int deviceType) throws Exception;

    void uninit();

    void initSimulate(Context context, ILocationSignalListener callback) throws Exception;

    /**
     * Takes a file path and an int interval, and pairs with stopSimulateLocationSignal;
     * isSimulateLocation reports the mode.
     */
    void startSimulateLocationSignal(String filePath, int interval);

    void stopSimulateLocationSignal();

    void setSimulateSpeed(int speed);

    boolean isSimulateLocation();

    String getSignalFrameRate();

    String getLocationSignalDiagnosis();

    void setImageSaveDebug(boolean enable, String targetPath);

    void tryParseGpsLineArray(String[] gpsLineArray, Location unRealGPS);

    void registerLocationSignalListener(ILocationSignalListener listener);

    void unregisterLocationSignalListener(ILocationSignalListener listener);

    String getLocationSignalPluginInfo();

    LocSensorOption getLocSensorOption(int deviceType);

    LocMountAngle getLocSensorMountAngle(int deviceType);

    LocLevelArmConfig getLocLevelArm(int deviceType);
}
