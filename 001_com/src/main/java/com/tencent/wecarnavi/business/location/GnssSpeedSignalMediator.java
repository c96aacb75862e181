/*
 * Relays GNSS fixes, satellite-status updates and vehicle-speed samples from a signal manager into
 * the LocationService held by the TSDM singleton. init runs the base setup first, then hands both
 * listener fields to the manager. From then on, each callback looks up the service on every call
 * and passes the signal on unchanged.
 */
package com.tencent.wecarnavi.business.location;

import android.content.Context;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.wecarnavi.business.location.listener.ILocationListener;
import com.tencent.wecarnavi.business.location.listener.ISpeedListener;

public class GnssSpeedSignalMediator extends BaseSignalMediator {

    protected ILocationListener mLocationListener = new ILocationListener() {
        @Override
        public void onLocationChanged(LocationSignal locationSignal) {
            TSDM.getInstance().getService(LocationService.class).setLocationSignal(locationSignal);
        }

        @Override
        public void onGsvInfoChanged(GsvSignal gsvSignal) {
            TSDM.getInstance().getService(LocationService.class).setGsvSignal(gsvSignal);
        }

        @Override
        public void onNmeaMsgChanged(GsvSignal gsvSignal) {
            // NMEA callbacks also carry a GsvSignal, so they use the same setGsvSignal path as
            // onGsvInfoChanged.
            TSDM.getInstance().getService(LocationService.class).setGsvSignal(gsvSignal);
        }

    };
    protected ISpeedListener mSpeedListener = new ISpeedListener() {
        @Override
        public void onVehicleSpeedChanged(SensorSignal vehicleSpeedSignal) {
            TSDM.getInstance().getService(LocationService.class).setSensorSignal(vehicleSpeedSignal);
        }
    };

    @Override
    public void init(Context context, ConfigProvider configProvider, ISignalManager manager) {
        super.init(context, configProvider, manager);

        // Both listeners are registered only here, and nothing in this class unregisters them.
        manager.registerGnssSignalListener(mLocationListener);
        manager.registerSpeedSignalListener(mSpeedListener);
    }
}
