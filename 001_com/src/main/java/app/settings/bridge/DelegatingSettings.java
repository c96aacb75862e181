/*
 * Implements the settings facade by forwarding every call, with its argument unchanged, to one
 * settings adapter that each instance creates for itself. Reads return the adapter's result as is,
 * and no call adds checks, caching or conversion.
 */
package app.settings.bridge;

import java.util.ArrayList;

public class DelegatingSettings implements SettingsFacade
{
    /**
     * Created once per instance and never reassigned, so all methods of one instance reach the
     * same adapter.
     */
    public final SettingsGateway mGateway = new SettingsAdapter();

    @Override
    public void saveSelectedBrands(ArrayList<Integer> value)
    {
        mGateway.saveSelectedBrands(value);
    }

    @Override
    public void setMarkerShowEnabled(boolean b)
    {
        mGateway.setMarkerShowEnabled(b);
    }

    @Override
    public boolean isEnergyConsumptionEnabled()
    {
        return mGateway.isEnergyConsumptionEnabled();
    }

    @Override
    public ArrayList<Integer> getBrandIds()
    {
        return mGateway.getBrandIds();
    }

    @Override
    public void setEnergyConsumptionEnabled(boolean b)
    {
        mGateway.setEnergyConsumptionEnabled(b);
    }

    @Override
    public boolean isMarkerShowEnabled()
    {
        return mGateway.isMarkerShowEnabled();
    }

    @Override
    public ArrayList<Integer> getSelectedBrandIds()
    {
        return mGateway.getSelectedBrandIds();
    }
}
