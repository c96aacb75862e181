package com.tencent.bugly.common.utils;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: RecyclablePool, with the members the app calls.
 */
public class RecyclablePool {
    public static class Recyclable {
    }
}
