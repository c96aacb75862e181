/*
 * Pairs an error code with a message. The SerializedName annotations fix the Gson JSON keys as
 * errorCode and errorMsg.
 */
package com.tencent.wecarnavi.sdk.atom;

import com.google.gson.annotations.SerializedName;

/**
 * onFail回调的错误数据，序列化后放入AtomCommonCallbackResult的callbackData.
 */
public class AtomErrorResult {
    @SerializedName("errorCode")
    public int errorCode;

    @SerializedName("errorMsg")
    public String errorMsg;

    public AtomErrorResult(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
