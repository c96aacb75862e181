/*
 * Static facade over SettingsUtils for the SDK's persisted options: screenshot capture, TAPD id,
 * debug environment, deletion of extra files, root checking and app id. Each method forwards with
 * the given Context; only getTapdId adds a default.
 */
package com.tencent.bugly.sdk;

import android.content.Context;

import com.tencent.bugly.sdk.utils.SettingsUtils;

public class BuglyFeedbackConfig {

	/**
	 * BuglyFeedback.show() reads this setting to decide whether to capture a screenshot before the
	 * dialog appears.
	 */
	public static void setScreenShotEnable(Context context, boolean enable) {
		SettingsUtils.getInstance().setScreenShotEnable(context, enable);
	}

	public static boolean getScreenShotEnable(Context context) {
		return SettingsUtils.getInstance().getScreenShotEnable(context);
	}

	public static void setTapdId(Context context, String tapdId) {
		SettingsUtils.getInstance().setSettingCurrentTapdId(context, tapdId);
	}

	public static String getTapdId(Context context) {
		String result = SettingsUtils.getInstance().getSettingCurrentTapdId(context);

		// A null stored id is reported as the string "-1", so this method never returns null.
		if (result == null) {
			result = "-1";
		}
		return result;
	}

	public static void setIsDebugEnv(Context context, boolean isDebug) {
		SettingsUtils.getInstance().setIsDebugEnv(context, isDebug);
	}

	public static boolean getIsDebugEnv(Context context) {
		return SettingsUtils.getInstance().getIsDebugEnv(context);
	}

	public static void setIsDeleteExtraFile(Context context, boolean isDelete) {
		SettingsUtils.getInstance().setIsDeleteExtraFile(context, isDelete);
	}

	public static boolean getIsDeleteExtraFile(Context context) {
		return SettingsUtils.getInstance().getIsDeleteExtraFile(context);
	}

	public static void setIsCheckRoot(Context context, boolean isCheckRoot) {
		SettingsUtils.getInstance().setIsCheckRooted(context, isCheckRoot);
	}

	public static boolean getIsCheckRoot(Context context) {
		return SettingsUtils.getInstance().getIsCheckRooted(context);
	}

	public static void setAppId(Context context, String appId) {
		SettingsUtils.getInstance().setAppId(context, appId);
	}

	public static String getAppId(Context context) {
		return SettingsUtils.getInstance().getAppId(context);
	}
}
