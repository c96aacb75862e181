/*
 * Main-thread handler that reaches its activity through a weak reference, so queued messages don't
 * keep the activity alive. Only MSG_INIT_CONTENT triggers initContent, and messages that arrive
 * after the activity has been collected are dropped.
 */
package com.tencent.smtt.tbs.plus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class UiHandler extends Handler {
	private final WeakReference<TbsPlusActivity> activityRef;

	UiHandler(TbsPlusActivity activity) {
		super(Looper.getMainLooper());
		activityRef = new WeakReference<TbsPlusActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		TbsPlusActivity activity = activityRef.get();
		if (activity != null && msg.what == TbsPlusActivity.MSG_INIT_CONTENT) {
			activity.initContent();
		}
	}
}
