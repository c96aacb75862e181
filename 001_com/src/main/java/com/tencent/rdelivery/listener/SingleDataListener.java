/*
 * Narrows the merged success list to its first element, or to null when the merged list is empty;
 * for example, lists [a, b] and [c] deliver a.
 */
package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

import java.util.List;

public interface SingleDataListener extends CombinedSuccessListener {
    @Override
    default void onSuccess(List<RDeliveryData> data) {
        List<RDeliveryData> list = data;
        onSuccess(!list.isEmpty() ? list.get(0) : null);
    }

    void onSuccess(RDeliveryData data);
}
