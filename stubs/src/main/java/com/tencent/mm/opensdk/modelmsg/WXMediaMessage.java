/*
 * Stand-in for the WeChat OpenSDK's share message (com.tencent.mm.opensdk.modelmsg): a plain holder
 * of the shared object and its title, description and thumbnail.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    /**
     * The content of a share message.
     */
    public interface IMediaObject {
    }

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
