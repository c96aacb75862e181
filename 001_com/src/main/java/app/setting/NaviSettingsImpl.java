/*
 * Maps NaviSettings onto three stores: SettingManager's DebugInfoSettings and DebugConfigSettings,
 * a SettingDebugModel held as backend, and SharedPreferences for the green wave flag. Several
 * setters write through DebugInfoSettings while the matching getters read DebugConfigSettings or
 * backend, so a pair such as setTrackEnabled and isLocatorTurnAnimEnabled goes through different
 * objects. Many setters confirm the change with a toast on context, and setFendarenAutoScale also
 * schedules an app reboot. After the green wave flag is written, the GreenWaveListener is asked to
 * toggle its debug view.
 */
package app.setting;

import android.content.Context;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.taes.util.ThreadPool;

import app.debug.NaviState;
import app.debug.SettingDebugModel;
import app.util.AppUtils2;

public class NaviSettingsImpl implements NaviSettings {
    /**
     * Tag for the log lines written when the enlarged arrow color is set or read.
     */
    public static final String LOG_TAG = "n";
    /**
     * Asked to toggle its debug view each time setGreenWaveDebugInfo stores a value.
     */
    public GreenWaveListener listener;
    /**
     * Holds the very-clear, enlarge map corner and FendaRen scale, FOV and debug-info switches;
     * the constructor always creates it, so it is never null afterwards.
     */
    public NaviState backend;
    /**
     * Used for every toast and as the SharedPreferences context in setGreenWaveDebugInfo.
     */
    public Context context;

    /**
     * The listener is stored as given, and setGreenWaveDebugInfo calls it, so it must be non-null
     * before that call.
     */
    public NaviSettingsImpl(GreenWaveListener greenWaveListener, Context context) {
        this.listener = greenWaveListener;
        this.context = context;
        this.backend = new SettingDebugModel();
    }

    /**
     * Reads backend, while setExtremeSpeedDarkMode writes the very-clear flag through
     * DebugInfoSettings.
     */
    @Override
    public boolean isVeryClearEnabled() {
        return this.backend.isVeryClear();
    }

    @Override
    public boolean isLocatorTurnAnimEnabled() {
        return SettingManager.DebugConfigSettings.isLocatorTurnAnim();
    }

    /**
     * Stores the switch and speed in one call, then shows an on or off toast chosen by val.
     */
    @Override
    public void setSimulateNavigation(boolean val, int speed) {
        SettingManager.DebugInfoSettings.setSimulateNaviSwitchAndSpeed(val, speed);
        if (val) {
            ToastUtil.show(this.context, "模拟导航已启用");
        } else {
            ToastUtil.show(this.context, "模拟导航已关闭");
        }
    }

    /**
     * Updates only the speed; for example, setSimulateSpeed(60) shows a toast ending in "60km/h".
     */
    @Override
    public void setSimulateSpeed(int speed) {
        SettingManager.DebugInfoSettings.setSimulateNaviSpeed(speed);
        ToastUtil.show(this.context, "模拟轨迹速度 " + speed + "km/h");
    }

    /**
     * Logs the color before storing it, and getEnlargeConfigArrowColor logs again on each read, so
     * the log shows both sides.
     */
    @Override
    public void setEnlargeConfigArrowColor(String enlargeConfigArrowColor) {
        TLog.i(LOG_TAG, "setEnlargeConfigArrowColor color: " + enlargeConfigArrowColor);
        SettingManager.DebugConfigSettings.setEnlargeConfigArrowColor(enlargeConfigArrowColor);
    }

    @Override
    public boolean isLocatorBrakeAnimEnabled() {
        return SettingManager.DebugConfigSettings.isLocatorBrakeAnim();
    }

    @Override
    public String getEnlargeConfigArrowColor() {
        String str = SettingManager.DebugConfigSettings.getEnlargeConfigArrowColor();
        TLog.i(LOG_TAG, "getEnlargeConfigArrowColor color: " + str);
        return str;
    }

    @Override
    public void setEnlargeConfigEnabled(boolean val) {
        // Despite the method name, this writes the enlarged mini round switch, which
        // isEnlargedMiniRoundEnabled reads back.
        SettingManager.DebugConfigSettings.setEnlargedMiniRoundSwitch(val);
    }

    /**
     * Writes the locator turn animation flag through DebugInfoSettings, while
     * isLocatorTurnAnimEnabled reads it through DebugConfigSettings.
     */
    @Override
    public void setTrackEnabled(boolean val) {
        SettingManager.DebugInfoSettings.setLocatorTurnAnim(val);
    }

    /**
     * Stored in backend with no toast, unlike the FendaRen auto scale setter.
     */
    @Override
    public void setEnlargeMapCornerEnabled(boolean val) {
        this.backend.setEnlargeMapCornerOn(val);
    }

    @Override
    public void setEnlargedMiniRoundedCornersEnabled(boolean val) {
        // Paired with isEnlargedMiniRoundedCornersEnabled, which reads the same corners switch.
        SettingManager.DebugConfigSettings.setEnlargedMiniCornersSwitch(val);
    }

    /**
     * Writes the very-clear flag and shows a toast asking for a restart; unlike
     * setFendarenAutoScale, it schedules no restart.
     */
    @Override
    public void setExtremeSpeedDarkMode(boolean val) {
        SettingManager.DebugInfoSettings.setVeryClear(val);
        if (val) {
            ToastUtil.show(this.context, "已开启极速深绿模式，请重启应用");
        } else {
            ToastUtil.show(this.context, "已关闭极速深绿模式，请重启应用");
        }
    }

    @Override
    public boolean isEnlargedMiniRoundedCornersEnabled() {
        return SettingManager.DebugConfigSettings.isEnlargedMiniCornersSwitch();
    }

    @Override
    public boolean isLocatorPlumeAnimEnabled() {
        return SettingManager.DebugConfigSettings.isLocatorPlumeAnim();
    }

    /**
     * Like the brake animation setter below, this writes through DebugInfoSettings while its
     * getter reads DebugConfigSettings.
     */
    @Override
    public void setLocatorPlumeAnimEnabled(boolean val) {
        SettingManager.DebugInfoSettings.setLocatorPlumeAnim(val);
    }

    @Override
    public void setLocatorBrakeAnimEnabled(boolean val) {
        SettingManager.DebugInfoSettings.setLocatorBrakeAnim(val);
    }

    /**
     * When enabled, it shows two toasts with the extra argument 1 about automatic generation and
     * playback, and the early return skips the off toast.
     */
    @Override
    public void setTrackRecording(boolean val, int speed) {
        SettingManager.DebugInfoSettings.setTrajectoryGenerateSwitchAndSpeed(val, speed);
        if (val) {
            ToastUtil.show(this.context, "已开启，发起导航后会自动生成轨迹", 1);
            ToastUtil.show(this.context, "开启轨迹回放模式开关，会自动回放轨迹", 1);
            return;
        }
        ToastUtil.show(this.context, "生成轨迹已关闭");
    }

    @Override
    public boolean isEnlargedMiniRoundEnabled() {
        return SettingManager.DebugConfigSettings.isEnlargedMiniRoundSwitch();
    }

    @Override
    public void setFendarenAutoScale(boolean val) {
        this.backend.setFendaRenAutoScale(val);
        if (val) {
            ToastUtil.show(this.context, "已开启Mapbiz自动比例尺，请重启应用");
        } else {
            ToastUtil.show(this.context, "已关闭Mapbiz自动比例尺，请重启应用");
        }
        // The change only takes effect after a restart, so restart shortly after the toast
        ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000L);
    }

    /**
     * Saves the flag under "key_green_wave_debug_info" first, then asks the listener to toggle;
     * the listener receives no value, only the request.
     */
    @Override
    public void setGreenWaveDebugInfo(boolean val) {
        LocalDataStoreUtils.putSP(context, "key_green_wave_debug_info", val);
        listener.toggleGreenWaveDebugView();
    }

    /**
     * Unlike setFendarenAutoScale, this only shows a toast and schedules no reboot.
     */
    @Override
    public void setFendarenAutoScaleDebugInfo(boolean val) {
        this.backend.setFendaRenScaleDebugInfo(val);
        if (val) {
            ToastUtil.show(this.context, "已开启Mapbiz自动比例尺调试信息");
        } else {
            ToastUtil.show(this.context, "已关闭Mapbiz自动比例尺调试信息");
        }
    }

    /**
     * Read through DebugInfoSettings, where both setSimulateNavigation and setSimulateSpeed store
     * the speed.
     */
    @Override
    public int getSimulateSpeed() {
        return SettingManager.DebugInfoSettings.getSimulateNaviSpeed();
    }

    @Override
    public boolean isFendarenScaleEnabled() {
        return this.backend.isFendaRenAutoScale();
    }

    @Override
    public boolean isFendarenFovEnabled() {
        return this.backend.isFendaRenFovSwitch();
    }

    @Override
    public boolean isFendarenScaleDebugInfoEnabled() {
        return this.backend.isFendaRenScaleDebugInfo();
    }

    /**
     * Stored in backend with no toast and no reboot.
     */
    @Override
    public void setFendarenFovEnabled(boolean val) {
        this.backend.setFendaRenFovSwitch(val);
    }

    @Override
    public boolean isEnlargeMapCornerEnabled() {
        return this.backend.isEnlargeMapCornerOn();
    }
}
