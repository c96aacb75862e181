/*
 * Top-level issue report for Gson: the header becomes a nested JSON object, while body is already
 * a plain string and goes out as a single JSON string value.
 */
package com.tencent.navibiz.userfeedback.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 上报问题 请求
 */
@Keep
public class FeedbackIssueReq {

    @SerializedName("body")
    private String body;
    @SerializedName("header")
    private FeedbackIssueReqHeader header;

    public String getBody() {
        return body;
    }

    public FeedbackIssueReqHeader getHeader() {
        return header;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeader(FeedbackIssueReqHeader header) {
        this.header = header;
    }
}
