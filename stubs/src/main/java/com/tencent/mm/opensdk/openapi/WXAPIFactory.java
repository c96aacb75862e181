/*
 * Stand-in for the WeChat OpenSDK's factory (com.tencent.mm.opensdk.openapi). No WeChat app is
 * installed here: the handle keeps the registered app id and reports it registered; share
 * requests are not taken.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return registeredAppId != null;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                // No WeChat app receives the request on this machine.
                return false;
            }
        };
    }
}
