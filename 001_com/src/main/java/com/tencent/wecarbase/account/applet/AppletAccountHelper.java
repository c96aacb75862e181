/*
 * Listens for the broadcast that says a WeChat bind page opened or closed, and runs an applet
 * login around it. loginWithWx opens the page if it is not already shown and queues a one-shot
 * listener. When the close event arrives, that listener checks the WeChat login and, if there is
 * one, sends a signed POST through requestAppletInfo. The JSON result goes back through a
 * LoginCallback. register must run first, because it stores the Context that isWxLogin and
 * unregister use. Pending listeners are dropped after each close event.
 */
package com.tencent.wecarbase.account.applet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.tencent.wecarbase.account.WxAccountManager;
import com.tencent.wecarbase.account.session.AccountSessionHelper;
import com.tencent.wecarbase.client.AccountManager;
import com.tencent.wecarbase.client.SimpleEventListener;
import com.tencent.wecarbase.client.TaiAccountEntry;
import com.tencent.wecarbase.common.ConfigManager;
import com.tencent.wecarbase.common.signature.SignatureUtils;
import com.tencent.wecarbase.common.executor.TaskExecutor;
import com.tencent.wecarbase.common.network.http.request.HttpPostRequest;
import com.tencent.wecarbase.common.network.http.request.HttpResponse;
import com.tencent.wecarbase.model.WeCarAccount;
import com.tencent.wecarbase.taiaccount.LoginCallback;
import com.tencent.wecarbase.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AppletAccountHelper {
    private static final String TAG = AppletAccountHelper.class.getSimpleName();
    private Context context;
    private String lastPath;
    /**
     * Body returned when building or sending the request throws; the retry loop stops at once in
     * that case.
     */
    private final String localErrorJson = "{\n"
            + "    \"err\":-1,\n"
            + "    \"info\": \"Local Server error!\"\n"
            + "}";
    /**
     * Body used when the POST gives no response or a non-success response; the loop then tries
     * again while attempts remain.
     */
    private final String remoteErrorJson = "{\n"
            + "    \"err\":-1,\n"
            + "    \"info\": \"Remote Server error!\"\n"
            + "}";

    // 统一获取用户信息,校验失败时候需要重试
    private int retryCount = 3;
    /**
     * Listeners that are snapshotted and notified on every open or close event, and never removed
     * by the event itself.
     */
    private List<SimpleEventListener> listeners;
    /**
     * One-shot listeners: they hear open events and stay queued, then are removed after the first
     * close event they are notified of.
     */
    private List<SimpleEventListener> pendingListeners;

    private Receiver receiver = new AppletAccountHelper.Receiver();

    public AppletAccountHelper() {
        listeners = new CopyOnWriteArrayList<>();
        pendingListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * 添加openbind监听
     *
     * @param listener listener
     */
    public synchronized void addListener(SimpleEventListener listener) {
        // A null or already queued listener is ignored. The method is synchronized on the same
        // lock that guards removal in handleWxPageEvent.
        if (null != listener && !pendingListeners.contains(listener)) {
            pendingListeners.add(listener);
        }
    }

    /**
     * Also stores the Context that isWxLogin passes to getAccount and that unregister needs, so
     * call this before any login.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.wecarbase.ACTION_WX_PAGE_OPEN_OR_CLOSE");
        context.registerReceiver(receiver, filter);
        this.context = context;
    }

    /**
     * 注销广播
     */
    public void unregister() {
        if (receiver == null || context == null) {
            return;
        }
        // Clearing both lists afterwards means no queued login callback fires once the helper is
        // unregistered.
        context.unregisterReceiver(receiver);
        listeners.clear();
        pendingListeners.clear();
    }

    /**
     * 处理事件
     *
     * @param intent intent
     */

    private void handleWxPageEvent(final Intent intent) {
        // Runs off the broadcast thread, because listeners may block on network calls such as
        // requestAppletInfo.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final boolean isOpen = intent.getBooleanExtra(
                        "extra_open_or_close", false);
                // 通知使用的 1、外面的监听 2、临时的监听
                List<SimpleEventListener> listenersTemp = new ArrayList<>(
                        listeners);
                for (SimpleEventListener listener : listenersTemp) {
                    listener.onWXBindActivityOpenOrClose(isOpen);
                }
                List<SimpleEventListener> listenersPendingTemp = new ArrayList<>(
                        pendingListeners);
                for (SimpleEventListener listener : listenersPendingTemp) {
                    listener.onWXBindActivityOpenOrClose(isOpen);
                }
                // Pending listeners are removed only on close, so a listener queued before an open
                // event still hears the matching close. Only the snapshot is removed, so listeners
                // added during dispatch wait for the next close.
                if (!isOpen) {
                    synchronized (AppletAccountHelper.this) {
                        if (pendingListeners.size() > 0) {
                            pendingListeners.removeAll(listenersPendingTemp);
                        }
                    }
                }
            }
        });

    }

    /**
     * Exceptions from handling are logged and swallowed so they never escape onReceive.
     */
    public class Receiver extends BroadcastReceiver {
        private String tag = getClass().getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.d(tag, "receive action: " + action);
            try {
                if ("com.tencent.wecarbase.ACTION_WX_PAGE_OPEN_OR_CLOSE".equals(action)) {
                    handleWxPageEvent(intent);
                }
            } catch (Exception e) {
                LogUtils.e(tag,
                        "handle broadcast exception, e = " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when WxAccountManager has an account whose WeChat part exists and has a non-empty
     * userId.
     */
    public synchronized boolean isWxLogin() {
        boolean isLogin = false;
        if (WxAccountManager.getInstance().hasAccount()) {
            WeCarAccount account = WxAccountManager.getInstance().getAccount(context);
            LogUtils.i(TAG, "isWxLogin account is:" + account);
            if (null != account.getWxAccount() && !TextUtils.isEmpty(account.getWxAccount().getUserId())) {
                isLogin = true;
            }
        }
        LogUtils.i(TAG, "isWxLogin result is:" + isLogin);
        return isLogin;
    }

    /**
     * Exceptions thrown by the callback are printed and swallowed, so the executor task that calls
     * it carries on.
     */
    public void notifyCallback(LoginCallback callback, String response) {
        if (callback != null) {
            try {
                callback.onResult(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loginWithWx(final String path, final String params, final LoginCallback callback) {
        // A one-element array lets the anonymous listener and the timeout task share one mutable
        // flag. If the page is already shown, it is set to true up front so the timeout never
        // reports 408.
        final boolean[] bindOpened = {false};
        if (!AccountSessionHelper.getInstance().isWeChatActivityShown()) {
            TaiAccountEntry.startWeChatActivitySpecial("applet");
        } else {
            bindOpened[0] = true;
        }
        addListener(new SimpleEventListener() {
            @Override
            public void onWXBindActivityOpenOrClose(boolean isOpen) {
                // On close, the default answer is err 101. It is replaced by the server reply only
                // when isWxLogin finds a WeChat userId; this network call runs on the executor
                // thread.
                if (!isOpen) {
                    String result = "{\n"
                            + "    \"err\":101,\n"
                            + "    \"info\": \"userid not exist!\"\n"
                            + "}";
                    if (isWxLogin()) {
                        LogUtils.i(TAG, "doLoginWXForApplet--path:" + path);
                        result = requestAppletInfo(path, params);
                    }
                    notifyCallback(callback, result);
                } else {
                    bindOpened[0] = true;
                }
            }
        });

        // If the page was not already showing and no open event arrives within 5 seconds the
        // callback gets err 408; if the page opens
        // later and then closes, the same callback can be called a second time.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                    if (!bindOpened[0]) {
                        if (callback != null) {
                            notifyCallback(callback, "{\n"
                                    + "    \"err\":408,\n"
                                    + "    \"info\": \"request timeout!\" \n"
                                    + "}");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The URL is the configured account base URL plus path. With retryCount 3, the post-decrement
     * test gives attempts with count 2, 1 and 0, so there are at most three tries.
     */
    public String requestAppletInfo(String path, String params) {
        String body = null;
        String url = ConfigManager.getInstance().getServerConfig().getAccountRequestBaseURL() + path;
        int count = retryCount;
        HttpPostRequest httpPostRequest = null;
        // 是否需要重试
        while ((count--) > 0) {
            // The account is re-read on every pass, so a session key updated after an err 5 reply
            // is used on the next try.
            WeCarAccount weAccount = AccountManager.getInstance().getWeCarAccount();
            if (null != weAccount && !TextUtils.isEmpty(weAccount.getWeCarId())
                    && null != weAccount.getWxAccount()
                    && !TextUtils.isEmpty(weAccount.getWxAccount().getUserId())) {
                long nonce = AccountManager.getInstance().getNonce();
                String sKey = weAccount.getSessionKey();

                // Only the first request for a path different from the previous one is also
                // written through LogUtils.ff. An empty path or a repeated path is logged only
                // through LogUtils.d.
                final boolean isValid = !TextUtils.isEmpty(path) && !path.equals(lastPath);
                if (isValid) {
                    lastPath = path;
                }
                final HttpResponse response;
                try {
                    // params must be JSON object text; unparsable input throws and ends the loop
                    // with localErrorJson.
                    JSONObject reqObj = new JSONObject(params);
                    reqObj.put("wecarid", weAccount.getWeCarId());
                    reqObj.put("userid", weAccount.getWxAccount().getUserId());
                    reqObj.put("nonce", nonce);
                    reqObj.put("sKey", sKey);
                    // 获取 sigvalue
                    String sigValue = SignatureUtils.sign(path, reqObj);
                    reqObj.put("sig", sigValue);
                    String paramsStr = reqObj.toString();

                    httpPostRequest = new HttpPostRequest(1,
                            url, paramsStr);
                    LogUtils.d(TAG, "requestAppletInfo, request url is " + url + " --request body is " + maskSessionKey(paramsStr));

                    if (isValid) {
                        LogUtils.ff(TAG, "requestAppletInfo, request url is " + url + " --request body is " + maskSessionKey(paramsStr));
                    }

                    response = httpPostRequest.execute();

                    if (null == response) {
                        body = null;
                    } else {
                        body = response.getBody();
                    }
                } catch (Exception e) {
                    body = localErrorJson;
                    LogUtils.e(TAG, "requestAppletInfo, error  = " + e.getMessage());
                    if (isValid) {
                        LogUtils.ff(TAG, "requestAppletInfo, error  = " + e.getMessage());
                    }
                    break;
                }
                LogUtils.d(TAG, "requestAppletInfo, url:" + url + " response body = " + maskSessionKey(body));

                if (isValid) {
                    LogUtils.ff(TAG, "requestAppletInfo, url:" + url + " response body = " + maskSessionKey(body));
                }

                // The loop ends early only when the body has an err field that is not the err 5
                // case carrying a new sKey. A JSON parse failure is only printed, and the loop
                // goes on.
                if (response != null && response.isSuccess()) {
                    JSONObject reponseObj = null;
                    try {
                        reponseObj = new JSONObject(body);
                        if (reponseObj.has("err")) {
                            // 需要二次鉴权
                            int err = reponseObj.getInt("err");
                            if (err == 5 && reponseObj.has("sKey")) {
                                String sKey1 = reponseObj.getString("sKey");
                                // A missing nonce makes getLong throw JSONException, which is
                                // caught, so the session key is not updated.
                                long nonce1 = reponseObj.getLong("nonce");
                                AccountManager.getInstance().updateSessionKey(sKey1, nonce1);
                            } else {
                                // 其他情况直接返回结果,不做重试
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (response == null) {
                    body = remoteErrorJson;
                    LogUtils.e(TAG, "requestAppletInfo, response is null or not success");
                } else {
                    LogUtils.i(TAG, "requestAppletInfo, response is not nul, statusCode = " + response.getStatusCode());
                    body = remoteErrorJson;
                }
            } else {
                // An incomplete account gives err 250 when the WeCar id is missing, otherwise err
                // 101. The method waits 1200 ms before each further try, so three failures take
                // about 3.6 s.
                if (weAccount == null || TextUtils.isEmpty(weAccount.getWeCarId())) {
                    body = "{\n"
                            + "    \"err\":250,\n"
                            + "    \"info\": \"wecarid not exist!\"\n"
                            + "}";
                } else if (weAccount.getWxAccount() == null
                        || TextUtils.isEmpty(weAccount.getWxAccount().getUserId())) {
                    body = "{\n"
                            + "    \"err\":101,\n"
                            + "    \"info\": \"userid not exist!\"\n"
                            + "}";
                }
                LogUtils.ff(TAG, "requestAppletInfo, count is  :" + count);
                if (count == 0) {
                    LogUtils.ff(TAG, "requestAppletInfo, account is null !");
                }
                try {
                    Thread.sleep(1200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns the body from the last attempt: the server reply, one of the error bodies, or
        // whatever getBody returned.
        return body;
    }

    // 日志中隐藏 sKey 的值
    private static String maskSessionKey(String json) {
        if (json == null) {
            return null;
        }
        // Replaces every "sKey" string value, with optional spaces around the colon. For example
        // {"sKey" : "abc","n":1} becomes {"sKey":"***","n":1}.
        return json.replaceAll("\"sKey\"\\s*:\\s*\"[^\"]*\"", "\"sKey\":\"***\"");
    }

}
