/*
 * Static logging facade. The plain methods forward straight to a replaceable ILogger, which is
 * logcat by default. The Traced methods do more: they honour enabled, take the caller's frame from
 * a new Throwable, add a location and tag prefix, and log under the fixed "_WakeupRecordSDK_" tag.
 * When fileLogging is on they also append the line to a per-second text file. setBaseDir derives
 * logDir and must run before setFileLogging(true), which passes logDir to File.
 */
package com.tencent.wecarspeech.speechengine.utils;

import android.text.TextUtils;

import com.tencent.wecarintraspeech.utils.ILogger;
import com.tencent.wecarintraspeech.utils.LogcatLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordLogger {
    /**
     * Checked only by the Traced methods and logErrorWithThrowable. The plain logDebug through
     * logWarn ignore it.
     */
    public static boolean enabled = true;
    public static String logDir;
    public static boolean fileLogging;
    /**
     * Holds the writer from the latest writeToFile call, which closes and replaces it each time.
     */
    public static FileWriter fileWriter;

    public static String baseDir;
    public static String configPath;

    public static ILogger logger = new LogcatLogger();

    public static void logDebug(String tag,String message) {
        logger.logD(tag,message);
    }

    public static void logError(String tag,String message) {
        logger.logE(tag,message);
    }

    public static void logInfo(String tag,String message) {
        logger.logI(tag,message);
    }

    public static void logVerbose(String tag,String message) {
        logger.logV(tag,message);
    }

    public static void logWarn(String tag,String message) {
        logger.logW(tag,message);
    }

    public static void setEnabled(boolean emabled) {
        RecordLogger.enabled = emabled;
    }

    /**
     * The level is set on the logger in place at the time of the call. A logger installed later
     * through setLogger does not get this level from here.
     */
    public static void setLogLevel(int logLevel) {
        logger.setLevel(logLevel);
    }

    public static void setLogger(ILogger logger) {
        RecordLogger.logger=logger;
    }

    public static void setFileLogging(boolean enabled) {
        // A failed mkdirs returns false rather than throwing, so the directory may still be
        // missing. writeToFile tries to create it again.
        fileLogging = enabled;
        if(enabled){
            File file = new File(logDir);
            if(!file.exists()){
                try{
                    file.mkdirs();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public static void setBaseDir(String sdkBaseDir) {
        // Example: "/sdcard" gives baseDir "/sdcard/tencent/intraspeech/", logDir
        // "/sdcard/tencent/intraspeech/log" and configPath
        // "/sdcard/tencent/intraspeech/recordsdklog.cfg".
        baseDir = sdkBaseDir + "/tencent/intraspeech/";
        logDir = baseDir+ "log";
        configPath = baseDir + "recordsdklog.cfg";
    }

    public static String getConfigPath() {
        return configPath;
    }

    public static void logErrorFormatted(String tag, String messageFormat, Object... args){
        final String message = formatMessage(messageFormat, args);
        logger.logE(tag,message);
    }

    //format message if args exist
    public static String formatMessage(String messageFormat, Object... args){
        String target = messageFormat;
        // A varargs call with no extra arguments passes an empty array, not null, so String.format
        // still runs and a literal '%' in the text is parsed as a format. Only an explicit null
        // array skips formatting. Then a null messageFormat becomes "".
        if(args != null){
            target = String.format(messageFormat, args);
        }
        return target == null ? "" : target;
    }

    public static void writeToFile(String str) {
        // Skips writing unless file logging is on and setBaseDir has given logDir a value.
        if(fileLogging && !TextUtils.isEmpty(logDir)){

            // The file name is taken to the second. All calls within one second append to the same
            // file, and each new second starts a new file.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
            String dateStr = simpleDateFormat.format(new Date());
            try{
                File dirFile = new File(logDir);
                if (!dirFile.exists()) {
                    boolean ret = dirFile.mkdirs();
                    if (!ret){
                        logError("_WakeupRecordSDK_","writeToFile, mkdir failed");
                        return;
                    }
                    // The second argument false makes the directory readable by every user, not
                    // only its owner.
                    dirFile.setReadable(true, false);
                }
                String filePath = logDir + "/RecordSdkLog-"+dateStr+".txt";
                File logFile = new File(filePath);

                if (!logFile.exists()) {
                    // The result of createNewFile is ignored. The FileWriter below opens the path
                    // in append mode either way.
                    logFile.createNewFile();
                    logFile.setReadable(true, false);
                }

                // A new writer opens in append mode on every call and replaces the static field
                // after closing the previous one.
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException ignored) {
                    }
                }
                fileWriter = new FileWriter(filePath, true);
            }catch(IOException e) {
                logError("_WakeupRecordSDK_","writeToFile, create file writer with exception:" + e);
                return;
            }
            try{
                // Each entry is written as "timestamp:message\r\n". It is flushed right away
                // because the writer is not closed until the next call.
                fileWriter.write(dateStr);
                fileWriter.write(":");
                fileWriter.write(str);
                fileWriter.write("\r\n");
                fileWriter.flush();

            }catch(IOException e) {
                // "write file fail" has no format specifiers, so String.format ignores e and only
                // the fixed text is logged.
                logErrorFormatted("_WakeupRecordSDK_","write file fail", e);
            }
        }
    }


    public static void logDebugTraced(String message){
        if(!enabled) {
            return;
        }
        Throwable throwable = new Throwable();
        // Index 0 is this method, where the Throwable was created. Index 1 is the code that called
        // it, so the location names the caller.
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        String log = formatLocation(message, stackTrace[1]);

        // There is no tag parameter here, so the line has no "[tag]" prefix. It is just
        // "(File.java:line):message".
        RecordLogger.logDebug("_WakeupRecordSDK_", log);

        if(fileLogging){
            writeToFile(log);
        }
    }

    /**
     * Takes the same steps as logDebugTraced but adds a "[tag]" prefix through
     * formatTracedMessage. The caller's tag appears only inside the text, and the logger always
     * receives the fixed tag. The Info, Verbose, Warn and Error variants below differ only in
     * level.
     */
    public static void logDebugTraced2(String tag,String message){
        if(!enabled) {
            return;
        }
        Throwable throwable = new Throwable();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        String log = formatTracedMessage(tag,message, stackTrace[1]);

        RecordLogger.logDebug("_WakeupRecordSDK_", log);

        if(fileLogging){
            writeToFile(log);
        }
    }


    public static void logInfoTraced(String tag,String message){
        if(!enabled) {
            return;
        }
        Throwable throwable = new Throwable();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        String log = formatTracedMessage(tag,message, stackTrace[1]);

        RecordLogger.logInfo("_WakeupRecordSDK_", log);

        if(fileLogging){
            writeToFile(log);
        }
    }

    public static void logVerboseTraced(String tag,String message){
        if(!enabled) {
            return;
        }
        Throwable throwable = new Throwable();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        String log = formatTracedMessage(tag,message, stackTrace[1]);

        RecordLogger.logVerbose("_WakeupRecordSDK_", log);

        if(fileLogging){
            writeToFile(log);
        }
    }


    public static void logWarnTraced(String tag,String message){
        if(!enabled) {
            return;
        }
        Throwable throwable = new Throwable();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        String log = formatTracedMessage(tag,message, stackTrace[1]);

        RecordLogger.logWarn("_WakeupRecordSDK_", log);

        if(fileLogging){
            writeToFile(log);
        }
    }


    public static void logErrorTraced(String tag,String message){
        if(!enabled) {
            return;
        }
        Throwable throwable = new Throwable();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        String log = formatTracedMessage(tag,message, stackTrace[1]);

        RecordLogger.logError("_WakeupRecordSDK_", log);

        if(fileLogging){
            writeToFile(log);
        }
    }

    public static void logErrorWithThrowable(String tag,String message, Throwable e) {
        if(!enabled) {
            return;
        }
        Throwable throwable = new Throwable();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // One frame is kept so that the console line and the file line both name the same caller.
        StackTraceElement stackTraceElement = stackTrace[1];
        String log = formatTracedMessage(tag,message, stackTraceElement);

        // The message is logged as plain text, so any '%' in tag or message is kept as is.
        RecordLogger.logError("_WakeupRecordSDK_", log);

        if (fileLogging) {
            // The file version carries the full frame, meaning class, method, file and line, plus
            // e.getMessage(), but not the stack trace. A null e would throw here.
            String fileLog = formatTracedException(tag,message, stackTraceElement, e);
            writeToFile(fileLog);
        }
    }

    /**
     * Builds the location part from one frame. A native frame gives "(Native Method)" and a frame
     * with no file gives "(Unknown Source)", both with no colon. Otherwise it gives
     * "(Foo.java:42):". A negative line number is left out, giving "(Foo.java):". The message is
     * appended last.
     */
    public static String formatLocation(String message, StackTraceElement logCallerStackTraceElement){
        StringBuilder stringBuilder = new StringBuilder();
        if(logCallerStackTraceElement.isNativeMethod()){
            stringBuilder.append("(Native Method)");
        }else{
            String fileName = logCallerStackTraceElement.getFileName();
            if (fileName == null){
                stringBuilder.append("(Unknown Source)");
            } else {
                int lineNum = logCallerStackTraceElement.getLineNumber();
                stringBuilder.append('(');
                stringBuilder.append(fileName);
                if (lineNum >= 0) {
                    stringBuilder.append(':');
                    stringBuilder.append(lineNum);
                }
                stringBuilder.append("):");
            }
        }
        stringBuilder.append(message);
        return stringBuilder.toString();
    }


    public static String formatTracedMessage(String tag,String message, StackTraceElement logCallerStackTraceElement){
        String location = formatLocation(message, logCallerStackTraceElement);
        return "["+tag+"]"+location;
    }


    /**
     * Example output: "[Rec]com.x.Foo.bar(Foo.java:42):head\r\ne:msg". When the exception has no
     * message, the second line is "e:null".
     */
    public static String formatTracedException(String tag,String head, StackTraceElement logCallerStackTraceElement, Throwable e){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[").append(tag).append("]");
        stringBuilder.append(logCallerStackTraceElement.toString());
        stringBuilder.append(":").append(head);
        stringBuilder.append("\r\n").append("e:").append(e.getMessage());
        return stringBuilder.toString();
    }

}
