/*
 * Sends log lines straight to Android's Log at the matching level, and keeps a process-wide map
 * from module name to an injected logger that callers look up.
 */
package com.tencent.tsdm.common;

import android.util.Log;

import com.tencent.tsdm.ILogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 默认日志实现，输出到 android.util.Log；同时按模块名登记宿主注入的 ILogger。
 */
public class DefaultLogger implements ILogger {

    /**
     * ConcurrentHashMap lets registration and lookup run on different threads without locking; a
     * null module name throws NullPointerException here.
     */
    private static final Map<String, ILogger> sModuleLoggers = new ConcurrentHashMap<>();

    public static void registerLoggerByModuleName(String moduleName, ILogger logger) {
        if (logger == null) {
            // Passing a null logger unregisters the module instead of storing null, which the map
            // would reject.
            sModuleLoggers.remove(moduleName);
        } else {
            sModuleLoggers.put(moduleName, logger);
        }
    }

    /**
     * 未登记的模块返回一个新的 DefaultLogger。
     */
    public static ILogger getLoggerByModuleName(String moduleName) {
        ILogger logger = sModuleLoggers.get(moduleName);
        // The fallback is not stored, so each lookup for an unregistered module creates a new
        // instance.
        return logger != null ? logger : new DefaultLogger();
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
