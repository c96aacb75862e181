/*
 * Callback that receives the login server's JSON response as a string.
 */
package com.tencent.wecarbase.taiaccount;

/**
 * 小程序登录结果（服务端返回的 json）
 */
public interface LoginCallback {
    void onResult(String response);
}
