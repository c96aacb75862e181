package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The dialog context handed to the semantic service; a new one carries only its version.
 */
@Keep
public class SemanticContext {
    @SerializedName("version")
    private final String mVersion;

    public SemanticContext(String version) {
        mVersion = version;
    }
}
