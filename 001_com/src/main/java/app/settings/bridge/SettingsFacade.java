package app.settings.bridge;

import java.util.ArrayList;

/**
 * Caller-side contract for these settings; DelegatingSettings forwards each call to a
 * SettingsGateway.
 */
public interface SettingsFacade
{
    void setSelectedList(ArrayList<Integer> value);

    void setAutoEnabled(boolean value);

    boolean isAutoEnabled();

    ArrayList<Integer> getSelectedList();

    void setNotifyEnabled(boolean value);

    boolean isNotifyEnabled();

    ArrayList<Integer> getCachedList();
}
