/*
 * A ReentrantLock whose acquire locks it and returns a token; closing that token unlocks once, so
 * each acquire needs exactly one close, made on the thread that acquired.
 */
package com.tencent.bugly.proguard;

import java.util.concurrent.locks.ReentrantLock;

import org.jetbrains.annotations.NotNull;

public final class ScopedLock extends ReentrantLock {
    public static final long SERIAL_VERSION_UID = -3283069816958445549L;

    public LockHandle acquire() {
        lock();
        return new LockToken(this);
    }

    public static final class LockToken implements LockHandle {
        @NotNull
        public final ReentrantLock lock;

        public LockToken(@NotNull ReentrantLock m) {
            lock = m;
        }

        public void close() {
            lock.unlock();
        }
    }
}
