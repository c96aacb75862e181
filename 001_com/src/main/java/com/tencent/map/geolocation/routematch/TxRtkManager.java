/*
 * Holds one shared instance that keeps the navigation type and route mode callers set, records the
 * last position an ionospheric strength request was made for, and passes SPP and RTK results on to
 * at most one listener of each kind. Every field is volatile, so setters, requests and result
 * callbacks may run on different threads and still see each other's latest writes.
 */
package com.tencent.map.geolocation.routematch;

import c.t.m.location.Logger2;
import c.t.m.location.RtkInfo;
import c.t.m.location.SppInfo;

/**
 * Keeps the navigation state the RTK correction service is asked with, and the listeners its
 * RTK and SPP results go to.
 */
public class TxRtkManager {
    private static final TxRtkManager INSTANCE = new TxRtkManager();

    private volatile int naviType;
    private volatile int routeMode;
    private volatile double lastLongitude;
    private volatile double lastLatitude;
    /**
     * Setting a listener replaces the previous one, and setting null stops delivery of that kind
     * of result.
     */
    private volatile TxSppInfoListener sppInfoListener;
    private volatile TxRtkInfoListener rtkInfoListener;

    public interface TxSppInfoListener {
        void onSppInfoChange(SppInfo sppInfo);
    }

    public interface TxRtkInfoListener {
        void onRtkInfoChange(RtkInfo rtkInfo);
    }

    public static TxRtkManager getInstance() {
        return INSTANCE;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }

    public void setRouteMode(int routeMode) {
        this.routeMode = routeMode;
    }

    public void setTxSppInfoListener(TxSppInfoListener listener) {
        this.sppInfoListener = listener;
    }

    public void setTxRtkInfoListener(TxRtkInfoListener listener) {
        this.rtkInfoListener = listener;
    }

    /**
     * Records the position the ionospheric strength is asked for.
     */
    public void requestIonosphericStrength(double longitude, double latitude) {
        lastLongitude = longitude;
        lastLatitude = latitude;
        // The log line uses naviType and routeMode as they are at call time, so set them before
        // requesting if the request should carry them.
        Logger2.info("TxRtk", "ionospheric request," + longitude + "," + latitude + "," + naviType + "," + routeMode);
    }

    public void onSppInfo(SppInfo info) {
        // Copying the volatile field into a local first means a listener cleared after the null
        // check cannot cause a null call.
        TxSppInfoListener listener = sppInfoListener;
        if (listener != null) {
            listener.onSppInfoChange(info);
        }
    }

    public void onRtkInfo(RtkInfo info) {
        TxRtkInfoListener listener = rtkInfoListener;
        if (listener != null) {
            listener.onRtkInfoChange(info);
        }
    }
}
