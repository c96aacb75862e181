/*
 * Lazily creates one shared instance under the static lock; release runs the parent cleanup and
 * clears the field, so the next getInstance call builds a new instance.
 */
package com.tencent.txmapsdk;

public class ResettableSingleton extends ChannelWrapper {
    public static byte[] lock = new byte[1];
    public static ResettableSingleton instance;

    public static ResettableSingleton getInstance() {
        synchronized(lock) {
            if (instance == null) {
                instance = new ResettableSingleton();
            }

            return instance;
        }
    }

    @Override
    public synchronized void release() {
        super.release();
        synchronized(lock) {
            instance = null;
        }
    }
}
