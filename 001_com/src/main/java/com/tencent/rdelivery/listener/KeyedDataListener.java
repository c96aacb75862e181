/*
 * Callback that receives one RDeliveryData together with its key.
 */
package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

public interface KeyedDataListener {
    void onData(String key, RDeliveryData data);
}
