/*
 * Receives debug broadcasts and maps each recognized action string to one change in app state:
 * toggling a static debug flag, raising every module's log level to verbose, forwarding a feedback
 * toggle to a registered listener, cycling the day/night skin, overwriting new-energy battery
 * data, flipping the low-battery and range-circle settings, or starting a directory size scan. A
 * null intent or an unrecognized action does nothing. The feedback listener is set and cleared
 * from outside. The skin index stays in the instance between broadcasts, so repeated day/night
 * broadcasts to the same receiver alternate.
 */
package com.tencent.navibiz.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.setting.SettingManager.NaviSettings;
import com.tencent.navibiz.setting.debug.LogConfigManager;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.log.LogConfig;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarspeech.wecarnaviatomicability.model.SdkConfig;

import app.feedback2.FeedbackToggleListener;

import app.util.DirSizeScanner;

import selvofen.EnergySettingsImpl;

// 测试用的广播接收器
public class DebugBroadcastReceiver extends BroadcastReceiver {

    /**
     * Static, so the flag is shared by every instance of this receiver rather than held per
     * registration.
     */
    public static boolean debugMode = false; // 打开或关闭Debug模式

    /**
     * Stays null until setFeedbackCallback is called; a feedback broadcast that arrives while it
     * is null is only logged.
     */
    public FeedbackToggleListener feedbackCallback;

    /**
     * Order matters: switchDayNight cycles through these two entries by index, so index 0 is day
     * and index 1 is night.
     */
    public static final int[] skinModes = {SdkConfig.ConfigSkinMode.SKIN_DAY.value, SdkConfig.ConfigSkinMode.SKIN_NIGHT.value };
    /**
     * Starts as the day mode value, but switchDayNight overwrites it with a remainder of division
     * by skinModes.length and then uses it as an index into skinModes.
     */
    public int skinMode = SdkConfig.ConfigSkinMode.SKIN_DAY.value;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        TLog.d("DebugBroadcastReceiver", "onReceive, action:" + action);
        if ("ACTION_OPEN_DEBUG_MODE".equals(action)) {
            debugMode = true;
        } else if ("ACTION_CLOSE_DEBUG_MODE".equals(action)) {
            debugMode = false;
        } else if ("ACTION_OPEN_VERBOSE_LOG_LEVEL".equals(action)) {
            LogConfigManager.getInstance().adjustAllModuleLogLevel(LogConfig.LogLevel.VERBOSE_LEVEL);
        } else if ("ACTION_OPEN_USER_FEEDBACK".equals(action)) {
            // A missing extra counts as false, so the listener is told to close.
            boolean isOpen = intent.getBooleanExtra("is_open_user_fb", false);
            TLog.e("DebugBroadcastReceiver", "ACTION_OPEN_USER_FEEDBACK isOpen : " + isOpen);
            if (feedbackCallback != null) {
                feedbackCallback.onToggled(isOpen);
            } else {
                TLog.d("DebugBroadcastReceiver", "userFeedBackCallback is null");
            }
        } else if ("ACTION_SWITCH_DAY_NIGHT".equals(action)) {
            switchDayNight();
        } else if ("ACTION_SET_NEW_ENERGY_PARAMS".equals(action)) {
            applyNewEnergyParams(intent);
        } else if ("ACTION_TOGGLE_POWER_ARRIVED_CIRCLE".equals(action)) {
            togglePowerArrivedCircle(intent);
        } else if ("ACTION_TOGGLE_LOW_POWER_TIPS".equals(action)) {
            toggleLowPowerTips(intent);
        } else if ("ACTION_PRINT_STORAGE_INFO".equals(action)) {
            printStorageInfo(context);
        }
    }

    /**
     * Each extra falls back to a fixed default when absent; an intent with no extras gives power
     * type 2, remaining power 80 of capacity 100, and mileage 400 of 500. The values are written
     * into the object returned by getNewSelvoFenInfo and pushed back through
     * updateNewSelvoFenFromRearDoor, and only then are the consumption view and rear-door
     * consumers notified, so those notifications carry the new values.
     */
    public static void applyNewEnergyParams(Intent intent) {
        int powerType = intent.getIntExtra("powerType", 2);
        boolean isPublicVersion = intent.getBooleanExtra("isPublicVersion", false);
        float remainPower = intent.getFloatExtra("remainPower", 80.0f);
        float batteryCapacity = intent.getFloatExtra("batteryCapacity", 100.0f);
        float remainMileage = intent.getFloatExtra("remainMileage", 400.0f);
        float totalMileage = intent.getFloatExtra("totalMileage", 500.0f);
        TLog.d("DebugBroadcastReceiver", "onReceive ACTION_SET_NEW_ENERGY_PARAMS " +
                "powerType = " + powerType +
                " isPublicVersion = " + isPublicVersion +
                " remainPower = " + remainPower +
                " batteryCapacity = " + batteryCapacity +
                " remainMileage = " + remainMileage +
                " totalMileage = " + totalMileage);
        NewEnergyManager newEnergyManager = NewEnergyManager.getInstance();
        NewSelvoFenInfo newSelvoFenInfo = newEnergyManager.getNewSelvoFenInfo();
        newSelvoFenInfo.powerType = powerType;
        newSelvoFenInfo.isPublicVersion = isPublicVersion;
        newSelvoFenInfo.remainPower = remainPower;
        newSelvoFenInfo.batteryCapacity = batteryCapacity;
        newSelvoFenInfo.remainMileage = remainMileage;
        newSelvoFenInfo.totalMileage = totalMileage;
        newEnergyManager.updateNewSelvoFenFromRearDoor(newSelvoFenInfo);
        newEnergyManager.notifyDataChangedToConsumptionView();
        newEnergyManager.notifyDataChangedToRearDoor();
    }

    public final void printStorageInfo(Context context) {
        DirSizeScanner.scanAppDirectoriesAsync(context);
    }

    public final void toggleLowPowerTips(Intent intent) {
        // 10 is used when the broadcast carries no threshold; it only takes effect when the
        // reminder is being switched on.
        float threshold = intent.getFloatExtra("threshold", 10.0f);
        toggleLowPower(threshold);
        // Logged after the toggle, so ON shows the new state.
        TLog.d("DebugBroadcastReceiver", "onReceive ACTION_TOGGLE_LOW_POWER_TIPS " +
                "ON=" + NaviSettings.isLowBatteryReminder() +
                ", threshold=" + threshold);
    }

    public final void togglePowerArrivedCircle(Intent intent) {
        // Mode 0 is the default; it is stored only when the circle is being switched on.
        int powerRange = intent.getIntExtra("power_range_mode", 0);
        togglePowerRange(powerRange);
        TLog.d("DebugBroadcastReceiver", "onReceive ACTION_TOGGLE_POWER_ARRIVED_CIRCLE power_range_mode = " + powerRange
                + ", isOn = " + NaviSettings.isShowRangeOnMap());
    }

    public void clearFeedbackCallback() {
        this.feedbackCallback = null;
    }

    public final void switchDayNight() {
        // Starting from index 0 this yields 1 (night), and from 1 it yields 0 (day).
        skinMode = (skinMode + 1) % skinModes.length;
        TLog.d("DebugBroadcastReceiver", "currentSkinMode = " + skinMode);
        // findByValue turns the stored value back into the enum that applySkinMode switches on.
        applySkinMode(SdkConfig.ConfigSkinMode.findByValue(skinModes[skinMode]));
    }

    /**
     * AUTO, DAY and NIGHT are passed to the settings as 1, 2 and 3 with notification enabled, and
     * the result of that call is returned; any other mode returns false and changes nothing.
     */
    public boolean applySkinMode(SdkConfig.ConfigSkinMode mode) {
        switch (mode) {
            case SKIN_AUTO:
                return NaviSettings.setSkinModeAndNotify(1, true);
            case SKIN_DAY:
                return NaviSettings.setSkinModeAndNotify(2, true);
            case SKIN_NIGHT:
                return NaviSettings.setSkinModeAndNotify(3, true);
            default:
                return false;
        }
    }

    public void setFeedbackCallback(FeedbackToggleListener callback) {
        this.feedbackCallback = callback;
    }

    /**
     * Reads the current reminder state and stores its inverse. The threshold is saved only when
     * going from off to on, so turning the reminder off leaves the earlier threshold in place. For
     * example, off with threshold 15 becomes on at 15. setFirstNotice(true) runs on both paths.
     */
    public final void toggleLowPower(float threshold) {
        boolean isOn = NaviSettings.isLowBatteryReminder();
        NaviSettings.setLowBatteryReminder(!isOn);
        if (!isOn) {
            new EnergySettingsImpl().setLowBatteryReminder(threshold);
        }

        NewEnergyManager.getInstance().setFirstNotice(true);
    }

    /**
     * Same flip pattern as toggleLowPower: the mode is stored only when the circle goes from
     * hidden to shown, and hiding it keeps the previous mode.
     */
    public final void togglePowerRange(int powerRange) {
        boolean isOn = NaviSettings.isShowRangeOnMap();
        NaviSettings.setShowRangeOnMap(!isOn);
        if (!isOn) {
            NaviSettings.setPowerRangeMode(powerRange);
        }
    }

}
