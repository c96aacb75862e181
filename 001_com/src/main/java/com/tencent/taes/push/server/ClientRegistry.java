/*
 * Keeps clients in a concurrent map keyed by app id; listener changes apply only to a client
 * already added, and target lookups scan every entry.
 */
package com.tencent.taes.push.server;

import com.tencent.wecarbase.cloud.IPushMessageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registered push clients by appId; a client's listener is set and cleared here.
 */
public class ClientRegistry {
    private final Map<String, Client> clients = new ConcurrentHashMap<>();

    /**
     * An unknown appId is ignored silently, as it is in registerMessageListener, so a listener can
     * attach only after addClient.
     */
    public void unregisterMessageListener(String appId) {
        Client client = clients.get(appId);
        if (client != null) {
            client.setPushMessageListener(null);
        }
    }

    public void registerMessageListener(String appId, IPushMessageListener messageListener) {
        Client client = clients.get(appId);
        if (client != null) {
            client.setPushMessageListener(messageListener);
        }
    }

    public void addClient(Client client) {
        // Adding a second client with the same app id replaces the first.
        clients.put(client.getAppId(), client);
    }

    public List<Client> getClientsByTarget(String target) {
        List<Client> result = new ArrayList<>();
        for (Client client : clients.values()) {
            // A null target matches nothing and gives an empty list; each call returns a new list.
            if (target != null && target.equals(client.getTarget())) {
                result.add(client);
            }
        }
        return result;
    }
}
