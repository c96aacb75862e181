/*
 * Each logX call maps to a level from 0 (V) to 5 (F) and goes through log. log prints to logcat
 * when the level reaches mLevel. It appends a timestamped line to log.txt in the mLogFilePath
 * directory when the level reaches mFileLevel and a path is set. Subclasses change the tag by
 * overriding fullTag, which both outputs use.
 */
package com.tencent.wecarspeech.util.logger;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 输出到 logcat，并把达到文件级别的日志追加到日志目录下的 log.txt
 */
public class FileWriterLogger implements ILogger {

    /**
     * By default logcat shows only W and above. A file level of 6 keeps file output off until
     * lowered, because the highest level passed to log is 5.
     */
    private volatile int mLevel = 3;
    private volatile int mFileLevel = 6;
    private volatile String mLogFilePath;

    public void setLogFilePath(String path) {
        mLogFilePath = path;
    }

    public void setFileLogLevel(int level) {
        mFileLevel = level;
    }

    @Override
    public void setLevel(int level) {
        mLevel = level;
    }

    public int getLogLevel() {
        return mLevel;
    }

    public int getFileLogLevel() {
        return mFileLevel;
    }

    @Override
    public void logV(String tag, String msg) {
        log(0, tag, msg);
    }

    @Override
    public void logD(String tag, String msg) {
        log(1, tag, msg);
    }

    @Override
    public void logI(String tag, String msg) {
        log(2, tag, msg);
    }

    @Override
    public void logW(String tag, String msg) {
        log(3, tag, msg);
    }

    @Override
    public void logE(String tag, String msg) {
        log(4, tag, msg);
    }

    @Override
    public void logE(String tag, String msg, Throwable throwable) {
        // The stack trace is appended to the message, so it reaches logcat and the file under the
        // same E level.
        log(4, tag, msg + '\n' + Log.getStackTraceString(throwable));
    }

    @Override
    public void logF(String tag, String msg) {
        log(5, tag, msg);
    }

    protected String fullTag(String tag) {
        return tag;
    }

    private void log(int level, String tag, String msg) {
        String fullTag = fullTag(tag);
        if (level >= mLevel) {
            // android.util.Log 的优先级比这里的级别大 2，致命级别按 ERROR 输出
            Log.println(Math.min(level + 2, Log.ERROR), fullTag, String.valueOf(msg));
        }
        // TextUtils.isEmpty treats a null path like an empty one, so nothing is written to file
        // until setLogFilePath has run.
        if (level >= mFileLevel && !TextUtils.isEmpty(mLogFilePath)) {
            writeFile(level, fullTag, msg);
        }
    }

    /**
     * synchronized so lines written from different threads through one logger do not interleave.
     * If the directory cannot be created, the line is dropped without notice.
     */
    private synchronized void writeFile(int level, String tag, String msg) {
        File dir = new File(mLogFilePath);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // Append mode keeps earlier lines, and the file is opened and closed once per line.
        try (FileWriter writer = new FileWriter(new File(dir, "log.txt"), true)) {
            // The level indexes "VDIWEF", so level 4 writes "E" and level 5 writes "F", giving
            // lines of the form "time E/tag: msg".
            writer.write(time + " " + "VDIWEF".charAt(level) + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w("FileWriterLogger", "write log file failed: " + e);
        }
    }
}
