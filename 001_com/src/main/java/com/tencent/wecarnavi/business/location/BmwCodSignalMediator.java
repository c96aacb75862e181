/*
 * Passes location, vision and COD sensor signals from an ISignalManager into the TSDM
 * LocationService. init stores the shared state through the base class and then registers one
 * listener of each kind. Each callback looks up the service on every call and hands the signal
 * over unchanged, with no filtering or buffering.
 */
package com.tencent.wecarnavi.business.location;

import android.content.Context;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.wecarnavi.business.location.listener.ICodListener;
import com.tencent.wecarnavi.business.location.listener.ILocationListener;
import com.tencent.wecarnavi.business.location.listener.IVisionListener;

public class BmwCodSignalMediator extends BaseSignalMediator {
    private static final String TAG = "BmwCodSignalMediator";

    /**
     * Location fixes go to setLocationSignal, and satellite status goes to setGsvSignal, the same
     * way as in the other mediators.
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

        // NMEA messages arrive as a GsvSignal and take the same setGsvSignal path as satellite
        // status.
        @Override
        public void onNmeaMsgChanged(GsvSignal nmeaSignal) {
            TSDM.getInstance()
                    .getService(LocationService.class)
                    .setGsvSignal(nmeaSignal);
        }
    };

    /**
     * Vision results go straight to setVisionSignal, with no check on their content.
     */
    protected IVisionListener mVisionListener = new IVisionListener() {
        @Override
        public void onVisionDataChanged(VisionSignal visionSignal) {
            TSDM.getInstance()
                    .getService(LocationService.class)
                    .setVisionSignal(visionSignal);
        }
    };

    /**
     * COD readings arrive as SensorSignal values and are passed to setSensorSignal.
     */
    protected ICodListener mCodListener = new ICodListener() {
        @Override
        public void onCodSignalChange(SensorSignal sensorSignal) {
            TSDM.getInstance()
                    .getService(LocationService.class)
                    .setSensorSignal(sensorSignal);
        }
    };


    @Override
    public void init(Context context, ConfigProvider configProvider, ISignalManager iSignalManager) {
        // super.init runs first so that mSignalManager is set for destroy. With DemoSignalManager,
        // a repeated init adds no duplicates, because each listener is a fixed field that the
        // manager skips when it is already present.
        super.init(context, configProvider, iSignalManager);
        iSignalManager.registerGnssSignalListener(mLocationListener);
        iSignalManager.registerVisionSignalListener(mVisionListener);
        iSignalManager.registerCodSignalListener(mCodListener);
    }
}
