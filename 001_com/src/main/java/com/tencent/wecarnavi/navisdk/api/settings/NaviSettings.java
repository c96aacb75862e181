/*
 * Reads and writes single keys in the "navi_settings" preferences, fetched from AppUtils' context
 * on each call, and applies writes asynchronously. The car plate and its upload-pending flag are
 * written in one edit, so both change together. Disclaimer flags are keyed by version code and
 * charging filters by charging type.
 */
package com.tencent.wecarnavi.navisdk.api.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.navicommon.utils.AppUtils;

/**
 * 导航设置，保存在SharedPreferences中
 */
public class NaviSettings {
    private static final String PREFS = "navi_settings";
    private static final String KEY_CAR_PLATE = "car_plate";
    private static final String KEY_CAR_PLATE_UPLOAD_PENDING = "car_plate_upload_pending";

    private SharedPreferences prefs() {
        return AppUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getCarPlate() {
        // Returns an empty string, not null, when no plate has been saved.
        return prefs().getString(KEY_CAR_PLATE, "");
    }

    /**
     * @param uploadPending 是否需要把车牌同步到云端
     */
    public void setCarPlate(String plate, boolean uploadPending) {
        prefs().edit().putString(KEY_CAR_PLATE, plate).putBoolean(KEY_CAR_PLATE_UPLOAD_PENDING, uploadPending).apply();
    }

    public boolean isCarPlateUploadPending() {
        return prefs().getBoolean(KEY_CAR_PLATE_UPLOAD_PENDING, false);
    }

    public void setCarPlateUploadPending(boolean pending) {
        prefs().edit().putBoolean(KEY_CAR_PLATE_UPLOAD_PENDING, pending).apply();
    }

    /**
     * 按版本号记录是否还要显示免责声明, 新版本会重新显示
     */
    public void setShowDisclaimer(int versionCode, boolean show) {
        // For example, version 120 writes "show_disclaimer_120", so a new version code starts with
        // no stored flag.
        prefs().edit().putBoolean("show_disclaimer_" + versionCode, show).apply();
    }

    public boolean isChargingFilterSelected(int chargingType) {
        // A charging type that was never set reads as unselected.
        return prefs().getBoolean("charging_filter_" + chargingType, false);
    }

    public void setChargingFilterSelected(int chargingType, boolean selected) {
        prefs().edit().putBoolean("charging_filter_" + chargingType, selected).apply();
    }
}
