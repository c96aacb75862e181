/*
 * Mutable key-value pair with plain getters and setters; both fields start as null, and each
 * setter stores its argument unchecked, null included.
 */
package com.tencent.tsdm.usercenter.im;

/**
 * A key-value extension attached to a message.
 */
public class IMExtensionMessage {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
