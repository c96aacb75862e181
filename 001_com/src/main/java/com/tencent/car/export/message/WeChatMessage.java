/*
 * Message with integer type and state fields.
 */
package com.tencent.car.export.message;

public class WeChatMessage {
    public int msgType;

    public int msgState;
}
