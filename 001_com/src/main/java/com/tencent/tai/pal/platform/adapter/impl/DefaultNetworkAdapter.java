/*
 * Gives the network and Wi-Fi adapter contract bodies that throw IllegalStateException for each
 * query, enable switch, settings-page jump and listener registration or removal. The only field is
 * the Context handed to the constructor and calls share no other state, so each call fails the
 * same way regardless of order.
 */
package com.tencent.tai.pal.platform.adapter.impl;

import android.content.Context;

import com.tencent.tai.pal.network.NetworkAdapter;

/**
 * 说明：网络&WIFI管理服务 默认实现
 */
public class DefaultNetworkAdapter extends NetworkAdapter {

    private Context mContext;

    public DefaultNetworkAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getActiveNetworkType() {
        throw new IllegalStateException();
    }

    @Override
    public void registerOnActiveNetworkTypeChangeListener(NetworkAdapter.OnActiveNetworkTypeChangeListener activeNetworkTypeChangeListener) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnActiveNetworkTypeChangeListener(NetworkAdapter.OnActiveNetworkTypeChangeListener activeNetworkTypeChangeListener) {
        throw new IllegalStateException();
    }

    @Override
    public float getNetworkSignalStrength(int networkType) {
        // The networkType argument is not validated, so every value reaches the same throw.
        throw new IllegalStateException();
    }

    @Override
    public void registerOnNetworkSignalStrengthChangeListener(NetworkAdapter.OnNetworkSignalStrengthChangeListener networkSignalStrengthChangeListener) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnNetworkSignalStrengthChangeListener(NetworkAdapter.OnNetworkSignalStrengthChangeListener networkSignalStrengthChangeListener) {
        throw new IllegalStateException();
    }

    @Override
    public int getWifiConnectionState() {
        throw new IllegalStateException();
    }

    /**
     * Both enable and disable requests throw before anything is switched, and the same holds for
     * enableMobileNetwork.
     */
    @Override
    public int enableWifi(boolean enable) {
        throw new IllegalStateException();
    }

    @Override
    public int enableMobileNetwork(boolean enable) {
        throw new IllegalStateException();
    }

    @Override
    public int getMobileConnectionState() {
        throw new IllegalStateException();
    }

    @Override
    public void registerOnNetworkAvailabilityChangeListener(NetworkAdapter.OnNetworkAvailabilityChangeListener listener) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnNetworkAvailabilityChangeListener(NetworkAdapter.OnNetworkAvailabilityChangeListener listener) {
        throw new IllegalStateException();
    }

    @Override
    public boolean isNetworkAvailable() {
        // Availability is never reported as false here; callers get the exception instead of a
        // boolean.
        throw new IllegalStateException();
    }

    @Override
    public boolean jumpToNetworkSettingPage() {
        // No settings page is opened and no boolean result is produced.
        throw new IllegalStateException();
    }
}
