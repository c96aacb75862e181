/*
 * Client-side network interface mirroring INetworkApi. It has toggles for mobile data and Wi-Fi,
 * type, state and signal queries, an availability check, and a settings-page jump. Its three
 * listener types have the same shapes as INetworkApi's but are distinct types.
 */
package com.tencent.tai.pal.client;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface PALNetworkManager extends IPCInterface {
    int enableMobileNetwork(boolean enable);

    int enableWifi(boolean enable);

    int getActiveNetworkType();

    int getMobileConnectionState();

    /**
     * Asked per network type; the signal listener also reports which type changed.
     */
    float getNetworkSignalStrength(int networkType);

    int getWifiConnectionState();

    boolean isNetworkAvailable();

    boolean jumpToNetworkSettingPage();

    /**
     * The three listener kinds register independently, so a caller wanting all updates registers
     * three times.
     */
    void registerOnActiveNetworkTypeChangeListener(OnActiveNetworkTypeChangeListener l);

    void registerOnNetworkAvailabilityChangeListener(OnNetworkAvailabilityChangeListener l);

    void registerOnNetworkSignalStrengthChangeListener(OnNetworkSignalStrengthChangeListener l);

    void unregisterOnActiveNetworkTypeChangeListener(OnActiveNetworkTypeChangeListener l);

    void unregisterOnNetworkAvailabilityChangeListener(OnNetworkAvailabilityChangeListener l);

    void unregisterOnNetworkSignalStrengthChangeListener(OnNetworkSignalStrengthChangeListener l);

    interface OnActiveNetworkTypeChangeListener extends INoProguardInterface {
        void onActiveNetworkTypeChange(int type);
    }

    interface OnNetworkAvailabilityChangeListener extends INoProguardInterface {
        void onNetworkAvailabilityChange(boolean available);
    }

    interface OnNetworkSignalStrengthChangeListener extends INoProguardInterface {
        void onNetworkSignalStrengthChange(int networkType, float signalStrength);
    }
}
