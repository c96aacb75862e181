/*
 * Handles each intent on a worker thread by asking Utils for a log path ending in .log and having
 * Utils write logcat output there. When no path comes back it only logs an error.
 */
package com.tencent.bugly.sdk.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.bugly.sdk.utils.Utils;

public class LogcatService extends IntentService {

	private static final String	SERVICE_NAME	= "LogcatService";
	private static final String	TAG				= LogcatService.class.getSimpleName();

	public LogcatService() {
		this(SERVICE_NAME);
	}

	public LogcatService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String save_path = Utils.getInstance().getLogPath(context, ".log");

		// A null path is reported as missing external storage.
		if (save_path != null) {
			Utils.getInstance().seekLogcat(context, "", save_path);
		} else {
			Log.e(TAG, "sdcard does not exist!");
		}
	}
}
