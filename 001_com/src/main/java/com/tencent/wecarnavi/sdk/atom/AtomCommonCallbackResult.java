/*
 * Holds one callback event as two strings, the event's method name and its payload. The listener
 * adapters in this package build one per callback and pass it to
 * AsyncAbilityResultListener.asyncGetResult.
 */
package com.tencent.wecarnavi.sdk.atom;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * 通用回调结果通用数据结构
 * 该类在利用AsyncAbilityResultListener机制，将Binder的异步异步.
 */
public class AtomCommonCallbackResult {
    /**
     * 使用最简单的字符串Json原语传递参数
     */

    /**
     * callbackMethod : 表记接口该回调接口场景
     */
    @SerializedName("callbackMethod")
    public String callbackMethod;

    /**
     * callbackData, 若不需要返回，则为null
     */
    @SerializedName("callbackData")
    public String callbackData;

    /**
     * Stores both values as given without checks, so either field may be null.
     */
    public AtomCommonCallbackResult(String callbackMethod, String callbackData) {
        this.callbackMethod = callbackMethod;
        this.callbackData = callbackData;
    }

    @NonNull
    @Override
    public String toString() {
        // Used in the adapters' debug logs. A null callbackData prints as "null", while an empty
        // string prints nothing after the equals sign.
        return "AtomCommonCallbackResult{" +
                "callbackMethod=" + callbackMethod +
                ", callbackData=" + callbackData +
                "}";
    }
}
