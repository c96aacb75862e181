/*
 * Adds an integer bind state to the errcode inherited from LorveTiaResponse; @Keep stops code
 * shrinking from removing or renaming its members.
 */
package com.tencent.naviusercenter.share.lorvetia.bean;

import androidx.annotation.Keep;

/**
 * 获取微信绑定状态的返回内容
 */
@Keep
public class LorveTiaGetBindStatusResponse extends LorveTiaResponse {
    // 绑定状态，1为已绑定
    private int active;

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
