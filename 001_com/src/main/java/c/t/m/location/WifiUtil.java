/*
 * Reads the connected access point's BSSID, RSSI and SSID and caches the result in static fields.
 * A fresh query runs when more than 10 s have passed since the last one, or more than 0.5 s when
 * the caller asks for a connected-only update. Otherwise the cached value is returned. When Wi-Fi
 * or the network is not ready, or the BSSID is invalid, the cache is cleared and null is returned;
 * any throwable returns null without touching the cache.
 */
package c.t.m.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiUtil {

    public static volatile ApInfo cachedInfo = null;
    /**
     * Starts at 0, so the first call always queries, because the current time is far more than 10
     * s past it.
     */
    public static long lastQueryTime = 0L;

    public static ApInfo getWifiInfo() {
        return queryWifiInfo(AppContext.getContext(), false);
    }

    public static void clearCache() {
        cachedInfo = null;
    }

    public static ApInfo getWifiInfo(boolean onlyUpdateConnected) {
        return queryWifiInfo(AppContext.getContext(), onlyUpdateConnected);
    }

    @Deprecated
    @SuppressLint("MissingPermission")
    public static ApInfo queryWifiInfo(Context context, boolean onlyUpdateConnected) {
        try {
            WifiManager wifiManager =
                    (WifiManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            // The WifiManager always comes from AppContext, but the ConnectivityManager comes from
            // the given context. A null context therefore returns null.
            ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context
                    .CONNECTIVITY_SERVICE);

            if (wifiManager == null || cm == null || !DeviceIdProvider.isWifiReady()) {
                cachedInfo = null;
                return null;
            }

            if (!DeviceIdProvider.isNetworkReady()) {
                cachedInfo = null;
                return null;
            }

            // Math.abs treats a clock that moved backwards like elapsed time. For example, 600 ms
            // after the last query the connection is read again only when onlyUpdateConnected is
            // true.
            double deltaTime = Math.abs(System.currentTimeMillis() - lastQueryTime);

            if (deltaTime > 10000.0D || (onlyUpdateConnected && deltaTime > 500.0D)) {

                WifiInfo connectedInfo = wifiManager.getConnectionInfo();
                String macAddress = connectedInfo.getBSSID();
                Logger2.info("WifiUtil", "get connected Bssid");

                // Updated before the BSSID is checked, so after an invalid BSSID the next calls
                // within 10 s return the now-null cache without querying again.
                WifiUtil.lastQueryTime = System.currentTimeMillis();

                if (isBssidInvalid(macAddress)) {
                    cachedInfo = null;
                    return null;
                }

                ApInfo apInfo = new ApInfo();
                apInfo.setBssid(macAddress);
                apInfo.setRssi(connectedInfo.getRssi());
                apInfo.setSsid(connectedInfo.getSSID());
                apInfo.setTime(System.currentTimeMillis());
                apInfo.setWifiInfo(connectedInfo);

                cachedInfo = apInfo;
                return apInfo;
            }

            return cachedInfo;
        } catch (Throwable e) {
            Logger2.error("WifiUtil", "WifiUtil", e);
            return null;
        }
    }

    /**
     * Null or empty counts as invalid. Otherwise it counts '0' characters anywhere in the string,
     * separators included, and ten or more mark it invalid even when other digits are non-zero.
     */
    public static boolean isBssidInvalid(String bssid) {
        if (StringUtils2.isEmpty(bssid)) {
            return true;
        }

        int zeroCount = 0;
        for (int i = 0; i < bssid.length(); ++i) {
            if (bssid.charAt(i) == '0') {
                ++zeroCount;
            }
        }

        return zeroCount >= 10;
    }

}
