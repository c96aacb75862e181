/*
 * Fans account events out to listeners registered by client ID and to the "ACCOUNT_CHANGE" subject
 * of TAESAccountApiManager. Each public notify method maps one event to a fixed integer code and
 * up to two strings, mostly Gson JSON of the new and old objects, and passes them to
 * notifyAllClients. That method delivers on a ThreadPool highest-priority task, so callers return
 * at once. Listeners are called in turn, a RemoteException from one does not stop the rest, and
 * the subject is notified after the listener loop.
 */
package com.tencent.taes.account;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.taes.account.ability.TAESAccountApiManager;
import com.tencent.taes.remote.api.account.bean.BaseModel;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IAccountEventListener;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.ThreadPool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountEventDispatcher {

    /**
     * Concurrent map so listeners can be added or removed while a delivery task iterates;
     * addListener with an existing client ID replaces the earlier listener.
     */
    public Map<String, IAccountEventListener> listeners = new ConcurrentHashMap<>();

    public void notifyRenewalLoginSuccess() {
        notifyAllClients("notifyRenewalLoginSuccess",
                26, null, null);
    }

    public void notifyAuthResult(BaseModel baseModel) {
        notifyAllClients("notifyAuthResult",
                20, GsonUtils.toJson(baseModel), null);
    }


    public void notifyWXBind(TxAccount account) {
        notifyAllClients("notifyWXBind",
                21, GsonUtils.toJson(account), null);
    }

    public void notifyWXUnBind(TxAccount account) {
        notifyAllClients("notifyWXUnBind", 22,
                GsonUtils.toJson(account), null);
    }



    /**
     * Listeners get the new account in the first string and the old one in the second.
     */
    public void notifyWXUpdate(TxAccount oldAccount, TxAccount newAccount) {
        notifyAllClients("notifyWXUpdate",
                23,
                GsonUtils.toJson(newAccount),
                GsonUtils.toJson(oldAccount));
    }

    public void notifyWXLoginError() {
        notifyAllClients("notifyWXLoginError",
                25, null, null);
    }

    /**
     * The open ID goes in the new-result slot and the ticket in the old-result slot, the reverse
     * of the parameter order.
     */
    public void notifyWXTicketUpdate(String ticket, String openId) {
        notifyAllClients("notifyWXTicketUpdate",
                24, openId, ticket);
    }

    public void notifyWXScanQrCode() {
        notifyAllClients("notifyWXScanQrCode",
                30, null, null);
    }


    public void notifyWeCarIdRegistered(WeCarAccount account) {
        notifyAllClients("notifyWeCarIdRegistered",
                10, GsonUtils.toJson(account), null);
    }

    public void notifyWeCarIdChanged(WeCarAccount oldAccount, WeCarAccount newAccount) {
        notifyAllClients("notifyWeCarIdChanged",
                11, GsonUtils.toJson(newAccount), GsonUtils.toJson(oldAccount));
    }

    public void removeListener(String clientId) {
        listeners.remove(clientId);
    }

    public void notifyAccountDialogState(String state, String terminalId) {
        notifyAllClients("notifyAccountDialogState",
                27, state, terminalId);
    }

    /**
     * The task captures the arguments, so delivery uses the values given at call time even though
     * it runs later on another thread.
     */
    public final void notifyAllClients(String event, int code, String newResult, String oldResult) {
        AccountLog.debug("AccountEventDispatcher", "notifyAllClient:" + event + "；#code  = " + code + " newResult = " + newResult
                + " oldResult = " + oldResult);
        ThreadPool.runHighestPriorityTask(new Runnable() {
            @Override
            public void run() {
                for (String client : listeners.keySet()) {
                    try {
                        // The listener can be gone if removeListener ran after the key was taken
                        // from the key set, hence the null check.
                        IAccountEventListener listener = listeners.get(client);
                        if (listener != null) {
                            listener.onEventReceiver(code, newResult, oldResult);
                        }
                        AccountLog.debug("AccountEventDispatcher", "notifyAllClient:" + event + " client = " + client + " listener = " + listener);
                    } catch (RemoteException e) {
                        AccountLog.error("AccountEventDispatcher",
                                "notifyAllClient:" + e.getMessage());
                    }
                }
                notifySubject2(event, newResult, oldResult);
            }
        });
    }

    public void addListener(String clientId, IAccountEventListener listener) {
        listeners.put(clientId, listener);
    }

    /**
     * Null or empty params are left out of the bundle, so receivers must read a missing "param1"
     * or "param2" as no value; any exception is logged and dropped.
     */
    public final void notifySubject2(String event, String param1, String param2) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("event", event);

            if (!TextUtils.isEmpty(param1)) {
                bundle.putString("param1", param1);
            }
            if (!TextUtils.isEmpty(param2)) {
                bundle.putString("param2", param2);
            }

            TAESAccountApiManager.getInstance().notifySubject("ACCOUNT_CHANGE",
                    bundle);
        } catch (Exception e) {
            AccountLog.error("AccountEventDispatcher", "notifyAllClient exception:" + e.getMessage());
        }
    }
}
