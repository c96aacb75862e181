/*
 * Bridges the location controller to a LocationPanelView. attach registers two listener fields
 * with the LocationController singleton, and detach unregisters those same instances and then
 * clears the view. Timing updates are forwarded unchanged. Match updates are reduced to the fusion
 * type, the scene result and an availability flag.
 */
package app.location.panel;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.location.LocationTimeInfoBean;
import com.tencent.wecarnavi.business.location.LocationTimeInfoListener;
import com.tencent.wecarnavi.business.location.MatchLocationListener;
import app.location2.LocationController;

/**
 * 位置面板数据控制器
 */
public class LocationPanelPresenter {

    /**
     * 展示 view
     */
    public LocationPanelView view;

    /**
     * The view stored here is cleared by detach; each callback reads it once into a local before
     * checking it.
     */
    public LocationPanelPresenter(LocationPanelView view) {
        this.view = view;
    }

    /**
     * Kept as a final field so detach unregisters exactly the instance that attach registered.
     */
    public final LocationTimeInfoListener locationTimeInfoListener = new LocationTimeInfoListener() {
        @Override
        public void onLocationTimeInfoUpdate(LocationTimeInfoBean locationTimeInfoBean) {
            if (locationTimeInfoBean == null) {
                TLog.e("LocationToolPresenter", "locationTimeInfoBean is null ");
                return;
            }

            // A single read means the null check and the call use the same reference, even if
            // detach clears the field in between.
            LocationPanelView currentView = view;
            if (currentView == null) {
                TLog.e("LocationToolPresenter", "cannot refresh mView == null");
                return;
            }
            TLog.e("LocationToolPresenter", "updateLocationPanelData locationTimeInfoBean: " + locationTimeInfoBean.toString());

            currentView.showLocationTimeInfo(locationTimeInfoBean);
        }
    };

    public MatchLocationListener matchLocationListener = new MatchLocationListener() {
        @Override
        public void onMatchLocationChanged(MatchLocation matchLocation) {
            // Drops updates that lack a match location, its last geo location or that location's
            // coordinates, even though only other fields are forwarded.
            if (matchLocation == null || matchLocation.getLastTencentGeoLocation() == null || matchLocation.getLastTencentGeoLocation().getLocation() == null) {
                TLog.e("LocationToolPresenter", "matchLocationListener location is null ");
                return;
            }

            LocationPanelView currentView = view;
            if (currentView != null) {
                // Availability is true only when extra info exists and its value is positive;
                // missing extra info reports false.
                currentView.showMatchResult(
                    matchLocation.getPosFusionType(),
                    matchLocation.getSceneResult(),
                    matchLocation.getExtraInfo() != null && matchLocation.getExtraInfo().getLocationAvailable() > 0);
            }
        }
    };

    public void attach() {
        LocationController.getInstance().registerLocationTimeInfoListener(locationTimeInfoListener);
        LocationController.getInstance().registerMatchLocationListener(matchLocationListener);
    }

    public void detach() {
        LocationController.getInstance().unregisterLocationTimeInfoListener(locationTimeInfoListener);
        LocationController.getInstance().unregisterMatchLocationListener(matchLocationListener);
        // Clearing the view after unregistering makes any callback still running return without
        // touching the view.
        view = null;
    }
}
