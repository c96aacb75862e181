/*
 * Callback base for connection state, expired sign-in and forced-logout events. Each method does
 * nothing unless a subclass overrides it.
 */
package com.tencent.tsdm.usercenter.im;

public abstract class IMSDKListener {
    public void onConnecting() {}
    public void onConnectSuccess() {}
    public void onConnectFailed(int code, String error) {}
    /**
     * 用户票据过期
     */
    public void onUserSigExpired() {}
    /**
     * 被踢下线
     */
    public void onKickedOffline() {}
}
