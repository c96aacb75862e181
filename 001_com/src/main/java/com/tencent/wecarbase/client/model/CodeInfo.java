/*
 * Read-only login code made of a ticket and a code type; toString renders both as a JSON object.
 */
package com.tencent.wecarbase.client.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录二维码：ticket 与类型(2 表示 ticket 即图片地址)；toString 为 json 形式
 */
public class CodeInfo {
    private String ticket;
    private int codeType;

    public String getTicket() {
        return ticket;
    }

    public int getCodeType() {
        return codeType;
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ticket", ticket);
            obj.put("codeType", codeType);
        } catch (JSONException e) {
            // If building the JSON fails, the default Object string is returned instead, so
            // toString does not throw for JSON errors.
            return super.toString();
        }
        return obj.toString();
    }
}
