package com.tencent.bugly.common.heapdump;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: ForkJvmHeapDumper, with the members the app calls.
 */
public class ForkJvmHeapDumper {
}
