/*
 * Mutable car account of wecarId, channel, session key and linked WeChat account.
 * RegisterResult.toWeCarAccount fills the first three, and the account listeners receive this type
 * on registration and change.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 车机账号：wecarId、渠道及绑定的微信账号
 */
public class WeCarAccount {

    private String weCarId;
    private String channel;
    /**
     * Comes from RegisterResult and is stored as given.
     */
    private String sessionKey;
    /**
     * RegisterResult.toWeCarAccount leaves this null, so it stays null until setWxAccount is
     * called.
     */
    private TxAccount wxAccount;

    public String getWeCarId() {
        return weCarId;
    }

    public void setWeCarId(String weCarId) {
        this.weCarId = weCarId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public TxAccount getWxAccount() {
        return wxAccount;
    }

    public void setWxAccount(TxAccount wxAccount) {
        this.wxAccount = wxAccount;
    }
}
