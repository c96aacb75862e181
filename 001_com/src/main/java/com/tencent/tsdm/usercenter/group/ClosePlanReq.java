package com.tencent.tsdm.usercenter.group;

import androidx.annotation.NonNull;

/**
 * @className: ClosePlanReq.java
 * @packageName: com.tencent.tsdm.usercenter.group
 * @description: 关闭 组队计划 请求数据结构
 **/
public class ClosePlanReq {
    /**
     * The identifier of the plan to close; it defaults to 0 until the caller sets it.
     */
    public long planId;

    @NonNull
    @Override
    public String toString() {
        return "ClosePlanReq{" +
                "planId=" + planId +
                '}';
    }
}
