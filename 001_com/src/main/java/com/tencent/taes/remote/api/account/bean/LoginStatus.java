/*
 * Login status reply with the raw isLoginUser flag, a user id, a token-expired flag and the id of
 * the user now logged in, all read-only here. LoginUser.toTxAccount reads isTokenExpired from it.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 账号登录状态：isLoginUser 为 1 表示有登录用户
 */
public class LoginStatus extends BaseModel {
    private int isLoginUser;
    private String userId;
    private boolean tokenExpired;
    private String nowLoginUserId;

    /**
     * Only the exact value 1 counts; 0, 2 or a negative value all give false.
     */
    public boolean hasLoginUser() {
        return isLoginUser == 1;
    }

    public int getIsLoginUser() {
        return isLoginUser;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isTokenExpired() {
        return tokenExpired;
    }

    public String getNowLoginUserId() {
        return nowLoginUserId;
    }
}
