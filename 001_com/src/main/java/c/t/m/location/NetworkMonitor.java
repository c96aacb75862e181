/*
 * Lazily builds one process-wide monitor bound to the application context. It reports the active
 * network as type 0 with "wlan" for Wi-Fi or "mobile" for any other connected transport, and
 * otherwise as type -1 with "none".
 */
package c.t.m.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the active network from the connectivity service.
 */
public class NetworkMonitor {

    public static volatile NetworkMonitor instance;

    public final Context context;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    public static NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            // Double-checked locking on the volatile field lets only one monitor be built by
            // concurrent first callers; the context of every later caller is ignored.
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding on to an activity.
                    instance = new NetworkMonitor(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public NetworkInfo2 getNetworkInfo() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return new NetworkInfo2(0, info.getType() == ConnectivityManager.TYPE_WIFI ? "wlan" : "mobile");
            }
        } catch (Throwable e) {
            // Any failure, for example a SecurityException, falls through to the "none" result.
            Logger2.error("NetworkMonitor", "getNetworkInfo", e);
        }
        return new NetworkInfo2(-1, "none");
    }
}
