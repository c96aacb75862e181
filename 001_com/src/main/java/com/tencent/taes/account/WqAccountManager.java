/*
 * Singleton that turns string commands with Bundle parameters into account-linking network
 * requests and relays account push events to registered remote callbacks. handleCommand sends each
 * command to a method that builds a JSON body from the caller's values plus device identifiers
 * read from AccountManager, posts it through LinkAccountApi, and reports back with onSuccess
 * carrying the Gson JSON of the result when the error code is 0, or onFail otherwise. Separately,
 * the constructor waits for the Push component to load, then attaches a listener that parses push
 * messages. Three known account events are turned into a LinkQrCodePushEvent, broadcast to every
 * callback in callbackMap, and republished as an ACCOUNT_CHANGE subject. callbackMap is shared
 * between the register/unregister commands and the push listener, which is why it is a concurrent
 * map.
 */
package com.tencent.taes.account;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;

import account.net.LinkAccountApi;
import callback5.RefreshAccessCodeCallback;

import com.tencent.taes.account.ability.TAESAccountApiManager;
import com.tencent.taes.account.error.AccountException;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.remote.api.account.bean.BaseModel;
import com.tencent.taes.remote.api.account.bean.LinkQrCodePushEvent;
import com.tencent.taes.remote.api.account.bean.LinkQrCodeResult;
import com.tencent.taes.remote.api.account.bean.LinkStatusResult;
import com.tencent.taes.remote.api.account.bean.LinkUserResult;
import com.tencent.taes.remote.api.account.listener.IWqAccountCallBack;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.taes.remote.api.push.PushDispatchListener;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.GsonUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号上层管理类
 */
public class WqAccountManager {
    /**
     * Created eagerly, so the constructor's push registration and context lookup run the first
     * time this class is used. ContextHolder must already hold a context by then, because context
     * is read only once and linkVUser, getAccountLinkQrCode and unlinkVUser call its
     * getPackageName().
     */
    private static final WqAccountManager instance = new WqAccountManager();
    /**
     * Stays null until the Push component loads and its API is obtained; it is only stored to keep
     * the reference after the dispatch listener is attached.
     */
    private IPushExApi pushExApi;
    private Context context;

    /**
     * Keyed by the caller-supplied linkQrCodeCallbackId. Registering an existing id replaces the
     * earlier callback. Entries leave through the unregister command or when a delivery fails with
     * DeadObjectException.
     */
    private final Map<String, IWqAccountCallBack> callbackMap = new ConcurrentHashMap<>();

    private final PushDispatchListener pushDispatchListener = new PushDispatchListener() {
        @Override
        public void onMessageReceived(String msg) {
            AccountLog.error("WqAccountManager",
                    "registerPushDispatchListener onMessageReceived msg = " + msg);
            try {
                // A malformed message makes the JSONObject constructor throw JSONException, which
                // the catch below logs, so one bad push cannot break the listener.
                JSONObject jsonObject = new JSONObject(msg);
                String type = null;
                if (jsonObject.has("type")) {
                    type = jsonObject.getString("type");
                }
                // A missing or empty "type" field means the message is not for this class and is
                // dropped quietly.
                if (TextUtils.isEmpty(type)) {
                    return;
                }

                if ("account".equals(type)) {
                    // getString throws when "event" is absent, so that case ends in the catch
                    // block, while an empty event string returns on the next check.
                    String event = jsonObject.getString("event");
                    if (TextUtils.isEmpty(event)) {
                        return;
                    }
                    holdPushEvent(event, jsonObject);
                }
            } catch (Exception e) {
                AccountLog.errorWithThrowable("WqAccountManager", "error: ", e);
            }
        }
    };
    /**
     * One client instance serves every request made by this manager.
     */
    private final LinkAccountApi requestClient = new LinkAccountApi();

    public static WqAccountManager getInstance() {
        return instance;
    }

    public WqAccountManager() {
        initPushDispatchListener();
        context = ContextHolder.getContext();
    }

    /**
     * Always returns null; the request commands answer later through the callback, and the
     * register/unregister commands never call it. An unknown command does nothing. command must be
     * non-null, because a switch on a String calls hashCode, and params must be non-null for every
     * known command.
     */
    public Bundle handleCommand(String command, Bundle params, IWqAccountCallBack callback)
            throws RemoteException {
        switch (command) {
            case "WQ_getLinkStatus":
                getLinkStatus(params.getString("vuserId"), callback);
                break;
            case "WQ_getAccountLinkQrCode":
                getAccountLinkQrCode(params.getString("vuserId"),
                        params.getString("vphone"),
                        params.getString("vrole"), callback);
                break;
            case "WQ_registerLinkQrCodeCallBack":
                String linkQrCodeCallbackId = params.getString(
                        "linkQrCodeCallbackId");
                // With a null or empty id nothing is stored, and that caller never receives push
                // events.
                if(!TextUtils.isEmpty(linkQrCodeCallbackId) && linkQrCodeCallbackId != null) {
                    callbackMap.put(linkQrCodeCallbackId, callback);
                }
                break;
            case "WQ_unRegisterLinkQrCodeCallBack":
                String linkQrCodeCallbackIdUn = params
                        .getString("linkQrCodeCallbackId");
                // Removal uses only the id; the callback passed with this command is ignored.
                if (!TextUtils.isEmpty(linkQrCodeCallbackIdUn)) {
                    callbackMap.remove(linkQrCodeCallbackIdUn);
                }
                break;
            case "WQ_linkVUser":
                linkVUser(params.getString("vuserId"), callback);
                break;
            case "WQ_unlinkVUser":
                unlinkVUser(params.getString("vuserId"), callback);
                break;
            case "WQ_vUserNotifyLogin":
                vUserNotifyLogin(params.getString("vuserId"), callback);
                break;
            case "WQ_vUserNotifyLogout":
                vUserNotifyLogout(params.getString("vuserId"), callback);
                break;
            default:
                break;
        }
        return null;
    }


    /**
     * Unlike the other requests, the body identifies the account by its user id and channel rather
     * than by wecarId and tuuid.
     */
    public void linkVUser(String vUserId, final IWqAccountCallBack callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", getTxAccountUserId());
            object.put("channel", getChannel());
            // org.json's put removes the key when the value is null, so a null vuserId leaves the
            // field out of the request instead of sending null.
            object.put("vuserId", vUserId);
            object.put("packageName", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every request here shares one response pattern: error code 0 means success, and the
        // whole result object is serialized to JSON as the payload; any other code is passed on
        // with the server's info text.
        requestClient
                .linkUserByDevice(object, new RefreshAccessCodeCallback<BaseModel>() {
                    @Override
                    public void onResult(@NotNull BaseModel result) {
                        // A null callback still sends the request; the result is simply discarded.
                        if (callback == null) {
                            return;
                        }
                        try {
                            if (result.getErrorCode() == 0) {
                                callback.onSuccess(GsonUtils.toJson(result));
                            } else {
                                callback.onFail(result.getErrorCode(),
                                        result.getInfo());
                            }
                        } catch (RemoteException e) {
                            // Failing to reach the remote caller is only printed; the result is
                            // not retried or queued.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(AccountException error) {
                        if (callback != null) {
                            try {
                                // Network or account failures arrive as AccountException, and its
                                // own error code and message are forwarded unchanged.
                                callback.onFail(error.getErr(), error.getMessage());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the QR-code request from the device identifiers plus the caller's user id, phone,
     * role and package name; null values are dropped from the body by put.
     */
    public void getAccountLinkQrCode(
            String vuserId,
            String vphone,
            String vrole,
            final IWqAccountCallBack callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("wecarId", getWecarId());
            object.put("tuuid", getTuuid());
            object.put("vuserId", vuserId);
            object.put("vphone", vphone);
            object.put("vrole", vrole);
            object.put("packageName", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A success payload is the full LinkQrCodeResult as JSON, and later scan and link events
        // for that code arrive through the callbacks registered in callbackMap.
        requestClient.getUserLinkQrCode(object, new RefreshAccessCodeCallback<LinkQrCodeResult>() {
            @Override
            public void onResult(@NotNull LinkQrCodeResult result) {
                if (callback == null) {
                    return;
                }
                try {
                    if (0 == result.getErrorCode()) {
                        callback.onSuccess(GsonUtils.toJson(result));
                    } else {
                        callback.onFail(result.getErrorCode(),
                                result.getInfo());
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(AccountException error) {
                if (callback != null) {
                    try {
                        callback.onFail(error.getErr(), error.getMessage());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only wecarId and vuserId are sent; this request carries no tuuid or package name.
     */
    public void getLinkStatus(String vuserId, IWqAccountCallBack callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("wecarId", getWecarId());
            object.put("vuserId", vuserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same mapping as the other requests: code 0 gives the LinkStatusResult as JSON, any other
        // code gives onFail.
        requestClient.getLinkStatus(object, new RefreshAccessCodeCallback<LinkStatusResult>() {
                    @Override
                    public void onResult(@NotNull LinkStatusResult result) {
                        if (callback != null) {
                            try {
                                if (result.getErrorCode() == 0) {
                                    callback.onSuccess(GsonUtils.toJson(result));
                                } else {
                                    callback.onFail(result.getErrorCode(), result.getInfo());
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(AccountException error) {
                        if (callback != null) {
                            try {
                                callback.onFail(error.getErr(), error.getMessage());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * The body matches the QR-code request minus phone and role, identifying both device and user
     * for the unlink.
     */
    public void unlinkVUser(String vuserId, IWqAccountCallBack callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("wecarId", getWecarId());
            object.put("tuuid", getTuuid());
            object.put("vuserId", vuserId);
            object.put("packageName", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestClient.unlinkVUser(object, new RefreshAccessCodeCallback<BaseModel>() {
                    @Override
                    public void onResult(@NotNull BaseModel result) {
                        if (callback != null) {
                            try {
                                if (result.getErrorCode() == 0) {
                                    callback.onSuccess(GsonUtils.toJson(result));
                                } else {
                                    callback.onFail(result.getErrorCode(), result.getInfo());
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(AccountException error) {
                        if (callback != null) {
                            try {
                                callback.onFail(error.getErr(), error.getMessage());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Sends device ids and the user id; unlike link and unlink, no package name is included.
     */
    public void vUserNotifyLogin(String vuserId, IWqAccountCallBack callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("wecarId", getWecarId());
            object.put("tuuid", getTuuid());
            object.put("vuserId", vuserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The success payload here is a LinkUserResult rather than the plain BaseModel used by the
        // other notify call.
        requestClient.notifyLogin(object, new RefreshAccessCodeCallback<LinkUserResult>() {
                    @Override
                    public void onResult(@NotNull LinkUserResult result) {
                        if (callback != null) {
                            try {
                                if (result.getErrorCode() == 0) {
                                    callback.onSuccess(GsonUtils.toJson(result));
                                } else {
                                    callback.onFail(result.getErrorCode(), result.getInfo());
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(AccountException error) {
                        if (callback != null) {
                            try {
                                callback.onFail(error.getErr(), error.getMessage());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Same body as vUserNotifyLogin, sent to the logout endpoint.
     */
    public void vUserNotifyLogout(String vuserId, IWqAccountCallBack callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("wecarId", getWecarId());
            object.put("tuuid", getTuuid());
            object.put("vuserId", vuserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestClient.notifyLogout(object, new RefreshAccessCodeCallback<BaseModel>() {
                    @Override
                    public void onResult(@NotNull BaseModel result) {
                        if (callback != null) {
                            try {
                                if (result.getErrorCode() == 0) {
                                    callback.onSuccess(GsonUtils.toJson(result));
                                } else {
                                    callback.onFail(result.getErrorCode(), result.getInfo());
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(AccountException error) {
                        if (callback != null) {
                            try {
                                callback.onFail(error.getErr(), error.getMessage());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Turns a push event name into an event id and fans it out. The other fields in object appear
     * only in the log and are not copied into the event. For example,
     * {"type":"account","event":"linkVehicleUser"} gives eventId 2, whose JSON goes to each
     * registered callback before notifyAccountChange("linkVehicleUser") runs.
     */
    private void holdPushEvent(String event, JSONObject object) {
        AccountLog.error("WqAccountManager",
                "finalHoldPushEvent  event=" + event + ", object=" + object + "  callbackList: "
                        + callbackMap.size());
        /**
         * 1, 生成结果
         * 2, 发送给所有监听的对象
         * 3, 通知Account发生变化
         */
        LinkQrCodePushEvent linkQrCodePushEvent = null;
        // Mapping: linkCodeScan is 1, linkVehicleUser is 2, unlinkVehicleUser is 3. Any other name
        // leaves the event null, so no callback is told and no ACCOUNT_CHANGE is published.
        switch (event) {
            case "linkCodeScan":
                linkQrCodePushEvent = new LinkQrCodePushEvent();
                linkQrCodePushEvent.setEventId(1);
                break;
            case "linkVehicleUser":
                linkQrCodePushEvent = new LinkQrCodePushEvent();
                linkQrCodePushEvent.setEventId(2);
                break;
            case "unlinkVehicleUser":
                linkQrCodePushEvent = new LinkQrCodePushEvent();
                linkQrCodePushEvent.setEventId(3);
                break;
            default:
                break;
        }

        if (linkQrCodePushEvent != null) {
            // ConcurrentHashMap iteration tolerates callbacks being registered or removed while
            // this loop runs. A callback whose process has died is removed, and the remaining
            // callbacks are still notified.
            for (Map.Entry<String, IWqAccountCallBack> entry : callbackMap.entrySet()) {
                try {
                    entry.getValue().onSuccess(GsonUtils.toJson(linkQrCodePushEvent));
                } catch (DeadObjectException e) {
                    // The two-argument remove deletes the entry only if the id still maps to this
                    // same callback, so a new callback registered under that id during the loop is
                    // kept.
                    callbackMap.remove(entry.getKey(), entry.getValue());
                } catch (RemoteException e) {
                    // Other remote failures are only printed, and the entry stays registered for
                    // the next event.
                    e.printStackTrace();
                }
            }
            // Runs once after every callback has been tried, whether or not the deliveries
            // succeeded.
            notifyAccountChange(event);
        }
    }

    /**
     * Publishes the raw event name under the "event" key to the ACCOUNT_CHANGE subject. Any
     * exception is logged and swallowed so push handling finishes normally.
     */
    private void notifyAccountChange(String event) {
        //通知 account 发生变化了
        try {
            Bundle notifyBundle = new Bundle();
            notifyBundle.putString("event", event);
            TAESAccountApiManager.getInstance().notifySubject("ACCOUNT_CHANGE", notifyBundle);
        } catch (Exception e) {
            AccountLog
                    .error("WqAccountManager", "finalHoldPushEvent exception:" + e.getMessage());
        }
    }

    /**
     * Push delivery depends on this registration; until the Push component reports a successful
     * load, no push event reaches holdPushEvent.
     */
    private void initPushDispatchListener() {
        AccountLog.error("WqAccountManager", "initPushDispatchListener");
        TAESFrameworkManager.getInstance()
                .registerCompLoadListener("Push", new TAESCommonListener() {
                    @Override
                    public void onSuccess() {
                        //移除监听
                        TAESFrameworkManager.getInstance()
                                .unregisterCompLoadListener(
                                        "Push", this);
                        //注册监听
                        APIResult apiApiResult =
                                TAESFrameworkManager.getInstance()
                                        .getApi("Push", IPushExApi.class,
                                                null);
                        // If the API lookup fails, only a log entry is written and no dispatch
                        // listener is attached.
                        if (apiApiResult != null && apiApiResult.isSuccess()) {
                            // The cast relies on the framework returning an instance of the
                            // IPushExApi class requested just above.
                            pushExApi = (IPushExApi) apiApiResult.data;
                            pushExApi.addPushDispatchListener(pushDispatchListener);
                        } else {
                            AccountLog.error("WqAccountManager", "apiAPIResult error " + apiApiResult);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Only logs; this listener is not unregistered here.
                        AccountLog.error("WqAccountManager",
                                "initPushDispatchListener:onFail:" + errorCode + " msg = "
                                        + errorMsg);
                    }
                });
    }

    /**
     * Each helper reads from AccountManager on every call rather than caching, so each request
     * carries the identifiers current at the moment it is built.
     */
    private String getChannel() {
        return AccountManager.getInstance().getChannel();
    }

    private String getTxAccountUserId() {
        return AccountManager.getInstance().getTxAccountUserId();
    }

    /**
     * Device identifier used by every request except linkVUser.
     */
    private String getWecarId() {
        return AccountManager.getInstance().getWecarId();
    }

    private String getTuuid() {
        return AccountManager.getInstance().getTUUID();
    }
}
