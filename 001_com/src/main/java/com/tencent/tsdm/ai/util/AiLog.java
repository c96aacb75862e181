/*
 * Routes the library's log calls to a replaceable ILogger sink; by default each level goes
 * straight to android.util.Log with the same tag and message, and setLogger swaps the sink for all
 * later calls.
 */
package com.tencent.tsdm.ai.util;

import android.util.Log;

import com.tencent.tsdm.ILogger;

public class AiLog
{
    /**
     * Default sink: each method forwards to the android.util.Log method of the same level, so
     * output appears in logcat until setLogger replaces it.
     */
    private static ILogger mLogger = new ILogger() {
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
        public void e(String tag, String msg, Throwable e) {
            Log.e(tag, msg, e);
        }
    };
    
    /**
     * Every static entry point checks mLogger first, so passing null to setLogger silences all
     * logging instead of throwing.
     */
    public static void d(String tag, String content)
    {
        if (mLogger != null)
        {
            mLogger.d(tag, content);
        }
    }
    
    public static void e(String tag, String content)
    {
        if (mLogger != null)
        {
            mLogger.e(tag, content);
        }
    }
    
    public static void i(String tag, String content)
    {
        if (mLogger != null)
        {
            mLogger.i(tag, content);
        }
    }
    
    /**
     * Replaces the sink for every later call from any thread; the previous logger is simply
     * dropped and null disables output.
     */
    public static void setLogger(ILogger logger)
    {
        mLogger = logger;
    }
    
    public static void v(String tag, String content)
    {
        if (mLogger != null)
        {
            mLogger.v(tag, content);
        }
    }
    
    public static void w(String tag, String content)
    {
        if (mLogger != null)
        {
            mLogger.w(tag, content);
        }
    }
    
    /**
     * Keeps the throwable so the sink can record the stack trace as well as the message.
     */
    public static void e(String tag, String content, Throwable throwable)
    {
        if (mLogger != null)
        {
            mLogger.e(tag, content, throwable);
        }
    }
}
