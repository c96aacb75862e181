/*
 * Registration reply holding a wecarId, a nonce and a session key, read-only here. toWeCarAccount
 * turns it into the WeCarAccount that the rest of the account code passes around.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 车机注册结果：wecarId 与会话信息
 */
public class RegisterResult extends BaseModel {
    private String weCarId;
    private long nonce;
    private String sessionKey;

    public String getWeCarId() {
        return weCarId;
    }

    public long getNonce() {
        return nonce;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Copies weCarId and sessionKey and sets the given channel; nonce is left out and wxAccount
     * stays null.
     */
    public WeCarAccount toWeCarAccount(String channel) {
        WeCarAccount weCarAccount = new WeCarAccount();
        weCarAccount.setWeCarId(weCarId);
        weCarAccount.setChannel(channel);
        weCarAccount.setSessionKey(sessionKey);
        return weCarAccount;
    }
}
