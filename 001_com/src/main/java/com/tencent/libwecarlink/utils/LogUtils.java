/*
 * Formats log messages with the caller's file and line and the thread id, and prints them to
 * Android's log under one fixed tag. The same text is queued to a background handler thread, which
 * appends it to a text file on external storage. Every public level method goes through println,
 * and a single enable flag can silence it. The writer thread starts when the class is first
 * initialized, and queued entries are written in the order they were sent.
 */
package com.tencent.libwecarlink.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Log 输出类
 *
 */
public class LogUtils {

    /**
     * Every line goes to logcat under this one tag, and the caller's tag is placed inside the
     * message text instead.
     */
    private static final String TAG = "_libwecarlink_";

    /**
     * This flag is fixed on, so println always queues a file write whenever logging is enabled.
     */
    private static final boolean sOpenLogToFile = true;
    private static boolean sEnable = true;

    /**
     * When logging is disabled, messages are dropped before they reach either logcat or the file.
     */
    public static void enableLog(boolean enable) {
        sEnable = enable;
    }

    public static void v(String tag, String msg, Object... args) {
        println(Log.VERBOSE, tag, buildMessage(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        println(Log.INFO, tag, buildMessage(msg, args));
    }

    public static void d(String tag, String msg, Object... args) {
        println(Log.DEBUG, tag, buildMessage(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        println(Log.WARN, tag, buildMessage(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        println(Log.ERROR, tag, buildMessage(msg, args));
    }

    /**
     * Logs only the stack trace, without the file and line prefix that buildMessage adds.
     */
    public static void e(String tag, Throwable t) {
        println(Log.ERROR, tag, Log.getStackTraceString(t));
    }

    /**
     * Produces two separate entries: the formatted message first, then the stack trace.
     */
    public static void e(String tag, Throwable t, String msg, Object... args) {
        println(Log.ERROR, tag, buildMessage(msg, args));
        println(Log.ERROR, tag, Log.getStackTraceString(t));
    }

    public static void wtf(String tag, String msg, Object... args) {
        println(Log.ASSERT, tag, buildMessage(msg, args));
    }

    /**
     * The stack trace is joined to msg before formatting. A percent sign in the trace text can
     * make String.format throw, and in that case the unformatted text is kept.
     */
    public static void wtf(String tag, Throwable t, String msg, Object... args) {
        String realMsg = msg + "\n" + Log.getStackTraceString(t);
        println(Log.ASSERT, tag, buildMessage(realMsg, args));
    }

    /**
     * Wraps the message as "[tag] msg", so tag "Link" and msg "up" give "[Link] up". That same
     * string goes to logcat and to the file queue.
     */
    public static void println(int priority, String tag, String msg) {
        if (!sEnable) {
            return;
        }
        StringBuilder ret = new StringBuilder();
        ret.append("[").append(tag).append("] ").append(msg);
        Log.println(priority, TAG, ret.toString());

        if (sOpenLogToFile) {
            asyncWriteToFile(ret.toString());
        }
    }

    /**
     * 参数化输出处理
     *
     * @param message 格式化信息
     * @param params  参数列表
     * @return 处理后的结果
     */
    private static String buildMessage(String message, Object... params) {
        // A call with no format arguments still passes an empty array rather than null, so
        // formatting runs anyway. A bad pattern such as "100%" with no arguments throws, and the
        // raw message is kept.
        if (params != null) {
            try {
                message = String.format(Locale.CHINA, message, params);
            } catch (Exception ignored) {
            }
        }
        // Index 0 is buildMessage, index 1 is the public level method, and index 2 is the code
        // that called it, which supplies the "(File.java:line)" prefix. Routing the call through
        // any extra wrapper method would point the prefix at the wrong frame.
        Throwable throwable = new Throwable().fillInStackTrace();
        StackTraceElement[] elements = throwable.getStackTrace();
        String fileLineNum = "";
        if (2 < elements.length) {
            fileLineNum = buildFileLineNum(elements[2]);
        } else {
            fileLineNum = "<unknown>";
        }
        // The final shape is "(Foo.java:42)[7]: text", where 7 is the id of the calling thread.
        return String.format(Locale.CHINA, "%s[%d]: %s", fileLineNum, Thread.currentThread().getId(), message);
    }

    private static String buildFileLineNum(StackTraceElement e) {
        String callingClass = "";
        if (e.isNativeMethod()) {
            callingClass += "(Native Method)";
        } else if (e.getFileName() == null) {
            callingClass += "(Unknown Source)";
        } else {
            int lineNumber = e.getLineNumber();
            callingClass += '(';
            callingClass += e.getFileName();
            // A negative line number means none is known, so only "(Foo.java)" is produced.
            if (lineNumber >= 0) {
                callingClass += ':';
                callingClass += lineNumber;
            }
            callingClass += ")";
        }
        return callingClass;
    }

    /**
     * 把Log信息写到文件
     */
    private static void asyncWriteToFile(String str) {
        // The handler is created in a static initializer, so it and its thread already exist by
        // the time any log method runs.
        Message msg = sLogWriteHandler.obtainMessage();
        msg.what = LOG_MSG;
        msg.obj = str;
        msg.sendToTarget();
    }

    /**
     * Tags file-write messages, and handleMessage ignores any other what value.
     */
    private static final int        LOG_MSG                       = 520;
    private final static LogWriteHandler  sLogWriteHandler          = new LogWriteHandler("Log_Write_Thread");

    private final static class LogWriteHandler extends Handler {
        /**
         * 104,857,600 bytes, checked only when the writer is opened.
         */
        private final static int MAX_LOG_FILE_LEN = 100*1024*1024;

        private FileWriter mFileWriter = null;
        private SimpleDateFormat mDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

        public LogWriteHandler(String name, int rpioty) {
            super(startHandlerThread(name, rpioty).getLooper());
        }

        public LogWriteHandler(String name) {
            this(name, 1);
        }

        /**
         * Spins until onLooperPrepared sets the flag, so the thread's looper is running before the
         * handler's constructor asks for it.
         */
        private static HandlerThread startHandlerThread(String name, int rpioty) {
            final AtomicBoolean localAtomicBoolean = new AtomicBoolean(false);
            HandlerThread localHandlerThread = new HandlerThread(name, rpioty) {
                @Override
                protected final void onLooperPrepared() {
                    localAtomicBoolean.compareAndSet(false, true);
                }
            };
            localHandlerThread.start();
            while (!localAtomicBoolean.get())
                ;
            return localHandlerThread;
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
            case LOG_MSG:
                writeToFile((String) msg.obj);
                break;
            default:
                break;
            }
        }

        private void writeToFile(String textstr) {
            // The writer is opened on the first message and then reused. If opening fails it stays
            // null, and the next message tries again.
            if (null == mFileWriter) {
                File folder = new File(Environment.getExternalStorageDirectory()
                        .toString() + "/tencent/SyncAssist/");
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                String fileName = Environment.getExternalStorageDirectory()
                        .toString() + "/tencent/SyncAssist/Link_Log.txt";

                // 如果文件大于100M,删除
                File file = new File(fileName);
                // The size limit is checked only here, when the writer is opened, so within one
                // run the file can grow past it.
                if (file.length() > MAX_LOG_FILE_LEN) {
                    file.delete();
                }

                try {
                    // The file is opened in append mode, so lines from earlier runs are kept until
                    // the file exceeds the limit at a later open.
                    mFileWriter = new FileWriter(fileName, true);
                } catch (IOException e) {
                    Log.e(TAG, "create file writer fail", e);
                }
            }

            // Each entry is "yyyy-MM-dd-HH-mm-ss:" plus the text and CRLF, flushed right after it
            // is written. Any exception here, including one from a writer that was never opened,
            // is only reported to logcat.
            try {
                Date dt = new Date();
                String time = mDateFormat.format(dt);
                mFileWriter.write(time);
                mFileWriter.write(":");
                mFileWriter.write(textstr);
                mFileWriter.write("\r\n");
                mFileWriter.flush();

            } catch (Exception e) {
                Log.e(TAG, "write file fail", e);
            }
        }
    }
}
