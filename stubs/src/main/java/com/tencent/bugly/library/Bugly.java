package com.tencent.bugly.library;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: Bugly, with the members the app calls.
 */
public class Bugly {
}
