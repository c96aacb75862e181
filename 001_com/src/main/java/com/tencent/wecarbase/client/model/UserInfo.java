/*
 * Login user's id, nickname and avatar url, of which only the id can be set; toString renders all
 * three as a JSON object.
 */
package com.tencent.wecarbase.client.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录用户信息：用户 id、昵称、头像地址；toString 为 json 形式
 */
public class UserInfo {
    private String userid;
    private String nickname;
    private String headimgurl;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", userid);
            obj.put("nickname", nickname);
            // JSONObject.put with a null value removes the key, so a null nickname or avatar is
            // left out of the output.
            obj.put("headimgurl", headimgurl);
        } catch (JSONException e) {
            return super.toString();
        }
        return obj.toString();
    }
}
