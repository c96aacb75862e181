/*
 * Keeps the local account in step with the server in two ways: a main-thread polling loop fetches
 * the login status and compares it with the cached user, and push messages call the listener
 * directly. init must run first, because it stores the listener, network client and user cache
 * that polling reads, then starts the loop and registers for push messages. Each poll reschedules
 * the next one whether it succeeds or fails, so once started the loop keeps running. Separately,
 * linkStatus tracks the push connection state, which the push component reports once it has
 * loaded.
 */
package com.tencent.taes.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.taes.account.bean.BaseAccountParams;
import com.tencent.taes.account.bean.LoginStatusParams;
import com.tencent.taes.account.error.AccountException;
import com.tencent.taes.account.push.PushInitHelper;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.remote.api.account.bean.LoginStatus;
import com.tencent.taes.remote.api.account.bean.LoginUser;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.taes.remote.api.push.PushConnectionStateListener;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import account.net.AccountNetUtils;
import callback5.AccountCache;
import callback5.AccountChangeListener;
import callback5.RefreshAccessCodeCallback;

/**
 * 账户状态同步辅助类，轮询登录状态并处理账户相关的Push消息
 */

public class AccountSynchronizer {
    private final String TAG = "AccountSynchronizer";
    /**
     * Bound to the main looper, so every poll starts on the main thread no matter which thread
     * calls schedulePoll.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AccountChangeListener listener;
    /**
     * Volatile so that a value set from any thread is seen by the next poll or push log; an empty
     * value pauses requests but not the polling loop.
     */
    public volatile String wecarId;
    public AccountNetUtils apiClient;
    public AccountCache userProvider;
    /**
     * Last push connection state reported by the push component; it starts at 0 and changes only
     * when a different value arrives.
     */
    public volatile int linkStatus;

    /**
     * A single shared Runnable, so schedulePoll can cancel the pending poll by identity before
     * posting a new one.
     */
    public Runnable pollingRunnable = new Runnable() {
        @Override
        public void run() {
            pollLoginStatus();
        }
    };

    public int getLinkStatus() {
        return linkStatus;
    }

    /**
     * Waits for the component named Push to load, then attaches a connection-state listener to its
     * IPushExApi. The load listener removes itself on success, so the state listener is added once
     * per successful load; a failed load is only logged.
     */
    public final void initPushListener(final Context context) {
        AccountLog.error(TAG, "initPushDispatchListener");
        TAESFrameworkManager.getInstance().registerCompLoadListener("Push", new TAESCommonListener() {
            @Override
            public void onFail(int code, String s) {
                AccountLog.error(TAG, "initPushDispatchListener:onFail:" + code + " msg = " + s);
            }

            @Override
            public void onSuccess() {
                TAESFrameworkManager.getInstance().unregisterCompLoadListener("Push", this);
                APIResult result = TAESFrameworkManager.getInstance().getApi("Push", IPushExApi.class, null);
                if (result != null && result.isSuccess() && result.data != null) {
                    IPushExApi api = (IPushExApi) result.data;
                    api.addPushConnectionStateListener(new PushConnectionStateListener() {
                        @Override
                        public void onPushConnectionStateChanged(int i) {
                            // Reports of the same state are ignored, so repeated identical states
                            // produce no log event.
                            if (i != linkStatus) {
                                linkStatus = i;
                                AccountLog.error(TAG, "initPushDispatchListener  onPushConnectionStateChanged = " + linkStatus);
                                Map<String, String> postInfo = new HashMap<>();
                                postInfo.put("mLinkStatus", linkStatus + "");
                                postInfo.put("mWecarId", wecarId);
                                AccountLog.debugWithMap(TAG, "onPushConnectionStateChanged", "ACCOUNT_SYNCHRONIZER", postInfo, true);
                            }
                        }
                    });
                } else {
                    AccountLog.error(TAG, "apiAPIResult error " + result);
                }
            }
        });
    }

    public void setWecarId(String wecarId) {
        this.wecarId = wecarId;
        AccountLog.error(TAG, "AccountSynchronizer setWecarid mWecarId = " + this.wecarId);
    }


    /**
     * Maps account push events to listener calls: auth goes to onRenewalLoginSuccess, login and
     * logout go to refreshAccount, loginerror goes to onLoginError, and loginCodeScan goes to
     * onCodeScan. Any other event, or any event with no listener set, is only logged.
     */
    public final void handlePushEvent(String event, JSONObject object) {
        AccountLog.error(TAG, "finalHoldPushEvent  event=" + event + ", object=" + object);

        Map<String, String> postInfo = new HashMap<>();
        postInfo.put("mWecarId", this.wecarId);
        postInfo.put("pushEvent", event);
        AccountLog.debugWithMap(TAG, "push event", "ACCOUNT_SYNCHRONIZER", postInfo, true);

        switch (event) {
            case "auth":
                if (this.listener != null) {
                    this.listener.onRenewalLoginSuccess();
                }
                break;

            case "login":
            case "logout":
                if (this.listener != null) {
                    this.listener.refreshAccount();
                }
                break;

            case "loginerror":
                if (this.listener != null) {
                    this.listener.onLoginError();
                }
                break;
            case "loginCodeScan":
                if (this.listener != null) {
                    this.listener.onCodeScan();
                }
                break;

        }
    }

    /**
     * Order matters here: the listener, client and cache are stored before schedulePoll, because
     * the posted poll reads apiClient and userProvider. The first poll runs one polling interval
     * after init, not immediately.
     */
    public void init(AccountChangeListener listener, Context context, AccountNetUtils apiClient, AccountCache userProvider, String wecarId) {
        this.listener = listener;
        this.apiClient = apiClient;
        this.userProvider = userProvider;
        initPushListener(context);
        this.wecarId = wecarId;
        AccountLog.error(TAG, "AccountSynchronizer init mWecarId = " + this.wecarId);
        schedulePoll();

        Map<String, String> postInfo = new HashMap<>();
        postInfo.put("mPollingInterval", AccountManager.getInstance().getLoginStatusPollingInterval() + "");
        postInfo.put("mWecarId", this.wecarId);
        AccountLog.debugWithMap(TAG, "init", "ACCOUNT_SYNCHRONIZER", postInfo, true);

        // From here on, push messages reach dispatchPushMessage through this callback.
        PushInitHelper.getInstance().registerCallBack(pushMsgCallback);
    }

    /**
     * 比较服务端登录状态与本地用户，判断是否需要刷新账户
     */
    public final boolean shouldRefreshAccount(LoginStatus loginStatus) {
        // Checks run in order and the first difference wins: a missing local user while the server
        // has one, then different user ids, then different login flags, then different
        // token-expiry flags. Example: local id u1, flag 1, token valid; server id u1, flag 1,
        // token expired; the first three checks pass and the expiry check returns true. A null
        // status never triggers a refresh.
        if (loginStatus == null) {
            AccountLog.error(TAG, "getLoginStatus shouldRefreshAccount false, loginStatus is null !!!!");
            return false;
        }
        LoginUser loginUser = userProvider.getLoginUser();
        // loginStatus里有用户，但是本地loginUser里用户为空
        if (loginUser == null || loginUser.getUserInfo() == null || loginUser.getLoginStatus() == null) {
            // If the local user is incomplete and the server has no user either, control falls
            // through; the helpers below then read the missing parts as a null id, flag 0 and not
            // expired.
            if (loginStatus.hasLoginUser()) {
                AccountLog.error(TAG, "getLoginStatus shouldRefreshAccount true, loginUser == null");
                return true;
            }
        }

        String newUserId = loginStatus.getUserId();
        String oldUserId = getUserId(loginUser);
        if (!isSameUserId(newUserId, oldUserId)) {
            AccountLog.error(TAG, "getLoginStatus shouldRefreshAccount true, oldUserId = " + oldUserId + " newUserId = " + newUserId);
            return true;
        }

        int oldLoginUserFlag = getLoginUserFlag(loginUser);
        int loginUserFlag = loginStatus.getIsLoginUser();
        if (oldLoginUserFlag != loginUserFlag) {
            AccountLog.error(TAG, "getLoginStatus shouldRefreshAccount true, oldLogin = " + oldLoginUserFlag + " newLogin = " + loginUserFlag);
            return true;
        }

        boolean isTokenExpiredOld = isTokenExpired2(loginUser);
        boolean isTokenExpiredNew = loginStatus.isTokenExpired();
        if (isTokenExpiredOld != isTokenExpiredNew) {
            AccountLog.error(TAG, "getLoginStatus shouldRefreshAccount true, isTokenExpiredOld = " + isTokenExpiredOld + " isTokenExpiredNew = " + isTokenExpiredNew);
            return true;
        }
        return false;
    }

    /**
     * Treats null and empty as the same absent id, so null against "" counts as equal, while an
     * absent id against any non-empty id counts as different. Only two non-empty ids reach equals,
     * which is case-sensitive.
     */
    public final boolean isSameUserId(String newUserId, String oldUserId) {
        if (TextUtils.isEmpty(newUserId) && !TextUtils.isEmpty(oldUserId)) {
            return false;
        }

        if (!TextUtils.isEmpty(newUserId) && TextUtils.isEmpty(oldUserId)) {
            return false;
        }

        if (TextUtils.isEmpty(newUserId) && TextUtils.isEmpty(oldUserId)) {
            return true;
        }
        return newUserId.equals(oldUserId);
    }

    /**
     * Returns null when either the user or its user info is missing, and isSameUserId treats that
     * like an empty id.
     */
    public final String getUserId(LoginUser loginUser) {
        if (loginUser == null) {
            return null;
        }
        if (loginUser.getUserInfo() != null) {
            return loginUser.getUserInfo().getUserid();
        }
        return null;
    }

    /**
     * A missing local status reads as not expired, so a server report of an expired token for such
     * a user triggers a refresh.
     */
    public final boolean isTokenExpired2(LoginUser loginUser) {
        if (loginUser == null || loginUser.getLoginStatus() == null) {
            return false;
        }
        return loginUser.getLoginStatus().isTokenExpired();
    }

    /**
     * A missing local status reads as flag 0, which is compared directly with the server's
     * isLoginUser value.
     */
    public final int getLoginUserFlag(LoginUser loginUser) {
        if (loginUser == null || loginUser.getLoginStatus() == null) {
            return 0;
        }
        return loginUser.getLoginStatus().getIsLoginUser();
    }

    /**
     * 轮询账户状态信息
     */
    public void pollLoginStatus() {
        // Without a wecarId no request is sent, but the next poll is still scheduled, so polling
        // resumes by itself once setWecarId supplies one.
        if (TextUtils.isEmpty(wecarId)) {
            AccountLog.error(TAG, "getLoginStatus err wecarid is null!!!");
            schedulePoll();
            return;
        }
        // Request parameters are rebuilt on every poll from the application context.
        BaseAccountParams params = new LoginStatusParams(ContextHolder.getContext());
        AccountLog.debug(TAG, "getLoginStatus begin");
        apiClient.getLoginStatusAsync(params.buildJSONObject(), new RefreshAccessCodeCallback<LoginStatus>() {
            @Override
            public void onResult(@NotNull LoginStatus loginStatus) {
                String loginStatusContent = GsonUtils.toJson(loginStatus);
                // The status is serialized before the comparison so that the same JSON text is
                // logged on both branches.
                if (shouldRefreshAccount(loginStatus)) {
                    AccountLog.error(TAG, "getLoginStatus shouldRefreshAccount LoginStatus = " + loginStatusContent);

                    Map<String, String> postInfo = new HashMap<>();
                    postInfo.put("mWecarId", wecarId);
                    postInfo.put("LoginStatus", loginStatusContent);
                    AccountLog.debugWithMap(TAG, "getLoginStatus shouldRefreshAccount", "ACCOUNT_SYNCHRONIZER", postInfo, true);

                    if (listener != null) {
                        listener.refreshAccount();
                    }
                } else {
                    AccountLog.debug(TAG, "getLoginStatus shouldRefreshAccount = false  LoginStatus = " + loginStatusContent);
                }
                // The next poll is queued only after this response arrives, on success here and on
                // error below, so requests from the loop do not overlap.
                schedulePoll();
            }

            @Override
            public void onError(AccountException error) {
                // 登录状态查询失败
                AccountLog.errorWithThrowable(TAG, "getLoginStatus onError ", error);
                schedulePoll();
            }
        });
    }

    /**
     * Push消息监听回调
     */
    public final PushInitHelper.PushMsgCallBack pushMsgCallback = new PushInitHelper.PushMsgCallBack() {
        @Override
        public void onMsgReceiver(String type, JSONObject jsonObject) {
            dispatchPushMessage(type, jsonObject);
        }
    };

    /**
     * 收到Push消息，处理
     */
    public final void dispatchPushMessage(String type, JSONObject msg) {
        AccountLog.error(TAG, "接受到了Push的消息 holdPushEvent msg = " + msg.toString());
        try {
            // For account messages getString throws when event is missing, and the catch below
            // logs the exception. For weixin messages optString returns an empty string instead,
            // so a missing event simply returns.
            if ("account".equals(type)) {
                String event = msg.getString("event");
                if (TextUtils.isEmpty(event)) {
                    return;
                }
                handlePushEvent(event, msg);
            } else if ("weixin".equals(type)) {
                String event = msg.optString("event");
                if (TextUtils.isEmpty(event)) {
                    return;
                }
                // Only a phoneauthstate event with state 1 refreshes the account; a missing state
                // defaults to -1 and is ignored, as is every other weixin event.
                if ("phoneauthstate".equals(event)) {
                    int status = msg.optInt("state", -1);
                    if (status == 1) {
                        if (listener != null) {
                            listener.refreshAccount();
                        }
                    }
                }
            }

        } catch (Exception e) {
            AccountLog.errorWithThrowable(TAG, "error: ", e);
        }
    }

    /**
     * 定时启动轮询查询账户状态信息
     */
    public final void schedulePoll() {
        // The interval is read on every call, so a changed polling interval takes effect from the
        // next scheduling.
        int interval = AccountManager.getInstance().getLoginStatusPollingInterval();
        // Removing first keeps at most one poll pending, so calls from init, the empty-wecarId
        // path and each response replace one another instead of stacking. Example: an interval of
        // 30000 delays the next poll by 30 seconds, because postDelayed takes milliseconds.
        handler.removeCallbacks(pollingRunnable);
        handler.postDelayed(pollingRunnable, interval);
    }
}
