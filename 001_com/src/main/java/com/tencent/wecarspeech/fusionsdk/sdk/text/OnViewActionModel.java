/*
 * Carries a view action as an int type and an int item index, built directly or parsed from JSON
 * by generate.
 */
package com.tencent.wecarspeech.fusionsdk.sdk.text;

import org.json.JSONObject;

/**
 * 界面操作的请求：操作类型和操作的条目序号
 */
public class OnViewActionModel {
    int actionType;
    int actionIndex;

    public OnViewActionModel(int actionType, int actionIndex) {
        this.actionType = actionType;
        this.actionIndex = actionIndex;
    }

    /**
     * 生成OnViewActionModel
     *
     * @param content JSON字符串
     * @return OnViewActionModel，解析失败返回null
     */
    public static OnViewActionModel generate(String content) {
        try {
            JSONObject object = new JSONObject(content);
            // optInt reads a missing or non-numeric key as 0, so {"actionType":2} gives
            // actionIndex 0, indistinguishable from an explicit 0. Only JSON that fails to parse
            // gives null.
            return new OnViewActionModel(object.optInt("actionType"), object.optInt("actionIndex"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getActionType() {
        return actionType;
    }

    public int getActionIndex() {
        return actionIndex;
    }
}
