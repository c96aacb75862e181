/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): a key/value extension of a message.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessageExtension {
    private String extensionKey;
    private String extensionValue;

    public String getExtensionKey() {
        return extensionKey;
    }

    public void setExtensionKey(String extensionKey) {
        this.extensionKey = extensionKey;
    }

    public String getExtensionValue() {
        return extensionValue;
    }

    public void setExtensionValue(String extensionValue) {
        this.extensionValue = extensionValue;
    }
}
