package com.tencent.taes.wechatPay.repository;

import android.text.TextUtils;

import com.tencent.taes.Log;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.remote.api.account.bean.WeChatPayPushBean;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.taes.remote.api.push.PushDispatchListener;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taes.wechatPay.WeChatPayViewModel;

/**
 * Receives WeChat Pay status messages from the push component and forwards them to the handler.
 */
public class PushRepository implements ResourceLifecycle {

	/**
	 * Null until the framework reports the "Push" component loaded; written from the load callback
	 * and read elsewhere, hence volatile.
	 */
	public volatile IPushExApi pushApi;

	public WeChatPayViewModel.StatusCallback messageHandler;

	/**
	 * Kept as one final instance so removePushDispatchListener can match the same object that was
	 * added.
	 */
	public final PushDispatchListener pushDispatchListener = new PushDispatchListener() {
		@Override
		public void onMessageReceived(String message) {
			Log.d("PushRepository", "#onMessageReceived message:\n" + message);
			handlePushMessage(message);
		}
	};

	/**
	 * Only a true value lets updatePushListeners attach the listener; onDestroy sets it back to
	 * false.
	 */
	public volatile boolean resourceReady = false;

	private volatile boolean destroyed = false;

	public PushRepository(WeChatPayViewModel.StatusCallback messageHandler) {
		this.messageHandler = messageHandler;
		// Starts the asynchronous load; until onSuccess assigns pushApi, no push message reaches
		// the handler.
		loadPushApi();
	}

	public final TAESCommonListener compLoadListener = new TAESCommonListener() {
		@Override
		public void onFail(int errCode, String errMsg) {
			// Each failure schedules another registration after 2000 ms, so retries continue with
			// no upper limit until onDestroy.
			Log.e("PushRepository", "#onFail errorCode: " + errCode + "  msg: " + errMsg);
			// retry loading the push component after a delay
			ThreadPool.runHighestTaskDelay(new Runnable() {
				@Override
				public void run() {
					loadPushApi();
				}
			}, 2000L);
		}

		@Override
		public void onSuccess() {
			Log.e("PushRepository", "#onSuccess mPushApi: " + pushApi);
			// Unregisters first so a later load event does not repeat this setup.
			TAESFrameworkManager
					.getInstance()
					.unregisterCompLoadListener(
							"Push", this);
			APIResult apiResult = TAESFrameworkManager.getInstance().getApi(
					"Push", IPushExApi.class, null);
			// A failed or empty result leaves pushApi null and schedules no retry here.
			if (apiResult != null && apiResult.isSuccess()
					&& apiResult.data != null) {
				Log.e("PushRepository", "#onSuccess mPushApi: " + apiResult.data);
				pushApi = (IPushExApi) apiResult.data;
				// Covers the case where onResourceReady2 ran before the API arrived: the listener
				// is attached now.
				updatePushListeners();
			}
		}
	};

	/**
	 * Parses a push payload and passes its message to the handler.
	 */
	public final void handlePushMessage(String message) {
		// Empty, unparsable or message-less payloads are logged and dropped; the handler is never
		// called with null.
		if (!TextUtils.isEmpty(message)) {
			WeChatPayPushBean weChatPayPushBean = GsonUtils.fromJson(message,
					WeChatPayPushBean.class);
			if (weChatPayPushBean != null) {
				WeChatPayPushBean.Message messageData = weChatPayPushBean
						.getMessage();
				if (messageData != null) {
					messageHandler.onStatusChanged(messageData);
				} else {
					Log.e("PushRepository", "#messageData is null:" + messageData);
				}
			} else {
				Log.e("PushRepository", "#weChatPayPushBean is null:" + weChatPayPushBean);
			}
		} else {
			Log.e("PushRepository", "#message is null:" + message);
		}
	}

	/**
	 * Registers or removes the push listener depending on whether resources are ready.
	 */
	public final synchronized void updatePushListeners() {
		Log.d("PushRepository", "Push #changeListeners mPushApi: " + pushApi + "  isOnResourceReady: " + resourceReady);
		// With no API yet this does nothing; the stored resourceReady flag is applied once
		// onSuccess calls back here.
		if(pushApi != null){
			if(resourceReady){
				// remove first so the listener is never registered twice
				pushApi.removePushDispatchListener(pushDispatchListener);
				pushApi.addPushDispatchListener(pushDispatchListener);
			}else {
				pushApi.removePushDispatchListener(pushDispatchListener);
			}
		}
	}

	public final void loadPushApi() {
		Log.d("PushRepository", "loadAccountApi");
		if (destroyed) {
			return;
		}
		TAESFrameworkManager.getInstance().registerCompLoadListener("Push", compLoadListener);
		if (destroyed) {
			TAESFrameworkManager.getInstance().unregisterCompLoadListener("Push", compLoadListener);
		}
	}

	@Override
	public void onDestroy() {
		resourceReady = false;
		destroyed = true;
		TAESFrameworkManager.getInstance().unregisterCompLoadListener("Push", compLoadListener);
		Log.d("PushRepository", "Push #onDestroy ");
		updatePushListeners();
	}

	@Override
	public void onResourceReady2() {
		Log.d("PushRepository", "Push #onResourceReady ");
		resourceReady = true;
		// The view model reuses this repository after a failed QR load destroyed it, so loading
		// stopped at onDestroy starts again here.
		if (destroyed) {
			destroyed = false;
			loadPushApi();
		}
		updatePushListeners();
	}
}
