/*
 * Sets the navigation locator's zoom and icon style from the host fragment's map views and scene
 * state, returning early or logging a warning when a needed view is missing.
 */
package navi.guide;

import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navicommon.log.TLog;

import app.location2.LocationController;

import app.navi.guide.NaviSceneManager;

public class NaviLocatorController {
    public final NaviGuideFragment host;

    public NaviLocatorController(NaviGuideFragment host) {
        this.host = host;
    }

    public void setLocatorZoomWithMapLevel() {
        if (host.getMainView() == null) {
            TLog.w("NaviLocatorController", "setLocatorZoomWithMapLevel: mHost.getMainView() is null");
        } else if (LocationController.getInstance().isIndoorStatus()) {
            if (host.getMainView().getIMapView() != null) {
                host.getMainView().getIMapView().setZoomWithAnimation(host.getMainView().getIMapView().getCameraAngle(), true);
            } else {
                TLog.w("NaviLocatorController", "setLocatorZoomWithMapLevel: getIMapView() is null");
            }
        } else if (host.mapView == null || host.getMainView().getIMapView() == null) {
            TLog.w("NaviLocatorController", "setLocatorZoomWithMapLevel: getTxMapViewHost() or getIMapView() is null");
        } else {
            host.mapView.setZoomWithAnimation(host.getMainView().getIMapView().getScaleFactor(), true);
        }
    }

    public void updateLocatorStyle() {
        if (host.getMainView() == null) {
            return;
        }
        // Checked in order: HD style with navigation started wins; otherwise the small locator is
        // used only in simple mode during a commute scene, and every other case gets the big
        // locator.
        if (host.getMainView().isMapHDStyle() && NaviSceneManager.getInstance().isNavigationStarted()) {
            host.getMainView().setADTrajectoryLocator();
        } else if (!host.isSimpleMode() || !NaviSceneManager.getInstance().isCommuteScene()) {
            host.getMainView().setBigLocator();
        } else {
            host.getMainView().setSmallLocator();
        }
    }
}
