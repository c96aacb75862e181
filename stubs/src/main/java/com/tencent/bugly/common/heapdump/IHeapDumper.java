package com.tencent.bugly.common.heapdump;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: IHeapDumper, with the members the app calls.
 */
public interface IHeapDumper {
}
