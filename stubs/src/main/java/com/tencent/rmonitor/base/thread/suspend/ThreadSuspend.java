/**
 * Stand-in for the maker's performance monitoring SDK: ThreadSuspend, which holds a thread (natively) while its stack is read. The native part is
 * absent: the stack is read without holding the thread, and the handle is 0.
 */
package com.tencent.rmonitor.base.thread.suspend;

public class ThreadSuspend {
    private static final ThreadSuspend INSTANCE = new ThreadSuspend();

    public static ThreadSuspend getInstance() {
        return INSTANCE;
    }

    public long suspendThread(Thread thread) {
        return 0L;
    }

    public void resumeThread(long handle) {
    }
}
