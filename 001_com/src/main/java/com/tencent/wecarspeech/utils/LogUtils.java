/*
 * Formats log messages and sends them through the mars xlog Log facade, which a static initializer
 * binds to one shared Xlog instance that getXlog also hands out. Each public method takes its
 * caller's frame from a fresh Throwable's stack trace and prefixes the message with
 * "(File.java:line):", usually after "[tag]", while the tag given to xlog is always the fixed TAG.
 * The fd and fe variants can also echo to Android logcat under the caller's own tag, depending on
 * the flag set through setConsoleLogOpen.
 */
package com.tencent.wecarspeech.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.FileWriter;
import java.lang.reflect.Array;

@Keep
public class LogUtils {

    private static final String TAG = "_WeCarSpeech_";
    private static final boolean sOpenLogToFile = false;

    private static boolean sOpenLog = true;
    private static boolean sOpenLogToConsole = false;

    private static FileWriter mFileWriter = null;

    private static Xlog mXlog = new Xlog();
    static {
        Log.setLogImp(mXlog);
    }

    public static Xlog getXlog() {
        return mXlog;
    }

    public static void setOpenLog(boolean openLog) {
    }

    /**
     * Only affects fd and fe: while false they also write to logcat, and once set true they stop
     * doing so.
     */
    public static void setConsoleLogOpen(boolean open) {
        sOpenLogToConsole = open;
    }

    /**
     * Logs the description plus the intent's action, then delegates to printBundle for its extras;
     * a null intent logs nothing.
     */
    public static void printIntent(String desc, Intent intent) {
        if (intent != null) {
            StringBuilder sb = new StringBuilder(128);
            Bundle bundle = intent.getExtras();
            sb.append(desc);
            sb.append(" act=").append(intent.getAction());
            printBundle(sb.toString(), bundle);
        }
    }

    /**
     * Builds "desc extras:key=value;" for every key, with arrays as "[a,b,]" including a trailing
     * comma and null values as empty text; a null bundle logs just "desc extras:". Because d reads
     * its direct caller's frame, the logged location is inside printBundle, not the original
     * caller.
     */
    public static void printBundle(String desc, Bundle bundle) {
        StringBuilder sb = new StringBuilder(128);
        sb.append(desc);
        sb.append(" extras:");
        if (bundle != null) {
            Object obj;
            for (String key : bundle.keySet()) {
                obj = bundle.get(key);
                sb.append(key);
                sb.append('=');
                // Arrays of objects and of primitives are both read element by element.
                if (obj != null && obj.getClass().isArray()) {
                    sb.append('[');
                    for (int i = 0; i < Array.getLength(obj); i++) {
                        Object o = Array.get(obj, i);
                        sb.append(o == null ? "" : "" + o);
                        sb.append(',');
                    }
                    sb.append(']');
                } else {
                    sb.append(obj == null ? "" : "" + obj);
                }
                sb.append(';');
            }
        }
        LogUtils.d(TAG, sb.toString());
    }

    public static void d(String tag, String s) {
        if (sOpenLog) {
            Throwable t = new Throwable();
            // Index 0 is this method and index 1 its direct caller, so these methods must be
            // called straight from the code whose location should appear; wrapping them in another
            // helper adds a frame and reports the wrapper instead.
            StackTraceElement ste = t.getStackTrace()[1];
            StringBuilder contents = new StringBuilder();
            contents.append("[").append(tag).append("]").append(build(s, ste));
            Log.d(TAG, contents.toString());
        }
    }

    public static void fd(String tag, String s) {
        String content = s;
        if (sOpenLog) {
            Throwable t = new Throwable();
            StackTraceElement ste = t.getStackTrace()[1];
            StringBuilder contents = new StringBuilder();
            contents.append("[").append(tag).append("]").append(build(s, ste));
            content = contents.toString();
            Log.d(TAG, content);
        }
        // Logcat gets the formatted text when logging is on, or the raw message otherwise.
        if (!sOpenLogToConsole) {
            android.util.Log.d(tag, content);
        }
    }

    public static void d(String s) {
        if (sOpenLog) {
            Throwable t = new Throwable();
            StackTraceElement ste = t.getStackTrace()[1];
            Log.d(TAG, build(s, ste));
        }
    }

    public static void i(String tag, String s) {
        if (sOpenLog) {
            Throwable t = new Throwable();
            StackTraceElement ste = t.getStackTrace()[1];
            Log.i(TAG, "[" + tag + "]" + build(s, ste));
        }
    }

    public static void v(String tag, String s) {
        if (sOpenLog) {
            Throwable t = new Throwable();
            StackTraceElement ste = t.getStackTrace()[1];
            String content = build(s, ste);
            // Splits long output into 1000-character pieces, each with the tag prefix; e.g. 2500
            // characters log as 0–1000, 1000–2000 and 2000–2500, and exactly 2000 gives two
            // pieces.
            int max = 1000;
            if (content.length() > max) {
                int len = 0;
                while (len + max < content.length()) {
                    Log.v(TAG, "[" + tag + "]" + content.substring(len, len + max));
                    len += max;
                }
                Log.v(TAG, "[" + tag + "]" + content.substring(len));
            } else {
                Log.v(TAG, "[" + tag + "]" + content);
            }
        }
    }

    public static void w(String tag, String msg) {
        if (sOpenLog) {
            Throwable t = new Throwable();
            StackTraceElement ste = t.getStackTrace()[1];
            Log.w(TAG, build(tag, msg, ste));
        }
    }

    public static void e(String tag, String msg) {
        if (sOpenLog) {
            Throwable t = new Throwable();
            StackTraceElement ste = t.getStackTrace()[1];
            Log.e(TAG, build(tag, msg, ste));
        }
    }

    public static void fe(String tag, String msg) {
        String content = msg;
        if (sOpenLog) {
            Throwable t = new Throwable();
            StackTraceElement ste = t.getStackTrace()[1];
            content = build(tag, msg, ste);
            Log.e(TAG, content);
        }
        if (!sOpenLogToConsole) {
            android.util.Log.e(tag, content);
        }
    }

    /**
     * The throwable's stack trace text is appended directly after the message, with no separator.
     */
    public static void e(String tag, String msg, Throwable throwable) {
        if (sOpenLog) {
            Throwable t = new Throwable();
            StackTraceElement ste = t.getStackTrace()[1];
            StringBuilder sb = new StringBuilder();
            sb.append(build(tag, msg, ste));
            sb.append(android.util.Log.getStackTraceString(throwable));
            Log.e(TAG, sb.toString());
        }
    }

    private static void writeToFile(String msg) {
    }

    /**
     * Produces "(File.java:42):msg"; a native frame or an unknown file gives "(Native Method)msg"
     * or "(Unknown Source)msg" with no colon, and a negative line number drops ":42", giving
     * "(File.java):msg".
     */
    private static String build(String msg, StackTraceElement ste) {
        StringBuilder sb = new StringBuilder();
        if (ste.isNativeMethod()) {
            sb.append("(Native Method)");
        } else {
            final String fName = ste.getFileName();
            if (fName == null) {
                sb.append("(Unknown Source)");
            } else {
                final int lineNum = ste.getLineNumber();
                sb.append('(');
                sb.append(fName);
                if (lineNum >= 0) {
                    sb.append(':');
                    sb.append(lineNum);
                }
                sb.append("):");
            }
        }

        return sb.append(msg).toString();
    }

    /**
     * Same as the two-argument build with "[tag]" in front; used by w, fe and both e methods.
     */
    private static String build(String tag, String msg, StackTraceElement ste) {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(tag).append("]").append(build(msg, ste));
        return sb.toString();
    }

    @SuppressWarnings("unused")
    private static String build(String tag, String msg, StackTraceElement ste, Throwable e) {
        StringBuilder sb = new StringBuilder();

        sb.append("[").append(tag).append("]").append(ste.toString())
                .append(":").append(msg).append("\r\n")
                .append("e:").append(e.getMessage());
        return sb.toString();
    }
}
