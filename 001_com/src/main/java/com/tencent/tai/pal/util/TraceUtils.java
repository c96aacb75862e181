/*
 * Per-module stack tracing. Each public setter stores a depth under a fixed module key in a
 * concurrent map. printCallerStackTrace looks that key up and logs that many caller frames through
 * the PAL Log, so the output can also reach the cloud sink at INFO.
 */
package com.tencent.tai.pal.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按模块打印PAL接口的调用栈，深度由配置设置，0 表示不打印
 */
public final class TraceUtils {

    private static final String TAG = "PAL_TRACE";

    /**
     * A ConcurrentHashMap lets the setters and the tracing run on different threads. It rejects
     * null keys, so a null module throws.
     */
    private static final Map<String, Integer> sTraceDepth = new ConcurrentHashMap<>();

    private TraceUtils() {
    }

    private static void setTraceDepth(String module, int depth) {
        sTraceDepth.put(module, depth);
    }

    public static void setTraceDepthPower(int depth) {
        setTraceDepth("power", depth);
    }

    public static void setTraceDepthVehicleBasicInfo(int depth) {
        setTraceDepth("vehicleBasicInfo", depth);
    }

    public static void setTraceDepthVehicleRichInfo(int depth) {
        setTraceDepth("vehicleRichInfo", depth);
    }

    public static void setTraceDepthAudio(int depth) {
        setTraceDepth("audio", depth);
    }

    public static void setTraceDepthInput(int depth) {
        setTraceDepth("input", depth);
    }

    public static void setTraceDepthBluetooth(int depth) {
        setTraceDepth("bluetooth", depth);
    }

    public static void setTraceDepthTelephone(int depth) {
        setTraceDepth("telephone", depth);
    }

    public static void setTraceDepthScreen(int depth) {
        setTraceDepth("screen", depth);
    }

    public static void setTraceDepthNetwork(int depth) {
        setTraceDepth("network", depth);
    }

    public static void setTraceDepthIns(int depth) {
        setTraceDepth("ins", depth);
    }

    public static void setTraceDepthExtensible(int depth) {
        setTraceDepth("extensible", depth);
    }

    /**
     * 打印调用者的栈帧，跳过本方法与被跟踪的PAL接口本身
     */
    public static void printCallerStackTrace(String module) {
        Integer depth = sTraceDepth.get(module);
        // A module that was never configured, or whose depth is zero or below, prints nothing.
        if (depth == null || depth <= 0) {
            return;
        }
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder(module).append(" called from:");
        // Frames below this index are never printed. For example, depth 3 on a 10-frame stack
        // appends stack[4], stack[5] and stack[6], while a 5-frame stack yields only stack[4].
        int first = 4;
        // Both bounds stop the loop, so a depth beyond the stack simply ends at the last frame.
        for (int i = first; i < stack.length && i < first + depth; i++) {
            sb.append("\n    at ").append(stack[i]);
        }
        Log.i(TAG, sb.toString());
    }
}
