/*
 * Passes only GNSS output (location fixes, satellite status and NMEA messages) from an
 * ISignalManager to the TSDM LocationService; this matches the single client DemoSignalManager
 * starts in GNSS mode.
 */
package com.tencent.wecarnavi.business.location;

import android.content.Context;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.wecarnavi.business.location.listener.ILocationListener;

/**
 * 此类的含义是将定位包输出的信号，分发给其他各业务
 */

public class GnssSignalMediator extends BaseSignalMediator {
    private static final String TAG = "GnssSignalMediator";

    /**
     * Private, unlike the protected listeners of the other mediators, so subclasses cannot replace
     * it. NMEA messages take the same setGsvSignal path as satellite status.
     */
    private ILocationListener mLocationListener = new ILocationListener() {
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

    @Override
    public void init(Context context, ConfigProvider configProvider, ISignalManager iSignalManager) {
        super.init(context, configProvider, iSignalManager);
        // Register before the manager is started; DemoSignalManager copies listeners into its
        // client only during start.
        iSignalManager.registerGnssSignalListener(mLocationListener);
    }
}
