/*
 * Implements EnergySettings over two stores: the NewSelvoFenInfo object fetched once from
 * NewEnergyManager when the instance is built, and the NaviSettings and DebugConfigSettings groups
 * in SettingManager. Each setter that changes config calls saveConfig afterwards so that
 * NewEnergyManager receives the updated object. Setters backed by SettingManager write there
 * directly and never call saveConfig.
 */
package selvofen;

import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.NewSelvoFenInfo;

import java.util.ArrayList;

public class EnergySettingsImpl implements EnergySettings {
    /**
     * Fetched once at construction and kept, so every config getter and setter here works on this
     * one object.
     */
    public final NewSelvoFenInfo config = NewEnergyManager.getInstance().getNewSelvoFenInfo();

    @Override
    public void setStopIndices(ArrayList<Integer> arrayList) {
        SettingManager.DebugConfigSettings.setSelectedBrands(arrayList);
    }

    @Override
    public float getChargingUpperLimit() {
        return config.getChargingUpperLimit();
    }

    @Override
    public int getUpdateInterval() {
        return SettingManager.DebugConfigSettings.getFastChargeFirstPower();
    }

    @Override
    public boolean isAutoCharge() {
        // Reads the navi low-battery-reminder flag, which setVoiceAlert writes; setAutoCharge
        // writes a different setting.
        return SettingManager.NaviSettings.isLowBatteryReminder();
    }

    @Override
    public void setAutoCharge(boolean autoCharge) {
        SettingManager.NaviSettings.setShowRangeOnMap(autoCharge);
    }

    @Override
    public float getChargingLowerLimit() {
        return config.getChargingLowerLimit();
    }

    @Override
    public void setLowBatteryReminder(float lowBatteryReminder) {
        config.setLowBatteryReminder(lowBatteryReminder);
        // Pushes the whole config object back after the change, and every config setter follows
        // the same pattern.
        saveConfig();
    }

    /**
     * Hands the shared config object to NewEnergyManager.updateNewSelvoFenFromRearDoor.
     */
    public final void saveConfig() {
        NewEnergyManager.getInstance().updateNewSelvoFenFromRearDoor(config);
    }

    @Override
    public void setUpdateInterval(int updateInterval) {
        // Stored as the debug fast-charge-first power value, which getUpdateInterval also reads.
        SettingManager.DebugConfigSettings.setFastChargeFirstPower(updateInterval);
    }

    @Override
    public void setDisplayMode(int displayMode) {
        // Kept in NaviSettings as the power range mode and read back by getDisplayMode.
        SettingManager.NaviSettings.setPowerRangeMode(displayMode);
    }

    @Override
    public void setChargingUpperLimit(float chargingUpperLimit) {
        config.setChargingUpperLimit(chargingUpperLimit);
        saveConfig();
    }

    @Override
    public void setChargingPreference(int chargingPreference) {
        config.setChargingPreference(chargingPreference);
        saveConfig();
    }

    @Override
    public boolean isHighwayFirst() {
        return SettingManager.DebugConfigSettings.isFastChargeFirst();
    }

    @Override
    public boolean isVoiceAlert() {
        // Reads the show-range-on-map flag, which is the one setAutoCharge writes.
        return SettingManager.NaviSettings.isShowRangeOnMap();
    }

    @Override
    public void setVoiceAlert(boolean selected) {
        SettingManager.NaviSettings.setLowBatteryReminder(selected);
    }

    @Override
    public float getLowBatteryReminder() {
        return config.getLowBatteryReminder();
    }

    @Override
    public int getDisplayMode() {
        return SettingManager.NaviSettings.getPowerRangeMode();
    }

    @Override
    public void setHighwayFirst(boolean selected) {
        SettingManager.DebugConfigSettings.setFastChargeFirst(selected);
    }

    @Override
    public void setChargingLowerLimit(float progress) {
        config.setChargingLowerLimit(progress);
        saveConfig();
    }

    @Override
    public ArrayList<Integer> getStopIndices() {
        // Returns whatever list DebugConfigSettings holds for selected brands, the same store
        // setStopIndices writes.
        return SettingManager.DebugConfigSettings.getSelectedBrands();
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
        saveConfig();

    }
}
