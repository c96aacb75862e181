package com.tencent.rmonitor.base.thread.suspend;

/**
 * Stand-in for the maker's performance monitoring SDK: ThreadSuspend, with the members the app calls.
 */
public class ThreadSuspend {
    public static Object getInstance() {
        return null;
    }
}
