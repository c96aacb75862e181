/*
 * Fallback IBluetoothApi that reports itself unsupported. isSupported returns false and getVersion
 * returns a fixed version string. Every other operation, including listener registration, throws
 * ApiNotSupportedException carrying the name of the called method. It keeps no state and calls
 * nothing else.
 */
package com.tencent.tai.pal.ipc.impl.bluetooth;

import android.content.Context;

import com.tencent.tai.pal.api.bluetooth.IBluetoothApi;
import com.tencent.tai.pal.api.exception.ApiNotSupportedException;

public class DefaultBluetoothImpl implements IBluetoothApi {

    /**
     * The context is accepted but neither stored nor used.
     */
    public DefaultBluetoothImpl(Context context) {

    }

    @Override
    public boolean isSupported() {
        // Callers can check this first to avoid the exceptions thrown by the other methods.
        return false;
    }

    @Override
    public String getVersion() {
        return "0.0.0";
    }

    @Override
    public void registerOnDeviceConnectionStateChange(OnDeviceConnectionStateChangeListener listener) {
        // Throwing here rather than ignoring the listener means a caller never believes it will
        // receive events that this implementation cannot deliver.
        throw new ApiNotSupportedException("registerOnDeviceConnectionStateChange");
    }

    @Override
    public void unregisterOnDeviceConnectionStateChange(OnDeviceConnectionStateChangeListener listener) {
        throw new ApiNotSupportedException("unregisterOnDeviceConnectionStateChange");
    }

    @Override
    public void registerOnDeviceConnectionStateChangeForSubDisplay(OnDeviceConnectionStateChangeForSubDisplayListener listener) {
        throw new ApiNotSupportedException("registerOnDeviceConnectionStateChangeForSubDisplay");
    }

    @Override
    public void unregisterOnDeviceConnectionStateChangeForSubDisplay(OnDeviceConnectionStateChangeForSubDisplayListener listener) {
        throw new ApiNotSupportedException("unregisterOnDeviceConnectionStateChangeForSubDisplay");
    }

    @Override
    public int getConnectionState() {
        throw new ApiNotSupportedException("getConnectionState");
    }

    @Override
    public int getConnectionStateForSubDisplay(int subDisplayType) {
        throw new ApiNotSupportedException("getConnectionStateForSubDisplay");
    }

    @Override
    public String getDeviceName() {
        throw new ApiNotSupportedException("getDeviceName");
    }

    @Override
    public String getDeviceNameForSubDisplay(int subDisplayType) {
        throw new ApiNotSupportedException("getDeviceNameForSubDisplay");
    }

    @Override
    public String getDeviceMac() {
        throw new ApiNotSupportedException("getDeviceMac");
    }

    @Override
    public String getDeviceMacForSubDisplay(int subDisplayType) {
        throw new ApiNotSupportedException("getDeviceMacForSubDisplay");
    }

    @Override
    public int enableBluetooth(boolean enable) {
        // As with the queries above, no fallback value is returned; the exception is the only
        // outcome.
        throw new ApiNotSupportedException("enableBluetooth");
    }
}
