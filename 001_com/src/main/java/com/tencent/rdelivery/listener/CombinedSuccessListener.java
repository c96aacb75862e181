/*
 * Adapts the three-list success callback to a single list: the default copies the first two lists,
 * in that order, into a new list and drops the third. For example, lists of 2 and 3 items give a
 * 5-item list.
 */
package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CombinedSuccessListener extends ReqResultListener {
    @Override
    default void onSuccess(@NotNull List<RDeliveryData> data, @NotNull List<RDeliveryData> list, @NotNull List<RDeliveryData> list2) {
        List<RDeliveryData> arrayList = new ArrayList<>();
        arrayList.addAll(data);
        arrayList.addAll(list);
        onSuccess(arrayList);
    }

    void onSuccess(List<RDeliveryData> res);
}
