package app.settings.bridge;

import com.tencent.navibiz.setting.SettingManager;

import java.util.ArrayList;

/**
 * Maps each gateway call onto a SettingManager setting. Each getter reads a different setting from
 * the one its setter writes, so a value set here may not be the value read back.
 */
public class SettingsAdapter implements SettingsGateway
{
    @Override
    public void setSelectedList(ArrayList<Integer> value)
    {
        SettingManager.DebugInfoSettings.setNewEnergyPrioritizedBrands(value);
    }

    @Override
    public void setAutoEnabled(boolean b)
    {
        // Writes the charging-time marker flag, which isNotifyEnabled reads, not isAutoEnabled.
        SettingManager.DebugInfoSettings.setNewEnergyMarkerShowChargingTime(b);
    }

    @Override
    public boolean isAutoEnabled()
    {
        return SettingManager.DebugInfoSettings.isNewEnergyConsumptionSwitch();
    }

    @Override
    public ArrayList<Integer> getSelectedList()
    {
        // Reads from DebugConfigSettings, while setSelectedList writes to DebugInfoSettings.
        return SettingManager.DebugConfigSettings.getSelectedBrands();
    }

    @Override
    public void setNotifyEnabled(boolean b)
    {
        // Writes the consumption switch, which isAutoEnabled reads.
        SettingManager.DebugInfoSettings.setNewEnergyConsumptionSwitch(b);
    }

    @Override
    public boolean isNotifyEnabled()
    {
        return SettingManager.DebugInfoSettings.isNewEnergyMarkerShowChargingTime();
    }

    @Override
    public ArrayList<Integer> getCachedList()
    {
        return SettingManager.DebugInfoSettings.getNewEnergyPrioritizedBrands();
    }
}
