package com.tencent.txmapsdk;

/**
 * Watches the network while registered.
 */
public interface NetworkMonitor {
    void register();

    void unregister();
}
