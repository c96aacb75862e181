/*
 * Drives a phone-authorization QR-code flow and reports each state change to one callback on the
 * UI thread. setCallback must come first: it posts state 0 and waits for the Account and Push
 * components to load, and the Account load starts the first QR-code fetch on a pool thread. A
 * successful fetch saves the ids and posts state 1 with the code. show(), allowed only in state 1,
 * then tracks the result three ways: account events, push messages, and a 6-second poll on its own
 * thread. hide() stops that tracking and destroy() drops the callback, so later posts are ignored.
 */
package com.tencent.taes.account.dialog.phoneauth;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.taes.Log;
import com.tencent.taes.account.dialog.AccountClientEventAdapterListener;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.PhoneAuthQRCode;
import com.tencent.taes.remote.api.account.bean.PhoneAuthState;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IExAccountClientEventListener;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.taes.remote.api.push.PushDispatchListener;
import com.tencent.taes.report.EventHelper;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.ThreadPool;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public class PhoneAuthModel implements PhoneAuthContract.PageLoader {

    private final String mSourceId;
    private EventCallback mCallback;
    private final PhoneAuthNetUtils mRepo;
    /**
     * Set only by a successful fetch and then read on the polling thread and the push thread to
     * match results to this QR code, hence volatile.
     */
    private volatile String mWeCarId, mUserId, mSceneId;
    private PollingHandler mPollingHandler;
    /**
     * Starts at MIN_VALUE so that the first posted state, 0, always differs and is delivered. It
     * is written only on the UI thread in notifyStateChange.
     */
    private volatile int mCurrentState = Integer.MIN_VALUE;

    /**
     * Both APIs are assigned from component-load callbacks on another thread and read from the UI
     * and pool threads, hence volatile.
     */
    private volatile IAccountApi mAccountApi;
    private volatile IPushExApi mPushApi;

    private final TAESCommonListener mAccountLoadListener = new TAESCommonListener() {
        @Override
        public void onSuccess() {
            // Unregistering first means later load notifications for this component no longer
            // reach this listener or start another fetch.
            TAESFrameworkManager.getInstance().unregisterCompLoadListener("Account", this);
            APIResult ret = TAESFrameworkManager.getInstance().getApi("Account", IAccountApi.class, null);

            if (ret != null && ret.isSuccess() && ret.data != null) {
                mAccountApi = (IAccountApi) ret.data;
                triggerFetch();
            } else {
                // Error code -1 marks an API that loaded but came back unusable; -2 marks a failed
                // component load. Both end the dialog with state -1.
                postStateChange(-1, -1, "内部错误，请重试（IAccountApi is null）");
            }

        }

        @Override
        public void onFail(int i, String s) {
            postStateChange(-1, -2, "内部错误，请重试（get IAccountApi from TAESFrameworkManager FAILED!)");
        }
    };

    private final TAESCommonListener mPushLoadListener = new TAESCommonListener() {
        @Override
        public void onSuccess() {
            TAESFrameworkManager.getInstance().unregisterCompLoadListener("Push", this);
            APIResult ret = TAESFrameworkManager.getInstance().getApi("Push", IPushExApi.class, null);

            if (ret != null && ret.isSuccess() && ret.data != null) {
                // Loading Push does not start a fetch. If it is still loading when show() runs,
                // only the polling thread tracks the result.
                mPushApi = (IPushExApi) ret.data;
            } else {
                postStateChange(-1, -1, "内部错误，请重试（IPushExApi is null)");
            }
        }

        @Override
        public void onFail(int i, String s) {
            postStateChange(-1, -2, "内部错误，请重试（get IPushExApi from TAESFrameworkManager FAILED!)");
        }
    };

    /**
     * Registered only while shown, that is, after a successful fetch has saved mUserId. Any
     * account change that breaks the match with that user closes the flow with state -1.
     */
    private final IExAccountClientEventListener mAccountEventListener = new AccountClientEventAdapterListener() {

        @Override
        public void onWeCarIdChanged(WeCarAccount lastVal, WeCarAccount newVal) {
            postStateChange(-1, -2, "内部错误，请重试（wecarId change)");
        }

        @Override
        public void onWXAccountUpdate(TxAccount old, TxAccount newVal) {
            // TextUtils.equals also treats a null mUserId as a mismatch, so a missing saved user
            // closes the flow too.
            if (newVal == null || TextUtils.isEmpty(newVal.getUserId())
                    || !TextUtils.equals(mUserId, newVal.getUserId())) {
                postStateChange(-1, -2, "登录的用户发生变化，请重试");
            }
        }

        @Override
        public void onWXAccountBind(TxAccount account) {
            if (account == null || TextUtils.isEmpty(account.getUserId())
                    || !TextUtils.equals(mUserId, account.getUserId())) {
                postStateChange(-1, -2, "登录的用户发生变化，请重试");
            }
        }

        @Override
        public void onWXAccountUnbind(TxAccount account) {
            postStateChange(-1, -2, "登录的用户发生变化，请重试");
        }
    };

    private final PushDispatchListener mPushDispatchListener = new PushDispatchListener() {
        @Override
        public void onMessageReceived(String data) {
            receivePushEvent(data);
        }
    };

    /**
     * Only sourceId is kept. It is sent with every QR-code and status request.
     */
    public PhoneAuthModel(String sourceId, String resolution, Map<String, Object> extras) {
        mSourceId = sourceId;
        mRepo = new PhoneAuthNetUtils();
    }

    @Override
    public void setCallback(EventCallback callback) {
        mCallback = callback;
        // State 0 is posted before the listeners are registered, so the loading page shows while
        // the components load.
        postStateChange(0);
        registerLoadListeners();
    }

    private void registerLoadListeners() {
        ThreadPool.runHighPriorityTask(new Runnable() {
            @Override
            public void run() {
                // 订阅Account组件加载事件
                TAESFrameworkManager.getInstance().registerCompLoadListener("Account", mAccountLoadListener);
                // 订阅Push组件加载事件
                TAESFrameworkManager.getInstance().registerCompLoadListener("Push", mPushLoadListener);
            }
        });
    }

    private void triggerFetch() {
        postFetchTask();
    }

    @Override
    public void start() {
        // Meant for retrying from the failure pages (states 1 and 2). Other states only log and
        // then fetch anyway.
        if (mCurrentState != 2 && mCurrentState != 1) {
            Log.e("PhoneAuthModel", "illegal calling on retry() while mCurrentState=" + mCurrentState);
        }
        postStateChange(0);
        postFetchTask();
    }

    @Override
    public void load(String eventId, Map<String, String> params) {
        EventHelper.getInstance().userAction(eventId, params);
    }

    @Override
    public void show() {
        // show() relies on mAccountApi, which is set before state 1 can be reached, and on the ids
        // saved by the successful fetch. mPushApi may still be loading, in which case polling alone runs.
        if (mCurrentState != 1) {
            throw new IllegalStateException("illegal calling on startSynchronizingPhoneAuthState() while mCurrentState="
                    + mCurrentState);
        }

        // The account API is always present here, because the first fetch, and with it state 1, is
        // started only after mAccountApi is set.
        mAccountApi.registerAccountEventReceiverListener(mAccountEventListener);
        if (mPushApi != null) {
            mPushApi.addPushDispatchListener(mPushDispatchListener);
        }

        // The null check keeps a second show() from starting another polling thread. hide() clears
        // the handler so the next show() creates a fresh one.
        if (mPollingHandler == null) {
            HandlerThread pollingThread = new HandlerThread("phone-auth-polling-thread");
            pollingThread.start();
            mPollingHandler = new PollingHandler(pollingThread.getLooper());
            PollingHandler.start(mPollingHandler);
        }
    }

    @Override
    public void hide() {

        if (mAccountApi != null) {
            mAccountApi.unregisterAccountEventReceiverListener(mAccountEventListener);
        }

        if (mPushApi != null) {
            mPushApi.removePushDispatchListener(mPushDispatchListener);
        }

        if (mPollingHandler != null) {
            PollingHandler.stop(mPollingHandler);
            mPollingHandler = null;
        }
    }

    @Override
    public void destroy() {
        // Clearing the callback makes notifyStateChange drop every later post, including ones from
        // fetches or polls still in flight.
        mCallback = null;
        if (mAccountApi != null) {
            mAccountApi.unregisterAccountEventReceiverListener(mAccountEventListener);
        }

        if (mPushApi != null) {
            mPushApi.removePushDispatchListener(mPushDispatchListener);
        }

        TAESFrameworkManager.getInstance().unregisterCompLoadListener("Account", mAccountLoadListener);
        TAESFrameworkManager.getInstance().unregisterCompLoadListener("Push", mPushLoadListener);
    }

    private void postFetchTask() {
        ThreadPool.runHighPriorityTask(() -> {
            fetchPhoneAuthQrCode();
        });
    }

    private void fetchPhoneAuthQrCode() {
        // Runs on a pool thread and expects mAccountApi to be set already. Both id checks fail
        // with state -1 and code -3 before any network call.
        WeCarAccount weCarAccount = mAccountApi.getWeCarAccount();
        if (weCarAccount == null || TextUtils.isEmpty(weCarAccount.getWeCarId())) {
            postToUiThread(-1, -3, "wecarId is null or userId is null");
            return;
        }
        TxAccount txAccount = weCarAccount.getWxAccount();
        if (txAccount == null || TextUtils.isEmpty(txAccount.getUserId())) {
            postToUiThread(-1, -3, "wecarId is null or userId is null");
            return;
        }
        // A network call on the pool thread. Its result is expected to be non-null, since isOk()
        // is called on it straight away.
        final PhoneAuthQRCode phoneAuthQRCode = mRepo.getPhoneAuthQrCode(weCarAccount.getWeCarId(), mSourceId);
        Log.d("PhoneAuthModel", "#fetchPhoneAuthQRCode phoneAuthQRCode " + GsonUtils.toJson(phoneAuthQRCode));
        if (phoneAuthQRCode.isOk()) {
            if (phoneAuthQRCode.getCodeInfo() != null
                    && !TextUtils.isEmpty(phoneAuthQRCode.getCodeInfo().getUrl())) {
                // The ids are saved only when a usable URL came back, so polling and push matching
                // always refer to the code the user sees.
                mWeCarId = weCarAccount.getWeCarId();
                mUserId = txAccount.getUserId();
                mSceneId = phoneAuthQRCode.getCodeInfo().getSceneId();
                postToUiThread(1, 0, null, phoneAuthQRCode);
            } else {
                // The server answered OK but gave no URL, so the result goes to the retry page
                // (state 2) with code -3.
                postToUiThread(2, -3,
                        "server return illegal result, phoneAuthQRCode:" + phoneAuthQRCode, phoneAuthQRCode);
            }
        } else {
            Log.e("PhoneAuthModel", "#fetchPhoneAuthQRCode phoneAuthQRCode " + "STATE_QR_CODE_FAILED 2" + "\n" + phoneAuthQRCode.getInfo());
            postToUiThread(2, phoneAuthQRCode.errorCode, buildServerErrorMessage(phoneAuthQRCode), phoneAuthQRCode);
        }
    }

    private String buildServerErrorMessage(@NonNull PhoneAuthQRCode phoneAuthQRCode) {
        // The message ends with the error code and the biz code joined by an underscore, for
        // example "500_10" for error code 500 and biz code 10.
        return "服务器或者网络问题,请稍后再试:" + phoneAuthQRCode.errorCode + "_" + phoneAuthQRCode.getBizCode();
    }

    private void receivePushEvent(String msg) {
        Log.e("PhoneAuthModel", "receivePushEvent msg = " + msg);
        try {
            // Expects JSON such as {"type":"weixin","event":"qrcodeScan","sceneId":...}. Messages
            // of any other type, or with no event, are ignored.
            JSONObject jsonObject = new JSONObject(msg);
            String type = jsonObject.optString("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }

            if ("weixin".equals(type)) {
                String event = jsonObject.optString("event");
                if (TextUtils.isEmpty(event)) {
                    return;
                }
                switch (event) {
                    case "qrcodeScan":
                        String sceneId = jsonObject.optString("sceneId");
                        // Scans of other QR codes are ignored. Only a sceneId equal to the saved
                        // one moves the flow to state 4.
                        if (!TextUtils.isEmpty(sceneId) && sceneId.equals(mSceneId)) {
                            postToUiThread(4, 0, null);
                        }
                        break;
                    case "phoneauthstate":
                        // A missing state reads as -1 and is ignored. Only 1 (authorized, state 5)
                        // and 0 (refused, state -1 with code -4) act.
                        int state = jsonObject.optInt("state", -1);
                        if (state == 1) {
                            postToUiThread(5, 0, null);
                        } else if (state == 0) {
                            postToUiThread(-1, -4, "授权失败，请重试");
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Malformed JSON is only logged, so a bad message never ends the flow.
            Log.e("PhoneAuthModel", "receivePushEvent error: ", e);
        }
    }

    private void postStateChange(int state) {
        postToUiThread(state, 0, null);
    }

    private void postStateChange(int state, int errorCode, String errorMsg, Object... params) {
        postToUiThread(state, errorCode, errorMsg, params);
    }

    /**
     * Every state change, whichever thread it comes from, hops to the UI thread, so mCurrentState
     * and the callback are only ever touched there.
     */
    private void postToUiThread(final int state, final int errorCode, final String errorMsg, Object... param) {
        ThreadPool.runUITask(() -> {
            notifyStateChange(state, errorCode, errorMsg, param);
        });
    }

    private void notifyStateChange(int state, int errorCode, String errorMsg, Object... param) {
        Log.i("PhoneAuthModel", "notifyPhoneAuthStateChange mCurrentState=" + mCurrentState + " state=" + state + " errorCode="
                + errorCode + " msg=" + errorMsg + " params=" + Arrays.toString(param));
        // Drops repeats. If push and polling both report authorization, the second state 5 is
        // ignored.
        if (mCurrentState == state) {
            return;
        }
        // With no callback the state is not updated either, so after destroy() the model keeps its
        // last delivered state.
        if (mCallback != null) {
            mCurrentState = state;
            mCallback.onEvent(state, errorCode, errorMsg, param);
        }
    }

    /**
     * Runs status checks one after another on the looper it is given. Each message 1 makes one
     * request and queues the next one INTERVAL_MS (6000 ms) later.
     */
    public class PollingHandler extends Handler {
        /**
         * Guarded by the handler's lock, because stopPolling runs on the caller's thread while
         * handleMessage reads the flag on the polling thread.
         */
        private boolean polling = false;// default pause
        private static final int INTERVAL_MS = 1000 * 6;

        public PollingHandler(Looper looper) {
            super(looper);
        }

        private static void start(PollingHandler handler) {
            handler.startPolling();
        }

        private static void stop(PollingHandler handler) {
            handler.stopPolling();
        }

        private synchronized void startPolling() {
            polling = true;
            // Clearing any queued check first leaves one message chain, even if startPolling runs
            // twice.
            removeMessages(1);
            sendEmptyMessage(1);
        }

        private synchronized void stopPolling() {
            polling = false;
            removeMessages(1);
            // Quitting the looper ends the polling thread, so this handler cannot be reused.
            // hide() therefore drops it.
            getLooper().quit();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // A blocking network call on the polling thread, using the ids saved by the last
                // successful fetch.
                PhoneAuthState phoneAuthState = mRepo.getPhoneAuthState(mWeCarId, mSourceId, mSceneId);
                // Results for another logged-in user are ignored. A phone state of 1 means success
                // and is checked before the code's expiry.
                if (phoneAuthState.isOk()
                        && mUserId.equals(phoneAuthState.getLoginUser())) {
                    if (phoneAuthState.getPhoneState() == 1) {
                        postStateChange(5);
                    } else if (phoneAuthState.getQrCodeState() == 0) {
                        // A QR-code state of 0 means the code expired. It goes to state 3 (retry
                        // page), and polling keeps running until hide().
                        postStateChange(3, -3, "授权二维码已过期，请重试");
                    }
                }
                // Checking the flag under the same lock as stopPolling keeps a check that was
                // already running from queuing another one after the stop.
                synchronized (this) {
                    if (polling) {
                        sendEmptyMessageDelayed(1, INTERVAL_MS);
                    }
                }
            }
            super.handleMessage(msg);
        }
    }
}
