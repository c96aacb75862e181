/*
 * Carries a LorveTiaGetUserInfoContent as the content of a LorveTiaResponse subtype, and it stays
 * null until setContent is called.
 */
package com.tencent.naviusercenter.share.lorvetia.bean;

import androidx.annotation.Keep;

/**
 * 获取用户信息的返回内容
 */
@Keep
public class LorveTiaGetUserInfoResponse extends LorveTiaResponse {
    private LorveTiaGetUserInfoContent content;

    public LorveTiaGetUserInfoContent getContent() {
        return content;
    }

    public void setContent(LorveTiaGetUserInfoContent content) {
        this.content = content;
    }
}
