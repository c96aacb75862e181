/*
 * Read-only WeChat profile; LoginUser.toTxAccount copies userid, nickname and headimgurl into
 * userId, nickName and avatarUrl.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 登录用户的微信资料
 */
public class UserInfo {
    private String nickname;
    private String userid;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getUserid() {
        return userid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
