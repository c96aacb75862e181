/*
 * Implements ILogger on top of android.util.Log. Each level method passes only the tag and
 * message, ignores the file, function, line, process and thread arguments, and writes only when
 * the stored level is at or below that method's threshold. The constructor binds a Handler to the
 * main looper. Flush and close have no work because nothing is buffered here.
 */
package com.tencent.wecarspeech.clientsdk.utils.log;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class DefaultLogger implements ILogger {

    private final String TAG = DefaultLogger.class.getSimpleName();
    private Handler handler;
    /**
     * Static, so it is shared by every DefaultLogger instance. With LEVEL_NONE (6), every check
     * "level <= X" fails, since X ranges from 0 to 5.
     */
    private static int level = LEVEL_NONE;

    /**
     * Using Looper.getMainLooper() lets the Handler be created on any thread, even one without its
     * own looper.
     */
    public DefaultLogger() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setLevel(int level){
    }

    @Override
    public void logV(String tag, String filePath, String funcName, int line, int pid,
                     long tid, long maintid, String msg) {
        if (level <= LEVEL_VERBOSE) {
            Log.v(tag, msg);
        }
    }

    @Override
    public void logI(String tag, String filePath, String funcName, int line, int pid,
                     long tid, long maintid, String msg) {
        if (level <= LEVEL_INFO) {
            Log.i(tag, msg);
        }
    }

    @Override
    public void logD(String tag, String filePath, String funcName, int line, int pid,
                     long tid, long maintid, String msg) {
        if (level <= LEVEL_DEBUG) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void logW(String tag, String filePath, String funcName, int line, int pid,
                     long tid, long maintid, String msg) {
        if (level <= LEVEL_WARNING) {
            Log.w(tag, msg);
        }
    }

    @Override
    public void logE(String tag, String filePath, String funcName, int line, int pid,
                     long tid, long maintid, String msg) {
        if (level <= LEVEL_ERROR) {
            Log.e(tag, msg);
        }
    }

    /**
     * Fatal messages are written at error priority, the same call as logE; they differ from logE
     * only in the threshold checked.
     */
    @Override
    public void logF(String tag, String filePath, String funcName, int line, int pid,
                     long tid, long maintid, String msg) {
        if (level <= LEVEL_FATAL) {
            Log.e(tag, msg);
        }
    }

    /**
     * Returns the static value that every threshold check above compares against.
     */
    @Override
    public int getLogLevel() {
        return level;
    }

    /**
     * Each message goes straight to android.util.Log, so there is nothing held back to flush or
     * close.
     */
    @Override
    public void appenderFlush(boolean isSync) {

    }

    @Override
    public void appenderClose() {

    }
}
