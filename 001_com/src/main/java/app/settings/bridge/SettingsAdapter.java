package app.settings.bridge;

import com.tencent.navibiz.setting.SettingManager;

import java.util.ArrayList;

/**
 * Maps each gateway call onto a SettingManager setting: the listed brand ids are the user's
 * selected charging brands, and the ids saved here are the prioritized ones among them.
 */
public class SettingsAdapter implements SettingsGateway
{
    @Override
    public void saveSelectedBrands(ArrayList<Integer> value)
    {
        SettingManager.DebugInfoSettings.setNewEnergyPrioritizedBrands(value);
    }

    @Override
    public void setMarkerShowEnabled(boolean b)
    {
        SettingManager.DebugInfoSettings.setNewEnergyMarkerShowChargingTime(b);
    }

    @Override
    public boolean isEnergyConsumptionEnabled()
    {
        return SettingManager.DebugInfoSettings.isNewEnergyConsumptionSwitch();
    }

    @Override
    public ArrayList<Integer> getBrandIds()
    {
        return SettingManager.DebugConfigSettings.getSelectedBrands();
    }

    @Override
    public void setEnergyConsumptionEnabled(boolean b)
    {
        SettingManager.DebugInfoSettings.setNewEnergyConsumptionSwitch(b);
    }

    @Override
    public boolean isMarkerShowEnabled()
    {
        return SettingManager.DebugInfoSettings.isNewEnergyMarkerShowChargingTime();
    }

    @Override
    public ArrayList<Integer> getSelectedBrandIds()
    {
        return SettingManager.DebugInfoSettings.getNewEnergyPrioritizedBrands();
    }
}
