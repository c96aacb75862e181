/*
 * Immutable message for the cloud carrying a type, a payload and a session nonce, built only
 * through createMessage. The byte array is stored and returned as given, not copied, so later
 * changes by the caller show through getData.
 */
package com.tencent.wecarbase.model;

/**
 * 发往云端的消息：类型决定通道，nonce 为当前会话的序号
 */
public class CloudMessage {
    private final int type;
    private final byte[] data;
    private final long nonce;

    private CloudMessage(int type, byte[] data, long nonce) {
        this.type = type;
        this.data = data;
        this.nonce = nonce;
    }

    public static CloudMessage createMessage(int type, byte[] data, long nonce) {
        return new CloudMessage(type, data, nonce);
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    public long getNonce() {
        return nonce;
    }
}
