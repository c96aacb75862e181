/*
 * Implements SettingsAccess by mapping each getter and setter to a static flag on SettingManager's
 * NaviSettings or DebugConfigSettings. Except for setTrafficEnabled, the stored key often differs
 * from the method name: setKeepScreenOn writes the flag that isNightMode reads, setAutoZoom feeds
 * isAutoRoute, setSafeDriveTip feeds isShowSpeed, setDayNightAuto feeds isShowLane,
 * setHighwayPriority feeds isCarOrientationEnabled, and setSearchRadius feeds getMapScale. Only
 * notifyConfigChanged uses the listener.
 */
package app.settings;

import android.content.Context;

import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;

import com.tencent.navibiz.setting.SettingManager;

import app.util.AppUtils2;

import app.debug.NaviState;
import app.debug.SettingDebugModel;

/**
 * {@link SettingsAccess} 的实现。
 */
public class SettingsAccessImpl implements SettingsAccess {

    /**
     * Must be non-null before notifyConfigChanged runs, because that method calls it without a
     * check.
     */
    public SettingListener listener;

    public NaviState dataStore;
    public Context context;


    public SettingsAccessImpl(SettingListener listener){
        this.listener = listener;

        context = AppUtils2.getAppContext();

        // Each instance creates its own SettingDebugModel as the store behind setTrafficEnabled.
        dataStore = new SettingDebugModel();
    }

    /**
     * 更新交通信息显示状态。
     *
     * @param isVisible {@code true} 显示交通信息，{@code false} 隐藏交通信息
     */
    @Override
    public void setTrafficEnabled(boolean isVisible) {
        // Only this setter goes through dataStore; every other setter writes SettingManager
        // directly.
        dataStore.setSollaDorSwitch(isVisible);
    }

    @Override
    public boolean isVoiceEnabled() {
        // Reads the same NaviSettings flag that setVoiceEnabled writes.
        return SettingManager.NaviSettings.isJunctionMapProgressBarAnim();
    }

    @Override
    public boolean isNightMode() {
        return SettingManager.DebugConfigSettings.isMapHookEnabled();
    }

    @Override
    public void setVoiceEnabled(boolean enabled) {
        SettingManager.NaviSettings.setJunctionMapProgressBarAnim(enabled);
    }

    @Override
    public void setAutoZoom(boolean enabled) {
        SettingManager.DebugConfigSettings.setPrefEnabled(enabled);
    }

    @Override
    public void setShowTraffic(boolean enabled) {
        SettingManager.DebugConfigSettings.setBuildDemoEnabledSwitch(enabled);
    }

    @Override
    public boolean isShowSpeed() {
        return SettingManager.DebugConfigSettings.isMapHookRecordEnabled();
    }

    @Override
    public boolean isAutoRoute() {
        return SettingManager.DebugConfigSettings.isPrefEnabled();
    }

    @Override
    public boolean isShowLane() {
        return SettingManager.DebugConfigSettings.isPapmEnabled();
    }

    @Override
    public boolean isMapLabel() {
        return SettingManager.DebugConfigSettings.isBuildDemoEnabled();
    }

    @Override
    public void setKeepScreenOn(boolean enabled) {
        SettingManager.DebugConfigSettings.setMapHookEnabled(enabled);
    }

    @Override
    public boolean isTollEnabled() {
        return SettingManager.NaviSettings.isStartNaviBtnCountdownAnimEnabled();
    }

    @Override
    public void setHighwayPriority(boolean enabled) {
        SettingManager.DebugConfigSettings.setVelleVelEnabled(enabled);
    }

    @Override
    public void setSafeDriveTip(boolean enabled) {
        SettingManager.DebugConfigSettings.setMapHookRecordEnabled(enabled);
    }

    @Override
    public int getMapScale() {
        return SettingManager.DebugConfigSettings.getMapHookRate();
    }

    @Override
    public void setSearchRadius(int radius) {
        // 小于 1000 时按 1000 处理
        int v = radius;
        // Clamps the value before storing it: 500 is stored as 1000, while 1500 is kept as is.
        // getMapScale reads the stored value back.
        if (v < 1000) {
            v = 1000;
        }
        SettingManager.DebugConfigSettings.setMapHookRate(v);
    }

    @Override
    public void setDayNightAuto(boolean enabled) {
        SettingManager.DebugConfigSettings.setPapmEnabled(enabled);
    }

    @Override
    public boolean isCarOrientationEnabled() {
        return SettingManager.DebugConfigSettings.isVelleVelEnabled();
    }

    @Override
    public void notifyConfigChanged() {
        // Reports the switch that setTrafficEnabled writes.
        listener.onSettingChanged(SettingManager.DebugConfigSettings.isRouteSeparateSwitch());
    }

    @Override
    public int getDevicePerformanceLevel() {
        // Looks up the app_performance_config entry by key and class, casts the result and returns
        // its machine performance value.
        return ((AppPerformanceConfig) EasyConfigHelper.getConfig(
                "app_performance_config",
                AppPerformanceConfig.class
        )).getMachinePerformance();
    }

    @Override
    public void setRouteAnimation(boolean enabled) {
        // Writes the NaviSettings start-navigation countdown animation flag.
        SettingManager.NaviSettings.setStartNaviBtnCountdownAnim(enabled);
    }
}
