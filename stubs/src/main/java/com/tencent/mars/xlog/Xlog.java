/*
 * Stand-in for the maker's native log library (xlog): the appender. The native file appender is
 * not here, so each line goes to the Android log under its tag.
 */
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {

    @Override
    public void logV(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        android.util.Log.v(tag, log);
    }

    @Override
    public void logI(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        android.util.Log.i(tag, log);
    }

    @Override
    public void logD(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        android.util.Log.d(tag, log);
    }

    @Override
    public void logW(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        android.util.Log.w(tag, log);
    }

    @Override
    public void logE(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        android.util.Log.e(tag, log);
    }

    public void logF(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        android.util.Log.wtf(tag, log);
    }

    /**
     * Every level is written: 0, verbose.
     */
    public int getLogLevel() {
        return 0;
    }

    /**
     * Lines go straight to the Android log, so there is nothing buffered to flush or close.
     */
    public void appenderFlush(boolean isSync) {
    }

    public void appenderClose() {
    }
}
