/*
 * Turns accelerometer readings into shake events. The constructor registers at game rate,
 * onSensorChanged scores samples and counts strong ones, and the OnShakeListener is called once
 * enough arrive close together. stop unregisters, and start can register again.
 */
package com.tencent.bugly.sdk.listener;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;

import com.tencent.bugly.sdk.utils.Utils;

public class ShakeListener implements SensorListener {

	private static String		TAG				= "ShakeListener";

	/**
	 * A scored sample must exceed this to count as a strong movement.
	 */
	private int FORCE_THRESHOLD = 950;
	/**
	 * Samples less than this many milliseconds after the last scored one are ignored and do not
	 * update the stored values.
	 */
	private int TIME_THRESHOLD = 110;

	private int SHAKE_TIMEOUT = 500;
	private int SHAKE_DURATION = 1000;
	private int SHAKE_COUNT = 4;

	private SensorManager		mSensorMgr;

	private OnShakeListener		mShakeListener;

	private Context				mContext;

	/**
	 * Each starts at -1, so the first scored sample is compared against a sum of -3.
	 */
	private float				mLastX			= -1.0f, mLastY = -1.0f, mLastZ = -1.0f;

	private long				mLastTime;
	private long				mLastShake;
	private long				mLastForce;

	private int					mShakeCount		= 0;

	public ShakeListener(Context c) {
		mContext = c;
		// Readings start before a listener is set; they are counted, but onShake is skipped while
		// mShakeListener is null.
		start();
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	public void start() {
		mSensorMgr = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		if (mSensorMgr == null) {
			Utils.getInstance().log(TAG, "不支持摇一摇");
			return;
		}

		if (!mSensorMgr.registerListener(this, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME)) {
			mSensorMgr.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
			Utils.getInstance().log(TAG, "不支持摇一摇");
		}
	}

	public void stop() {
		if (mSensorMgr != null) {
			mSensorMgr.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
			mSensorMgr = null;
		}
	}

	public void onAccuracyChanged(int sensor, int accuracy) {

	}

	// Counts strong acceleration changes; fires onShake after SHAKE_COUNT of them close together
	public void onSensorChanged(int sensor, float[] values) {
		if (sensor != SensorManager.SENSOR_ACCELEROMETER)
			return;
		long now = System.currentTimeMillis();

		// A gap longer than SHAKE_TIMEOUT since the last strong sample starts the count again.
		if ((now - mLastForce) > SHAKE_TIMEOUT) {
			mShakeCount = 0;
		}

		if ((now - mLastTime) > TIME_THRESHOLD) {
			long diff = now - mLastTime;
			// Uses the change in the sum of all three axes, per millisecond, times 10000. Example:
			// sums going from 9.8 to 21.8 over 120 ms give 12 / 120 * 10000 = 1000, which is above
			// 950.
			float speed = Math.abs(values[SensorManager.DATA_X] + values[SensorManager.DATA_Y] + values[SensorManager.DATA_Z] - mLastX - mLastY - mLastZ) / diff * 10000;
			if (speed > FORCE_THRESHOLD) {
				// Within SHAKE_DURATION of the last shake the count keeps rising but fires
				// nothing.
				if ((++mShakeCount >= SHAKE_COUNT) && (now - mLastShake > SHAKE_DURATION)) {
					mLastShake = now;
					mShakeCount = 0;
					if (mShakeListener != null) {
						mShakeListener.onShake();
					}
				}
				mLastForce = now;
			}
			mLastTime = now;
			mLastX = values[SensorManager.DATA_X];
			mLastY = values[SensorManager.DATA_Y];
			mLastZ = values[SensorManager.DATA_Z];
		}
	}

	public interface OnShakeListener {
		public void onShake();
	}
}
