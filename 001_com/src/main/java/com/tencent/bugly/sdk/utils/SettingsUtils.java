/*
 * Reads and writes feedback settings: app id, rooted check, debug env, extra file deletion, last
 * account, screenshot switch and a tapd id. The lazily created singleton holds no state of its
 * own, and each getter and setter opens the same private preferences file from the context it is
 * given. Setters write through apply, and getters fall back to null for strings and false for
 * flags.
 */
package com.tencent.bugly.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Feedback settings kept in the app's shared preferences.
 */
public class SettingsUtils {
	/**
	 * Created by getInstance on first use; destroy clears it so the next call builds a new
	 * instance.
	 */
	private static SettingsUtils instance = null;

	/**
	 * All keys below live in this one private file.
	 */
	private static final String PREFS_NAME = "bugly_feedback_settings";
	private static final String KEY_APP_ID = "app_id";
	private static final String KEY_CHECK_ROOTED = "check_rooted";
	private static final String KEY_DEBUG_ENV = "debug_env";
	private static final String KEY_DELETE_EXTRA_FILE = "delete_extra_file";
	private static final String KEY_LAST_ACCOUNT = "last_account";
	private static final String KEY_SCREEN_SHOT = "screen_shot";
	private static final String KEY_TAPD_ID = "tapd_id";

	public static SettingsUtils getInstance() {
		if (instance == null) {
			instance = new SettingsUtils();
		}
		return instance;
	}

	public void destroy() {
		instance = null;
	}

	/**
	 * Looks the file up again on every call, so the context passed in must be non-null.
	 */
	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void setAppId(Context context, String appId) {
		// apply updates the in-memory values at once and writes to disk in the background, so an
		// immediate getAppId already sees the new id.
		prefs(context).edit().putString(KEY_APP_ID, appId).apply();
	}

	public String getAppId(Context context) {
		// Returns null when no app id has been stored yet.
		return prefs(context).getString(KEY_APP_ID, null);
	}

	public void setIsCheckRooted(Context context, boolean isCheckRooted) {
		prefs(context).edit().putBoolean(KEY_CHECK_ROOTED, isCheckRooted).apply();
	}

	public boolean getIsCheckRooted(Context context) {
		// An unset flag reads as false, the same as one stored as false.
		return prefs(context).getBoolean(KEY_CHECK_ROOTED, false);
	}

	public void setIsDebugEnv(Context context, boolean isDebugEnv) {
		prefs(context).edit().putBoolean(KEY_DEBUG_ENV, isDebugEnv).apply();
	}

	public boolean getIsDebugEnv(Context context) {
		return prefs(context).getBoolean(KEY_DEBUG_ENV, false);
	}

	public void setIsDeleteExtraFile(Context context, boolean isDeleteExtraFile) {
		prefs(context).edit().putBoolean(KEY_DELETE_EXTRA_FILE, isDeleteExtraFile).apply();
	}

	public boolean getIsDeleteExtraFile(Context context) {
		return prefs(context).getBoolean(KEY_DELETE_EXTRA_FILE, false);
	}

	public void setLastAccount(Context context, String account) {
		prefs(context).edit().putString(KEY_LAST_ACCOUNT, account).apply();
	}

	public String getLastAccount(Context context) {
		// Returns null until an account has been saved.
		return prefs(context).getString(KEY_LAST_ACCOUNT, null);
	}

	public void setScreenShotEnable(Context context, boolean enable) {
		prefs(context).edit().putBoolean(KEY_SCREEN_SHOT, enable).apply();
	}

	public boolean getScreenShotEnable(Context context) {
		// Screenshots stay off until setScreenShotEnable(context, true) has been called.
		return prefs(context).getBoolean(KEY_SCREEN_SHOT, false);
	}

	public void setSettingCurrentTapdId(Context context, String tapdId) {
		prefs(context).edit().putString(KEY_TAPD_ID, tapdId).apply();
	}

	public String getSettingCurrentTapdId(Context context) {
		// Returns null when no tapd id has been stored.
		return prefs(context).getString(KEY_TAPD_ID, null);
	}
}
