/*
 * Login features the host supplies: user and car identifiers, login state, state listeners and
 * starting a login.
 */
package com.tencent.wecar.tts.client.login;

/**
 * 宿主注入的登录能力
 */
public interface ILogin {
    String getUserId();

    String getWeCarId();

    boolean isLogged();

    void registerLoginStateListener(ILoginStateListener listener);

    void unregisterLoginStateListener(ILoginStateListener listener);

    void login();
}
