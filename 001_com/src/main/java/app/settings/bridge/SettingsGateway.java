/*
 * Mirrors the facade's seven methods one for one, as the lower layer that the delegating facade
 * forwards each call to.
 */
package app.settings.bridge;

import java.util.ArrayList;

public interface SettingsGateway
{
    void saveSelectedBrands(ArrayList<Integer> value);

    void setMarkerShowEnabled(boolean value);

    boolean isEnergyConsumptionEnabled();

    ArrayList<Integer> getBrandIds();

    void setEnergyConsumptionEnabled(boolean value);

    boolean isMarkerShowEnabled();

    ArrayList<Integer> getSelectedBrandIds();
}
