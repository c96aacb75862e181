/*
 * Callbacks for login success, for failure with an error code and message, and for logout.
 */
package com.tencent.wecar.tts.client.login;

public interface ILoginStateListener {
    void onLoginSuccess();

    void onLoginFail(int errorCode, String msg);

    void onLogout();
}
