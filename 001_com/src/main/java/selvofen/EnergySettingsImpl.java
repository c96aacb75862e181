package selvofen;

import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.NewSelvoFenInfo;

import java.util.ArrayList;

/**
 * Stores new energy settings in two places. Values held in config are pushed through saveConfig
 * after each setter. Values in SettingManager are written directly, with no saveConfig call.
 */
public class EnergySettingsImpl implements EnergySettings {
    /**
     * Captured once when the object is constructed. Later reads and writes use this same object
     * rather than fetching it again.
     */
    public final NewSelvoFenInfo config = NewEnergyManager.getInstance().getNewSelvoFenInfo();

    @Override
    public void setStopIndices(ArrayList<Integer> arrayList) {
        // Goes to SettingManager, so config is not saved here.
        SettingManager.debugConfig.setSelectedBrands(arrayList);
    }

    @Override
    public float getChargingUpperLimit() {
        return config.getChargingUpperLimit();
    }

    @Override
    public int getUpdateInterval() {
        return SettingManager.debugConfig.getFastChargeFirstPower();
    }

    @Override
    public boolean isAutoCharge() {
        return SettingManager.naviSettings.isLowBatteryReminder();
    }

    @Override
    public void setAutoCharge(boolean b) {
        SettingManager.naviSettings.setShowRangeOnMap(b);
    }

    @Override
    public float getChargingLowerLimit() {
        return config.getChargingLowerLimit();
    }

    @Override
    public void setLowBatteryReminder(float f) {
        config.setLowBatteryReminder(f);
        // Without this call, the change would stay only in the local config object.
        saveConfig();
    }

    /**
     * Pushes the whole config object through NewEnergyManager. Every config-backed setter calls
     * this after mutating a field.
     */
    public final void saveConfig() {
        NewEnergyManager.getInstance().updateNewSelvoFenFromRearDoor(config);
    }

    @Override
    public void setUpdateInterval(int i) {
        // Stored in debugConfig and not saved through saveConfig.
        SettingManager.debugConfig.setFastChargeFirstPower(i);
    }

    @Override
    public void setDisplayMode(int i) {
        SettingManager.naviSettings.setPowerRangeMode(i);
    }

    @Override
    public void setChargingUpperLimit(float f) {
        config.setChargingUpperLimit(f);
        saveConfig();
    }

    @Override
    public void setChargingPreference(int i) {
        config.setChargingPreference(i);
        saveConfig();
    }

    @Override
    public boolean isHighwayFirst() {
        return SettingManager.debugConfig.isFastChargeFirst();
    }

    @Override
    public boolean isVoiceAlert() {
        return SettingManager.naviSettings.isShowRangeOnMap();
    }

    @Override
    public void setVoiceAlert(boolean selected) {
        SettingManager.naviSettings.setLowBatteryReminder(selected);
    }

    @Override
    public float getLowBatteryReminder() {
        return config.getLowBatteryReminder();
    }

    @Override
    public int getDisplayMode() {
        return SettingManager.naviSettings.getPowerRangeMode();
    }

    @Override
    public void setHighwayFirst(boolean selected) {
        SettingManager.debugConfig.setFastChargeFirst(selected);
    }

    @Override
    public void setChargingLowerLimit(float progress) {
        config.setChargingLowerLimit(progress);
        saveConfig();
    }

    @Override
    public ArrayList<Integer> getStopIndices() {
        return SettingManager.debugConfig.getSelectedBrands();
    }

    @Override
    public int getChargingPreference() {
        return config.getChargingPreference();
    }

    @Override
    public float getDestinationPowerPercent() {
        return config.getDestinationPowerPercent();
    }

    @Override
    public void setDestinationPowerPercent(float value) {
        config.setDestinationPowerPercent(value);
        // Saved just like the other config-backed values.
        saveConfig();

    }
}
