/*
 * Stand-in for the WeChat OpenSDK's QR-login factory (com.tencent.mm.opensdk.diffdev). There is
 * no WeChat server here, so a login request gets no QR code and ends at once with a network
 * error: the user stays signed out. detach drops the pending listener, as the SDK does.
 */
package com.tencent.mm.opensdk.diffdev;

public final class DiffDevOAuthFactory {
    private static final IDiffDevOAuth OAUTH = new IDiffDevOAuth() {
        private OAuthListener listener;

        @Override
        public boolean auth(String appId, String scope, String noncestr, String timestamp,
                            String signature, OAuthListener authListener) {
            listener = authListener;
            if (listener != null) {
                listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_NetworkErr, null);
            }
            return true;
        }

        @Override
        public void detach() {
            listener = null;
        }
    };

    private DiffDevOAuthFactory() {
    }

    public static IDiffDevOAuth getDiffDevOAuth() {
        return OAUTH;
    }
}
