/*
 * Routes every log call through one static, replaceable ILogger adapter. The default adapter is
 * DefaultLogger, which passes the tag, message and throwable unchanged to Android's Log.
 * setAdapter changes the target for all later calls from any thread. The field is volatile, so a
 * swap made on one thread is seen by calls on other threads.
 */
package com.tencent.map.extraordinarymap.utils;

import android.util.Log;

import com.tencent.map.extraordinarymap.config.inject.ILogger;

public class Logger {

    private static volatile ILogger adapter = new DefaultLogger();

    /**
     * Passing null makes the next log call throw NullPointerException.
     */
    public static void setAdapter(ILogger adapter) {
        Logger.adapter = adapter;
    }


    public static void d(String tag, String msg, Throwable tr) {
        adapter.d(tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        adapter.e(tag, msg, tr);
    }

    public static void i(String tag, String msg, Throwable tr) {
        adapter.i(tag, msg, tr);
    }

    public static void v(String tag, String msg, Throwable tr) {
        adapter.v(tag, msg, tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        adapter.w(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        adapter.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        adapter.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        adapter.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        adapter.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        adapter.w(tag, msg);
    }


    /**
     * The private constructor limits creation to the enclosing Logger, which makes the default
     * adapter. Each method here forwards to the Log method of the same name and level.
     */
    public static class DefaultLogger implements ILogger {

        private DefaultLogger() {
        }

        @Override
        public void d(String tag, String msg, Throwable tr) {
            Log.d(tag, msg, tr);
        }

        @Override
        public void e(String tag, String msg, Throwable tr) {
            Log.e(tag, msg, tr);
        }

        @Override
        public void i(String tag, String msg, Throwable tr) {
            Log.i(tag, msg, tr);
        }

        @Override
        public void v(String tag, String msg, Throwable tr) {
            Log.v(tag, msg, tr);
        }

        @Override
        public void w(String tag, String msg, Throwable tr) {
            Log.w(tag, msg, tr);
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

    }

}
