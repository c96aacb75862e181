/*
 * Builds the mount angle and the sensor option from no-argument constructors and ignores
 * LocationConfigs for both. The lever arm is still read from config, with a default when it is
 * missing. The signal hub depends only on the plugin switch, so no device channel is checked.
 */
package location;

import com.tencent.navicommon.service.adapter.bean.LocLevelArmConfig;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;
import com.tencent.navicommon.service.adapter.bean.SignalConfig;

import app.location.plugin.LocationOnlyHub;
import app.location.plugin.LocationSignalPlugin;
import app.location.plugin.SignalHub;
import app.logging.Logger2;
import gnss.LocationConfigs;

public class GnssFactory implements LocationFactory {

    public GnssFactory() {

    }

    @Override
    public LocMountAngle getMountAngle() {
        // The no-argument constructor applies whatever defaults LocMountAngle defines; a
        // configured mount angle is never used.
        return new LocMountAngle();
    }

    @Override
    public SignalHub createLocImpl() {
        SignalConfig signalConfig = LocationConfigs.getSignalConfig();
        // A null signal config counts as the switch being off, which gives LocationOnlyHub.
        if (signalConfig != null && signalConfig.useSignalPluginsImpl) {
            Logger2.error("GnssFactory", "use plugins impl");
            return new LocationSignalPlugin();
        } else {
            return new LocationOnlyHub();
        }
    }

    @Override
    public LocSensorOption getSensorOption() {
        // As with the mount angle, any configured sensor option is ignored.
        return new LocSensorOption();
    }

    @Override
    public LocLevelArmConfig getLevelArmConfig() {
        LocLevelArmConfig levelArmConfig = LocationConfigs.getLocLevelArmConfig();
        if (levelArmConfig == null) {
            levelArmConfig = new LocLevelArmConfig(true, 0d, 0d, 0d);
        }
        return levelArmConfig;
    }
}
