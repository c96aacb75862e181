package com.tencent.rdelivery.net;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's remote-config SDK (RDelivery) request manager. No config server is
 * reachable here: a full-data request is only recorded, in the order it was asked for.
 */
public class RequestManager {
    private final List<RDeliveryRequest.RequestSource> requests = new ArrayList<>();

    public synchronized void requestFullRemoteData(RDeliveryRequest.RequestSource src) {
        requests.add(src);
    }
}
