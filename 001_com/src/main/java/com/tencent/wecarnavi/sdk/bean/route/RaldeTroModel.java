/*
 * Holds a message, a share ID, an integer state and two WeChat mini-program values, each read and
 * written through plain getters and setters with no checks.
 */
package com.tencent.wecarnavi.sdk.bean.route;

public class RaldeTroModel {
    private String msg; // 消息内容

    private String shareId; // 路径分享ID

    private int state; // 状态

    /**
     * Public as well as exposed by accessors, so callers can set it directly without going through
     * the setter.
     */
    public String wxUsername; // 微信小程序原始ID

    public String wxPath; // 微信小程序页面路径

    public String getMsg() {
        return msg;
    }

    public String getShareId() {
        return shareId;
    }

    public int getState() {
        return state;
    }

    public String getWxPath() {
        return wxPath;
    }

    public String getWxUsername() {
        return wxUsername;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }

    public void setWxUsername(String wxUsername) {
        this.wxUsername = wxUsername;
    }
}
