/*
 * Client-facing Bluetooth interface mirroring IBluetoothApi method for method, with renamed
 * registration methods and listener types of its own. Listeners from IBluetoothApi or
 * BluetoothAdapter cannot be passed here directly.
 */
package com.tencent.tai.pal.client;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface PALBluetoothManager extends IPCInterface {

    int enableBluetooth(boolean enable);

    int getConnectionState();

    /**
     * The argument is named deviceType here, while the callback reports the same kind of value as
     * subDisplayType.
     */
    int getConnectionStateForSubDisplay(int deviceType);

    String getDeviceMac();

    String getDeviceMacForSubDisplay(int deviceType);

    String getDeviceName();

    String getDeviceNameForSubDisplay(int deviceType);

    void registerBluetoothDeviceConnectionStateListener(BluetoothDeviceConnectionStateListener listener);

    void registerBluetoothDeviceConnectionStateListenerForSubDisplay(BluetoothDeviceConnectionStateForSubDisplayListener listener);

    void unregisterBluetoothDeviceConnectionStateListener(BluetoothDeviceConnectionStateListener listener);

    void unregisterBluetoothDeviceConnectionStateListenerForSubDisplay(BluetoothDeviceConnectionStateForSubDisplayListener listener);

    interface BluetoothDeviceConnectionStateListener extends INoProguardInterface {
    

    void onDeviceConnectionStateChange(int connectionState, String deviceName, String deviceMac);
}

    interface BluetoothDeviceConnectionStateForSubDisplayListener extends INoProguardInterface {
    

    /**
     * Each change carries its display type, so one listener can serve several sub displays.
     */
    void onDeviceConnectionStateChangeForSubDisplay(int subDisplayType, int connectionState, String deviceName, String deviceMac);
}
}
