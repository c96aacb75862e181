/*
 * Carries the action string of an event-scene message, filled by Gson from the content JSON;
 * action stays null when the key is absent.
 */
package com.tencent.tsdm.usercenter.constants;

import com.google.gson.annotations.SerializedName;

/**
 * 事件消息content解析对象
 */

public class EventContent {
    @SerializedName("action")
    public String action;   // action字段

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "EventContent{" +
                "action='" + action + '\'' +
                '}';
    }
}
