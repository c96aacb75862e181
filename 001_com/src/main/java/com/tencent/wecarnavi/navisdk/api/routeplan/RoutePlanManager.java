/*
 * Loads both brand preferences from the "route_plan" preferences on first request and caches that
 * list. Saving writes the checked flags back, keyed by type. The cache is never reloaded, so
 * preference changes made another way after the first load are not seen.
 */
package com.tencent.wecarnavi.navisdk.api.routeplan;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.navicommon.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 算路设置：加油站品牌偏好，保存在SharedPreferences中
 */
public class RoutePlanManager {
    private static final String PREFS = "route_plan";
    private static final String KEY_GAS_PREFIX = "gas_station_pref_";
    /**
     * Only these two types are loaded, in this order.
     */
    private static final int[] GAS_STATION_TYPES = {16, 17};
    private List<GasStationPreference> mGasStationPreferences;

    private SharedPreferences prefs() {
        return AppUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * 每次返回同一个列表，调用方改了其中的checked后用saveGasStationPreferences保存
     */
    public synchronized List<GasStationPreference> getGasStationPreferences() {
        if (mGasStationPreferences == null) {
            mGasStationPreferences = new ArrayList<>();
            for (int type : GAS_STATION_TYPES) {
                // A missing key reads as unchecked.
                mGasStationPreferences.add(new GasStationPreference(type, prefs().getBoolean(KEY_GAS_PREFIX + type, false)));
            }
        }
        return mGasStationPreferences;
    }

    /**
     * Writes every entry in the given list, keyed by type, but does not replace the cached list.
     * Save the list returned by getGasStationPreferences to keep both in step.
     */
    public synchronized void saveGasStationPreferences(List<GasStationPreference> preferences) {
        SharedPreferences.Editor editor = prefs().edit();
        for (GasStationPreference preference : preferences) {
            editor.putBoolean(KEY_GAS_PREFIX + preference.type, preference.checked);
        }
        editor.apply();
    }
}
