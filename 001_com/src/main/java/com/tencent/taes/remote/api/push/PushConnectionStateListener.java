/*
 * Client callback receiving the push connection state as an int.
 */
package com.tencent.taes.remote.api.push;

public interface PushConnectionStateListener {
    void onPushConnectionStateChanged(int connectionState);
}
