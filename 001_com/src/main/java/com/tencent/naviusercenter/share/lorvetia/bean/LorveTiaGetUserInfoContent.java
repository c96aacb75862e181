/*
 * Plain bean for user profile content: a nickname and a head image address, stored and returned
 * exactly as given with no checks, and kept intact by @Keep during code shrinking.
 */
package com.tencent.naviusercenter.share.lorvetia.bean;

import androidx.annotation.Keep;

/**
 * 获取用户信息的返回内容
 */
@Keep
public class LorveTiaGetUserInfoContent {
    // 微信昵称
    private String nickname;
    // 微信头像地址
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
