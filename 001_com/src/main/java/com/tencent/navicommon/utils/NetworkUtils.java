/*
 * Reads the active network from ConnectivityManager and maps its transports to a NetworkType.
 * isConnected builds on that mapping, and registerNetworkCallback subscribes a caller's callback
 * to internet-capable networks.
 */
package com.tencent.navicommon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

/**
 * 网络状态工具类
 */
public class NetworkUtils {

    public enum NetworkType {
        NONE,
        WIFI,
        MOBILE,
        ETHERNET,
        OTHER
    }

    public static void registerNetworkCallback(Context context, ConnectivityManager.NetworkCallback callback) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only networks with the internet capability are reported to the callback. The callback is
        // not unregistered here.
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        cm.registerNetworkCallback(request, callback);
    }

    public static boolean isConnected(Context context) {
        return getNetworkType(context) != NetworkType.NONE;
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        // No active network and no capabilities for it both count as NONE.
        if (caps == null) {
            return NetworkType.NONE;
        }
        // Transports are checked in the order wifi, cellular, ethernet, so a network with several
        // transports gets the first match; anything else is OTHER.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.MOBILE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.ETHERNET;
        }
        return NetworkType.OTHER;
    }
}
