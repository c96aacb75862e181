/**
 * Stand-in for the maker's remote-config SDK (RDelivery) request manager. No config server is
 * reachable here: a full-data request is only recorded, in the order it was asked for. A stored
 * config item is decoded from its JSON form {"key": ..., "value": ...}.
 */
package com.tencent.rdelivery.net;

import com.tencent.rdelivery.data.RDeliveryData;
import com.tencent.rdelivery.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RequestManager {
    private final List<RDeliveryRequest.RequestSource> requests = new ArrayList<>();

    public synchronized void requestFullRemoteData(RDeliveryRequest.RequestSource src) {
        requests.add(src);
    }

    public static RDeliveryData decodeRDDataFromJson(JSONObject json, String extraTag, Logger logger, boolean printLog)
            throws JSONException {
        RDeliveryData data = new RDeliveryData(json.getString("key"));
        data.setConfigValue(json.optString("value", null));
        if (logger != null) {
            logger.d("RDelivery_RequestManager" + (extraTag == null ? "" : "_" + extraTag),
                    "decodeRDDataFromJson key = " + data.getKey(), printLog);
        }
        return data;
    }
}
