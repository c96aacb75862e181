/*
 * Parses a bid record (bid, floor, type) from JSON. Two deprecated static helpers read the active
 * connection from ConnectivityManager, obtained through SystemServices, either as a coarse
 * NetworkType or as a text label.
 */
package c.t.m.g.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidConfig {

    public String bid, floor;
    public int type;

    public BidConfig() {
    }

    @Deprecated
    @SuppressLint("MissingPermission")
    public static BidConfig.NetworkType getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) SystemServices.getService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
            // No active network, or one that is not yet connected, gives NETWORK_NONE. Otherwise
            // metering decides, so a metered Wi-Fi hotspot reports NETWORK_MOBILE and an unmetered
            // cellular link reports NETWORK_WIFI.
            if (activeNetwork == null || !activeNetwork.isConnected()) return BidConfig.NetworkType.NETWORK_NONE;
            return cm.isActiveNetworkMetered() ? BidConfig.NetworkType.NETWORK_MOBILE : BidConfig.NetworkType.NETWORK_WIFI;
        } catch (Throwable e) {
            // Any failure, such as a missing permission, is folded into NETWORK_NONE.
            return BidConfig.NetworkType.NETWORK_NONE;
        }
    }

    @Deprecated
    @SuppressLint("MissingPermission")
    public static String getNetworkTypeName() {
        String fallback = "UNKNOWN";
        try {
            ConnectivityManager cm = (ConnectivityManager) SystemServices.getService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                // The label is the upper-cased type name with the subtype in brackets, e.g.
                // "MOBILE[LTE]". With no active network or on failure, "UNKNOWN" is kept.
                fallback = activeNetwork.getTypeName().toUpperCase() + "[" + activeNetwork.getSubtypeName() + "]";
            }
        } catch (Throwable ignored) {
            // ignored
        }
        return fallback;
    }

    /**
     * All three keys are required; a missing or mistyped key throws JSONException, which the catch
     * passes on unchanged.
     */
    public BidConfig(JSONObject jobj) throws JSONException {
        try {
            bid = jobj.getString("bid");
            floor = jobj.getString("floor");
            type = jobj.getInt("type");
        } catch (JSONException e) {
            throw e;
        }
    }

    public enum NetworkType {NETWORK_NONE, NETWORK_MOBILE, NETWORK_WIFI}
}
