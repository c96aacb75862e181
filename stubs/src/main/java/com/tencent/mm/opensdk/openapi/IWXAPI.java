/*
 * Stand-in for the WeChat OpenSDK's app handle (com.tencent.mm.opensdk.openapi).
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
    boolean registerApp(String appId);

    /**
     * Hands a share request to the WeChat app; false when WeChat did not take it.
     */
    boolean sendReq(SendMessageToWX.Req req);
}
