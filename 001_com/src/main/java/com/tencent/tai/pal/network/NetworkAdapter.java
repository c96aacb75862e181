/*
 * Platform side of the network capability. Its fourteen abstract methods mirror INetworkApiAidl by
 * name, one for one. They use the three nested listener interfaces instead of binder callbacks and
 * throw no RemoteException.
 */
package com.tencent.tai.pal.network;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.service.BaseAdapter;

public abstract class NetworkAdapter extends BaseAdapter {

    public abstract int enableMobileNetwork(boolean enable);

    public abstract int enableWifi(boolean enable);

    public abstract int getActiveNetworkType();

    public abstract int getMobileConnectionState();

    public abstract float getNetworkSignalStrength(int networkType);

    public abstract int getWifiConnectionState();

    public abstract boolean isNetworkAvailable();

    public abstract boolean jumpToNetworkSettingPage();

    /**
     * Each listener kind has its own register and unregister pair, so one object can follow type
     * changes without also receiving availability or signal updates.
     */
    public abstract void registerOnActiveNetworkTypeChangeListener(NetworkAdapter.OnActiveNetworkTypeChangeListener activeNetworkTypeChangeListener);

    public abstract void registerOnNetworkAvailabilityChangeListener(NetworkAdapter.OnNetworkAvailabilityChangeListener listener);

    public abstract void registerOnNetworkSignalStrengthChangeListener(NetworkAdapter.OnNetworkSignalStrengthChangeListener networkSignalStrengthChangeListener);

    public abstract void unregisterOnActiveNetworkTypeChangeListener(NetworkAdapter.OnActiveNetworkTypeChangeListener activeNetworkTypeChangeListener);

    public abstract void unregisterOnNetworkAvailabilityChangeListener(NetworkAdapter.OnNetworkAvailabilityChangeListener listener);

    public abstract void unregisterOnNetworkSignalStrengthChangeListener(NetworkAdapter.OnNetworkSignalStrengthChangeListener networkSignalStrengthChangeListener);

    public interface OnActiveNetworkTypeChangeListener extends INoProguardInterface {
    

    void onActiveNetworkTypeChange(int i);
}

    public interface OnNetworkAvailabilityChangeListener extends INoProguardInterface {
    

    void onNetworkAvailabilityChange(boolean z);
}

    public interface OnNetworkSignalStrengthChangeListener extends INoProguardInterface {
    

    /**
     * Delivers an int together with a float, the same shape as getNetworkSignalStrength taking an
     * int and returning a float.
     */
    void onNetworkSignalStrengthChange(int i, float f);
}
}
