/*
 * A plain holder for the user and device ids passed to MsgPushService.init; both default to null.
 */
package com.tencent.pangu.push;

/**
 * 消息推送客户端用户信息
 */
public class PushUserInfo {
    public String userId;
    public String deviceId;

    @Override
    public String toString() {
        return "PushUserInfo{" +
                "userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
