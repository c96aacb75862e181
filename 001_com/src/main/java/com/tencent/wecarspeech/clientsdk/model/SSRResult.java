package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * An event of a voice input session as sent by the speech service: a semantic result, a timeout
 * or an interruption.
 */
@Keep
public class SSRResult {
    public static final int TYPE_RESULT = 0;
    public static final int TYPE_TIMEOUT = 1;
    public static final int TYPE_INTERRUPT = 2;

    @SerializedName("type")
    public int type;
    @SerializedName("semantic")
    public String semantic;
    @SerializedName("id")
    public String id;
    @SerializedName("reason")
    public int reason;
}
