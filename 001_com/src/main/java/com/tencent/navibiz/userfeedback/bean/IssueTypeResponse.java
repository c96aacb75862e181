/*
 * Gson envelope for the issue type list: code and msg for status, a req_id without a getter, and
 * data, which stays null when the key is absent.
 */
package com.tencent.navibiz.userfeedback.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 问题类型列表响应
 */
public class IssueTypeResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("req_id")
    private String reqId;

    @SerializedName("data")
    private ArrayList<IssueType> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<IssueType> getData() {
        return data;
    }
}
