package com.tencent.bugly.common.heapdump;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: IHeapDumper, a way to write a Java heap dump.
 */
public interface IHeapDumper {
    boolean isValid();
}
