/*
 * Plain holder for one plan id with a toString for logging; it is not Parcelable.
 */
package com.tencent.tsdm.usercenter.group;

import androidx.annotation.NonNull;

public class QueryPlanReq {
    public long planId;

    @NonNull
    @Override
    public String toString() {
        return "QueryPlanReq{" +
                "planId=" + planId +
                '}';
    }
}
