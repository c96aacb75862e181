/*
 * Probes location-related settings and folds them into one integer in which each added term flags
 * an unfavourable condition, keeping the latest value in lastResult. computeLocationState gathers
 * the parts: isGpsSupported, computeWifiState, the gps provider's state and presence from
 * LocationManager, and the secure location_mode setting mapped by locationModeToBits. A shared
 * INSTANCE is exposed through getInstance.
 */
package c.t.m.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.List;

public class LocationSettingsProbe {

    /**
     * isGpsSupported reports true only when this equals 5 and a telephony service is present.
     */
    public static int state = 0;
    public int wifiStateBits = -1;

    public int locationModeBits = -1;

    public int wifiCheckResult = 1;

    /**
     * Stays -1 until computeLocationState runs with a non-null context.
     */
    public int lastResult = -1;

    public static LocationSettingsProbe INSTANCE = new LocationSettingsProbe();

    public int getLastResult() {
        return lastResult;
    }

    /**
     * False when the telephony service is missing or any exception occurs; otherwise the answer
     * depends only on the static state field.
     */
    public boolean isGpsSupported(Context ctx) {
        boolean flag = false;
        try {
            TelephonyManager telephonymanager = (TelephonyManager) ctx.getSystemService("phone");
            if (telephonymanager == null) {
                return false;
            }
            if (state == 5) {
                flag = true;
            }
        } catch (Exception exception) {
        }
        return flag;
    }

    public static LocationSettingsProbe getInstance() {
        return INSTANCE;
    }

    @SuppressLint("NewApi")
    public int computeLocationState(Context ctx) {
        // A null context returns -1 and leaves lastResult untouched.
        if (ctx == null) {
            return -1;
        }

        boolean isGpsSupported = isGpsSupported(ctx);
        int locationMode = 0;
        boolean gps_enabled = false;
        boolean gps_exist = false;

        LocationManager loc_manager = null;
        try {
            loc_manager = (LocationManager) ctx.getSystemService("location");
        } catch (Exception e) {
        }
        if (loc_manager != null) {
            // If the setting cannot be read, locationMode stays 0 and is reported the same way as
            // mode 0.
            try {
                locationMode = Settings.Secure.getInt(ctx.getContentResolver(), "location_mode");
            } catch (Throwable e) {
            }
            // If isProviderEnabled throws, both gps flags stay false, so the result gains 4 and
            // 16; a missing LocationManager does the same and also adds 64 for mode 0.
            try {
                boolean providerEnabled = loc_manager.isProviderEnabled("gps");
                List<String> providers = loc_manager.getAllProviders();
                if (providers != null) {
                    gps_exist = providers.contains("gps");
                }
                gps_enabled = providerEnabled;
            } catch (Exception e) {
            }
        }
        // Each term is a distinct power of two, so the sum works as a bitwise OR: 1 for
        // isGpsSupported false, 4 for the provider disabled, 16 for no gps provider, plus the wifi
        // and mode bits. For example, wifi and scan-always both on, gps on and present, mode 3 and
        // state not 5 give 1 + 512 = 513.
        int stateBits = computeWifiState(ctx) + (isGpsSupported ? 0 : 1) + (gps_enabled ? 0 : 4) + locationModeToBits(locationMode) + (gps_exist ? 0 : 16);

        this.lastResult = stateBits;
        return stateBits;
    }

    // adds 2 when wifi is off, 8 when the scan-always state could not be read, 32 when scan-always is off
    public final int computeWifiState(Context ctx) {
        WifiManager wifiManager = null;
        boolean scanChecked = false;
        boolean wifiEnabled = false;
        boolean scanAlwaysAvailable = false;
        int n = 0;
        try {
            // If the wifi manager is missing or throws, all three flags stay false and the method
            // returns 2 + 8 + 32 = 42.
            wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                wifiEnabled = wifiManager.isWifiEnabled();
                try {
                    scanAlwaysAvailable = wifiManager.isScanAlwaysAvailable();
                    scanChecked = true;
                } catch (Throwable th) {

                }
            }
        }catch (Throwable th) {

        }
            int n2 = 0;
            if (!wifiEnabled) {
                n2 = 0 + 2;
            }
            n = n2;
            if (!scanChecked) {
                n += 8;
            }
            if (!scanAlwaysAvailable) {
                n += 32;
            }
            return n;


    }

    /**
     * Modes 0 to 3 map to 64, 128, 256 and 512; any other value adds nothing.
     */
    public final int locationModeToBits(int locationMode) {
        switch (locationMode) {
            case 0: {
                return 64;
            }
            case 1: {
                return 128;
            }
            case 2: {
                return 256;
            }
            case 3: {
                return 512;
            }
            default: {
                return 0;
            }
        }
    }
}
