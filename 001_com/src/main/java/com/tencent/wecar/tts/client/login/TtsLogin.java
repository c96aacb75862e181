/*
 * Holds a replaceable ILogin behind static methods so callers can read the user id, car id and
 * login state, start login and manage state listeners without knowing the implementation. Until
 * setLogin is called, the built-in implementation reports null ids, reports not logged in, and
 * ignores listeners and login requests.
 */
package com.tencent.wecar.tts.client.login;

/**
 * 登录状态管理class
 */
public class TtsLogin {

    public static ILogin sLogin = new ILogin() {
        @Override
        public String getUserId() {
            return null;
        }

        @Override
        public String getWeCarId() {
            return null;
        }

        @Override
        public boolean isLogged() {
            return false;
        }

        @Override
        public void registerLoginStateListener(ILoginStateListener listener) {

        }

        @Override
        public void unregisterLoginStateListener(ILoginStateListener listener) {

        }

        @Override
        public void login() {

        }
    };

    public static String getUserId() {
        return sLogin.getUserId();
    }

    public static String getWeCarId() {
        return sLogin.getWeCarId();
    }

    public static boolean isLogged() {
        return sLogin.isLogged();
    }

    public static void login(){
        sLogin.login();
    }

    public static void registerLoginStateListener(ILoginStateListener listener) {
        sLogin.registerLoginStateListener(listener);
    }

    /**
     * Each static method reads sLogin at call time, so the swap affects all later calls. A
     * listener registered before the swap stays with the old implementation, and a later
     * unregister goes to the new one.
     */
    public static void setLogin(ILogin login) {
        sLogin = login;
    }

    public static void unregisterLoginStateListener(ILoginStateListener listener) {
        sLogin.unregisterLoginStateListener(listener);
    }
}
