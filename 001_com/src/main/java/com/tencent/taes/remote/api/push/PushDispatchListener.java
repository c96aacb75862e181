/*
 * Client callback receiving one dispatched push message string.
 */
package com.tencent.taes.remote.api.push;

public interface PushDispatchListener {
    void onMessageReceived(String dispatchMessage);
}
