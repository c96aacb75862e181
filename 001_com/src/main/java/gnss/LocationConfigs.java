/*
 * Reads four location settings by fixed keys from the shared configuration manager, each converted
 * to its bean type: signal config, sensor options, lever-arm compensation and mount angle. Every
 * getter is static and keeps no state, fetching afresh on each call.
 */
package gnss;

import app.config.ConfigManagerAdapter;

import com.tencent.navicommon.service.adapter.bean.LocLevelArmConfig;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;
import com.tencent.navicommon.service.adapter.bean.SignalConfig;

public class LocationConfigs {
    /**
     * 获取信号配置数据
     *
     * @return SignalConfig
     */
    public static SignalConfig getSignalConfig() {
        // The key string must match the one used by the configuration store; whatever
        // getConfigInfo yields for an absent key is returned unchanged.
        return ConfigManagerAdapter.getInstance().getConfigInfo("location_signal_config", SignalConfig.class);
    }

    /**
     * 获取传感器配置
     *
     * @return LocSensorOption
     */
    public static LocSensorOption getLocSensorOption() {
        return ConfigManagerAdapter.getInstance().getConfigInfo("loc_sensor_config", LocSensorOption.class);
    }

    /**
     * 获取杆臂补偿参数配置
     *
     * @return LocLevelArmConfig
     */
    public static LocLevelArmConfig getLocLevelArmConfig() {
        return ConfigManagerAdapter.getInstance().getConfigInfo("loc_level_arm", LocLevelArmConfig.class);
    }

    /**
     * 获取安装角
     *
     * @return LocMountAngle
     */
    public static LocMountAngle getLocMountAngle() {
        return ConfigManagerAdapter.getInstance().getConfigInfo("loc_mount_angle", LocMountAngle.class);
    }
}
