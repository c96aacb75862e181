/*
 * Bridges to a native logging library through static JNI methods. Loading the class starts a
 * dedicated HandlerThread with a Handler on its looper. open loads both native libraries and opens
 * the appender, and it must run before any native method is called, since native calls fail until
 * their library is loaded. log writes directly on other threads and posts the write to the
 * background thread when called from the main thread.
 */
package com.tencent.taeslog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class Xlog {
  public static Handler mHandler;
  public static HandlerThread mThread;

  static {
    mThread = new HandlerThread("XlogThread");
    mThread.start();
    mHandler = new Handler(mThread.getLooper());
  }

  public static final int APPENDER_MODE_ASYNC = 0;
  /**
   * Passed as the last argument of appenderOpen in open.
   */
  public static final String PUB_KEY = "e5566eb590be3a7b2cc5e472b8ea6d4fab7f56257a474f7f4f4a93a59ba35dee228eaa80df9eed83609d1d94b48e653ab1d5c573c799251cfc8675b5ad7a1112";
  public static final int LEVEL_ALL = 0;

  public static native void appenderOpen(int appenderMode, int cacheMode, String cachePath,
      String logPath, String nameprefix, int cacheDay, String pubKey);

  public static native void appenderClose();

  public static native void appenderFlush(boolean sync);

  public static native void setConsoleLogOpen(boolean isOpen);

  public static native void setErrLogOpen(boolean isOpen);

  public static native void setLogLevel(int level);

  public static native void setAppenderMode(int mode);

  public static native void setMaxFileSize(long fileSize);

  public static native void setMaxAliveTime(long aliveSecond);

  public static native void logWrite2(int level, String tag, String filename, String funcname,
      int line, int pid, long tid, long maintid, String log);

  /**
   * Takes its call-site details from an XLoggerInfo instead of separate parameters.
   */
  public static native void logWrite(XLoggerInfo info, String log);

  public native int getLogLevel();

  public static void open(String cachePath,
      String PRIVATE_LOG_PATH) {
    System.loadLibrary("taesxlogc++_shared_0_0_3");
    System.loadLibrary("taesxlog_0_0_3");
    // The first two arguments are both 0, cacheDay is 0 and the file name prefix is fixed to
    // "TaesLog"; console output is switched off right after opening.
    appenderOpen(0, Xlog.APPENDER_MODE_ASYNC, cachePath, PRIVATE_LOG_PATH,
        "TaesLog", 0, Xlog.PUB_KEY);
    setConsoleLogOpen(false);
  }

  public static class XLoggerInfo {

    public int level;
    public String tag;
    public String filename;
    public String funcname;
    public int line;
    public long pid;
    public long tid;
    public long maintid;
  }

  public static void log(final int level, final String filename, final String funcname,
      final int pid, final long tid, final long maintid, final String log) {
    // writes from the main thread are handed off to the background log thread
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      // The tag is always empty and the line number always 0, whatever the caller supplies.
      logWrite2(level, "", filename, funcname, 0, pid, tid, maintid, log);
    } else {
      // Posted writes run one at a time, in posting order, on XlogThread, and the main-thread
      // caller returns without waiting for the native call.
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          logWrite2(level, "", filename, funcname, 0, pid, tid, maintid, log);
        }
      });
    }
  }
}
