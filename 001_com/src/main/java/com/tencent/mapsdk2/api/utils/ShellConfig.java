/*
 * Stores per-service on/off flags in SdkPreferences. Each TYPE_ constant maps through getKey to a
 * preference key, and the readers and writer ignore any type without a key. Flags read as false
 * when unset. The context-free readers fetch preferences with a null context and return false when
 * none is available, while isUsingTestEnv reports whether any of the five flags is on.
 */
package com.tencent.mapsdk2.api.utils;

import android.content.Context;

import com.tencent.txmapsdk.SdkPreferences;

/**
 * 测试环境开关配置
 */
public class ShellConfig {

    public static final int TYPE_CONFIG = 0;
    public static final int TYPE_MAP_DATA = 1;
    public static final int TYPE_TRAFFIC = 2;
    public static final int TYPE_ROADC_LOSURE = 3;
    public static final int TYPE_HAND_DRAW_MAP = 4;

    private static final String PREF_KEY_CONFIG_HOST = "config_host";
    private static final String PREF_KEY_MAP_DATA = "map_data";
    private static final String PREF_KEY_TRAFFIC = "traffic";
    private static final String PREF_KEY_RC = "road_closure";
    private static final String PREF_KEY_HDMAP = "hd_map";


    /**
     * Returns null for any value outside 0 to 4, which every caller treats as no flag.
     */
    private static String getKey(int host) {
        String key = null;
        switch (host) {
            case TYPE_CONFIG:
                key = PREF_KEY_CONFIG_HOST;
                break;
            case TYPE_MAP_DATA:
                key = PREF_KEY_MAP_DATA;
                break;
            case TYPE_TRAFFIC:
                key = PREF_KEY_TRAFFIC;
                break;
            case TYPE_ROADC_LOSURE:
                key = PREF_KEY_RC;
                break;
            case TYPE_HAND_DRAW_MAP:
                key = PREF_KEY_HDMAP;
                break;
            default:
                break;
        }


        return key;
    }

    public static boolean isTestHost(int type, Context context) {
        final String key = getKey(type);
        if (null != key) {
            // Unlike the context-free overload, this does not check the preferences instance for
            // null.
            SdkPreferences prefs = SdkPreferences.getInstance(context);
            return prefs.readBoolean(key, false);
        }
        return false;
    }

    public static boolean isTestHost(int type) {
        final String key = getKey(type);
        if (null != key) {
            // Passes a null context, so the result depends on what getInstance returns without
            // one; a null instance reads as false.
            SdkPreferences prefs = SdkPreferences.getInstance(null);
            if (null != prefs) {
                return prefs.readBoolean(key, false);
            }
        }
        return false;
    }

    public static void setUseTestHost(int type, boolean useTestHost, Context context) {
        String key = getKey(type);
        if (null != key) {
            SdkPreferences prefs = SdkPreferences.getInstance(context);
            // An unknown type writes nothing and reports nothing.
            prefs.writeBoolean(key, useTestHost);
        }
    }

    public static boolean isUsingTestEnv() {
        SdkPreferences prefs = SdkPreferences.getInstance(null);
        if (prefs == null) {
            return false;
        }
        // The checks stop at the first true flag; their order changes only how many reads happen,
        // not the result.
        boolean usingCfgUrl = prefs.readBoolean(PREF_KEY_CONFIG_HOST, false);
        if (usingCfgUrl) {
            return true;
        }
        boolean usingRcUrl = prefs.readBoolean(PREF_KEY_RC, false);
        if (usingRcUrl) {
            return true;
        }
        boolean usingMapDataURL = prefs.readBoolean(PREF_KEY_MAP_DATA, false);
        if (usingMapDataURL) {
            return true;
        }

        boolean usingTraffic = prefs.readBoolean(PREF_KEY_TRAFFIC, false);
        if (usingTraffic) {
            return true;
        }

        return prefs.readBoolean(PREF_KEY_HDMAP, false);
    }
}
