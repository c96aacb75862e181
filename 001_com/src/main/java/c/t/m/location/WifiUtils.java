/*
 * Every connection helper goes through getConnectionInfo(). It returns null for a null context, a
 * missing WifiManager or any thrown error. Each helper then turns null into its own fallback:
 * false, -127, an invalid TxWlanInfo or an empty string. countSame() compares two scans by BSSID
 * membership.
 */
package c.t.m.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the Wi-Fi connection and compares scans by BSSID.
 */
public class WifiUtils {

    @SuppressLint("MissingPermission")
    public static WifiInfo getConnectionInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // Catching Throwable means a security or runtime error from the platform also returns
            // null instead of propagating.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifiManager == null ? null : wifiManager.getConnectionInfo();
        } catch (Throwable e) {
            Logger2.error("WifiUtils", "getConnectionInfo error.", e);
            return null;
        }
    }

    public static boolean isWifiConnected(Context context) {
        WifiInfo info = getConnectionInfo(context);
        // Three conditions must all hold: DeviceIdProvider.isWifiReady(), a non-null connection
        // info, and a BSSID that WifiUtil does not reject.
        return DeviceIdProvider.isWifiReady() && info != null && !WifiUtil.isBssidInvalid(info.getBSSID());
    }

    /**
     * -127 when not connected.
     */
    public static int getWifiRssi(Context context) {
        WifiInfo info = getConnectionInfo(context);
        return info == null ? -127 : info.getRssi();
    }

    /**
     * The connected access point, or an invalid placeholder when there is none.
     */
    public static TxWlanInfo snapshot(Context context) {
        WifiInfo info = getConnectionInfo(context);
        if (info == null || WifiUtil.isBssidInvalid(info.getBSSID())) {
            return new TxWlanInfo();
        }
        return new TxWlanInfo(info.getBSSID(), info.getRssi(), System.currentTimeMillis(), true);
    }

    /**
     * Connected to an access point with a universally administered MAC; a phone hotspot uses a
     * locally administered one.
     */
    public static boolean isConnectedFixedWifi(Context context) {
        if (!isWifiConnected(context)) {
            return false;
        }
        String bssid = getConnectionInfo(context).getBSSID();
        // The second hex digit of the first octet holds the locally administered bit (0x2). That
        // bit is set exactly for the digits 2, 3, 6, 7, a, b, e and f. Example: "02:..." has digit
        // 2 and returns false; "00:..." has digit 0 and returns true.
        return bssid.length() > 1 && !"2367abefABEF".contains(bssid.substring(1, 2));
    }

    public static String getBssid(LocationContext context) {
        WifiInfo info = getConnectionInfo(context == null ? AppContext.getContext() : context.context);
        // A null LocationContext falls back to the application context. Example:
        // "0a:1b:2c:3d:4e:5f" becomes "0a1b2c3d4e5f".
        return info == null || info.getBSSID() == null ? "" : StringUtil.removeChar(info.getBSSID(), ':');
    }

    public static String getSsid(LocationContext context) {
        WifiInfo info = getConnectionInfo(context == null ? AppContext.getContext() : context.context);
        // Removes the double quotes Android puts around a UTF-8 SSID, so "\"home\"" becomes home.
        return info == null || info.getSSID() == null ? "" : StringUtil.removeChar(info.getSSID(), '"');
    }

    /**
     * Number of access points both scans saw.
     */
    public static int countSame(List<ScanResult> results, List<ScanResult> lastResults) {
        // Builds a BSSID set from lastResults, then counts the entries of results found in it. A
        // BSSID repeated in results counts every time, while repeats in lastResults do not matter.
        // Example: A, B, C against B, C, D gives 2.
        if (results == null || lastResults == null) {
            return 0;
        }
        Set<String> last = new HashSet<>();
        for (ScanResult result : lastResults) {
            last.add(result.BSSID);
        }
        int count = 0;
        for (ScanResult result : results) {
            if (last.contains(result.BSSID)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Same count as countSame, with the parameters in the opposite order; the set is still built
     * from lastResults.
     */
    public static int countCommon(List<ScanResult> lastResults, List<ScanResult> results) {
        return countSame(results, lastResults);
    }
}
