/*
 * Wraps an EnergySettingsImpl behind the EnergySettingsView interface and forwards every call to
 * it unchanged, except that setLowBatteryReminder first sets NewEnergyManager's first-notice flag
 * to true. The wrapped object is created together with the proxy, so each proxy works through the
 * NewSelvoFenInfo object that its own EnergySettingsImpl fetched at construction.
 */
package selvofen;

import com.tencent.navibiz.newenergy.NewEnergyManager;

import java.util.ArrayList;

/**
 * 委托给EnergySettingsImpl，修改低电量提醒时先标记首次提醒
 */
public class EnergySettingsProxy implements EnergySettingsView {
    /**
     * Typed as EnergySettings, so a different implementation can be assigned to this public field
     * after construction.
     */
    public EnergySettings energySettings = new EnergySettingsImpl();
    /**
     * Supplied by the constructor, and it may be null because the constructor does not check it.
     */
    public EnergyCallback energyCallback;

    public EnergySettingsProxy(EnergyCallback energyCallback) {
        this.energyCallback = energyCallback;
    }

    @Override
    public void setStopIndices(ArrayList<Integer> arrayList) {
        energySettings.setStopIndices(arrayList);
    }

    @Override
    public float getChargingUpperLimit() {
        return energySettings.getChargingUpperLimit();
    }

    @Override
    public int getUpdateInterval() {
        return energySettings.getUpdateInterval();
    }

    @Override
    public boolean isAutoCharge() {
        return energySettings.isAutoCharge();
    }

    @Override
    public void setAutoCharge(boolean autoCharge) {
        // Forwarded as is; in EnergySettingsImpl this writes the show-range-on-map setting.
        energySettings.setAutoCharge(autoCharge);
    }

    @Override
    public float getChargingLowerLimit() {
        return energySettings.getChargingLowerLimit();
    }

    @Override
    public void setLowBatteryReminder(float lowBatteryReminder) {
        // Set before the value is stored, so the flag is already true when the implementation
        // saves the config.
        NewEnergyManager.getInstance().setFirstNotice(true);
        // Reaches EnergySettingsImpl, which updates config and calls saveConfig.
        energySettings.setLowBatteryReminder(lowBatteryReminder);
    }

    @Override
    public void setUpdateInterval(int updateInterval) {
        energySettings.setUpdateInterval(updateInterval);
    }

    @Override
    public void setDisplayMode(int displayMode) {
        energySettings.setDisplayMode(displayMode);
    }

    @Override
    public void setChargingUpperLimit(float chargingUpperLimit) {
        energySettings.setChargingUpperLimit(chargingUpperLimit);
    }

    @Override
    public void setChargingPreference(int chargingPreference) {
        energySettings.setChargingPreference(chargingPreference);
    }

    @Override
    public boolean isHighwayFirst() {
        return energySettings.isHighwayFirst();
    }

    @Override
    public boolean isVoiceAlert() {
        return energySettings.isVoiceAlert();
    }

    @Override
    public void setVoiceAlert(boolean selected) {
        // Forwarded. The implementation stores it as the navi low-battery-reminder flag, which is
        // separate from the float value setLowBatteryReminder writes.
        energySettings.setVoiceAlert(selected);
    }

    @Override
    public float getLowBatteryReminder() {
        return energySettings.getLowBatteryReminder();
    }

    @Override
    public int getDisplayMode() {
        return energySettings.getDisplayMode();
    }

    @Override
    public void setHighwayFirst(boolean selected) {
        energySettings.setHighwayFirst(selected);
    }

    @Override
    public void setChargingLowerLimit(float progress) {
        energySettings.setChargingLowerLimit(progress);
    }

    @Override
    public ArrayList<Integer> getStopIndices() {
        return energySettings.getStopIndices();
    }

    @Override
    public int getChargingPreference() {
        return energySettings.getChargingPreference();
    }

    @Override
    public float getDestinationPowerPercent() {
        return energySettings.getDestinationPowerPercent();
    }

    @Override
    public void setDestinationPowerPercent(float value) {
        // Forwarded. The implementation writes config and then saves it.
        energySettings.setDestinationPowerPercent(value);
    }
}
