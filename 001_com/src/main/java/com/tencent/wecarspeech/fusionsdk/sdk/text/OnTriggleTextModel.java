/*
 * Carries a text trigger as a text and an extra message, built either directly or by parsing a
 * JSON string in generate.
 */
package com.tencent.wecarspeech.fusionsdk.sdk.text;

import org.json.JSONObject;

/**
 * 触发界面文本的请求：文本和附加信息
 */
public class OnTriggleTextModel {
    String text;
    String extraMsg;

    public OnTriggleTextModel(String text, String extraMsg) {
        this.text = text;
        this.extraMsg = extraMsg;
    }

    /**
     * 生成OnTriggleTextModel
     *
     * @param content JSON字符串
     * @return OnTriggleTextModel，解析失败返回null
     */
    public static OnTriggleTextModel generate(String content) {
        try {
            JSONObject object = new JSONObject(content);
            // optString yields an empty string for a missing key, so a JSON without "text" still
            // gives a model with text "". Only input that fails to parse gives null.
            return new OnTriggleTextModel(object.optString("text"), object.optString("extraMsg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getText() {
        return text;
    }

    public String getExtraMsg() {
        return extraMsg;
    }
}
