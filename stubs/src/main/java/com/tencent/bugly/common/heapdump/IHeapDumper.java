/**
 * Stand-in for the maker's crash and performance monitoring SDK: IHeapDumper, a way to write a Java heap dump.
 */
package com.tencent.bugly.common.heapdump;

public interface IHeapDumper {
    boolean isValid();
}
