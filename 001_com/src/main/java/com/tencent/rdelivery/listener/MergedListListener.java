/*
 * Reduces the three-list success callback to one list: the first two lists are copied, first then
 * second, into a new list passed to onSuccess(List), and the third is ignored.
 */
package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MergedListListener extends ReqResultListener {
    @Override
    default void onSuccess(@NotNull List<RDeliveryData> data, @NotNull List<RDeliveryData> list, @NotNull List<RDeliveryData> list2) {
        List<RDeliveryData> arrayList = new ArrayList<>();
        arrayList.addAll(data);
        arrayList.addAll(list);
        onSuccess(arrayList);
    }

    void onSuccess(List<RDeliveryData> res);
}
