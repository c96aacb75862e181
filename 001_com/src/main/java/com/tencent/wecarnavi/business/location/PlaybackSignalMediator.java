/*
 * Relays played-back signals: init registers six listeners with the ISignalManager, and each one
 * hands the signal it receives to the TSDM LocationService without change or checks. Speed, IMU
 * accelerometer and gyroscope, and COD signals all go through setSensorSignal, so the service gets
 * them as one stream of SensorSignal objects. GSV and NMEA callbacks both go through setGsvSignal.
 */
package com.tencent.wecarnavi.business.location;

import android.content.Context;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.RTKSignal;
import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.wecarnavi.business.location.listener.ICodListener;
import com.tencent.wecarnavi.business.location.listener.ILocationListener;
import com.tencent.wecarnavi.business.location.listener.IRtkListener;
import com.tencent.wecarnavi.business.location.listener.ISensorListener;
import com.tencent.wecarnavi.business.location.listener.ISpeedListener;
import com.tencent.wecarnavi.business.location.listener.IVisionListener;

public class PlaybackSignalMediator extends BaseSignalMediator {

    protected ILocationListener mLocationListener = new ILocationListener() {

        @Override
        public void onLocationChanged(LocationSignal locationSignal) {
            // The location is passed on as received, with none of the null or coordinate filtering
            // done for live geolocation.
            TSDM.getInstance().getService(LocationService.class).setLocationSignal(locationSignal);
        }

        @Override
        public void onGsvInfoChanged(GsvSignal gsvSignal) {
            TSDM.getInstance().getService(LocationService.class).setGsvSignal(gsvSignal);
        }

        @Override
        public void onNmeaMsgChanged(GsvSignal gsvSignal) {
            // NMEA updates arrive as a GsvSignal and take the same path as GSV updates.
            TSDM.getInstance().getService(LocationService.class).setGsvSignal(gsvSignal);
        }
    };

    protected IVisionListener mVisionListener = new IVisionListener() {

        @Override
        public void onVisionDataChanged(VisionSignal data) {
            TSDM.getInstance().getService(LocationService.class).setVisionSignal(data);
        }
    };

    protected ISpeedListener mSpeedListener = new ISpeedListener() {

        @Override
        public void onVehicleSpeedChanged(SensorSignal sensorSignal) {
            // Vehicle speed shares setSensorSignal with the IMU and COD listeners.
            TSDM.getInstance().getService(LocationService.class).setSensorSignal(sensorSignal);
        }
    };

    protected ISensorListener mSensorListener = new ISensorListener() {

        @Override
        public void onAccelerateDataChanged(SensorSignal data) {
            // Accelerometer and gyroscope samples both go to setSensorSignal, so the two kinds are
            // told apart only by the SensorSignal contents.
            TSDM.getInstance().getService(LocationService.class).setSensorSignal(data);
        }

        @Override
        public void onGyroscopeDataChanged(SensorSignal data) {
            TSDM.getInstance().getService(LocationService.class).setSensorSignal(data);
        }
    };

    protected IRtkListener mIRtkListener = new IRtkListener() {
        @Override
        public void onRtkChanged(RTKSignal rtkSignal) {
            TSDM.getInstance().getService(LocationService.class).setRTKSignal(rtkSignal);
        }
    };

    protected ICodListener mCodListener = new ICodListener() {

        @Override
        public void onCodSignalChange(SensorSignal sensorSignal) {
            TSDM.getInstance().getService(LocationService.class).setSensorSignal(sensorSignal);
        }
    };

    @Override
    public void init(Context context, ConfigProvider configProvider, ISignalManager signalManager) {
        // The base init runs first. The six registrations then follow in a fixed order, and each
        // relay stays active from its own registration on.
        super.init(context, configProvider, signalManager);
        signalManager.registerGnssSignalListener(mLocationListener);
        signalManager.registerSpeedSignalListener(mSpeedListener);
        signalManager.registerImuSignalListener(mSensorListener);
        signalManager.registerCodSignalListener(mCodListener);
        // RTK signals have their own setter, setRTKSignal, rather than going through the sensor
        // path.
        signalManager.registerRtkSignalListener(mIRtkListener);
        // Vision data is registered last and forwarded with setVisionSignal.
        signalManager.registerVisionSignalListener(mVisionListener);
    }

    private static final String TAG = "PlaybackSignalMediator";
}
