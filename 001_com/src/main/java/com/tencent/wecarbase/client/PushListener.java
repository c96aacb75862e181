/*
 * Receives a cloud push message as a raw string that is forwarded to other modules.
 */
package com.tencent.wecarbase.client;

/**
 * 透传给其他模块的云推送消息
 */
public interface PushListener {
    void onPush(String msg);
}
