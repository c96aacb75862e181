/*
 * Request body for fetching issue categories: Gson writes channel, entry, sign and version, each
 * under its own JSON key.
 */
package com.tencent.navibiz.userfeedback.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 问题分类 请求
 */
@Keep
public class FeedbackIssueTypeReq {

    @SerializedName("channel")
    private String channel;

    /**
     * As a primitive int, entry is always emitted, as 0 if never set, while the String fields can
     * be absent when null under Gson defaults.
     */
    @SerializedName("entry")
    private int entry;
    @SerializedName("sign")
    private String sign;
    @SerializedName("version")
    private String version;

    public String getChannel() {
        return channel;
    }

    public int getEntry() {
        return entry;
    }

    public String getSign() {
        return sign;
    }

    public String getVersion() {
        return version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEntry(int entry) {
        this.entry = entry;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
