/*
 * Static logging helper that prefixes each message with the caller's source file and line and
 * writes it to logcat under one fixed tag. sOpenLog gates d, i, v, w and e. Their file-writing
 * variants then go through writeToFile, which appends only while sOpenLogToFile is set. fe, fd and
 * fi skip the sOpenLog check, and ff writes regardless of both switches. Every file write goes
 * through the synchronized forceWriteToFile, which keeps one appending writer on a per-day file
 * under external storage. It reopens that file when the day changes and closes it when free space
 * runs low. logConnection keeps a separate connection log, and keepLogFilesByDays deletes old
 * daily files.
 */
package com.tencent.wecarbase.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * <p>
 * Convenience class for handling debug logs.
 *
 */
public class LogUtils {

    /**
     * Default retention in days. keepLogFilesByDays takes the count as an argument, so callers
     * pass this value or their own.
     */
    public static final int MAX_KEEP_LOG_DAY = 5;
    /**
     * 如果剩余空间小于此值将不再写日志
     */
    private static final long ALLOW_WRITE_LIMIT = 100 * 1024 * 1024;
    private static final int ALLOW_WRITE_LIMIT_M = 100;

    /**
     * Every logcat line uses this fixed tag; the tag that callers pass goes inside square brackets
     * in the message.
     */
    private static final String TAG = "_AccountSDK_";
    /**
     * Daily files are named with this prefix, then the day as yyyy-MM-dd, then ".txt".
     * keepLogFilesByDays relies on that layout to parse the day back out.
     */
    private static final String TAI_SERVICE_LOG_NAME_HEAD = "WeCarBaseLog-";
    private static final String TAI_LOG_MIDDLE_PATH = "/tencent/wecarbase/log";

    /**
     * 是否输出日志到日志文件
     */
    private static boolean sOpenLogToFile = false;
    private static boolean sOpenLog = false;

    /**
     * Shared across threads. It is read and replaced only inside the static synchronized methods
     * forceWriteToFile and resetFileWrite.
     */
    private static FileWriter mForceFileWriter;
    /**
     * Paths of the daily files opened by forceWriteToFile, capped at four entries.
     */
    private static ArrayList<String> mFFilePathList = null;
    /**
     * Day (yyyy-MM-dd) of the file that mForceFileWriter is appending to, compared on each write
     * to detect a change of day.
     */
    private static String mDate = null;
    /**
     * When true, logConnection also appends to connect.log.
     */
    private static boolean mSaveCloudLog = false;

    /*
     * 输出连接日志，开启云日志时同时写入connect.log
     */
    public static void logConnection(String msg) {
        // Index 0 of a fresh Throwable's stack is this method and index 1 is its caller, so build
        // reports where logConnection was called from. The public logging methods below use the
        // same approach.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String info = "(" + Thread.currentThread() + "): " + build(msg, caller);
        if (sOpenLog) {
            Log.d("mqtt_connection", info);
        }
        if (mSaveCloudLog) {
            // Millisecond timestamp, finer than the second-level stamp used in the daily files.
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale
                    .getDefault()).format(new Date());
            String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/tencent/wecarbase/log";
            File dirFile = new File(sdCardDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // Opened in append mode and closed on every call. This path skips the free-space check
            // and does not touch mForceFileWriter.
            String logPath = sdCardDir + "/connect.log";
            FileWriter writer = null;
            try {
                writer = new FileWriter(logPath, true);
                writer.write(date);
                writer.write(":");
                writer.write(info);
                writer.write("\r\n");
                writer.flush();
                // The finally block closes the writer again; a second close of a closed Writer has
                // no effect under the Closeable contract.
                writer.close();
            } catch (IOException e) {
                Log.e(TAG, "create file writer fail", e);
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        Log.e(TAG, "Exception:" + Log.getStackTraceString(e));
                    }
                }
            }
        }
    }

    public static boolean issOpenLogToFile() {
        return sOpenLogToFile;
    }

    public static void setsOpenLogToFile(boolean sOpenLogToFile) {
        LogUtils.sOpenLogToFile = sOpenLogToFile;
    }

    public static void setLogEnable(boolean enable) {
        sOpenLog = enable;
    }

    public static boolean isLogEnable() {
        return sOpenLog;
    }

    /**
     * Clears both switches. fe, fd and fi still reach logcat but no longer the file, and ff still
     * writes.
     */
    public static void stopLogToFile() {
        sOpenLog = false;
        sOpenLogToFile = false;
    }

    /**
     * 重置forceWriter
     */
    public static synchronized void resetFileWrite() {
        // Closing the writer makes the next forceWriteToFile reopen today's file. A failed close
        // still leaves the field null, so a new writer is made.
        try {
            if (mForceFileWriter != null) {
                mForceFileWriter.close();
                mForceFileWriter = null;
            }
        } catch (Exception e) {
            mForceFileWriter = null;
            e.printStackTrace();
        }
    }

    /**
     * Send a DEBUG log message to file,log will be print when sOpenLogToFile is true.
     */
    public static void d(String extraMessage, String message) {
        if (sOpenLog) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            String info = "[" + extraMessage + "]" + build(message, caller);
            Log.d(TAG, info);
            // Written to the file only when sOpenLogToFile is set.
            writeToFile(info);
        }
    }

    /**
     * Send a DEBUG log message.
     */
    public static void d(String message) {
        if (sOpenLog) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            // Logcat only; this overload never writes to the file.
            Log.d(TAG, build(message, caller));
        }
    }

    /**
     * Send a DEBUG log message with Throwable.
     */
    public static void d(String extraMessage, String message,
                         Throwable tr) {
        if (sOpenLog) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            String info = "[" + extraMessage + "]" + build(message, caller);
            // The throwable reaches logcat only. The file line carries the message without the
            // stack trace.
            Log.d(TAG, info, tr);
            writeToFile(info);
        }
    }

    /**
     * Send an INFO log message.
     *
     * @param extraTag The info will be appended in front of the normal tag.
     * @param message  The message you would like logged.
     */
    public static void i(String extraTag, String message) {
        if (sOpenLog) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            // INFO and VERBOSE messages never go to the file.
            Log.i(TAG, "[" + extraTag + "]" + build(message, caller));
        }
    }

    public static void i(String extraTag, String message, Throwable tr) {
        if (sOpenLog) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.i(TAG, "[" + extraTag + "]" + build(message, caller), tr);
        }
    }

    /**
     * Send a VERBOSE log message.
     */
    public static void v(String extraMessage, String message) {
        if (sOpenLog) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.v(TAG, "[" + extraMessage + "]" + build(message, caller));
        }
    }

    /**
     * Send a VERBOSE log message with Throwable.
     */
    public static void v(String extraMessage, String message,
                         Throwable tr) {
        if (sOpenLog) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.v(TAG, "[" + extraMessage + "]" + build(message, caller), tr);
        }
    }

    /**
     * Send a warning log message to file, log will be print when sOpenLogToFile is true.
     */
    public static void w(String extraTAG, String message) {
        if (sOpenLog) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            // Produces the same "[tag](File:line):message" layout as the d variants.
            String info = build(extraTAG, message, caller);
            Log.w(TAG, info);
            writeToFile(info);
        }
    }

    /**
     * Send a warning log message to file, log will be print when sOpenLogToFile is true.
     */
    public static void w(String extraTAG, String message,
                         Throwable tr) {
        if (sOpenLog) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            String info = build(extraTAG, message, caller);
            Log.w(TAG, info, tr);
            writeToFile(info);
        }
    }

    /**
     * Send a error log message to file, log will be print when sOpenLogToFile is true.
     */
    public static void e(String tag, String message) {
        if (sOpenLog) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            String info = build(tag, message, caller);
            Log.e(TAG, info);
            writeToFile(info);
        }
    }

    public static void e(String tag, String message, Throwable tr) {
        if (sOpenLog) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            String info = build(tag, message, caller);
            Log.e(TAG, info, tr);
            writeToFile(info);
        }
    }

    /**
     * 不受sOpenLog开关控制，sOpenLogToFile为true时写入日志文件
     */
    public static void fe(String tag, String message, Throwable tr) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.e(TAG, build(tag, message, caller), tr);
        // The file line uses a different layout: the caller's full frame text, the message, then a
        // new line holding "e:" and the throwable's message. That line reads "e:null" when the
        // throwable has no message.
        String info = build(tag, message, caller, tr);
        writeToFile(info);
    }

    /**
     * 不受sOpenLog开关控制，sOpenLogToFile为true时写入日志文件
     */
    public static void fe(String tag, String message) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String info = build(tag, message, caller);
        Log.e(TAG, info);
        writeToFile(info);
    }

    /**
     * 不受sOpenLog开关控制，sOpenLogToFile为true时写入日志文件
     */
    public static void fd(String tag, String message) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String info = "[" + tag + "]" + build(message, caller);
        Log.d(TAG, info);
        writeToFile(info);
    }

    /**
     * 不受sOpenLog开关控制，sOpenLogToFile为true时写入日志文件
     */
    public static void fi(String tag, String message) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        // The file receives the message without the bracketed tag that logcat shows.
        String ret = build(message, caller);
        Log.i(TAG, "[" + tag + "]" + ret);
        writeToFile(ret);
    }

    /**
     * Returns the internal list itself, not a copy. It stays null until the first daily file is
     * opened.
     */
    public static ArrayList<String> getFFilePathList() {
        return mFFilePathList;
    }

    /**
     * 不受开关控制，要求必须将log写入日志文件
     */
    public static void ff(String tag, String message) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        // Adds the process id, for example "Pid:1234:[tag](Foo.java:10):msg".
        String ret = buildWithPid(tag, message, caller);
        Log.i(TAG, "[" + tag + "]" + ret);
        // Bypasses both switches; only the free-space check in forceWriteToFile can stop this
        // write.
        forceWriteToFile(ret);
    }

    private static synchronized void forceWriteToFile(String info) {
        // When space is low, closes the writer and drops this message. A later call with enough
        // space reopens the file.
        if (shouldNotWriteLogToPath()) {
            try {
                if (mForceFileWriter != null) {
                    mForceFileWriter.close();
                    mForceFileWriter = null;
                }
            } catch (Exception e) {
                mForceFileWriter = null;
                Log.e(TAG, "Exception:" + Log.getStackTraceString(e));
            }
        } else {
            // 按一天一个文件的方式 切割日志文件
            if (mForceFileWriter != null) {
                // Compares day strings. When today's yyyy-MM-dd differs, the old writer is closed
                // and the block below opens a file for the new day.
                if (mDate != null) {
                    String newDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            .format(new Date());
                    if (!mDate.equals(newDate)) {
                        // mDate is updated here and set again when the new file is opened below.
                        mDate = newDate;
                        try {
                            mForceFileWriter.close();
                            mForceFileWriter = null;
                        } catch (Exception e) {
                            Log.e(TAG, "Exception:" + Log.getStackTraceString(e));
                        }
                    }
                }
            }
            // 创建当天的日志文件写入器
            if (mForceFileWriter == null) {
                mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .format(new Date());
                String fileName = mDate;
                String path = Environment.getExternalStorageDirectory().toString();
                String dirNameString = path + TAI_LOG_MIDDLE_PATH;
                File dir = new File(dirNameString);
                if (!dir.exists()) {
                    // If the directory cannot be made, the message is dropped and the writer stays
                    // null.
                    if (!dir.mkdirs()) {
                        return;
                    }
                }
                if (mFFilePathList == null) {
                    mFFilePathList = new ArrayList<String>();
                }
                String fileNameTxt = dirNameString + "/" + TAI_SERVICE_LOG_NAME_HEAD
                        + fileName + ".txt";
                // A list already holding four paths is cleared before the add, so it holds one to
                // four entries. Reopening the same day's file after resetFileWrite adds its path
                // again.
                if (mFFilePathList.size() > 3) {
                    mFFilePathList.clear();
                }
                mFFilePathList.add(fileNameTxt);
                try {
                    // Append mode keeps earlier lines from the same day across a reopen or a
                    // process restart.
                    mForceFileWriter = new FileWriter(fileNameTxt, true);
                } catch (FileNotFoundException e) {
                    Log.e(TAG, "FileNotFoundException error:" + e.getMessage());
                    mForceFileWriter = null;
                    return;
                } catch (IOException e) {
                    Log.e(TAG, "create file writer fail!" + e.getMessage());
                }
            }

            try {
                if (mForceFileWriter != null) {
                    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale
                            .getDefault()).format(new Date(System.currentTimeMillis()));
                    mForceFileWriter.write(date);
                    mForceFileWriter.write(":");
                    mForceFileWriter.write(info);
                    mForceFileWriter.write("\r\n");
                    // Flushed after each line while the writer stays open for later calls.
                    mForceFileWriter.flush();
                } else {
                    Log.e(TAG, "mForceFileWriter is null!");
                }
            } catch (Exception e) {
                Log.e(TAG, "write file fail", e);
            }
        }
    }

    /**
     * 外部存储剩余空间不足时不写日志
     *
     * @return true 不写
     * false 写
     */
    public static boolean shouldNotWriteLogToPath() {

        // If the space query throws, availableSize stays 0, which is below the limit, so writing
        // stops.
        long availableSize = 0;
        try {
            String path = Environment.getExternalStorageDirectory().toString();
            availableSize = StorageUtils.getAvailableSize(path);
        } catch (Exception e) {
            Log.e(TAG, "shouldNotWriteLogToPath getAvailableSize ERROR" + e.getMessage());
        }
        // Example: an availableSize of 50 * 1024 * 1024 is below 100 * 1024 * 1024, so this
        // returns true and nothing is written. A value exactly at the limit still allows writing.
        if (ALLOW_WRITE_LIMIT > availableSize) {
            return true;
        }
        return false;
    }

    /**
     * The parameter shadows the constant of the same name. The directory is the same one that
     * forceWriteToFile writes to.
     */
    public static void keepLogFilesByDays(int MAX_KEEP_LOG_DAY) {
        File file = Environment.getExternalStorageDirectory();
        if (file != null) {
            String path = file.getAbsolutePath() + TAI_LOG_MIDDLE_PATH;
            keepLogFilesByDays(path, MAX_KEEP_LOG_DAY);
        }
    }

    /**
     * number holds the log directory path.
     */
    private static void keepLogFilesByDays(String number, int MAX_KEEP_LOG_DAY) {
        File file = new File(number);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            // Today's day as yyyyMMdd; each file's day is converted to the same pattern before
            // comparing.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String date = format.format(new Date());
            int fileFlag = 0;
            for (File file2 : files) {
                String logFileName = file2.getAbsolutePath();
                // Only files whose path contains the daily prefix and ends in .txt are considered,
                // so connect.log is never deleted here.
                if (logFileName.contains(TAI_SERVICE_LOG_NAME_HEAD)
                        && logFileName.endsWith(".txt")) {
                    try {
                        // replaceAll reads its first argument as a regular expression. Stripping
                        // the directory and prefix leaves yyyy-MM-dd, then removing dashes and
                        // ".txt" yields yyyyMMdd.
                        String realFileNameNumber = logFileName.replaceAll(
                                file.toString() + "/" + TAI_SERVICE_LOG_NAME_HEAD, "");
                        realFileNameNumber = realFileNameNumber.replaceAll("-", "");
                        realFileNameNumber = realFileNameNumber.replace(".txt", "");
                        long diffMillis = format.parse(date).getTime()
                                - format.parse(realFileNameNumber).getTime();
                        // The day difference is rounded, so an hour's shift still counts as whole
                        // days. With a limit of 5, a file 5 days old is deleted and one 4 days old
                        // is kept.
                        if (Math.round(diffMillis / (24 * 60 * 60 * 1000.0)) >= MAX_KEEP_LOG_DAY) {
                            File file3 = new File(logFileName);
                            if (file3.delete()) {
                                fileFlag++;
                            }
                        }
                    } catch (NumberFormatException | ParseException e) {
                        Log.e(TAG, "Format file:" + logFileName + " failed!");
                    }
                }
            }
            Log.i(TAG, "keepLogFilesByDays end delete files number :" + fileFlag);
        }
    }

    private static void writeToFile(String info) {
        if (sOpenLogToFile) {
            forceWriteToFile(info);
        }
    }

    /**
     * Appends one timestamped line to the named file in the log directory, opening and closing a
     * writer on each call. TAG here is the parameter and is used only for logcat.
     */
    private static void logToFile(String TAG, String message, String fileName) {
        Log.d(TAG, message);
        String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + TAI_LOG_MIDDLE_PATH;
        File dir = new File(sdCardDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String filePath = sdCardDir + "/" + fileName;
        FileWriter writer = null;
        try {
            writer = new FileWriter(filePath, true);
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale
                    .getDefault()).format(new Date(System.currentTimeMillis()));
            writer.write(date);
            writer.write(": ");
            writer.write(message);
            writer.write("\r\n");

            writer.flush();
            writer.close();

        } catch (IOException e) {
            Log.e(TAG, "create file writer fail", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // LogUtils.TAG is written out because the parameter TAG shadows the field.
                    Log.e(LogUtils.TAG, "Exception:" + Log.getStackTraceString(e));
                }
            }
        }
    }

    public static boolean isSaveCloudLog() {
        return mSaveCloudLog;
    }

    public static void setSaveCloudLog(boolean mSaveCloudLog) {
        LogUtils.mSaveCloudLog = mSaveCloudLog;
    }

    /**
     * Yields "(Foo.java:42):msg". A native frame gives "(Native Method)msg" and an unknown file
     * gives "(Unknown Source)msg", both without the colon. A negative line number drops ":42".
     */
    private static String build(String msg, StackTraceElement caller) {
        final StringBuilder builder = new StringBuilder();
        if (caller.isNativeMethod()) {
            builder.append("(Native Method)");
        } else {
            final String fileName = caller.getFileName();
            if (fileName == null) {
                builder.append("(Unknown Source)");
            } else {
                final int lineNumber = caller.getLineNumber();
                builder.append('(');
                builder.append(fileName);
                if (lineNumber >= 0) {
                    builder.append(':');
                    builder.append(lineNumber);
                }
                builder.append("):");
            }
        }
        builder.append(msg);
        return builder.toString();
    }

    private static String buildWithPid(String tag, String msg, StackTraceElement caller) {
        return "Pid:" + android.os.Process.myPid() + ":[" + tag + "]" + build(msg, caller);
    }


    private static String build(String extraTAG, String msg, StackTraceElement caller) {
        return "[" + extraTAG + "]" + build(msg, caller);
    }

    /**
     * Used only for the file line written by fe.
     */
    private static String build(String extraTAG, String msg, StackTraceElement caller, Throwable tr) {
        return "[" + extraTAG + "]" + caller.toString() + ":" + msg + "\r\ne:" + tr.getMessage();
    }

}
