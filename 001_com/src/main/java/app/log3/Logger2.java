/*
 * Static front end that formats messages and forwards them to a replaceable ILogger, which starts
 * as a DefaultLogger2. logDebug and logError pass the tag and text on with the process id, the
 * current thread id and the main thread id; debugWithCaller and errorWithCaller first prefix the
 * caller's file and line and move the caller's tag into the message. The flags are plain statics
 * set by the setters, and consoleEnabled gates only the two caller methods.
 */
package app.log3;

import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import com.tencent.car.wechatsdk.utils.log.ILogger;

import java.io.FileWriter;

public class Logger2 {

    public static final String baseDir = Environment.getExternalStorageDirectory().getPath() + "/tencent/wecarspeech/";
    public static final String logDir = baseDir + "log";

    public static boolean consoleEnabled = true;
    public static boolean sdkEnabled = true;
    public static boolean fileLogEnabled = false;
    public static FileWriter fileWriter = null;
    /**
     * Volatile so the value written by initOnce is seen by other threads.
     */
    public static volatile boolean initialized = false;

    // 默认使用DefaultLogger2
    public static ILogger logger = new DefaultLogger2();

    public static void setFileLogEnabled( boolean enabled ) {
        fileLogEnabled = enabled;
    }

    public static void setEnabled( boolean enabled ) {
        sdkEnabled = enabled;
        setFileLogEnabled( enabled );
    }

    /**
     * Only the first call copies sdkEnabled into fileLogEnabled; later calls return at once, while
     * setEnabled still sets both flags directly at any time.
     */
    public static void initOnce() {
        if ( initialized ) {
            return;
        }
        setFileLogEnabled( isEnabled() );
        initialized = true;
    }

    public static boolean isEnabled() {
        return sdkEnabled;
    }

    public static void setLogger( ILogger loggerImp ) {
        logger = loggerImp;
    }

    public static void setConsoleEnabled( boolean status ) {
        consoleEnabled = status;
    }

    /**
     * Applies String.format only when params are given, so a message with a literal % and no
     * params passes through unchanged, and a null message becomes an empty string. Example:
     * format("%d items", 3) gives "3 items".
     */
    public static String format( String msg, Object... params ) {
        if ( params != null && params.length > 0 ) {
            msg = String.format( msg, params );
        }
        if ( msg == null ) {
            msg = "";
        }
        return msg;
    }

    /**
     * Builds a prefix in the style of a stack trace line: (Foo.java:42): followed by the message.
     * A native frame gives (Native Method) and a frame with no file name gives (Unknown Source),
     * both with no colon before the message; a negative line number drops the :line part.
     */
    public static String formatLocation(String message,
                                        StackTraceElement location) {

        StringBuilder buffer = new StringBuilder();
        if ( location.isNativeMethod() ) {
            buffer.append( "(Native Method)" );
        }
        else {
            String filename = location.getFileName();
            if ( filename == null ) {
                buffer.append( "(Unknown Source)" );
            }
            else {
                int lineNumber = location.getLineNumber();

                buffer.append( '(' ).append( filename );
                if ( lineNumber >= 0 ) {
                    buffer.append( ':' ).append( lineNumber );
                }
                buffer.append( "):" );
            }
        }
        buffer.append( message );
        return buffer.toString();
    }

    public static String formatMessage(String tag, String msg, StackTraceElement stackTraceElement) {
        StringBuilder builder = new StringBuilder();
        builder.append( "[" );
        builder.append( tag );
        builder.append( "]" );
        builder.append( formatLocation( msg, stackTraceElement ) );
        return builder.toString();
    }

    public static void logDebug(String tag, String msg) {

        logger.logD( tag, "", "", 0, Process.myPid(),Thread.currentThread().getId() ,
                Looper.getMainLooper().getThread().getId(), msg );
    }

    public static void logError( String tag, String msg, Object... params) {
        msg = format( msg, params );

        if ( logger != null ) {

            logger.logE( tag, "", "", 0, Process.myPid(),Thread.currentThread().getId() ,
                    Looper.getMainLooper().getThread().getId(), msg );
        }
    }

    /**
     * Index 0 of a fresh Throwable's stack trace is this method, so index 1 is the frame that
     * called it. The caller's tag moves into the message and the fixed tag replaces it, so all
     * such lines share one Android tag.
     */
    public static void debugWithCaller(String tag, String message) {

        if ( consoleEnabled ) {
            StackTraceElement[] traceElements = new Throwable().getStackTrace();
            StackTraceElement caller = traceElements[1];

            message = "[" + tag + "]" + formatLocation( message, caller );
            tag = "_WeChatSDK_";

            logDebug( tag, message );
        }
    }

    /**
     * Same caller lookup as debugWithCaller, with formatMessage producing the [tag] prefix before
     * the location.
     */
    public static void errorWithCaller( String tag, String message, Throwable tr) {
        if ( consoleEnabled ) {
            StackTraceElement[] traceElements = new Throwable().getStackTrace();
            StackTraceElement caller = traceElements[1];
            message = formatMessage( tag, message, caller );
            tag = "_WeChatSDK_";
            // tr is passed as a format argument
            logError( tag, message, tr );
        }
    }
}
