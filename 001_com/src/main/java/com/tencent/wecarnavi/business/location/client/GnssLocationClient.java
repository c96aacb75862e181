/*
 * Holds a thread-safe list of ILocationListener callbacks and passes each non-null LocationSignal
 * or GsvSignal given to it to every registered listener, in the order they were added. init stores
 * the Context and starts the owned PanguGeoLocationSignalMediator with a fixed config. uninit
 * drops the Context, destroys that mediator and empties the listener list.
 */
package com.tencent.wecarnavi.business.location.client;

import android.content.Context;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.location.PanguGeoLocationSignalMediator;
import com.tencent.wecarnavi.business.location.listener.ILocationListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GnssLocationClient {
    private static final String TAG = "GnssLocationClient";
    protected Context mContext;
    /**
     * Copy-on-write, so a dispatch loop walks a snapshot. A listener that registers or unregisters
     * from inside a callback causes no ConcurrentModificationException, and the change only takes
     * effect from the next dispatch.
     */
    protected List<ILocationListener> mLocationListenerList = new CopyOnWriteArrayList<>();

    private final PanguGeoLocationSignalMediator mPanguGeoLocationSignalMediator = new PanguGeoLocationSignalMediator();
    /**
     * Fixed answers handed to the mediator: the Pangu GNSS and GSV switches are on, and UTC time
     * in location signals is off.
     */
    private final PanguGeoLocationSignalMediator.ConfigProvider mMediatorConfigProvider =
            new PanguGeoLocationSignalMediator.ConfigProvider() {
                @Override
                public boolean usePanGuLocationGNSS() {
                    return true;
                }

                @Override
                public boolean usePanGuLocationGSV() {
                    return true;
                }

                @Override
                public boolean useUtcTimeInLocationSignal() {
                    return false;
                }
            };

    /**
     * A null Context throws IllegalArgumentException before any state changes, so the mediator is
     * never initialised on bad input.
     */
    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        mContext = context;
        mPanguGeoLocationSignalMediator.init(mMediatorConfigProvider);
    }

    /**
     * Listeners are cleared along with the mediator, so callers must register again after a later
     * init.
     */
    public void uninit() {
        mContext = null;
        mPanguGeoLocationSignalMediator.destroy();
        mLocationListenerList.clear();
    }

    public void obtainsLocationData() {

    }

    public void dispatchLocationData(LocationSignal signal) {
        TLog.d(TAG, "GnssLocationClient-dispatchLocationData");
        if (signal == null) {
            TLog.w(TAG, "dispatchLocationData: signal is null, return");
            return;
        }
        for (ILocationListener listener : mLocationListenerList) {
            listener.onLocationChanged(signal);
        }
    }

    public void dispatchNmeaMsg(GsvSignal nmea) {
        TLog.d(TAG, "GnssLocationClient-dispatchNmeaMsg");
        if (nmea == null) {
            TLog.w(TAG, "dispatchNmeaMsg: nmea is null, return");
            return;
        }
        for (ILocationListener listener : mLocationListenerList) {
            listener.onNmeaMsgChanged(nmea);
        }
    }

    public void registerGnssSignalListener(ILocationListener locationListener) {
        TLog.d(TAG, "GnssLocationClient-registerGnssSignalListener");
        if (locationListener == null) {
            return;
        }
        // Registering the same listener twice has no effect, so it is notified once per signal.
        // Sameness follows the listener's equals.
        if (!mLocationListenerList.contains(locationListener)) {
            mLocationListenerList.add(locationListener);
        }
    }

    public void unregisterGnssSignalListener(ILocationListener locationListener) {
        TLog.d(TAG, "GnssLocationClient-unregisterGnssSignalListener");
        if (locationListener == null) {
            return;
        }
        mLocationListenerList.remove(locationListener);
    }
}
