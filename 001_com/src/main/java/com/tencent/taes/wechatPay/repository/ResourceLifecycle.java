package com.tencent.taes.wechatPay.repository;

/**
 * Start and stop hooks for repositories tied to resource availability.
 */
public interface ResourceLifecycle {

	/**
	 * Releases listeners or subscriptions; expected to be safe if the component never started.
	 */
	void onDestroy();

	/**
	 * Called once the resources this component depends on are available.
	 */
	void onResourceReady2();

}
