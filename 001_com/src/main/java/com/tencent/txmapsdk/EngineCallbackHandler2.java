/*
 * Receives engine callbacks that carry a key and a data buffer, and writes each non-empty buffer
 * to storage through FileUtil2 under a name made from the key bytes; the optional executor can be
 * shut down once.
 */
package com.tencent.txmapsdk;

import java.util.concurrent.ExecutorService;

public class EngineCallbackHandler2 implements EngineCallback {

    public ExecutorService executor = null;

    public void shutdown(){
        synchronized (this) {
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
        }
    }

    public final void store(String key, byte[] data) {
        FileUtil2.writeBytes(key, data);
    }

    @Override
    public Object onEngineCallback(int tp, int level, int y, int x, byte[] key, byte[] buffer) {
        if (buffer == null || buffer.length == 0 || key == null || key.length == 0) {
            return null;
        }
        // Key bytes are decoded with the platform default charset.
        String keyString = new String(key);
        if (FileNameUtils.isNullOrEmpty(keyString))
            return null;
        store(keyString, buffer);
        return null;
    }
}
