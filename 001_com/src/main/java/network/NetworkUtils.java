/*
 * Reports the device's active network and whether it is connected, using the system
 * ConnectivityManager reached through the application context from AppContextHolder.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.RequiresPermission;

import app.util5.AppContextHolder;

import log.Logger2;

public final class NetworkUtils {

    @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
    public static NetworkInfo getActiveNetworkInfo() {
        Context context = AppContextHolder.getContext();
        // Any failure, such as a missing network-state permission, is logged and turned into a
        // null result instead of propagating.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        } catch (Throwable throwable) {
            Logger2.logError(throwable);
        }

        return null;
    }

    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        // Having no active network counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
