/*
 * Gson envelope for the UGC list reply: a code, a msg and a UgcListData payload that is null when
 * the data key is absent.
 */
package com.tencent.navibiz.userfeedback.bean;

import com.google.gson.annotations.SerializedName;

/**
 * UGC 列表响应
 */
public class UgcListResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private UgcListData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UgcListData getData() {
        return data;
    }
}
