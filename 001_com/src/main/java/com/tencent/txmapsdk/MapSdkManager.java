package com.tencent.txmapsdk;

/**
 * Process-wide SDK instance shared by the junction maps; release() drops it, so the next
 * getInstance() creates a fresh one.
 */
public class MapSdkManager {
    public static MapSdkManager instance;

    public static synchronized MapSdkManager getInstance() {
        if (instance == null) {
            instance = new MapSdkManager();
        }
        return instance;
    }

    public void release() {
        synchronized (MapSdkManager.class) {
            instance = null;
        }
    }
}
