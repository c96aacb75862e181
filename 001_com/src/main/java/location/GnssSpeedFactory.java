/*
 * Reads the mount angle, the sensor option and the lever arm from LocationConfigs, with fallbacks
 * when they are missing. Its hub choice is a shorter form of DrLocationFactory's chain: the plugin
 * switch, then only the isByd21H() channel, then LocationSpeedHub. Its fallback mount angle and
 * sensor option differ from the other factories' defaults, so copying values between factories
 * changes behavior.
 */
package location;

import com.tencent.navicommon.service.adapter.bean.LocLevelArmConfig;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;
import com.tencent.navicommon.service.adapter.bean.SignalConfig;

import app.device2.DeviceManager;
import app.location.plugin.LocationSignalPlugin;
import app.location.plugin.LocationSpeedHub;
import app.location.plugin.SignalHub;
import app.location.plugin.SpeedHub;
import app.logging.Logger2;
import gnss.LocationConfigs;

public class GnssSpeedFactory implements LocationFactory {

    public GnssSpeedFactory() {
    }

    @Override
    public LocMountAngle getMountAngle() {
        LocMountAngle mountAngle = LocationConfigs.getLocMountAngle();
        if (mountAngle == null) {
            // Of the factories here that supply a fallback mount angle, this is the only one that
            // passes false as the first argument.
            mountAngle = new LocMountAngle(false, 0d, 0d, 0d);
        }
        return mountAngle;
    }

    @Override
    public SignalHub createLocImpl() {
        SignalConfig signalConfig = LocationConfigs.getSignalConfig();
        // The plugin switch is checked before the channel, so a channel for which isByd21H() is
        // true still gets LocationSignalPlugin when the switch is on.
        if (signalConfig != null && signalConfig.useSignalPluginsImpl) {
            Logger2.error("GnssSpeedFactory", "use plugins impl");
            return new LocationSignalPlugin();
        } else if (DeviceManager.getInstance().getChannelInfo().isByd21H()) {
            // The same channel check and hub as in DrLocationFactory. Every other channel falls
            // through to LocationSpeedHub.
            return new SpeedHub();
        } else {
            return new LocationSpeedHub();
        }
    }

    @Override
    public LocSensorOption getSensorOption() {
        LocSensorOption localConfig = LocationConfigs.getLocSensorOption();
        // This default differs from DrLocationFactory's in the first three and the ninth and
        // eleventh arguments, all of which are 0 here.
        if (localConfig == null) {
            // 未配置时使用默认传感器参数
            localConfig =
                    new LocSensorOption(0, 0, 0, 0, 0, 0, 1, 10, 0, 1, 0, 0);
        }
        return localConfig;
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
