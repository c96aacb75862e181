package com.tencent.tai.pal.ipc.impl.network;

import android.content.Context;

import com.tencent.tai.pal.api.exception.ApiNotSupportedException;
import com.tencent.tai.pal.api.network.INetworkApi;

/**
 * Fallback network implementation: isSupported() returns false and every API method throws
 * ApiNotSupportedException instead of returning a default value.
 */
public class DefaultNetworkImpl implements INetworkApi {

    public DefaultNetworkImpl(Context context) {
    }

    /**
     * The version string is fixed at "0.0.0"; it does not describe any real service.
     */
    public String getVersion() {
        return "0.0.0";
    }

    public boolean isSupported() {
        return false;
    }

    /**
     * IPAL SDK - 移动网络操作
     */
    public int enableMobileNetwork(boolean boo) {
        // This throws instead of returning an int status, so callers cannot rely on a return code.
        throw new ApiNotSupportedException("enableMobileNetwork");
    }

    /**
     * IPAL SDK - 跳转到网络连接设置界面
     */
    public boolean jumpToNetworkSettingPage() {
        // This throws instead of returning false, so no settings page is opened.
        throw new ApiNotSupportedException("jumpToNetworkSettingPage");
    }

    /**
     * IPAL SDK - 移动网络连接状态
     */
    public int getMobileConnectionState() {
        throw new ApiNotSupportedException("getMobileConnectionState");
    }

    /**
     * IPAL SDK - WiFi连接状态
     */
    public int getWifiConnectionState() {
        throw new ApiNotSupportedException("getWifiConnectionState");
    }

    /**
     * IPAL SDK - 获取网络信号强度
     *
     * @param networkType 当前网络类型
     */
    public float getNetworkSignalStrength(int networkType) {
        throw new ApiNotSupportedException("getNetworkSignalStrength");
    }

    /**
     * IPAL SDK - WIFI操作
     */
    public int enableWifi(boolean boo) {
        throw new ApiNotSupportedException("enableWifi");
    }

    /**
     * IPAL SDK - 注册网络信号变化监听器 {@link OnNetworkSignalStrengthChangeListener}
     *
     * @param listener 要注册的网络信号强度监听器
     */
    public void registerOnNetworkSignalStrengthChangeListener(
            OnNetworkSignalStrengthChangeListener listener) {
        // Registration always throws, so signal strength listeners are never stored or called.
        throw new ApiNotSupportedException("registerOnNetworkSignalStrengthChangeListener");
    }

    /**
     * IPAL SDK - 取消注册网络信号变化监听器{@link OnNetworkSignalStrengthChangeListener}
     *
     * @param listener {@link OnNetworkSignalStrengthChangeListener} 已经注册的网络信号变化监听器
     */
    public void unregisterOnNetworkSignalStrengthChangeListener(
            OnNetworkSignalStrengthChangeListener listener) {
        throw new ApiNotSupportedException("unregisterOnNetworkSignalStrengthChangeListener");
    }

    /**
     * IPAL SDK - 注册网络可用性变化监听器 {@link OnNetworkAvailabilityChangeListener}
     *
     * @param listener 要注册的网络可用性变化监听器
     */
    public void registerOnNetworkAvailabilityChangeListener(
            OnNetworkAvailabilityChangeListener listener) {
        throw new ApiNotSupportedException("registerOnNetworkAvailabilityChangeListener");
    }

    /**
     * IPAL SDK - 取消注册网络可用性变化监听器 {@link OnNetworkAvailabilityChangeListener}
     *
     * @param listener {@link OnNetworkAvailabilityChangeListener} 已经注册的网络可用性监听器
     */
    public void unregisterOnNetworkAvailabilityChangeListener(
            OnNetworkAvailabilityChangeListener listener) {
        throw new ApiNotSupportedException("unregisterOnNetworkAvailabilityChangeListener");
    }

    /**
     * IPAL SDK - 注册激活网络类型变化监听器，变化包括两个方面<br>
     * 1、激活网络的类型从有网络变成没网络<br>
     * 2、激活网络的类型从没网络变成有网络<br>
     *
     * @param listener 要注册的激活网络类型变化监听器
     */
    public void registerOnActiveNetworkTypeChangeListener(
            OnActiveNetworkTypeChangeListener listener) {
        // Registration always throws, so active network type changes are never reported.
        throw new ApiNotSupportedException("registerOnActiveNetworkTypeChangeListener");
    }

    /**
     * IPAL SDK - 取消注册激活网络类型变化监听器 {@link OnActiveNetworkTypeChangeListener}
     *
     * @param listener {@link OnActiveNetworkTypeChangeListener} 已经注册的激活网络类型变化监听器
     */
    public void unregisterOnActiveNetworkTypeChangeListener(
            OnActiveNetworkTypeChangeListener listener) {
        throw new ApiNotSupportedException("unregisterOnActiveNetworkTypeChangeListener");
    }

    /**
     * IPAL SDK - 获取当前激活的网络类型
     */
    public int getActiveNetworkType() {
        throw new ApiNotSupportedException("getActiveNetworkType");
    }

    /**
     * IPAL SDK - 检查能否联网
     */
    public boolean isNetworkAvailable() {
        // This throws instead of returning false; callers must handle the exception to treat the
        // network as unknown.
        throw new ApiNotSupportedException("isNetworkAvailable");
    }
}
