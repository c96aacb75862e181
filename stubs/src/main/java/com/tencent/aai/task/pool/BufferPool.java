/**
 * Stand-in for the maker's speech-recognition SDK: BufferPool, which reuses the byte buffers of
 * audio chunks.
 */
package com.tencent.aai.task.pool;

import java.util.ArrayDeque;

public class BufferPool {
    private static final int MAX_POOLED = 16;
    private static final ArrayDeque<byte[]> POOL = new ArrayDeque<>();

    public static synchronized byte[] obtain(int size) {
        for (byte[] buffer : POOL) {
            if (buffer.length == size) {
                POOL.remove(buffer);
                return buffer;
            }
        }
        return new byte[size];
    }

    public static synchronized void release(byte[] buffer) {
        if (buffer != null && POOL.size() < MAX_POOLED) {
            POOL.push(buffer);
        }
    }
}
