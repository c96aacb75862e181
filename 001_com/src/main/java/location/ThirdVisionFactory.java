/*
 * Reads the mount angle, the sensor option and the lever arm from LocationConfigs, each with a
 * fallback when missing. createLocImpl picks a vision-oriented SignalHub. The plugin switch comes
 * first, then the isNIOModel() channel check, and ThirdVisionSignal is returned for everything
 * else. No feature flag or other channel is consulted, unlike DrLocationFactory's longer chain.
 */
package location;

import com.tencent.navicommon.service.adapter.bean.LocLevelArmConfig;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;
import com.tencent.navicommon.service.adapter.bean.SignalConfig;

import app.device2.DeviceManager;
import app.location.plugin.LocationSignalPlugin;
import app.location.plugin.NioVisionLocationSignal;
import app.location.plugin.SignalHub;
import app.location.plugin.ThirdVisionSignal;
import app.logging.Logger2;
import gnss.LocationConfigs;

public class ThirdVisionFactory implements LocationFactory {

    public ThirdVisionFactory() {

    }

    @Override
    public LocMountAngle getMountAngle() {
        // A missing mount angle falls back to true followed by three zero values.
        LocMountAngle mountAngle = LocationConfigs.getLocMountAngle();
        if (mountAngle == null) {
            mountAngle = new LocMountAngle(true, 0d, 0d, 0d);
        }
        return mountAngle;
    }

    @Override
    public SignalHub createLocImpl() {
        SignalConfig signalConfig = LocationConfigs.getSignalConfig();
        // A null signal config skips to the channel check. The switch, when on, overrides the
        // channel.
        if (signalConfig != null && signalConfig.useSignalPluginsImpl) {
            Logger2.error("ThirdVisionFactory", "use plugins impl");
            return new LocationSignalPlugin();
        } else if (DeviceManager.getInstance().getChannelInfo().isNIOModel()) {
            return new NioVisionLocationSignal();
        }
        return new ThirdVisionSignal();
    }

    @Override
    public LocSensorOption getSensorOption() {
        LocSensorOption localConfig = LocationConfigs.getLocSensorOption();
        // This default differs from FallbackLocationFactory's only in the third argument, 0 here
        // instead of 1.
        if (localConfig == null) {
            // 未配置时使用默认传感器参数
            localConfig =
                    new LocSensorOption(3, 3, 0, 0, 0, 0, 1, 10, 10, 1, 10, 0);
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
