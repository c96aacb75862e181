/**
 * Stand-in for the maker's crash and performance monitoring SDK: ForkJvmHeapDumper, which dumps the heap from a forked process through the SDK's native
 * part; that part is absent here, so it is never valid.
 */
package com.tencent.bugly.common.heapdump;

public class ForkJvmHeapDumper implements IHeapDumper {
    @Override
    public boolean isValid() {
        return false;
    }
}
