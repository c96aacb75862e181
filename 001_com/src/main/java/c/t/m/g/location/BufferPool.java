package c.t.m.g.location;

import java.util.ArrayDeque;

/**
 * Reuses read buffers: acquire hands out a pooled array at least the size asked for, release
 * puts it back (at most 8 are kept).
 */
public final class BufferPool {
    private static final BufferPool INSTANCE = new BufferPool();
    private final ArrayDeque<byte[]> pool = new ArrayDeque<>();

    public static BufferPool getInstance() {
        return INSTANCE;
    }

    public synchronized byte[] acquire(int size) {
        for (byte[] buffer : pool) {
            if (buffer.length >= size) {
                pool.remove(buffer);
                return buffer;
            }
        }
        return new byte[size];
    }

    public synchronized void release(byte[] buffer) {
        if (buffer != null && pool.size() < 8) pool.push(buffer);
    }
}
