/*
 * Turns a JSON string into a holder for session id, semantic text, display id and an extra string,
 * and turns it back into JSON in toString with the same four keys. generate is the parsing entry
 * point. The getters only return the stored fields.
 */
package com.tencent.wecarspeech.fusionsdk.sdk.text;

import org.json.JSONObject;

/**
 * 语义分发校验的结果封装
 */
public class SemanticDispatchModel {
    /**
     * These fields are package-private, so code in this package can read them without the getters.
     */
    long sessionId;
    String semantic;
    int displayId;
    String extra;

    public SemanticDispatchModel(long mSessionId, String semantic, int displayId, String extra) {
        this.sessionId = mSessionId;
        this.semantic = semantic;
        this.displayId = displayId;
        this.extra = extra;
    }

    /**
     * 生成SemanticDispatchModel
     *
     * @param content JSON字符串
     * @return SemanticDispatchModel，解析失败返回null
     */
    public static SemanticDispatchModel generate(String content) {
        try {
            // Text that is not a valid JSON object throws here, so generate returns null. Missing
            // keys do not throw: for example {"semantic":"x"} gives sessionId 0, displayId 0 and
            // extra "".
            JSONObject object = new JSONObject(content);
            long sessionId = object.optLong("sessionId");
            String semantic = object.optString("semantic");
            int displayId = object.optInt("displayId");
            String extra = object.optString("extra");
            return new SemanticDispatchModel(sessionId, semantic, displayId, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取显示屏Id
     *
     * @return int
     */
    public int getDisplayId() {

        return displayId;
    }

    /**
     * 获取额外参数数据
     *
     * @return String
     */
    public String getExtra() {

        return extra;
    }

    /**
     * 获取语义数据
     *
     * @return String
     */
    public String getSemantic() {

        return semantic;
    }

    /**
     * 获取会话Id
     *
     * @return long
     */
    public long getSessionId() {

        return sessionId;
    }

    /**
     * 封装的SemanticDispatchModel的数据转String
     *
     * @return String
     */
    @Override
    public String toString() {
        try {
            JSONObject object = new JSONObject();
            // The keys match the ones generate reads, so passing toString's output to generate
            // restores the four values when the strings are non-null.
            object.put("sessionId", sessionId);
            object.put("semantic", semantic);
            object.put("displayId", displayId);
            object.put("extra", extra);
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is the fallback when building the JSON fails, so callers get an empty string
        // instead of null.
        return "";
    }
}
