/*
 * Callback that receives one JSON object of data.
 */
package com.tencent.rdelivery.listener;

import org.json.JSONObject;

public interface JsonDataListener {
    void onReceiveData(JSONObject data);
}
