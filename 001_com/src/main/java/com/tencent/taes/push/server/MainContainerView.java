/*
 * Keeps the registered Client records in a concurrent set and finds them by appId or by target.
 * Because Client equality is by appId, adding a record whose id is already present keeps the older
 * object, so addClient copies the new system-message flag onto whichever record is stored.
 * Listeners are attached to or cleared from the stored record that matches the id.
 */
package com.tencent.taes.push.server;

import android.text.TextUtils;

import com.tencent.taes.push.PushLog;
import com.tencent.wecarbase.cloud.IPushMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MainContainerView {
    public static final String TAG = "b";
    /**
     * Backed by ConcurrentHashMap so binder threads can iterate while others add, without
     * ConcurrentModificationException.
     */
    public Set<Client> clients = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public Client getClientByAppId(String appId) {
        // A null or empty id returns null without scanning.
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        Client client = null;
        for (Client c : clients) {
            if (appId.equals(c.getAppId())) {
                client = c;
                break;
            }
        }
        return client;
    }

    /**
     * 添加一个注册的app
     */
    public void addClient(Client client) {
        clients.add(client);
        // On a duplicate id add leaves the old record in place; only the flag is refreshed, while
        // its package, name and target stay as first registered.
        Client c = getClientByAppId(client.getAppId());
        if (null != c) {
            c.isReceiveSysMSg = client.isReceiveSysMSg;
        }

    }

    public void registerMessageListener(String appId, IPushMessageListener listener) {
        Client c = getClientByAppId(appId);
        if (c != null) {
            c.setPushMessageListener(listener);
        } else {
            // An unknown appId means the listener is dropped, so the client must be added before
            // its listener is registered.
            PushLog.logError(TAG, "registerMessageListener client == null");
        }
    }

    /**
     * 根据target获取client
     */
    public synchronized List<Client> getClientsByTarget(String targetVal) {
        List<Client> clientList = new ArrayList<Client>();
        // An empty target yields null, not an empty list, so callers must check for null; a target
        // with no matches yields an empty list.
        if (TextUtils.isEmpty(targetVal)) {
            return null;
        }
        for (Client c : clients) {
            if (targetVal.equals(c.getTarget())) {
                clientList.add(c);
            }
        }
        return clientList;
    }

    public void unregisterMessageListener(String appId) {
        Client client = getClientByAppId(appId);
        if (client != null) {
            client.setPushMessageListener(null);
        }
    }
}
