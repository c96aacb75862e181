/*
 * Login reply bundling the user profile, QR code info, login status, a key and a nonce; only
 * codeInfo has a setter. toTxAccount turns the profile and status into a TxAccount of the WeChat
 * login type.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 登录结果：用户资料、二维码、登录状态与会话密钥
 */
public class LoginUser extends BaseModel {
    private UserInfo userInfo;
    private CodeInfo codeInfo;
    private LoginStatus loginStatus;
    private String key;
    private long bNonce;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public void setCodeInfo(CodeInfo codeInfo) {
        this.codeInfo = codeInfo;
    }

    public LoginStatus getLoginStatus() {
        return loginStatus;
    }

    public String getKey() {
        return key;
    }

    public long getBNonce() {
        return bNonce;
    }

    /**
     * Builds a new TxAccount on each call and takes nothing from codeInfo, key or bNonce.
     */
    public TxAccount toTxAccount(String packageName) {
        TxAccount txAccount = new TxAccount();
        // Without userInfo the result keeps null userId, nickName and avatarUrl but still gets the
        // login type and the token flag.
        if (userInfo != null) {
            txAccount.setUserId(userInfo.getUserid());
            txAccount.setNickName(userInfo.getNickname());
            txAccount.setAvatarUrl(userInfo.getHeadimgurl());
        }
        txAccount.setLoginType(TxAccount.LOGIN_TYPE_WX);
        // Turns the boolean into 1 or 0; a missing loginStatus counts as not expired, so it gives
        // 0.
        txAccount.setisTokenExpired(loginStatus != null && loginStatus.isTokenExpired() ? 1 : 0);
        return txAccount;
    }
}
