/*
 * The empty onDisconnected and onError bodies let subclasses ignore those events; errorCode is
 * dropped unless a subclass overrides onError.
 */
package com.tencent.taes.pal;

import com.tencent.tai.pal.client.PALServiceManager;

/**
 * PAL连接状态监听，只需关心连接成功时实现onConnected
 */
public abstract class SimplePalStateListener implements PALServiceManager.ManagerStateListener {

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onError(int errorCode) {
    }
}
