/*
 * Turns a phone shake into the BuglyFeedback dialog. start() registers a ShakeListener whose
 * handler installs a Callback on the feedback singleton and shows the dialog. Before the dialog
 * appears, the callback stops listening and plays a camera-click sound. After the dialog is
 * destroyed, it releases the player and resumes listening. stop() halts listening and clears this
 * singleton.
 */
package com.tencent.bugly.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.bugly.sdk.listener.Callback;
import com.tencent.bugly.sdk.listener.ShakeListener;
import com.tencent.bugly.sdk.utils.Utils;

public class BuglyFeedbackShake {

	private static String TAG = "BuglyFeedbackShake";
	private static BuglyFeedbackShake instance = null;
	private ShakeListener shakeListener = null;
	private String account = null;
	private MediaPlayer player = null;

	public static BuglyFeedbackShake getInstance() {
		if (instance == null) {
			instance = new BuglyFeedbackShake();
		}
		return instance;
	}

	public BuglyFeedbackShake setAccount(String account) {
		this.account = account;
		return instance;
	}

	/**
	 * 设置 glSurface
	 *
	 * @param glSurface
	 */
	public BuglyFeedbackShake setGLSurface(boolean glSurface) {
		BuglyFeedback.getInstance().setGLSurface(glSurface);
		return instance;
	}

	public void start(final Context context) {
		// Restarting replaces the listener, stopping the old one first so that two listeners from
		// this class are not active together.
		if (shakeListener != null) {
			shakeListener.stop();
		}
		shakeListener = new ShakeListener(context);
		shakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			@Override
			public void onShake() {

				Callback callback = new Callback() {

					@Override
					public void doBeforeShow() {
						shakeListener.stop();
						try {
							player = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
							// MediaPlayer.create returns null when the file cannot be played.
							// Synchronizing on null then throws, and the catch below logs it.
							synchronized (player) {
								player.setVolume(10.0f, 10.0f);
								player.start();
							}
						} catch (Exception e) {
							Utils.getInstance().log(TAG, e);
						}
					}

					@Override
					public void doAfterDestroy() {
						if (player != null) {
							player.release();
							player = null;
						}
						shakeListener.start();
					}
				};

				try {
					BuglyFeedback feedback = BuglyFeedback.getInstance();
					feedback.setCallback(callback);
					// An empty account leaves whatever the feedback singleton already holds.
					if (!TextUtils.isEmpty(account)) {
						feedback.setAccount(account);
					}
					feedback.show(context);
				} catch (Exception e) {
					Utils.getInstance().log(TAG, e);
				}

			}
		});
	}

	public void stop() {
		if (shakeListener != null) {
			shakeListener.stop();
		}
		instance = null;
	}
}
