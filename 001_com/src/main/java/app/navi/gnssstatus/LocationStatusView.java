/*
 * Screen-side receiver the presenter drives; GNSS calls arrive on the manager's handler thread,
 * and GSV summaries arrive at most once per second.
 */
package app.navi.gnssstatus;

import android.location.GnssStatus;

import androidx.annotation.NonNull;

public interface LocationStatusView {

    void onGnssStatusChanged(@NonNull GnssStatus gnssStatus);

    void onGnssStarted();

    void onLocationDataUpdated(LocationDataBean locationDataBean);

    void onGpsInfoChanged(@NonNull GpsInfoBean gpsInfoBean);

    void onGnssStopped();
}
