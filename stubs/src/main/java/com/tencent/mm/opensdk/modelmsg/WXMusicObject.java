/*
 * Stand-in for the WeChat OpenSDK's music share content (com.tencent.mm.opensdk.modelmsg).
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMusicObject implements WXMediaMessage.IMediaObject {
    public String musicUrl;
}
