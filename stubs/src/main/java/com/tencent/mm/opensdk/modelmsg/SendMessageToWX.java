/*
 * Stand-in for the WeChat OpenSDK's share request (com.tencent.mm.opensdk.modelmsg).
 */
package com.tencent.mm.opensdk.modelmsg;

public class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
