/*
 * Static logging facade: each call forwards to the replaceable logger field, which by default is
 * DefaultLogger2 writing to android.util.Log only while ContextHolder2.isEnabled() returns true.
 * setLogger swaps the sink for every caller at once, so FileUtil2 and ThreadManager2 neighbours
 * log through whichever implementation was installed last.
 */
package com.tencent.selritra.vnutil.tool;

import android.util.Log;

import app.units.ContextHolder2;

public class LogUtil {
    public static Logger2 logger = new DefaultLogger2();

    public static int level = 2;

    public static void debug(String TAG, String msg) {
        logger.d(TAG, msg);
    }

    public static void error(String TAG, String msg) {
        logger.e(TAG, msg);
    }

    public static void errorWithException(String TAG, String msg, Throwable e) {
        logger.e(TAG, msg, e);
    }

    public static void info(String TAG, String msg) {
        logger.i(TAG, msg);
    }

    /**
     * A null argument is ignored, so the previous logger stays in place.
     */
    public static void setLogger(Logger2 customLogger) {
        if (null != customLogger) {
            logger = customLogger;
        }
    }

    /**
     * Delegates to the current logger; the default implementation does nothing here.
     */
    public static void upload2() {
        logger.upload();
    }

    public static void verbose(String TAG, String msg) {
        logger.v(TAG, msg);
    }

    public static void warn(String TAG, String msg) {
        logger.w(TAG, msg);
    }

    public static void warnWithException(String TAG, String msg, Throwable warn) {
        logger.w(TAG, msg, warn);
    }


    /**
     * Sink contract mirroring the android.util.Log levels, plus upload for implementations that
     * ship buffered logs elsewhere.
     */
    public static interface Logger2 {
        public void d(String TAG, String msg);

        public void e(String TAG, String msg);

        public void e(String TAG, String msg, Throwable e);

        public void i(String TAG, String msg);

        public void upload();

        public void v(String TAG, String msg);

        public void w(String TAG, String msg);

        public void w(String TAG, String msg, Throwable e);
    }

    public static class DefaultLogger2 implements Logger2 {
        /**
         * Checked on every call, so toggling ContextHolder2 takes effect immediately without
         * reinstalling a logger.
         */
        public final boolean isEnabled() {
            return ContextHolder2.isEnabled();
        }

        @Override
        public void d(String TAG, String msg) {
            if (isEnabled()) Log.d(TAG, msg);
        }

        @Override
        public void e(String TAG, String msg) {
            if (isEnabled()) Log.e(TAG, msg);
        }

        @Override
        public void e(String TAG, String msg, Throwable e) {
            if (isEnabled()) Log.e(TAG, msg, e);
        }

        @Override
        public void i(String TAG, String msg) {
            if (isEnabled()) Log.i(TAG, msg);
        }

        @Override
        public void upload() {
        }

        @Override
        public void v(String TAG, String msg) {
            if (isEnabled()) Log.v(TAG, msg);
        }

        @Override
        public void w(String TAG, String msg) {
            if (isEnabled()) Log.w(TAG, msg);
        }

        @Override
        public void w(String TAG, String msg, Throwable e) {
            if (isEnabled()) Log.w(TAG, msg, e);
        }
    }
}
