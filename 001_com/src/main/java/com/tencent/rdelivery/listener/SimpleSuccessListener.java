/*
 * Reduces the three-list success callback to a no-argument onSuccess, discarding all three lists.
 */
package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SimpleSuccessListener extends ReqResultListener {
    @Override
    default void onSuccess(@NotNull List<RDeliveryData> data, @NotNull List<RDeliveryData> list, @NotNull List<RDeliveryData> list2) {
        onSuccess();
    }

    void onSuccess();
}
