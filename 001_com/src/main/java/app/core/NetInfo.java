/*
 * Mutable snapshot of one network state filled by AppNetworkUtils.buildNetInfo. The defaults
 * (UN_DETECT, empty strings, type -1) remain for any field a given path does not set.
 */
package app.core;

import android.net.NetworkInfo;

import com.tencent.qqlive.utils.APN;

/**
 * 网络连接的信息描述类
 */
public class NetInfo {
    /**
     * 网络接入点类型
     */
    public APN apn = APN.UN_DETECT;
    /**
     * 手机运营商
     */
    public String operator = "";
    /**
     * 网络类型
     */
    public int networkType = -1;
    /**
     * 是否有代理
     */
    public boolean proxyEnabled = false;
    /**
     * 热点信息
     */
    public String bssid = "";
    public String ssid = "";
    /**
     * Android网络信息
     */
    public NetworkInfo networkInfo;

}
