/*
 * Holds extension data sent with a chat turn. toJsonString writes brand_source and, when present,
 * the AI search parameters, and returns "{}" on JSONException.
 */
package com.tencent.tsdm.ai.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtParam {
    public enum ExtDataType {
        AI_SEARCH
    }
    public String brandSource; // 音响品牌来源
    public AiSearchParam aiSearchParam;
    public ExtDataType extDataType;

    /**
     * By default brandSource is a fixed string and the type is AI_SEARCH, which is the only
     * ExtDataType.
     */
    public ExtParam() {
        this.brandSource = "examplebrand";
        this.extDataType = ExtDataType.AI_SEARCH;
    }
    
    /**
     * Like the no-argument constructor, this one sets extDataType to AI_SEARCH.
     */
    public ExtParam(String brandSource, AiSearchParam aiSearchParam) {
        this.brandSource = brandSource;
        this.aiSearchParam = aiSearchParam;
        this.extDataType = ExtDataType.AI_SEARCH;
    }

    /**
     * 序列化成json字符串
     */
    public String toJsonString() {
        try {
            JSONObject result = new JSONObject();
            switch (extDataType) {
                case AI_SEARCH:
                    // put drops a null brandSource, so the output can be {} or hold only
                    // ai_search_param.
                    result.put("brand_source", brandSource);
                    if (aiSearchParam != null) {
                        // The value is the string from AiSearchParam.toJsonString, so it appears
                        // as an escaped JSON string inside this object rather than as a nested
                        // object.
                        result.put("ai_search_param", aiSearchParam.toJsonString());
                    }
                    break;
            }
            return result.toString();
        } catch (JSONException e) {
            // do nothing
        }
        return "{}";
    }

    @Override
    public String toString() {
        return "ExtParam{" +
                "brandSource='" + brandSource + '\'' +
                ", aiSearchParam=" + aiSearchParam +
                ", extDataType=" + extDataType +
                '}';
    }
}
