/*
 * Read-only login code record: an is-login-user flag, the code type, expireTime as a long and
 * liveTime as an int, a ticket, a URL and a scene id. The fields have getters but no setters and
 * no constructor that sets them.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 登录二维码信息
 */
public class CodeInfo {
    private int isLoginUser;
    private int codeType;
    private long expireTime;
    private int liveTime;
    private String ticket;
    private String url;
    private String sceneId;

    public int getIsLoginUser() {
        return isLoginUser;
    }

    public int getCodeType() {
        return codeType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getLiveTime() {
        return liveTime;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUrl() {
        return url;
    }

    public String getSceneId() {
        return sceneId;
    }
}
