/*
 * Holds an error code and a result string, and serialises them to a two-key JSON object in
 * toString.
 */
package com.tencent.wecarspeech.fusionsdk.sdk.text;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本语义结果的封装，toString 给出发送用的 JSON
 */
public class TaiSemanticModel {
    int errorCode;
    String result;

    public TaiSemanticModel(int errorCode, String result) {
        this.errorCode = errorCode;
        this.result = result;
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("errorCode", errorCode);
            // org.json drops a key whose value is null, so a null result yields only
            // {"errorCode":...}.
            object.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
