/*
 * Holds the ticket and wecarId strings of a QR-code reply body through plain getters and setters,
 * and @Keep keeps the class and its members from being removed or renamed by code shrinking.
 */
package com.tencent.naviusercenter.share.lorvetia.bean;

import androidx.annotation.Keep;

/**
 * 获取二维码的返回内容
 */
@Keep
public class LorveTiaGetQrcodeContent {

    // 获取二维码票据
    private String ticket;
    private String wecarId;

    public String getTicket() {
        return ticket;
    }

    public String getWeCarId() {
        return wecarId;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setWeCarId(String wecarId) {
        this.wecarId = wecarId;
    }
}
