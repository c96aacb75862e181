/*
 * Stand-in for the WeChat OpenSDK's QR-login session (com.tencent.mm.opensdk.diffdev).
 */
package com.tencent.mm.opensdk.diffdev;

public interface IDiffDevOAuth {
    boolean auth(String appId, String scope, String noncestr, String timestamp, String signature,
                 OAuthListener listener);

    void detach();
}
