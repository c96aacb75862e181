/*
 * Holds device and app descriptors in a single shared instance, caches the Android ID on first
 * successful read, and keeps a network-type label current. The constructor takes the application
 * context from AppContextHolder, hands itself to NetworkStateReceiver and fills networkType once.
 * onAvailable and onUnavailable refresh networkType by re-running queryNetworkType. Apart from
 * androidId and networkType, the string fields start empty and are not assigned in this class.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.cloudlog.base.net.utils.NetworkStateReceiver;

import app.util5.AppContextHolder;
import log.Logger2;

public class DeviceInfo2 implements NetworkStateReceiver.a_2 {

    /**
     * Built when the class loads, so the constructor's network query runs at that moment; the
     * synchronized getter only guards reading this field.
     */
    public static DeviceInfo2 instance = new DeviceInfo2();

    public static synchronized DeviceInfo2 getInstance() {
        return instance;
    }

    public String androidId = "";

    public String deviceModel = "";

    public String osVersion = "";

    public String appVersion = "";

    public String channel = "";

    public String brand = "";

    public String manufacturer = "";

    public String sdkVersion = "";

    public String processName = "";

    public String networkType = "";

    public String packageName = "";

    /**
     * Initialized before the constructor body runs, so it is ready for the constructor's calls; it
     * may be null, which getAndroidId checks explicitly.
     */
    public final Context appContext = AppContextHolder.getContext();

    public DeviceInfo2() {

        NetworkStateReceiver.c(appContext, this);

        updateNetworkType();
    }

    /**
     * The first non-empty ID is cached in lowercase; a null from Settings.Secure is stored as ""
     * so the lookup is tried again on the next call.
     */
    public String getAndroidId() {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        // Without a context nothing is looked up or cached, and the empty current value is
        // returned.
        if (appContext == null) {
            return androidId;
        }

        androidId = Settings.Secure.getString(appContext.getContentResolver(), "android_id");
        if (androidId != null) {
            androidId = androidId.toLowerCase();
        } else {
            androidId = "";
        }
        Logger2.info("[DeviceInfo] Android ID:" + androidId);

        return androidId;
    }

    public final void updateNetworkType() {
        networkType = queryNetworkType();
    }

    /**
     * Returns "wifi", "2G", "3G", "4G" or "unknown_" plus the radio code, and plain "unknown" when
     * there is no connectivity service, no active network, a type that is neither wifi nor mobile,
     * no telephony service, or any exception.
     */
    public final String queryNetworkType() {
        String result = "unknown";
        try {
            ConnectivityManager connectivity_manager =
                    (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity_manager == null) {
                return result;
            }

            NetworkInfo info = connectivity_manager.getActiveNetworkInfo();
            if (info == null) {
                return result;
            }

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                result = "wifi";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager tmanager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (tmanager != null) {
                    switch (tmanager.getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            result = "2G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            result = "3G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            result = "4G";
                            break;
                        default:
                            // A radio code not listed above, for example 20, gives "unknown_20".
                            result = "unknown_" + tmanager.getNetworkType();
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // A null appContext throws a NullPointerException above, lands here and leaves the
            // result as "unknown".
            Logger2.error(e);
        }

        Logger2.debug("[DeviceInfo] NetWork Type:" + result);

        return result;
    }

    /**
     * Both callbacks recompute the type instead of assuming one; after a loss with no active
     * network the label becomes "unknown".
     */
    @Override
    public void onAvailable() {
        updateNetworkType();
    }

    @Override
    public void onUnavailable() {
        updateNetworkType();
    }
}
