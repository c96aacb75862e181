package app.settings.bridge;

import java.util.ArrayList;

/**
 * Fixes the gateway to a new SettingsAdapter at construction, so every facade call reaches
 * SettingManager through the adapter's mapping.
 */
public class DelegatingSettings implements SettingsFacade
{
    /**
     * Public and final: callers may reach the gateway directly, but it can never be replaced.
     */
    public final SettingsGateway mGateway = new SettingsAdapter();

    @Override
    public void setSelectedList(ArrayList<Integer> value)
    {
        mGateway.setSelectedList(value);
    }

    @Override
    public void setAutoEnabled(boolean b)
    {
        mGateway.setAutoEnabled(b);
    }

    @Override
    public boolean isAutoEnabled()
    {
        return mGateway.isAutoEnabled();
    }

    @Override
    public ArrayList<Integer> getSelectedList()
    {
        return mGateway.getSelectedList();
    }

    @Override
    public void setNotifyEnabled(boolean b)
    {
        mGateway.setNotifyEnabled(b);
    }

    @Override
    public boolean isNotifyEnabled()
    {
        return mGateway.isNotifyEnabled();
    }

    @Override
    public ArrayList<Integer> getCachedList()
    {
        return mGateway.getCachedList();
    }
}
