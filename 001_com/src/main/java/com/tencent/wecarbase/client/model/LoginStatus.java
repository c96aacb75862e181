/*
 * Read-only login state: whether a user is logged in and whether the login token has expired.
 */
package com.tencent.wecarbase.client.model;

/**
 * 登录状态：是否有登录用户、登录是否已过期
 */
public class LoginStatus {
    private boolean hasLoginUser;
    private boolean tokenExpired;

    public boolean hasLoginUser() {
        return hasLoginUser;
    }

    public boolean isTokenExpired() {
        return tokenExpired;
    }
}
