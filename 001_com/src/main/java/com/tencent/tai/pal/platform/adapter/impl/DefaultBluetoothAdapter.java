/*
 * Supplies the Bluetooth adapter contract with bodies that throw IllegalStateException for every
 * query, enable switch and listener registration or removal, for the main display and the
 * per-display-type variants alike. The Context from the constructor is the only state, so results
 * never depend on call order or on earlier registrations.
 */
package com.tencent.tai.pal.platform.adapter.impl;

import android.content.Context;

import com.tencent.tai.pal.bluetooth.BluetoothAdapter;

/**
 * 说明：蓝牙管理服务 默认实现
 */
public class DefaultBluetoothAdapter extends BluetoothAdapter {

    private Context mContext;

    public DefaultBluetoothAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public String getDeviceName() {
        throw new IllegalStateException();
    }

    @Override
    public String getDeviceMac() {
        throw new IllegalStateException();
    }

    @Override
    public int getConnectionState() {
        throw new IllegalStateException();
    }

    @Override
    public int enableBluetooth(boolean enable) {
        // Throws before any state change, whether enable is true or false.
        throw new IllegalStateException();
    }

    @Override
    public void registerOnDeviceConnectionStateChange(BluetoothAdapter.OnDeviceConnectionStateChangeListener onDeviceConnectionStateChangeListener) {
        // Because registration throws, no listener is stored, and the matching unregister method
        // also throws rather than doing nothing.
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnDeviceConnectionStateChange(BluetoothAdapter.OnDeviceConnectionStateChangeListener onDeviceConnectionStateChangeListener) {
        throw new IllegalStateException();
    }

    @Override
    public String getDeviceNameForSubDisplay(int displayType) {
        // The displayType value is not checked, so any number, including a negative one, leads to
        // the same exception.
        throw new IllegalStateException();
    }

    @Override
    public String getDeviceMacForSubDisplay(int displayType) {
        throw new IllegalStateException();
    }

    @Override
    public int getConnectionStateForSubDisplay(int displayType) {
        throw new IllegalStateException();
    }

    @Override
    public void registerOnDeviceConnectionStateChangeForSubDisplay(BluetoothAdapter.OnDeviceConnectionStateChangeForSubDisplayListener listener) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnDeviceConnectionStateChangeForSubDisplay(BluetoothAdapter.OnDeviceConnectionStateChangeForSubDisplayListener listener) {
        throw new IllegalStateException();
    }
}
