/*
 * Lists the same settings operations as EnergySettings in a separate interface, which
 * EnergySettingsProxy implements.
 */
package selvofen;

import java.util.ArrayList;

public interface EnergySettingsView {
    boolean isHighwayFirst();

    boolean isAutoCharge();

    void setStopIndices(ArrayList<Integer> arrayList);

    boolean isVoiceAlert();

    float getChargingUpperLimit();

    int getUpdateInterval();

    void setAutoCharge(boolean autoCharge);

    float getChargingLowerLimit();

    /**
     * Through EnergySettingsProxy this also marks the first low-battery notice before the value is
     * stored.
     */
    void setLowBatteryReminder(float lowBatteryReminder);

    void setUpdateInterval(int updateInterval);

    void setDisplayMode(int displayMode);

    void setChargingUpperLimit(float chargingUpperLimit);

    void setChargingPreference(int chargingPreference);

    void setHighwayFirst(boolean selected);

    void setVoiceAlert(boolean selected);

    float getLowBatteryReminder();

    int getDisplayMode();

    void setChargingLowerLimit(float progress);

    /**
     * Counterpart of setStopIndices; both carry brand indices as an ArrayList<Integer>.
     */
    ArrayList<Integer> getStopIndices();

    int getChargingPreference();

    float getDestinationPowerPercent();

    /**
     * Float percentage, paired with getDestinationPowerPercent.
     */
    void setDestinationPowerPercent(float value);
}
