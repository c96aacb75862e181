/*
 * Parses semantic JSON into SemanticData with one shared Gson instance, turning empty input or any
 * parse failure into null.
 */
package com.tencent.wecarspeech.clientsdk.utils.semantic;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;

/**
 * 语义 json 解析
 */
public class SemanticHelper {
    private static final String TAG = "SemanticHelper";
    private static final Gson GSON = new Gson();

    /**
     * 解析语义 json
     * @param json 语义 json
     * @return 语义结果；为空或无法解析时为null
     */
    public static SemanticData parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Any exception, such as one from malformed JSON, is logged under this class's tag and
        // becomes null instead of reaching the caller.
        try {
            return GSON.fromJson(json, SemanticData.class);
        } catch (Exception e) {
            LogUtils.e(TAG, "parse semantic failed: " + e.getMessage());
            return null;
        }
    }
}
