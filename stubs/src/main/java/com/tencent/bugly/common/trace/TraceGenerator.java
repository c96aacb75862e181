package com.tencent.bugly.common.trace;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: TraceGenerator, with the members the app calls.
 */
public class TraceGenerator {
    public static String generateLaunchID() {
        return null;
    }
}
