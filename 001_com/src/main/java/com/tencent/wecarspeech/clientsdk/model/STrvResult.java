package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * An event of a smart input session; besides the voice input events it can be a hit of one of the
 * scene words.
 */
@Keep
public class STrvResult extends SSRResult {
    public static final int TYPE_WAKEUP = 3;

    @SerializedName("word")
    public String word;
}
