package com.tencent.navibiz.setting.prefs;

import com.tencent.navibiz.setting.SettingManager;

/**
 * Route display settings, read from the values SettingManager keeps.
 */
public class SettingSpUtils {
    public static final String KEY_ROUTE_DISTANCE_HIDDEN = "key_route_distance_hidden";

    public static boolean isRouteDistanceHidden() {
        return (Boolean) SettingManager.getSettingValue(KEY_ROUTE_DISTANCE_HIDDEN, false);
    }
}
