/*
 * Feeds the signals published by the signal manager into the TSDM location service without
 * processing them. init registers five listeners, one each for GNSS, speed, vision, RTK and IMU,
 * and every callback hands its signal to the matching LocationService setter. NMEA and GSV both
 * end up in setGsvSignal, and speed, acceleration and gyroscope all go through setSensorSignal. No
 * image or COD listener is registered, so camera frames and COD signals are not consumed here.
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
import com.tencent.wecarnavi.business.location.listener.ILocationListener;
import com.tencent.wecarnavi.business.location.listener.IRtkListener;
import com.tencent.wecarnavi.business.location.listener.ISensorListener;
import com.tencent.wecarnavi.business.location.listener.ISpeedListener;
import com.tencent.wecarnavi.business.location.listener.IVisionListener;

public class ThirdVisionSignalMediator extends BaseSignalMediator {

    private static final String TAG = "ThirdVisionSignalMediator";

    // GPS监听的接口
    protected ILocationListener mLocationListener = new ILocationListener() {
        @Override
        public void onLocationChanged(LocationSignal locationSignal) {
            // The service is looked up on each call rather than cached.
            TSDM.getInstance().getService(LocationService.class).setLocationSignal(locationSignal);
        }

        @Override
        public void onNmeaMsgChanged(GsvSignal gsvSignal) {
            TSDM.getInstance().getService(LocationService.class).setGsvSignal(gsvSignal);
        }

        @Override
        public void onGsvInfoChanged(GsvSignal gsvSignal) {
            TSDM.getInstance().getService(LocationService.class).setGsvSignal(gsvSignal);
        }
    };

    // 视觉数据监听的接口
    protected IVisionListener mVisionListener = new IVisionListener() {
        @Override
        public void onVisionDataChanged(VisionSignal visionSignal) {
            TSDM.getInstance().getService(LocationService.class).setVisionSignal(visionSignal);
        }
    };

    // 车速监听的接口
    protected ISpeedListener mSpeedListener = new ISpeedListener() {
        @Override
        public void onVehicleSpeedChanged(SensorSignal speedSignal) {
            // Speed shares setSensorSignal with the IMU callbacks below, so the service receives
            // all three through one entry point.
            TSDM.getInstance().getService(LocationService.class).setSensorSignal(speedSignal);
        }
    };

    // RTK监听的接口
    protected IRtkListener mIRtkListener = new IRtkListener() {

        @Override
        public void onRtkChanged(RTKSignal rtkSignal) {
            TSDM.getInstance().getService(LocationService.class).setRTKSignal(rtkSignal);
        }

    };

    // IMU数据监听的接口
    protected ISensorListener mSensorListener = new ISensorListener() {
        @Override
        public void onAccelerateDataChanged(SensorSignal accelerateSignal) {
            TSDM.getInstance().getService(LocationService.class).setSensorSignal(accelerateSignal);
        }

        @Override
        public void onGyroscopeDataChanged(SensorSignal gyroscopeSignal) {
            TSDM.getInstance().getService(LocationService.class).setSensorSignal(gyroscopeSignal);
        }
    };


    @Override
    public void init(Context context, ConfigProvider configProvider, ISignalManager signalManager) {
        // The base init runs before registration. The signal manager ignores duplicate
        // registrations, so calling init twice does not double delivery.
        super.init(context, configProvider, signalManager);
        signalManager.registerGnssSignalListener(mLocationListener);
        signalManager.registerSpeedSignalListener(mSpeedListener);
        // Vision signals arrive here already stamped by the signal manager, which may have
        // replaced their times with the last acceleration timestamp.
        signalManager.registerVisionSignalListener(mVisionListener);
        signalManager.registerRtkSignalListener(mIRtkListener);
        signalManager.registerImuSignalListener(mSensorListener);
    }
}
