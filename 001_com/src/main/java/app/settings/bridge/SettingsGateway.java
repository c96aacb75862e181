package app.settings.bridge;

import java.util.ArrayList;

/**
 * Storage-side contract for the settings that SettingsAdapter implements; its methods mirror
 * SettingsFacade.
 */
public interface SettingsGateway
{
    void setSelectedList(ArrayList<Integer> value);

    void setAutoEnabled(boolean value);

    boolean isAutoEnabled();

    ArrayList<Integer> getSelectedList();

    void setNotifyEnabled(boolean value);

    boolean isNotifyEnabled();

    ArrayList<Integer> getCachedList();
}
