/*
 * Lazily created singleton that passes PAL connection state listeners on to PALServiceManager.
 */
package com.tencent.taes.pal;

import com.tencent.tai.pal.client.PALServiceManager;

public class PALInitHelper {

    private static volatile PALInitHelper sInstance;

    public static PALInitHelper getInstance() {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // together ensure that only one instance is created and that it is fully published.
        if (sInstance == null) {
            synchronized (PALInitHelper.class) {
                if (sInstance == null) {
                    sInstance = new PALInitHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * PAL服务连接状态监听，服务未连上时由PALServiceManager缓存，连上后回调
     */
    public void registerStateListener(PALServiceManager.ManagerStateListener listener) {
        PALServiceManager.registerManagerStateListener(listener);
    }
}
