package com.tencent.pangu.mapbase.common;

/**
 * Hands car icon traces to the engine's trace monitor.
 */
public class TraceMonitor {
    private static final TraceMonitor INSTANCE = new TraceMonitor();

    public static TraceMonitor getInstance() {
        return INSTANCE;
    }

    public native void setCarIconTrace(CarIconTraceInfo info);
}
