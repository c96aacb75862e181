/*
 * Each log call is routed by the bit flags of the current config. It goes to logcat directly, and,
 * for file output, as a ready-made line posted to a FileLogHandler running on a HandlerThread.
 * init must run with bit 2 set before any line reaches a file: until then handler is null and file
 * output is skipped without notice. The config is replaced under the object's lock but read
 * without a lock through a volatile field, so log() sees either the whole old config or the whole
 * new one.
 */
package kael.tools.log.file;

import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import log.LogBackend;
import log.LogConfig2;

/**
 * Log backend of Log2: log mode bit 1 writes to logcat, bit 2 queues the line to a FileLogHandler
 * on its own thread. In release mode lines below the release level are dropped.
 */
public class FileLogBackend implements LogBackend {
    // message codes of FileLogHandler
    private static final int MSG_LOG_WRITE = 1;
    /**
     * Sent on each init that enables file output, after the directory and limits are set, so the
     * handler removes expired files under the new settings.
     */
    private static final int MSG_DEL_EXPIRED_FILE = 6;

    private static final FileLogBackend INSTANCE = new FileLogBackend();

    /**
     * SimpleDateFormat is not thread-safe, so log() formats under a lock on this instance; the
     * pattern gives month, day and time to the millisecond, with no year.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
    /**
     * Starts from a default-built config, so log calls made before init use whatever log mode and
     * release settings that builder gives.
     */
    private volatile LogConfig2 config = new LogConfig2.Builder().build();
    private FileLogHandler handler;

    public static FileLogBackend instance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(@NonNull LogConfig2 config) {
        this.config = config;
        if ((config.getLogMode() & 2) == 0) {
            return;
        }
        // The thread and handler are created only once and kept across later init calls; each call
        // then reapplies only the directory and limits.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("FileLog");
            thread.start();
            handler = new FileLogHandler(thread.getLooper());
        }
        // With no configured directory, files go to a log folder under the app's internal files
        // dir, so config.getContext() must be non-null in that case.
        File dir = config.getLogFileDirectory() != null ? config.getLogFileDirectory()
                : new File(config.getContext().getFilesDir(), "log");
        handler.setLogDirectory(dir.getAbsolutePath());
        handler.setMaxLogFileSize(config.getMaxLogFileSize());
        handler.setMaxLogFileCount(config.getMaxLogFileCount());
        handler.setLogExpirationTime(config.getLogFileExpireTime());
        handler.sendEmptyMessage(MSG_DEL_EXPIRED_FILE);
    }

    @Override
    public void d(String tag, String message) {
        log(Log.DEBUG, "D", tag, message);
    }

    @Override
    public void w(String tag, String message) {
        log(Log.WARN, "W", tag, message);
    }

    @Override
    public void error(String tag, Throwable error) {
        log(Log.ERROR, "E", tag, Log.getStackTraceString(error));
    }

    @Override
    public void i(String tag, String message) {
        log(Log.INFO, "I", tag, message);
    }

    @Override
    public void v(String tag, String message) {
        log(Log.VERBOSE, "V", tag, message);
    }

    @NonNull
    @Override
    public LogConfig2 getConfig() {
        return config;
    }

    private void log(int level, String levelName, String tag, String message) {
        // Config and handler are read once into locals, so a concurrent init cannot change them
        // between the checks and their use.
        LogConfig2 c = config;
        // Example: with release mode on and a release level of Log.INFO (4), d() at DEBUG (3)
        // returns here, while w() at WARN (5) passes on.
        if (c.isReleaseMode() && level < c.getReleaseLogLevel()) {
            return;
        }
        if ((c.getLogMode() & 1) != 0) {
            Log.println(level, tag, message);
        }
        FileLogHandler h = handler;
        if ((c.getLogMode() & 2) != 0 && h != null) {
            String time;
            synchronized (timeFormat) {
                time = timeFormat.format(new Date());
            }
            // The line is time, space, level letter, slash, tag, colon, space, message and
            // newline, sent as the obj of a MSG_LOG_WRITE message.
            h.obtainMessage(MSG_LOG_WRITE, time + " " + levelName + "/" + tag + ": " + message + "\n").sendToTarget();
        }
    }
}
