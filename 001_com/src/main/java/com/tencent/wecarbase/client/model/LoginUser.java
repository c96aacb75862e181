/*
 * Read-only result of one login query, bundling the login status, the login code and the user
 * info.
 */
package com.tencent.wecarbase.client.model;

/**
 * 一次登录查询的结果：状态、二维码、用户信息
 */
public class LoginUser {
    private LoginStatus loginStatus;
    private CodeInfo codeInfo;
    private UserInfo userInfo;

    public LoginStatus getLoginStatus() {
        return loginStatus;
    }

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
