/**
 * Stand-in for the maker's crash and performance monitoring SDK: the standard heap dumper (Debug.dumpHprofData), valid everywhere.
 */
package com.tencent.bugly.common.heapdump;

public class a_2 implements IHeapDumper {
    @Override
    public boolean isValid() {
        return true;
    }
}
