/*
 * Writes log and trace text to per-process files on the Handler's looper thread, with each message
 * code selecting one branch of handleMessage. Log writes go to a daily file, and once it passes a
 * size limit it is renamed to the next free "(n)" index. Trace writes go to one file per process,
 * which is closed and renamed with a timestamp once it passes 1 MiB. Writers open lazily on the
 * first write of a day; when opening fails, a reset message is queued three minutes later.
 * cleanupLogFiles trims log files by count, and deleteExpiredFiles removes files by age.
 */
package kael.tools.log.file;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

import logging.InternalLog;
import logging.TraceLogger;

/**
 * The two write codes cast msg.obj to String, so whoever posts them must attach the text to write
 * as the message object.
 */
public class FileLogHandler extends Handler {
    private static final int LOG_MSG_LOG_WRITE = 1;
    private static final int LOG_MSG_LOG_RESET = 2;
    private static final int LOG_MSG_TRACE_WRITE = 3;
    private static final int LOG_MSG_TRACE_RESET = 4;
    private static final int LOG_MSG_QUIT = 5;
    private static final int LOG_MSG_DEL_EXPIRED_FILE = 6;

    /**
     * Trace threshold is 1024*1024 = 1,048,576 counted characters; past it, finishTraceFile closes
     * and renames the trace file.
     */
    private static final int TRACE_FILE_MAX_SIZE = 1024*1024;

    // Date (yyyyMMdd) optionally followed by a rotation index such as "(2)"
    public static final Pattern DATE_SUFFIX_PATTERN =
            Pattern.compile("^\\d{8}(\\(\\d+\\))?$");

    /**
     * Reused by handleMessage to read the current time on each write without creating a new
     * Calendar.
     */
    public Calendar mCalendar = null;

    /**
     * Trace writer state; closeTraceWriter and finishTraceFile reset these fields together, and
     * mTraceDay holds only a day of month, or -1 to force a reopen.
     */
    public boolean mTraceInitialized = false;
    public FileWriter mTraceWriter = null;
    public File mTraceFile = null;
    public long mTraceFileSize = 0;
    public int mTraceDay = -1;

    /**
     * Log writer state; mLogDay holds a key from getDateKey, or -1 after closeLogWriter, so any
     * mismatch with today's key opens a new file.
     */
    public boolean mLogWriterOpen = false;
    public FileWriter mLogWriter = null;
    public File mLogFile = null;
    public long mLogFileSize = 0;
    public int mLogDay = -1;

    public final String mFileNamePrefix;
    public final String mProcessName;

    /**
     * Passed to LogFiles.getLogDir and getExtraLogDir; it stays null until setLogDirectory is
     * called.
     */
    public String mLogDirectory = null;
    /**
     * Rotation threshold of 8 * 1024 * 1024 = 8,388,608, compared against the character count kept
     * in mLogFileSize.
     */
    public int mMaxLogFileSize = 8 * 1024 * 1024;
    // 0 keeps every log file
    public int mMaxLogFileCount = 0;
    // 0 means log files never expire
    public long mLogExpirationTime = 0L;

    /**
     * Builds the name prefix once. The process name has each ':' replaced by '_', so "app:push"
     * becomes "app_push"; when no name is found, "pid-" plus the pid is used. The trailing '_'
     * separates the prefix from the date.
     */
    public FileLogHandler(Looper looper) {
        super(looper);

        mCalendar = Calendar.getInstance();
        final String processName = LogFiles.getProcessName();
        mProcessName = !TextUtils.isEmpty(processName)
                ? processName.replaceAll(":", "_")
                : "pid-" + android.os.Process.myPid();
        mFileNamePrefix = mProcessName + '_';
    }

    /**
     * Orders entries oldest first, so cleanupLogFiles can delete from the front of the sorted
     * array.
     */
    public static int compareByTime(LogFileEntry lhs, LogFileEntry rhs) {
        return Long.compare(lhs.lastModified, rhs.lastModified);
    }

    private boolean acceptLogFile(File dir, String name) {
        return isLogFileName(name);
    }

    /**
     * By precedence this reads as (not the open log file and a matching log name) or any name
     * starting with "crash"; only those files are aged against mLogExpirationTime.
     */
    private boolean isExpiredLogFile(File file) {
        if (!isCurrentLogFile(file.getName()) && isLogFileName(file.getName())
                || file.getName().startsWith("crash")) {
            // With a one-day limit of 86,400,000 ms, a file last modified 90,000,000 ms ago counts
            // as expired.
            return System.currentTimeMillis() - file.lastModified() > mLogExpirationTime;
        }

        return false;
    }

    /**
     * Packs the date into one comparable int, and later dates give larger keys. Calendar months
     * are 0-based, so month index 2 with day 7 gives a key ending in 0307.
     */
    public final int getDateKey(Calendar cal) {
        return cal.get(Calendar.YEAR) * 10000
                + (cal.get(Calendar.MONTH) + 1) * 100
                + cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * First deletes this process's log files that are dated after the current log day. It then
     * deletes the oldest of the rest until at most mMaxLogFileCount remain; a count of 0 skips the
     * whole pass.
     */
    public final void cleanupLogFiles() {
        if (mMaxLogFileCount == 0) return;

        File file = LogFiles.getLogDir(mLogDirectory, false);
        if (file == null || !file.exists()) return;
        File[] logFiles = file.listFiles((FilenameFilter) (dir, name) -> acceptLogFile(dir, name));

        ArrayList<LogFileEntry> finalLogFiles = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        for (File logFile : logFiles) {
            long lastModified = logFile.lastModified();
            InternalLog.log("QRomLogHandler", "cleanupLogFiles: logFile [" + logFile.getName() + ":" + lastModified + "]");
            cal.setTimeInMillis(lastModified);
            // mLogDay is the key of the file just opened, so a file last modified on a later
            // calendar day is treated as coming from the future.
            if (getDateKey(cal) > mLogDay) {
                InternalLog.log("QRomLogHandler", "cleanupLogFiles: Deleting file: " + logFile);
                if (!logFile.delete()) {
                    Log.w("QRomLogHandler", "cleanupLogFiles: Fail to delete log file coming " +
                            "from the future: " + logFile);
                    InternalLog.log("QRomLogHandler", "cleanupLogFiles: Fail to delete old log file coming " +
                            "from the future: " + logFile);
                }
            } else {
                finalLogFiles.add(new LogFileEntry(logFile, lastModified));
            }
        }

        int count = finalLogFiles.size();
        if (count <= mMaxLogFileCount) return;

        LogFileEntry[] a = finalLogFiles.toArray(new LogFileEntry[0]);
        Arrays.sort(a, (lhs, rhs) -> compareByTime(lhs, rhs));

        // Deletes the excess from the oldest end: with 7 remaining files and a limit of 5, e is 2,
        // so a[0] and a[1] are removed.
        for (int i = 0, e = a.length - mMaxLogFileCount; i < e; i++) {
            InternalLog.log("QRomLogHandler", "cleanupLogFiles: removing " + a[i].file.getAbsolutePath());
            if (!a[i].file.delete()) {
                Log.w("QRomLogHandler", "cleanupLogFiles: Fail to delete old log file: "
                        + a[i].file);
                InternalLog.log("QRomLogHandler", "cleanupLogFiles: Fail to delete old log file: "
                        + a[i].file);
            }
        }
    }

    /**
     * Negative counts are rejected; 0 is accepted and turns off count-based cleanup.
     */
    public void setMaxLogFileCount(int maxLogFileCount) {
        if (maxLogFileCount < 0) {
            throw new IllegalArgumentException(
                    "count must be positive or QRomLog.LOG_FILE_COUNT_INFINITE");
        }

        mMaxLogFileCount = maxLogFileCount;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            // Opens a writer when none is open or the date key has changed, writes and flushes
            // msg.obj, then rotates once the running size passes mMaxLogFileSize.
            case LOG_MSG_LOG_WRITE: {
                try {
                    mCalendar.setTimeInMillis(System.currentTimeMillis());

                    final int day = getDateKey(mCalendar);
                    if (!mLogWriterOpen || mLogDay != day) {
                        InternalLog.log("QRomLogHandler", "Create mLogWriter");
                        // Closing first resets the previous writer and its size, so a day change
                        // never appends to the previous day's file.
                        closeLogWriter();

                        final File dir = LogFiles.getLogDir(mLogDirectory, false);
                        if (dir != null) {
                            final String fileName = "log_" + getFileDateTag(
                                    false) + ".log";
                            mLogFile = LogFiles.createLogFile(dir.getAbsolutePath(), fileName);
                            // Set before the writer opens, so cleanupLogFiles below compares file
                            // dates against today's key.
                            mLogDay = day;
                            if (mLogFile != null) {
                                try {
                                    mLogWriter = new FileWriter(mLogFile, true);
                                    mLogWriterOpen = true;
                                    // Counting starts from the existing length because the writer
                                    // appends to a file that may already hold earlier output from
                                    // the same day.
                                    mLogFileSize = mLogFile.length();
                                } catch (IOException e1) {
                                    InternalLog.log("QRomLogHandler", "Create mLogWriter throws " + e1.getMessage());
                                    mLogWriter = null;
                                    mLogFileSize = 0;
                                }
                            } else {
                                InternalLog.log("QRomLogHandler", "mLogFile == null");
                            }
                        } else {
                            InternalLog.log("QRomLogHandler", "dir == null");
                        }

                        // On failure, this message is dropped and a reset is queued 180,000 ms
                        // (three minutes) later; the writer stays closed, so the next write tries
                        // to open it again.
                        if (mLogWriter == null) {
                            InternalLog.log("QRomLogHandler", "mLogWriter creation fails. send LOG_MSG_LOG_RESET");
                            sendEmptyMessageDelayed(LOG_MSG_LOG_RESET, 3 * 60 * 1000);
                            return;
                        }
                        // Cleanup runs only right after a new writer opens, not on every write.
                        cleanupLogFiles();
                    }

                    if (mLogWriter != null) {
                        try {
                            mLogWriter.write((String) msg.obj);
                            mLogWriter.flush();
                            // Adds String characters, not encoded bytes, so the size on disk can
                            // differ from mLogFileSize.
                            mLogFileSize += ((String) msg.obj).length();
                        } catch (IOException e1) {
                            InternalLog.log("QRomLogHandler", "mLogWriter throws " + e1.getMessage());
                            // Closing clears mLogWriterOpen, so the next write reopens the file.
                            closeLogWriter();
                        }
                    } else {
                        InternalLog.log("QRomLogHandler", "mLogWriter == null");
                    }

                    if (mLogFileSize > mMaxLogFileSize) {
                        InternalLog.log("QRomLogHandler", "Rotate");
                        rotateLogFile();
                    }
                } catch (Exception e) {
                    // Any other exception in this branch is logged and swallowed, so the handler
                    // keeps processing later messages.
                    InternalLog.log("QRomLogHandler", "Throw: " + e.getMessage());
                    if (e.getMessage() != null) {
                        TraceLogger.i("TraceLog", e.getMessage());
                    } else {
                        TraceLogger.i("TraceLog",
                                "Write log catch a null exception!!!");
                    }
                }
                break;
            }
            // Queued after a failed open; it only closes the writer and clears its state.
            case LOG_MSG_LOG_RESET: {
                closeLogWriter();
                break;
            }
            // Follows the same lazy-open pattern as the log branch, but it checks only the day of
            // month and writes to a single trace file per process with no date in its name.
            case LOG_MSG_TRACE_WRITE: {
                mCalendar.setTimeInMillis(System.currentTimeMillis());
                if (!mTraceInitialized || mTraceDay != mCalendar.get(Calendar.DAY_OF_MONTH)) {
                    closeTraceWriter();
                    File dir = LogFiles.getLogDir(mLogDirectory, false);
                    if (dir != null) {
                        // getFileDateTag(true) returns only the process name, so process
                        // "app_push" gives trace_app_push.txt.
                        String fileName = "trace_" + getFileDateTag(true) + ".txt";
                        mTraceFile = LogFiles.createLogFile(dir.getAbsolutePath(),
                                fileName);
                        if (mTraceFile != null) {
                            mTraceDay = mCalendar.get(Calendar.DAY_OF_MONTH);
                            try {
                                mTraceWriter = new FileWriter(mTraceFile, true);
                                mTraceInitialized = true;
                                mTraceFileSize = mTraceFile.length();
                            } catch (IOException e) {
                                closeTraceWriter();
                            }
                        }
                    }
                    if (mTraceWriter == null) {
                        sendEmptyMessageDelayed(LOG_MSG_TRACE_RESET, 3 * 60 * 1000);
                        return;
                    }
                }

                if (mTraceWriter != null) {
                    try {
                        mTraceWriter.write((String) msg.obj);
                        mTraceWriter.flush();
                        mTraceFileSize += ((String) msg.obj).length();
                    } catch (IOException e) {
                        closeTraceWriter();
                    }
                }

                // Past 1 MiB the trace file is closed and renamed with a timestamp, so the next
                // trace write starts a fresh file.
                if (mTraceFileSize > TRACE_FILE_MAX_SIZE) finishTraceFile();

                break;
            }
            case LOG_MSG_TRACE_RESET: {
                closeTraceWriter();
                break;
            }
            case LOG_MSG_QUIT: {
                // Only the presence of msg.obj is checked: a null object selects release(false),
                // and any other object selects release(true).
                if (msg.obj == null) {
                    release(false);
                } else {
                    release(true);
                }

                break;
            }
            // Applies the age rule to three directories in turn; each call returns early when
            // expiry is off or the directory is missing.
            case LOG_MSG_DEL_EXPIRED_FILE: {
                File dir;
                dir = LogFiles.getLogDir(mLogDirectory, true);

                deleteExpiredFiles(dir);

                dir = LogFiles.getLogDir(mLogDirectory, false);
                deleteExpiredFiles(dir);

                deleteExpiredFiles(LogFiles.getExtraLogDir(mLogDirectory));
                break;
            }
        }
    }

    /**
     * Negative values are rejected; 0 is accepted and disables expiry in deleteExpiredFiles.
     */
    public void setLogExpirationTime(long timeInMilliseconds) {
        if (timeInMilliseconds < 0) {
            throw new IllegalArgumentException("timeInMilliseconds must be positive" +
                    " or QRomLog.LOG_FILE_EXPIRATION_NEVER");
        }

        mLogExpirationTime = timeInMilliseconds;
    }

    /**
     * Deletes each file in rootDir that isExpiredLogFile accepts; a failed delete is logged and
     * the loop continues.
     */
    public final void deleteExpiredFiles(File rootDir) {
        if (mLogExpirationTime == 0L) return;

        if (rootDir == null || !rootDir.exists()) return;
        File[] files = rootDir.listFiles((FilenameFilter) (dir, name) -> isExpiredLogFile(new File(dir, name)));

        for (File file : files) {
            InternalLog.log("QRomLogHandler", "delExpiredLogFile: Removing " + file);

            if (!file.delete()) {
                Log.w("QRomLogHandler", "delExpiredLogFile: Fail to delete expired log file: " + file);
                InternalLog.log("QRomLogHandler", "delExpiredLogFile: Fail to delete expired log file: " + file);
            }
        }
    }

    public void setLogDirectory(String logDirectory) {
        mLogDirectory = logDirectory;
    }

    /**
     * Drops pending trace work, finishes the trace file and closes the log writer, then stops the
     * HandlerThread only if this runs on one. Pending log messages stay queued.
     */
    public final void release(boolean delayed) {
        // Trace messages are removed before finishing so that a queued write cannot reopen a trace
        // file right after it has been renamed.
        removeMessages(LOG_MSG_TRACE_WRITE);
        removeMessages(LOG_MSG_TRACE_RESET);
        finishTraceFile();
        closeLogWriter();

        // Quitting the looper is what ends the thread; when release runs on any other thread type,
        // nothing is stopped.
        if (HandlerThread.class.isInstance(Thread.currentThread()))
            ((HandlerThread) Thread.currentThread()).quit();
    }

    /**
     * Without time, returns the prefix plus a four-digit year, two-digit month and two-digit day
     * from a fresh Calendar; prefix "app_" with month index 2 and day 7 ends in "0307". With time,
     * returns only the process name.
     */
    public final String getFileDateTag(boolean withTime) {
        if (!withTime) {
            Calendar cal = Calendar.getInstance();
            return String.format(Locale.US, "%s%d%02d%02d", mFileNamePrefix, cal.get(Calendar.YEAR),
                    (1 + cal.get(Calendar.MONTH)), cal.get(Calendar.DAY_OF_MONTH));
        } else {
            return mProcessName;
        }
    }

    /**
     * Can be called with no writer open; it always clears the open flag, size, file and day, so
     * the next write reopens the file.
     */
    public final void closeLogWriter() {
        if (mLogWriter != null) {
            try {
                mLogWriter.close();
            } catch (IOException e) {
                System.out.println(e.getMessage());
            }
            mLogWriter = null;
        }

        mLogWriterOpen = false;
        mLogFileSize = 0;
        mLogFile = null;
        mLogDay = -1;
    }

    /**
     * Zero is rejected because, with a limit of 0, every write of non-empty text would exceed it
     * and trigger a rotation.
     */
    public void setMaxLogFileSize(int maxLogFileSize) {
        if (maxLogFileSize <= 0)
            throw new IllegalArgumentException("maxLogFileSize must be positive");
        mMaxLogFileSize = maxLogFileSize;
    }

    /**
     * Matches only this process's log files: "log_" plus the prefix, then exactly eight digits
     * with an optional "(n)" index, then ".log". With prefix "app_", eight digits followed by
     * "(2).log" passes, but a .txt trace file fails.
     */
    public final boolean isLogFileName(String name) {
        if (name == null) return false;
        String namePrefix = "log_" + mFileNamePrefix;
        if (name.startsWith(namePrefix) && name.endsWith(".log")) {
            String dateAndCounter = name.substring(namePrefix.length(), name.length() - 4);
            return DATE_SUFFIX_PATTERN.matcher(dateAndCounter).matches();
        }
        return false;
    }

    /**
     * Renames trace_*.txt to the same path with ".txt" replaced by "_" plus a yyyyMMddHHmmss stamp
     * and ".log". It returns null for other names, and on an exception it deletes both files and
     * returns null.
     */
    public final File convertTraceFile(File file) {
        if (!file.getName().startsWith("trace_") || !file.getName().endsWith(".txt"))
            return null;

        Calendar cal = Calendar.getInstance();
        final String fileCreateTime = String.format("%d%02d%02d%02d%02d%02d",
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
        final String newName = file.getAbsolutePath().replace(".txt", "_" + fileCreateTime + ".log");
        File newFile = new File(newName);

        try {
            newFile.createNewFile();
            file.renameTo(newFile);
        } catch (Exception e) {
            file.delete();
            if (newFile.exists()) newFile.delete();
            newFile = null;
        }

        return newFile;
    }

    public final void closeTraceWriter() {
        if (mTraceWriter != null) {
            try {
                mTraceWriter.close();
            } catch (IOException e) {
                System.out.println(e.getMessage());
            }
            mTraceWriter = null;
        }

        mTraceInitialized = false;
        mTraceFileSize = 0;
        mTraceFile = null;
        mTraceDay = -1;
    }

    /**
     * Matches only while a writer is open, so expiry skips the file currently being appended to.
     */
    public final boolean isCurrentLogFile(String fileName) {
        return mLogWriter != null && mLogFile != null && mLogFile.getName().equals(fileName);
    }

    /**
     * The dir argument is ignored; the signature matches the FilenameFilter lambda in
     * rotateLogFile.
     */
    public static boolean startsWithBase(String baseName, File dir, String name) {
        return name.startsWith(baseName);
    }

    /**
     * Closes the writer and renames the current file to the next free index, so the next write
     * opens a new file under the original name.
     */
    public final void rotateLogFile() {
        if (mLogWriter != null) {
            try {
                mLogWriter.close();
            } catch (IOException e) {
                InternalLog.log("QRomLogHandler", "resetCurFileLog: Failed to close mLogWriter: "
                        + e.getMessage());
            }
            mLogWriter = null;
        } else {
            InternalLog.log("QRomLogHandler", "resetCurFileLog: mLogWriter is null");
        }

        if (mLogFile != null) {
            // Strips ".log" from the name; the result serves both as the prefix for listing the
            // directory and as the stem of the new name.
            String baseName = mLogFile.getName().substring(0, mLogFile.getName().length() - 4);

            File dir = LogFiles.getLogDir(mLogDirectory, false);

            if (dir != null) {
                File[] fileList = dir.listFiles((FilenameFilter) (d, name) -> startsWithBase(baseName, d, name));

                int mostRecentIndex = 0;
                for (File logFile : fileList) {
                    // After the base, the current file itself has the suffix ".log" and rotated
                    // files have "(n).log"; only the rotated ones update the maximum.
                    String index = logFile.getName().substring(baseName.length());

                    if (index.charAt(0) == '(' && index.endsWith(").log")) {
                        index = index.substring(1, index.length() - 5);

                        try {
                            int i = Integer.parseInt(index);
                            if (i > mostRecentIndex) {
                                mostRecentIndex = i;
                            }
                        } catch (Exception e) {
                            // Ignore exception
                        }
                    }
                }
                InternalLog.log("QRomLogHandler", "resetCurFileLog: mostRecentIndex = " + mostRecentIndex);
                // With "(1)" and "(2)" present the highest index is 2, so the file becomes
                // base(3).log; with none present it becomes base(1).log.
                File destFile = new File(mLogFile.getParent(),
                        baseName + "(" + (mostRecentIndex + 1) + ").log");
                InternalLog.log("QRomLogHandler", "resetCurFileLog: Rename from " + mLogFile + " to " + destFile);

                if (!mLogFile.renameTo(destFile)) {
                    Log.w("QRomLogHandler", "resetCurFileLog: Fail to renaming " + mLogFile);
                    InternalLog.log("QRomLogHandler", "resetCurFileLog: Fail to renaming " + mLogFile);
                }
            }
        } else {
            InternalLog.log("QRomLogHandler", "resetCurFileLog: mLogFile is null");
        }

        // Clearing the flag makes handleMessage reopen on the next write; mLogDay is kept, and the
        // reopen resets mLogFileSize from the new file's length.
        mLogWriterOpen = false;
        mLogFile = null;
    }

    /**
     * Closes the writer if one is open, renames any open trace file with convertTraceFile, then
     * clears state so the next trace write starts a new file.
     */
    public final void finishTraceFile() {
        if (mTraceWriter != null) {
            try {
                mTraceWriter.close();
            } catch (IOException e) {
                System.out.println(e.getMessage());
            }
            mTraceWriter = null;
            mTraceFileSize = 0;
        }

        if (mTraceFile != null) {
            convertTraceFile(mTraceFile);
        }

        mTraceInitialized = false;
        mTraceFile = null;
        mTraceDay = -1;
    }
}
