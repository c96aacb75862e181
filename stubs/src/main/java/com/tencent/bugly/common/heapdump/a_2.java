package com.tencent.bugly.common.heapdump;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: the standard heap dumper (Debug.dumpHprofData), valid everywhere.
 */
public class a_2 implements IHeapDumper {
    @Override
    public boolean isValid() {
        return true;
    }
}
