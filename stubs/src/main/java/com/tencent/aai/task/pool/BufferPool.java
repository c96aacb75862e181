package com.tencent.aai.task.pool;

/**
 * Stand-in for the maker's speech-recognition SDK: BufferPool, with the members the app calls.
 */
public class BufferPool {
    public static void release(int arg0) {
    }
}
