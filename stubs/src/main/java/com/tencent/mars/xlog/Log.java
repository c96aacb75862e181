/*
 * Stand-in for the maker's native log library (xlog): the static log front. Each call goes to the
 * implementation set with setLogImp; with none set it goes to the Android log.
 */
package com.tencent.mars.xlog;

public class Log {

    /**
     * Where the log lines go.
     */
    public interface LogImp {

        void logV(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logI(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logD(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logW(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logE(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);
    }

    private static volatile LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    public static void v(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.logV(tag, "", "", 0, android.os.Process.myPid(), Thread.currentThread().getId(), mainThreadId(), msg);
        } else {
            android.util.Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.logD(tag, "", "", 0, android.os.Process.myPid(), Thread.currentThread().getId(), mainThreadId(), msg);
        } else {
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.logI(tag, "", "", 0, android.os.Process.myPid(), Thread.currentThread().getId(), mainThreadId(), msg);
        } else {
            android.util.Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.logW(tag, "", "", 0, android.os.Process.myPid(), Thread.currentThread().getId(), mainThreadId(), msg);
        } else {
            android.util.Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.logE(tag, "", "", 0, android.os.Process.myPid(), Thread.currentThread().getId(), mainThreadId(), msg);
        } else {
            android.util.Log.e(tag, msg);
        }
    }

    private static long mainThreadId() {
        android.os.Looper main = android.os.Looper.getMainLooper();
        return main != null ? main.getThread().getId() : 0;
    }
}
