/*
 * Controls and observes connectivity. Mobile data and Wi-Fi can be toggled, each returning an int
 * result. Queries cover the active network type, per-network connection states, signal strength,
 * an availability flag, and opening the network settings page. Three independent listener kinds
 * each have a matching register/unregister pair, so a caller that wants every kind of update
 * registers three times.
 */
package com.tencent.tai.pal.api.network;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface INetworkApi extends IPCInterface {

    int enableMobileNetwork(boolean boo);

    int enableWifi(boolean boo);

    int getActiveNetworkType();

    int getMobileConnectionState();

    /**
     * Strength is requested per network type, and the change callback also carries the type, so
     * one listener can receive updates for several network types.
     */
    float getNetworkSignalStrength(int networkType);

    int getWifiConnectionState();

    boolean isNetworkAvailable();

    boolean jumpToNetworkSettingPage();

    void registerOnActiveNetworkTypeChangeListener(OnActiveNetworkTypeChangeListener listener);

    void registerOnNetworkAvailabilityChangeListener(OnNetworkAvailabilityChangeListener listener);

    void registerOnNetworkSignalStrengthChangeListener(OnNetworkSignalStrengthChangeListener listener);

    void unregisterOnActiveNetworkTypeChangeListener(OnActiveNetworkTypeChangeListener listener);

    void unregisterOnNetworkAvailabilityChangeListener(OnNetworkAvailabilityChangeListener listener);

    void unregisterOnNetworkSignalStrengthChangeListener(OnNetworkSignalStrengthChangeListener listener);

    interface OnActiveNetworkTypeChangeListener extends INoProguardInterface {
        void onActiveNetworkTypeChange(int activeNetworkType);
    }

    interface OnNetworkAvailabilityChangeListener extends INoProguardInterface {
        void onNetworkAvailabilityChange(boolean available);
    }

    interface OnNetworkSignalStrengthChangeListener extends INoProguardInterface {
        void onNetworkSignalStrengthChange(int networkType, float signalStrength);
    }
}
