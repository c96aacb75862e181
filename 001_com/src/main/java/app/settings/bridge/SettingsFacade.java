/*
 * Declares the settings calls that callers use: reading and saving brand id lists, and reading and
 * toggling two boolean switches.
 */
package app.settings.bridge;

import java.util.ArrayList;

public interface SettingsFacade
{
    void saveSelectedBrands(ArrayList<Integer> value);

    void setMarkerShowEnabled(boolean value);

    boolean isEnergyConsumptionEnabled();

    ArrayList<Integer> getBrandIds();

    void setEnergyConsumptionEnabled(boolean value);

    boolean isMarkerShowEnabled();

    ArrayList<Integer> getSelectedBrandIds();
}
