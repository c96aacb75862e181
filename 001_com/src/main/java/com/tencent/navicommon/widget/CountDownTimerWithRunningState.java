package com.tencent.navicommon.widget;

import android.os.CountDownTimer;

/**
 * 带运行状态标记的倒计时器
 */
public abstract class CountDownTimerWithRunningState extends CountDownTimer {

	/**
	 * Set only by the two flag methods; a plain start() or cancel() leaves it stale, and nothing
	 * shown clears it when the timer finishes.
	 */
	public boolean isRunning = false;

	/**
	 * @param countDownInterval The interval along the way to receive
	 *                          {@link #onTick(long)} callbacks.
	 */
	public CountDownTimerWithRunningState(final long millisInFuture,
	                                      final long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	/**
	 * @see CountDownTimer#cancel
	 */
	public void cancelWithFlag() {
		isRunning = false;
		cancel();
	}

	/**
	 * @see CountDownTimer#start
	 */
	public synchronized void startWithFlag() {
		// The flag is raised before start so onTick callbacks already see it as running.
		isRunning = true;
		super.start();
	}
}
