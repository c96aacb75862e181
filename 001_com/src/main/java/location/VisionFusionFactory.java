/*
 * Reads the mount angle, the sensor option and the lever arm from LocationConfigs, with the same
 * fallbacks as DrLocationFactory. createLocImpl first checks a locally stored testing switch,
 * which overrides everything else. Then it checks the plugin switch, then three device channel
 * checks in order, and ends with VisionModuleFull. The testing switch is read again on every call,
 * so flipping it affects only hubs created afterwards.
 */
package location;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.service.adapter.bean.LocLevelArmConfig;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;
import com.tencent.navicommon.service.adapter.bean.SignalConfig;
import com.tencent.navicommon.utils.LocalDataStoreUtils;

import app.device2.DeviceManager;
import app.location.plugin.CameraHub;
import app.location.plugin.ExtendedSignalPlugin;
import app.location.plugin.LocationSignalPlugin;
import app.location.plugin.SignalHub;
import app.location.plugin.TcpSignalImpl;
import app.location.plugin.VisionModuleExtended;
import app.location.plugin.VisionModuleFull;
import app.logging.Logger2;
import gnss.LocationConfigs;

public class VisionFusionFactory implements LocationFactory {

    public VisionFusionFactory() {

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
        // Read from the local data store under key_dr_testing_switch, with false as the default.
        // When true, TcpSignalImpl is returned before the signal config or any channel is looked
        // at.
        boolean testSwitch = (boolean) LocalDataStoreUtils.getSP(BaseApplication.getContext(), "key_dr_testing_switch", Boolean.class, false);
        if (testSwitch) {
            return new TcpSignalImpl();
        }

        SignalConfig signalConfig = LocationConfigs.getSignalConfig();
        if (signalConfig != null && signalConfig.useSignalPluginsImpl) {
            Logger2.error("VisionFusionFactory", "use plugins impl");
            return new LocationSignalPlugin();
        } else if (DeviceManager.getInstance().getChannelInfo().isBYD()) {
            return new CameraHub();
        } else if (DeviceManager.getInstance().getChannelInfo().isX7030R()) {
            return new VisionModuleExtended();
        } else if (DeviceManager.getInstance().getChannelInfo().isMengboS56Icar03()
                || DeviceManager.getInstance().getChannelInfo().isMengboS56Icar03t()
        ) {
            return new ExtendedSignalPlugin();
        }
        // Reached when the testing switch is off, the plugin switch is off and no channel check
        // matched.
        return new VisionModuleFull();
    }

    @Override
    public LocSensorOption getSensorOption() {
        LocSensorOption localConfig = LocationConfigs.getLocSensorOption();
        // The same default values as DrLocationFactory uses.
        if (localConfig == null) {
            // 未配置时使用默认传感器参数
            localConfig = new LocSensorOption(3, 3, 1, 0, 0, 0, 1, 10, 50, 1, 50, 0);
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
