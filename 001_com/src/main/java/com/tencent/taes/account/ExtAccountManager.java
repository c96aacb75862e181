/*
 * Serves external callers of the account API in the delete-user QR code flow. It is a process-wide
 * singleton that keeps callbacks keyed by ids the callers choose, fetches a delete-account QR code
 * on request, and forwards delete-user push events to every registered callback. handleExtCall is
 * the entry point for commands, while push events arrive through the callback that the constructor
 * registers with PushInitHelper. After relaying an event, it also publishes ACCOUNT_CHANGE through
 * TAESAccountApiManager.
 */
package com.tencent.taes.account;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.taes.account.ability.TAESAccountApiManager;
import com.tencent.taes.account.error.AccountException;
import com.tencent.taes.account.push.PushInitHelper;
import com.tencent.taes.remote.api.account.bean.DeleteUserQrCodePushEvent;
import com.tencent.taes.remote.api.account.bean.DeleteUserQrCodeResult;
import com.tencent.taes.remote.api.account.listener.IWqAccountCallBack;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.GsonUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import account.net.DeleteUserQrCodeApi;
import callback5.RefreshAccessCodeCallback;

public class ExtAccountManager {

    private static final String TAG = "ExtAccountManager";
    /**
     * Created eagerly at class load, so the push callback is registered as soon as the class is
     * first used.
     */
    public static final ExtAccountManager instance = new ExtAccountManager();
    public final DeleteUserQrCodeApi requester = new DeleteUserQrCodeApi();
    /**
     * ConcurrentHashMap lets callbacks be added or removed while dispatchPushEvent iterates,
     * without ConcurrentModificationException. A later registration under the same id replaces the
     * earlier callback.
     */
    public final Map<String, IWqAccountCallBack> callbacks = new ConcurrentHashMap<>();
    public Context context;

    public ExtAccountManager() {
        context = ContextHolder.getContext();
        PushInitHelper.getInstance().registerCallBack(new PushInitHelper.PushMsgCallBack() {
            @Override
            public void onMsgReceiver(String topic, JSONObject msg) {
                if ("account".equals(topic)) {
                    String event = null;
                    try {
                        // A missing event makes getString throw; the exception is printed and
                        // event stays null, so the empty check below returns.
                        event = msg.getString("event");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(event)) {
                        return;
                    }
                    dispatchPushEvent(event, msg);
                }
            }
        });
    }

    public static ExtAccountManager getInstance() {
        return instance;
    }

    public final void notifyAccountChange(String event) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("event", event);
            TAESAccountApiManager.getInstance().notifySubject("ACCOUNT_CHANGE", bundle);
        } catch (Exception e) {
            AccountLog.error(TAG, "finalHoldPushEvent exception:" + e.getMessage());
        }
    }

    /**
     * deleteUser maps to event id 2 and deleteUserCodeScan to event id 1. Any other event leaves
     * the object null, so no callback runs and no ACCOUNT_CHANGE is sent.
     */
    public final void dispatchPushEvent(String event, JSONObject msg) {
        AccountLog.error(TAG, "finalHoldPushEvent  event=" + event + ", object=" + msg + "  callbackList: " + callbacks.size());

        DeleteUserQrCodePushEvent accountPushEvent = new DeleteUserQrCodePushEvent();
        switch (event) {
            case "deleteUser":
                accountPushEvent.setEventId(2);
                break;
            case "deleteUserCodeScan":
                accountPushEvent.setEventId(1);
                break;
            default:
                accountPushEvent = null;
        }
        if (accountPushEvent != null) {
            for (IWqAccountCallBack callBack : callbacks.values()) {
                // Each callback is caught separately, so one failed remote call does not stop the
                // rest from receiving the event.
                try {
                    callBack.onSuccess(GsonUtils.toJson(accountPushEvent));
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }
            notifyAccountChange(event);
        }
    }

    /**
     * Unknown commands do nothing, and every command returns null; QR code results arrive later
     * through the callback, not through the return value.
     */
    public Bundle handleExtCall(String cmd, Bundle bundle, IWqAccountCallBack callback) throws RemoteException {
        switch (cmd) {
            case "EXT_ACCOUNT_registerDeleteUserQrCodeCallBack":
                String callbackId = bundle.getString("deleteUserQrCodeCallbackId");
                if (!TextUtils.isEmpty(callbackId) && callbackId != null) {
                    callbacks.put(callbackId, callback);
                }
                break;
            case "EXT_ACCOUNT_unRegisterDeleteUserQrCodeCallBack":
                String cancelCallbackId = bundle.getString("deleteUserQrCodeCallbackId");
                if (!TextUtils.isEmpty(cancelCallbackId)) {
                    callbacks.remove(cancelCallbackId);
                }
                break;

            case "EXT_ACCOUNT_getDeleteAccountQrCode":
                requestDeleteQrCode(callback);
                break;
        }
        return null;
    }

    /**
     * Builds the request from the wecarId, the user id from getTxUserId, a fresh random traceId
     * for each call and this app's package name. A JSONException is printed, and the request still
     * goes out with the fields set so far.
     */
    public void requestDeleteQrCode(final IWqAccountCallBack callback) {
        JSONObject jsParams = new JSONObject();
        try {
            jsParams.put("wecarId", getWecarId3());
            jsParams.put("userId", getTxUserId());
            jsParams.put("traceId", UUID.randomUUID());
            jsParams.put("packageName", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.getDeleteUserQrCode(jsParams, new RefreshAccessCodeCallback<DeleteUserQrCodeResult>() {
            @Override
            public void onResult(@NotNull DeleteUserQrCodeResult deleteUserQrCodeResult) {
                // With a null callback the result is dropped, and the account refresh below is
                // skipped as well.
                if (callback != null) {
                    try {
                        // Error code 0 means success: the caller gets the whole result as JSON and
                        // the account is refreshed. Any other code goes to onFail together with
                        // the server's info text.
                        if (deleteUserQrCodeResult.getErrorCode() == 0) {
                            callback.onSuccess(GsonUtils.toJson(deleteUserQrCodeResult));
                            AccountManager.getInstance().refreshAccount();
                        } else {
                            callback.onFail(deleteUserQrCodeResult.getErrorCode(), deleteUserQrCodeResult.getInfo());
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(AccountException e) {
                if (callback != null) {
                    try {
                        callback.onFail(e.getErr(), e.getMessage());
                    } catch (RemoteException remoteException) {
                        remoteException.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Both getters read from AccountManager on every call, so each request uses the current
     * values.
     */
    public final String getTxUserId() {
        return (AccountManager.getInstance()).getTxAccountUserId();
    }

    public final String getWecarId3() {
        return (AccountManager.getInstance()).getWecarId();
    }
}
