/*
 * Works with both the map, which supplies the locator overlay, and the business manager, which
 * takes the follow, animation, light and radar settings. The follow config is cached here even
 * without a manager, so isFollowingCar reflects the last config set. Locator calls quietly do
 * nothing when there is no map.
 */
package app.carmap;

import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.carmapbiz.animation.LocatorAnimationConfig;
import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.pangu.fendaren.api.common.LocationFollowConfig;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

/**
 * The car locator: its overlay, how the camera follows it, and its animation, light and radar
 * states.
 */
public class CarMapLocatorManager extends MapManagerBase {
    /**
     * Null until the first setLocationFollowConfig call.
     */
    public LocationFollowConfig followConfig;

    public CarMapLocatorManager(CarFendaRenManager manager, TencentMap map) {
        super(manager, map);
    }

    public Locator getLocator() {
        return hasMap() ? map.getLocator() : null;
    }

    public boolean isFollowingCar() {
        // A null config counts as not following.
        return followConfig != null && followConfig.follow;
    }

    public void setLocationFollowConfig(LocationFollowConfig config) {
        MBLogUtil.i("[CarMapLocatorManager][setLocationFollowConfig] " + config);
        followConfig = config;
        // The cache is updated before this check, so it changes even when the manager call is
        // skipped.
        if (hasManager()) {
            manager.setLocationFollowedConfig(config, manager.getInstanceKey());
        }
    }

    public void setLocatorVisible(boolean visible) {
        Locator locator = getLocator();
        if (locator != null) {
            locator.setIndicatorVisible(visible);
        }
    }

    public void updateAnimationConfig(LocatorAnimationConfig config) {
        if (hasManager()) {
            manager.updateAnimationConfig(config);
        }
    }

    public void updateLightStatus(int lightStatus, int index) {
        if (hasManager()) {
            // The manager takes the index first, the reverse of this method's parameter order.
            manager.updateLightStatus(index, lightStatus);
        }
    }

    public void updateRadarStatus(int spiritType, int radarStatus, boolean isForce) {
        if (hasManager()) {
            manager.updateRadarStatus(spiritType, radarStatus, isForce);
        }
    }
}
