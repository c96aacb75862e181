/*
 * Public entry point that collects display settings into a ConfigInfo and then shows a URL. In
 * separate-process mode it starts TbsPlusActivity with the config parcelled into the intent;
 * otherwise it shows a TbsPlusDialogFragment in the caller's FragmentManager. Setters must be
 * called on the same instance before openUrl, because each getInstance call builds a new TbsPlus
 * with a fresh ConfigInfo. Several package-private load methods only log their input.
 */
package com.tencent.smtt.tbs.plus;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.Map;

public class TbsPlus {

	static final boolean isDebug = true;

	private static TbsPlus instance = null;

	private TbsPlusDialogFragment dialogFragment;

	/**
	 * Intent extra key under which openUrl stores the ConfigInfo and TbsPlusActivity reads it
	 * back.
	 */
	static String CONFIG_INFO_KEY = "CONFIG_INFO_KEY";

	private Context mContext;

	private ConfigInfo configInfo = new ConfigInfo();

	private TbsPlusConfig config;

	private Handler handler;

	private TbsPlus(Context context) {
		mContext = context;
	}

	private void checkAndShow(FragmentManager fragmentManager) {
		// setupDialogFragment creates the fragment or refreshes its config; show runs only when
		// the fragment is not already added, so repeated calls never add it twice.
		if (!setupDialogFragment().isAdded())
			dialogFragment.show(fragmentManager, "TbsPlus");
	}

	private String correctUrl(String orig) {
		if (!orig.contains("://"))
			orig = "http://" + orig;
		return orig;
	}

	public static TbsPlus getInstance(Context context) {
		// Overwrites the static field on every call, so each caller gets a new object with default
		// settings.
		instance = new TbsPlus(context);
		return instance;
	}

	public static int getVersion() {
		return 1;
	}

	public void dismiss() {
		if (dialogFragment != null && dialogFragment.isAdded()) {
			Log.e("TbsPlusActivity", "dialogFragment.dismiss ... ");
			dialogFragment.dismiss();

		}
		// In separate-process mode the instance was created with the hosting TbsPlusActivity as
		// its context, so closing also finishes that activity.
		if (mContext instanceof TbsPlusActivity) {
			Activity activity = (Activity) mContext;
			((TbsPlusActivity) activity).finish();
		}
		return;
	}

	Bundle getArgs() {
		return configInfo.getArgs();
	}

	TbsPlusConfig getConfig() {
		return config;
	}

	TbsPlusDialogFragment getDialogFragment() {
		return dialogFragment;
	}

	void loadData(FragmentManager fragmentManager, String arg0, String arg1,
			String arg2) {
		Log.e("tbsplus-loadData", "data:" + arg0);
	}

	void loadDataWithBaseURL(FragmentManager fragmentManager, String arg0,
			String arg1, String arg2, String arg3, String arg4) {
		Log.e("tbsplus-loadDataWithBaseURL", "data:" + arg1);
	}

	public void openUrl(FragmentManager fragmentManager, String url) {
		configInfo.setUrl(url);
		// openUrl always sets mode 1 and portrait orientation, replacing any orientation set
		// earlier.
		configInfo.setMode(1);
		setOrientation(ScreenOrientation.PORTRAIT);
		Log.e("tbsplus-openUrl1", "url:" + url);
		if (configInfo.isSeparateProcessMode()) {
			Intent intent = new Intent(mContext, TbsPlusActivity.class);
			// NEW_TASK lets startActivity work when mContext is not an Activity. The activity
			// receives a parcelled copy of configInfo, so later changes here do not reach it;
			// fragmentManager is used only in the in-process branch.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(CONFIG_INFO_KEY, configInfo);
			mContext.startActivity(intent);
		} else
			checkAndShow(fragmentManager);
	}

	void openUrl(FragmentManager fragmentManager, String arg0,
			Map<String, String> arg1) {
		Log.e("tbsplus-openUrl2", "url:" + arg0);
	}

	void postUrl(FragmentManager fragmentManager, String arg0, byte[] arg1) {
		Log.e("tbsplus-postUrl", "url:" + arg0);
	}

	public void setArgs(Bundle args) {
		Log.e("tbsplus-setArgs", "args:" + configInfo.getArgs());
		// Stores a copy of the Bundle, so later changes to the caller's Bundle do not affect it;
		// the log shows the previous args.
		configInfo.setArgs(new Bundle(args));
	}

	void setConfigInfo(ConfigInfo configInfo) {
		this.configInfo = configInfo;
	}

	void setDialogFragment(TbsPlusDialogFragment fragment) {
		dialogFragment = fragment;
	}

	void setOrientation(ScreenOrientation screenDir) {
		Log.e("tbsplus-setOrientation", "screenDir:" + screenDir.toString());
		configInfo.setOrientation(screenDir.getValue());
		// The activity's requested orientation is recorded only when the context is an Activity.
		if (mContext instanceof Activity && screenDir != null) {
			Activity activity = (Activity) mContext;
			configInfo.setRequestedOrientation(activity.getRequestedOrientation());
		}
	}

	public void setSeparateProcessMode(boolean separateProcessMode) {
		configInfo.setSeparateProcessMode(separateProcessMode);
	}

	TbsPlusDialogFragment setupDialogFragment() {
		if (dialogFragment == null) {
			// Create once, then reuse and push the current config into the existing fragment on
			// later calls.
			dialogFragment = TbsPlusDialogFragment.newInstance(configInfo);
		} else {
			dialogFragment.updateConfig(configInfo);
		}
		return dialogFragment;
	}

}
