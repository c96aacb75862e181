/*
 * Declares the Bluetooth capability a platform implementation exposes. It can switch Bluetooth on
 * or off and query the connection state and the connected device's name and MAC. Each of those
 * three queries also has a variant keyed by a sub-display type. Connection changes reach listeners
 * through register/unregister pairs. The plain and sub-display listeners are separate types, so
 * each must be removed through its own unregister method.
 */
package com.tencent.tai.pal.api.bluetooth;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface IBluetoothApi extends IPCInterface {

    int enableBluetooth(boolean enable);

    int getConnectionState();

    /**
     * The int argument selects a sub display; the matching listener callback reports the same kind
     * of value as subDisplayType.
     */
    int getConnectionStateForSubDisplay(int subDisplayType);

    String getDeviceMac();

    String getDeviceMacForSubDisplay(int subDisplayType);

    String getDeviceName();

    String getDeviceNameForSubDisplay(int subDisplayType);

    void registerOnDeviceConnectionStateChange(OnDeviceConnectionStateChangeListener listener);

    void registerOnDeviceConnectionStateChangeForSubDisplay(OnDeviceConnectionStateChangeForSubDisplayListener listener);

    void unregisterOnDeviceConnectionStateChange(OnDeviceConnectionStateChangeListener listener);

    void unregisterOnDeviceConnectionStateChangeForSubDisplay(OnDeviceConnectionStateChangeForSubDisplayListener listener);

    interface OnDeviceConnectionStateChangeListener extends INoProguardInterface {
    

    void onDeviceConnectionStateChange(int connectionState, String deviceName, String deviceMac);
}

    interface OnDeviceConnectionStateChangeForSubDisplayListener extends INoProguardInterface {
    

    /**
     * The sub-display type comes first, so one listener can tell apart changes coming from several
     * displays.
     */
    void onDeviceConnectionStateChangeForSubDisplay(int subDisplayType, int connectionState, String deviceName, String deviceMac);
}
}
