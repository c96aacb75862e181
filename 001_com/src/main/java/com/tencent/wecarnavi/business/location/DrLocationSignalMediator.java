/*
 * Passes GNSS, vehicle speed and IMU signals from an ISignalManager into the TSDM LocationService;
 * these match the three clients DemoSignalManager starts in DR mode. init stores the shared state
 * through the base class and registers one listener of each kind. Each callback looks up the
 * service on every call and passes the signal on unchanged.
 */
package com.tencent.wecarnavi.business.location;

import android.content.Context;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.wecarnavi.business.location.listener.ILocationListener;
import com.tencent.wecarnavi.business.location.listener.ISensorListener;
import com.tencent.wecarnavi.business.location.listener.ISpeedListener;

public class DrLocationSignalMediator extends BaseSignalMediator {
    private static final String TAG = "DrLocationSignalMediator";

    /**
     * Location fixes go to setLocationSignal. Satellite status and NMEA messages both arrive as a
     * GsvSignal and go to setGsvSignal.
     */
    protected ILocationListener mLocationListener = new ILocationListener() {
        @Override
        public void onGsvInfoChanged(GsvSignal gsvSignal) {
            TSDM.getInstance()
                    .getService(LocationService.class)
                    .setGsvSignal(gsvSignal);
        }

        @Override
        public void onLocationChanged(LocationSignal locationSignal) {
            TSDM.getInstance()
                    .getService(LocationService.class)
                    .setLocationSignal(locationSignal);
        }

        @Override
        public void onNmeaMsgChanged(GsvSignal nmeaSignal) {
            TSDM.getInstance()
                    .getService(LocationService.class)
                    .setGsvSignal(nmeaSignal);
        }
    };

    /**
     * Vehicle speed arrives as a SensorSignal and goes to the same setSensorSignal entry point as
     * the IMU data below. So the service receives speed, accelerometer and gyroscope readings
     * through one method.
     */
    protected ISpeedListener mSpeedListener = new ISpeedListener() {
        @Override
        public void onVehicleSpeedChanged(SensorSignal sensorSignal) {
            TSDM.getInstance()
                    .getService(LocationService.class)
                    .setSensorSignal(sensorSignal);
        }
    };

    /**
     * Accelerometer and gyroscope callbacks forward in the same way; this listener makes no
     * distinction between them.
     */
    protected ISensorListener mSensorListener = new ISensorListener() {
        @Override
        public void onAccelerateDataChanged(SensorSignal sensorSignal) {
            TSDM.getInstance()
                    .getService(LocationService.class)
                    .setSensorSignal(sensorSignal);
        }

        @Override
        public void onGyroscopeDataChanged(SensorSignal sensorSignal) {
            TSDM.getInstance()
                    .getService(LocationService.class)
                    .setSensorSignal(sensorSignal);
        }
    };

    @Override
    public void init(Context context, ConfigProvider configProvider, ISignalManager iSignalManager) {
        // super.init sets mSignalManager first, which destroy later needs. All three registrations
        // must happen before DemoSignalManager.start to reach its clients.
        super.init(context, configProvider, iSignalManager);
        iSignalManager.registerGnssSignalListener(mLocationListener);
        iSignalManager.registerSpeedSignalListener(mSpeedListener);
        iSignalManager.registerImuSignalListener(mSensorListener);
    }
}
