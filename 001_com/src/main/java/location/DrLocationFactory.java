/*
 * Supplies the dead-reckoning location setup: the mount angle, the sensor option and the lever arm
 * come from LocationConfigs when set, and from hard-coded defaults when not. createLocImpl picks
 * one SignalHub. It checks the plugin switch in the signal config first, then a chain of device
 * channel checks, and last the supportPALSignal feature flag. When the config is missing, each
 * getter builds a new default object on every call, so no two callers hold the same default
 * instance.
 */
package location;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.LocLevelArmConfig;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;
import com.tencent.navicommon.service.adapter.bean.SignalConfig;

import app.config.ConfigManagerAdapter;
import app.device2.DeviceManager;
import app.location.plugin.BasicSignalPlugin;
import app.location.plugin.CompositeSignalImpl;
import app.location.plugin.ImuSpeedHub;
import app.location.plugin.LocationHub;
import app.location.plugin.LocationSignalPlugin;
import app.location.plugin.NioDrLocationSignal;
import app.location.plugin.SignalHub;
import app.location.plugin.SpeedHub;
import app.location.plugin.VisionModuleBasic;
import app.logging.Logger2;
import gnss.LocationConfigs;

public class DrLocationFactory implements LocationFactory {

    public DrLocationFactory() {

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
        // A null signal config counts as the plugin switch being off. When the switch is on, it
        // wins over every channel check below it.
        SignalConfig signalConfig = LocationConfigs.getSignalConfig();
        if (signalConfig != null && signalConfig.useSignalPluginsImpl) {
            Logger2.error("DrLocationFactory", "use plugins impl");
            return new LocationSignalPlugin();
        } else if (DeviceManager.getInstance().getChannelInfo().isByd21H()) {
            return new SpeedHub();
        } else if (DeviceManager.getInstance().getChannelInfo().isBYD()) {
            return new ImuSpeedHub();
        } else if (DeviceManager.getInstance().getChannelInfo().isX7030R()) {
            return new VisionModuleBasic();
        } else if (DeviceManager.getInstance().getChannelInfo().isNIOModel()) {
            return new NioDrLocationSignal();
        } else if (DeviceManager.getInstance().getChannelInfo().isMengboS56Icar03()
                || DeviceManager.getInstance().getChannelInfo().isMengboS56Icar03t()) {
            return new BasicSignalPlugin();
        }
        // Reached only when no channel check matched. A missing supportPALSignal key reads as
        // false, which gives LocationHub.
        boolean isUsePAL = ConfigManagerAdapter.getInstance().getConfig("app_feature_config")
                .getConfig("supportPALSignal", Boolean.class, false);
        TLog.i("DrLocationFactory", "createLocImpl isUsePAL: " + isUsePAL);
        if (isUsePAL) {
           return new CompositeSignalImpl();
        } else {
            return new LocationHub();
        }
    }

    @Override
    public LocSensorOption getSensorOption() {
        // The configured option is returned as is; the defaults below are used only when none is
        // set.
        LocSensorOption localConfig = LocationConfigs.getLocSensorOption();
        if (localConfig == null) {
            // 未配置时使用默认传感器参数
            localConfig =
                    new LocSensorOption(3, 3, 1, 0, 0, 0, 1, 10, 50, 1, 50, 0);
        }
        return localConfig;
    }

    @Override
    public LocLevelArmConfig getLevelArmConfig() {
        // A missing lever arm falls back to true followed by three zero values, the same shape as
        // the mount-angle default.
        LocLevelArmConfig levelArmConfig = LocationConfigs.getLocLevelArmConfig();
        if (levelArmConfig == null) {
            levelArmConfig = new LocLevelArmConfig(true, 0d, 0d, 0d);
        }
        return levelArmConfig;
    }
}
