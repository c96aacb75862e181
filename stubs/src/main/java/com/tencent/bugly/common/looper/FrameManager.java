package com.tencent.bugly.common.looper;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: FrameManager, with the members the app calls.
 */
public class FrameManager {
    public static int Companion;
}
