/*
 * Holds one parsed reply; Gson fills semantic from the JSON key json_semantic and the other fields
 * by their names.
 */
package com.tencent.wecarspeech.model.srparser.dobby.metadata;

import com.google.gson.annotations.SerializedName;

public class DobbyBaseData {
    public String tips;
    public String answer;
    public String text;
    @SerializedName("json_semantic")
    public DobbyJsonRspData semantic;
    public String service;
    public String operation;
    public String mRspSpeakText;
}
