/*
 * Abstract base, extending BaseAdapter, that a platform implementation fills in for Bluetooth. It
 * offers the same queries and listener pairs as IBluetoothApi. Its listener types are nested in
 * this class, so IBluetoothApi listeners cannot be passed in without wrapping them.
 */
package com.tencent.tai.pal.bluetooth;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.service.BaseAdapter;

public abstract class BluetoothAdapter extends BaseAdapter {

    public abstract int enableBluetooth(boolean enable);

    public abstract int getConnectionState();

    /**
     * The argument is named displayType here, while the listener callback calls the same kind of
     * value subDisplayType.
     */
    public abstract int getConnectionStateForSubDisplay(int displayType);

    public abstract String getDeviceMac();

    public abstract String getDeviceMacForSubDisplay(int displayType);

    public abstract String getDeviceName();

    public abstract String getDeviceNameForSubDisplay(int displayType);

    /**
     * Registers for main-display changes only; sub-display changes go through the ForSubDisplay
     * pair.
     */
    public abstract void registerOnDeviceConnectionStateChange(BluetoothAdapter.OnDeviceConnectionStateChangeListener onDeviceConnectionStateChangeListener);

    public abstract void registerOnDeviceConnectionStateChangeForSubDisplay(BluetoothAdapter.OnDeviceConnectionStateChangeForSubDisplayListener listener);

    public abstract void unregisterOnDeviceConnectionStateChange(BluetoothAdapter.OnDeviceConnectionStateChangeListener onDeviceConnectionStateChangeListener);

    public abstract void unregisterOnDeviceConnectionStateChangeForSubDisplay(BluetoothAdapter.OnDeviceConnectionStateChangeForSubDisplayListener listener);

    public interface OnDeviceConnectionStateChangeListener extends INoProguardInterface {
    

    void onDeviceConnectionStateChange(int connectionState, String deviceName, String deviceMac);
}

    public interface OnDeviceConnectionStateChangeForSubDisplayListener extends INoProguardInterface {
    

    /**
     * Each change carries its display type, so one listener can serve several sub displays.
     */
    void onDeviceConnectionStateChangeForSubDisplay(int subDisplayType, int connectionState, String deviceName, String deviceMac);
}
}
