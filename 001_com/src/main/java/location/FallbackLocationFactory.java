/*
 * Reads the mount angle, the sensor option and the lever arm from LocationConfigs, with hard-coded
 * defaults when they are missing. Its signal hub is always an EmptySignalImpl, whatever the config
 * or device.
 */
package location;

import com.tencent.navicommon.service.adapter.bean.LocLevelArmConfig;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;

import app.location.plugin.EmptySignalImpl;
import app.location.plugin.SignalHub;
import gnss.LocationConfigs;

public class FallbackLocationFactory implements LocationFactory {

    public FallbackLocationFactory() {

    }

    @Override
    public LocMountAngle getMountAngle() {
        LocMountAngle mountAngle = LocationConfigs.getLocMountAngle();
        if (mountAngle == null) {
            mountAngle = new LocMountAngle(true, 0d, 0d, 0d);
        }
        return mountAngle;
    }

    @Override
    public SignalHub createLocImpl() {
        // No signal config or channel check is made here; every call returns a new
        // EmptySignalImpl.
        return new EmptySignalImpl();
    }

    @Override
    public LocSensorOption getSensorOption() {
        LocSensorOption localConfig = LocationConfigs.getLocSensorOption();
        // This default differs from DrLocationFactory's only in the ninth and eleventh arguments,
        // which are 10 here instead of 50.
        if (localConfig == null) {
            // 未配置时使用默认传感器参数
            localConfig =
                    new LocSensorOption(3, 3, 1, 0, 0, 0, 1, 10, 10, 1, 10, 0);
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
