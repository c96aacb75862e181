/*
 * Turns matched-location updates from the shared LocationController into the two-step
 * LocationChangeListener calls and drops updates whose inner geo location is missing. Call
 * register() to start delivery. Call unregister() to stop delivery and release the listener.
 */
package app.location;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.location.MatchLocationListener;

import app.location2.LocationController;

public class LocationPresenter {
    public LocationChangeListener listener;

    public LocationPresenter(LocationChangeListener listener) {
        this.listener = listener;
    }

    /**
     * For each usable update the scene result is always sent before the location. Availability is
     * true only when extra info exists and its available flag is above zero.
     */
    public MatchLocationListener matchLocationListener = new MatchLocationListener() {
        @Override
        public void onMatchLocationChanged(MatchLocation location) {
            if (location == null || location.getLastTencentGeoLocation() == null ||
                    location.getLastTencentGeoLocation().getLocation() == null) {
                TLog.e("LocationToolPresenter", "matchLocationListener location is null ");
                return;
            }
            // The field is read once, so both callbacks go to the same non-null listener even if
            // unregister() clears the field in between.
            LocationChangeListener current = listener;
            if (current != null) {
                current.onSceneResult(location.getPosFusionType(), location.getSceneResult(),
                        location.getExtraInfo() != null && location.getExtraInfo().getLocationAvailable() > 0);
                current.onLocationChanged(location);
            }
        }
    };

    public void register() {
        LocationController.getInstance().registerMatchLocationListener(matchLocationListener);
    }

    public void unregister() {
        LocationController.getInstance().unregisterMatchLocationListener(matchLocationListener);
        listener = null;
    }
}
