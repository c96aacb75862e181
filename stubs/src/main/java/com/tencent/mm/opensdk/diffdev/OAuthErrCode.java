/*
 * Stand-in for the WeChat OpenSDK's QR-login result codes (com.tencent.mm.opensdk.diffdev).
 */
package com.tencent.mm.opensdk.diffdev;

public enum OAuthErrCode {
    WechatAuth_Err_NetworkErr(-2),
    WechatAuth_Err_Timeout(-5),
    WechatAuth_Err_Auth_Stopped(-6);

    private final int code;

    OAuthErrCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
