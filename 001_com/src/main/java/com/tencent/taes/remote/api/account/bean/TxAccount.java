/*
 * Mutable WeChat account record: ids, nickname, avatar URL, phone, login type, an int
 * token-expired flag and a trigger source. LoginUser.toTxAccount fills userId, nickName,
 * avatarUrl, login type and the token flag, and leaves id, phone and triggerSource unset.
 * WeCarAccount holds one as its wxAccount.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 腾讯(微信)账号信息
 */
public class TxAccount {

    /**
     * Login type value 2 marks a WeChat login; LoginUser.toTxAccount always sets it, and isWX
     * tests for it.
     */
    public static final int LOGIN_TYPE_WX = 2;

    /**
     * Separate from userId; LoginUser.toTxAccount never writes it, so it is null unless setId is
     * called.
     */
    private String id;
    private String userId;
    private String nickName;
    private String avatarUrl;
    private String phone;
    private int loginType;
    /**
     * Kept as an int: LoginUser.toTxAccount writes 1 for an expired token and 0 otherwise.
     */
    private int tokenExpired;
    private TriggerSource triggerSource;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * True only when loginType equals 2; a fresh TxAccount has loginType 0, so it gives false.
     */
    public boolean isWX() {
        return loginType == LOGIN_TYPE_WX;
    }

    public int getTokenExpired() {
        return tokenExpired;
    }

    /**
     * Setter for tokenExpired, named setisTokenExpired; callers must use that exact name.
     */
    public void setisTokenExpired(int tokenExpired) {
        this.tokenExpired = tokenExpired;
    }

    public TriggerSource getTriggerSource() {
        return triggerSource;
    }

    public void setTriggerSource(TriggerSource triggerSource) {
        this.triggerSource = triggerSource;
    }
}
