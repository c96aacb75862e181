/*
 * Kinds of message content: text or voice.
 */
package com.tencent.tsdm.usercenter.im;

public enum  IMMessageType {
    TEXT,
    VOICE
}
