/*
 * Singleton whose accessors fetch the "navi_state" preferences from AppUtils' context on every
 * call, so values persist across restarts and writes are applied asynchronously with apply.
 * isAvailable, isConnected and isNetworkAvailable all return NetworkUtils.isConnected(). Missing
 * keys read as false, 0 or an empty string.
 */
package com.tencent.wecarnavi.navisdk.api.network;

import android.content.Context;
import android.content.SharedPreferences;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;

/** The navigation's settings and state, kept in the app's preferences, and the network's state. */
public class NetworkState {

    private static final NetworkState INSTANCE = new NetworkState();

    public static NetworkState getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call, so AppUtils.getContext() must be available before any accessor
     * runs.
     */
    private SharedPreferences prefs() {
        return AppUtils.getContext().getSharedPreferences("navi_state", Context.MODE_PRIVATE);
    }

    public boolean isAvailable() {
        return NetworkUtils.isConnected();
    }

    public boolean isConnected() {
        return NetworkUtils.isConnected();
    }

    /**
     * The context argument is ignored.
     */
    public boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected();
    }

    /**
     * No setter exists in this class, so the value comes from whatever else writes "network_mode";
     * it defaults to 0.
     */
    public int getNetworkMode() {
        return prefs().getInt("network_mode", 0);
    }

    public boolean isTrafficOn() {
        return prefs().getBoolean("traffic_on", false);
    }

    public void setTrafficOn(boolean on) {
        prefs().edit().putBoolean("traffic_on", on).apply();
    }

    public boolean isTrafficEnabled() {
        return prefs().getBoolean("traffic_enabled", false);
    }

    public void setTrafficEnabled(boolean enabled) {
        prefs().edit().putBoolean("traffic_enabled", enabled).apply();
    }

    public int getDayNightMode() {
        return prefs().getInt("day_night_mode", 0);
    }

    public void setDayNightMode(int mode) {
        prefs().edit().putInt("day_night_mode", mode).apply();
    }

    public boolean isAutoUpdateEnabled() {
        return prefs().getBoolean("auto_update", false);
    }

    public void setAutoUpdateEnabled(boolean enabled) {
        prefs().edit().putBoolean("auto_update", enabled).apply();
    }

    public boolean isLightNaviEntranceShown() {
        return prefs().getBoolean("light_navi_entrance", false);
    }

    public void setLightNaviEntranceShown(boolean shown) {
        prefs().edit().putBoolean("light_navi_entrance", shown).apply();
    }

    public boolean isFeedbackEnabled() {
        return prefs().getBoolean("feedback", false);
    }

    /**
     * One key per city; for example, cityId 10 reads "trace_10".
     */
    public boolean isTraceEnabled(int cityId) {
        return prefs().getBoolean("trace_" + cityId, false);
    }

    public void setTraceEnabled(boolean enabled, int cityId) {
        prefs().edit().putBoolean("trace_" + cityId, enabled).apply();
    }

    public int getRoutePriority() {
        return prefs().getInt("route_priority", 0);
    }

    public void setRoutePriority(int priority) {
        prefs().edit().putInt("route_priority", priority).apply();
    }

    public void setRoutePlanSource(int source) {
        prefs().edit().putInt("route_plan_source", source).apply();
    }

    public String getExtDataPath() {
        // Defaults to an empty string rather than null, so callers test for an empty value.
        return prefs().getString("ext_data_path", "");
    }

    public void setExtDataPath(String path) {
        prefs().edit().putString("ext_data_path", path).apply();
    }

    public boolean useGnssLocation() {
        return prefs().getBoolean("use_gnss", false);
    }

    /**
     * Only ever writes true and uses one key per package.
     */
    public void setDisclaimerAccepted(String packageName) {
        prefs().edit().putBoolean("disclaimer_accepted_" + packageName, true).apply();
    }

    /**
     * Kept in navi_state and keyed by package, separate from NaviSettings' version-keyed
     * show_disclaimer flags in navi_settings.
     */
    public void setShowDisclaimer(boolean show, String packageName) {
        prefs().edit().putBoolean("show_disclaimer_" + packageName, show).apply();
    }

    /** Keeps the time of the package's last click on the floating home button. */
    public void notifyFloatingHomeClick(String packageName) {
        // Stored as epoch milliseconds; each click overwrites the previous time for that package.
        prefs().edit().putLong("floating_home_click_" + packageName, System.currentTimeMillis()).apply();
    }
}
