/*
 * Reads the Android ID and classifies the active network through ConnectivityManager.
 * isNetworkReady and isWifiReady are both derived from getNetworkType.
 */
package c.t.m.location;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * The device id and the kind of network the device is on.
 */
public class DeviceIdProvider {
    public enum NetworkType {
        NETWORK_NONE,
        NETWORK_WIFI,
        NETWORK_MOBILE
    }

    /**
     * Returns "" instead of null when the secure setting has no ANDROID_ID.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service, no active network, or a network that is not yet connected all count
        // as no network.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.NETWORK_WIFI
                : NetworkType.NETWORK_MOBILE;
    }

    public static boolean isNetworkReady() {
        return getNetworkType() != NetworkType.NETWORK_NONE;
    }

    public static boolean isWifiReady() {
        return getNetworkType() == NetworkType.NETWORK_WIFI;
    }
}
