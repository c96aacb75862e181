/*
 * Callbacks that LocationStatusManager relays from the system GNSS callback, with each satellite
 * update paired with a GpsInfoBean summary.
 */
package app.navi.gnssstatus;

import android.location.GnssStatus;

public interface GnssStatusListener {

    void onStarted();

    void onSatelliteStatusChanged(GnssStatus gnssStatus, GpsInfoBean gpsInfoBean);

    void onStopped();
}
