package com.tencent.taes.push.server;

import com.tencent.wecarbase.cloud.IPushMessageListener;
import java.util.List;

public class ClientRegistry {
    public void unregisterMessageListener(String appId) {
    }

    public void registerMessageListener(String appId, IPushMessageListener messageListener) {
    }

    public void addClient(Client client) {
    }

    public List<Client> getClientsByTarget(String target) {
        return null;
    }
}
