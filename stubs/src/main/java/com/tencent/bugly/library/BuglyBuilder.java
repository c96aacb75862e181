package com.tencent.bugly.library;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: BuglyBuilder, with the members the app calls.
 */
public class BuglyBuilder {
}
