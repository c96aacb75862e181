/*
 * Immutable configuration for the logging module, normally produced by Builder. Builder starts
 * from defaults of mode 1, release mode on, release level 4, an 8 MiB file size, and a count and
 * expire time of 0. build validates these and converts the context to the application context and
 * the directory to an absolute path. toBuilder copies every field back into a Builder, so a config
 * can be changed and rebuilt.
 */
package log;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Log2 模块的配置信息
 */
public class LogConfig2 {
    public final File logFileDirectory; // 日志文件所在目录
    public final Context context; // 上下文
    public final int logMode; // 日志输出模式
    public final boolean releaseMode; // 是否为 Release 模式
    public final int releaseLogLevel; // Release 模式下的日志级别
    public final int maxLogFileSize; // 最大日志文件大小（以字节为单位）
    public final int maxLogFileCount; // 最大日志文件数量
    public final long logFileExpireTime; // 日志文件过期时间

    /**
     * The constructor stores the values as given without any checks; the validation lives in
     * Builder.build.
     */
    public LogConfig2(File logFileDirectory, Context context, int logMode, boolean releaseMode, int releaseLogLevel,
              int maxLogFileSize, int maxLogFileCount, long logFileExpireTime) {
        this.logFileDirectory = logFileDirectory;
        this.context = context;
        this.logMode = logMode;
        this.releaseMode = releaseMode;
        this.releaseLogLevel = releaseLogLevel;
        this.maxLogFileSize = maxLogFileSize;
        this.maxLogFileCount = maxLogFileCount;
        this.logFileExpireTime = logFileExpireTime;
    }

    /**
     * The copy goes back through build, so it is validated again and can throw if, for example,
     * the directory is no longer writable.
     */
    public Builder toBuilder() {
        return new Builder()
            .setLogFileDirectory(logFileDirectory)
            .setContext(context)
            .setLogMode(logMode)
            .setReleaseMode(releaseMode)
            .setReleaseLogLevel(releaseLogLevel)
            .setMaxLogFileSize(maxLogFileSize)
            .setMaxLogFileCount(maxLogFileCount)
            .setLogFileExpireTime(logFileExpireTime);
    }

    public Context getContext() {
        return context;
    }

    public File getLogFileDirectory() {
        return logFileDirectory;
    }

    public long getLogFileExpireTime() {
        return logFileExpireTime;
    }

    public int getLogMode() {
        return logMode;
    }

    public int getMaxLogFileCount() {
        return maxLogFileCount;
    }

    public int getMaxLogFileSize() {
        return maxLogFileSize;
    }

    public int getReleaseLogLevel() {
        return releaseLogLevel;
    }

    public boolean isReleaseMode() {
        return releaseMode;
    }

    @Override
    @NonNull
    public String toString() {
        return "LogConfig{" +
            "mLogFileDirectory=" + logFileDirectory +
            ", mContext=" + context +
            ", mLogMode=" + logMode +
            ", mReleaseMode=" + releaseMode +
            ", mReleaseLogLevel=" + releaseLogLevel +
            ", mMaxLogFileSize=" + maxLogFileSize +
            ", mMaxLogFileCount=" + maxLogFileCount +
            ", mLogFileExpireTime=" + logFileExpireTime +
            '}';
    }

    public static class Builder {

        public File logFileDirectory;

        public Context context;

        public int logMode = 1;

        public boolean releaseMode = true;

        public int releaseLogLevel = 4;

        /**
         * 8 * 1024 * 1024 = 8,388,608 bytes.
         */
        public int maxLogFileSize = 1024 * 1024 * 8;

        public int maxLogFileCount = 0;

        public long logFileExpireTime = 0;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLogFileDirectory(File logFileDirectory) {
            this.logFileDirectory = logFileDirectory;
            return this;
        }

        public Builder setLogFileExpireTime(long logFileExpireTime) {
            this.logFileExpireTime = logFileExpireTime;
            return this;
        }

        public Builder setLogMode(int logMode) {
            this.logMode = logMode;
            return this;
        }

        public Builder setMaxLogFileCount(int maxLogFileCount) {
            this.maxLogFileCount = maxLogFileCount;
            return this;
        }

        public Builder setMaxLogFileSize(int maxLogFileSize) {
            this.maxLogFileSize = maxLogFileSize;
            return this;
        }

        public Builder setReleaseLogLevel(int releaseLogLevel) {
            this.releaseLogLevel = releaseLogLevel;
            return this;
        }

        public Builder setReleaseMode(boolean releaseMode) {
            this.releaseMode = releaseMode;
            return this;
        }

        @NonNull
        public LogConfig2 build() {
            // The application context is kept rather than the one passed in, and a null context
            // stays null.
            Context context = this.context != null ? this.context.getApplicationContext() : null;
            File logFileDirectory = this.logFileDirectory != null ? this.logFileDirectory.getAbsoluteFile() : null;
            // Modes 2 and 3 are treated as file logging: they need a directory that exists or can
            // be created and is writable, or a context when no directory is set.
            if (logMode == 2 || logMode == 3) {
                if (logFileDirectory != null) {
                    // mkdirs runs only when the path is not already a directory, and a path that
                    // exists as a regular file fails here too.
                    if (!logFileDirectory.isDirectory() && !logFileDirectory.mkdirs()) {
                        throw new IllegalArgumentException("Cannot create directory: " + logFileDirectory);
                    }
                    if (!logFileDirectory.canWrite()) {
                        throw new IllegalArgumentException("Directory not writable: " + logFileDirectory);
                    }
                } else if (context == null) {
                    throw new IllegalArgumentException("Context is required when file logging is enabled");
                }
            }
            // This range check comes after the directory block, and since only modes 2 and 3 reach
            // the file system, an out-of-range mode is rejected before any directory work.
            if (logMode < 0 || logMode > 3) {
                throw new IllegalArgumentException("Invalid LogMode: " + logMode);
            }
            // The release level must lie between 2 and 7 inclusive, and the default of 4 passes.
            if (releaseLogLevel < 2 || releaseLogLevel > 7) {
                throw new IllegalArgumentException("Invalid ReleaseLogLevel: " + releaseLogLevel);
            }
            // The file size must be positive, while the count and expire time may be 0, which is
            // what the defaults use.
            if (maxLogFileSize <= 0) {
                throw new IllegalArgumentException("Invalid MaxLogFileSize: " + maxLogFileSize);
            }
            if (maxLogFileCount < 0) {
                throw new IllegalArgumentException("Invalid MaxLogFileCount: " + maxLogFileCount);
            }
            if (logFileExpireTime < 0) {
                throw new IllegalArgumentException("Invalid LogFileExpireTime: " + logFileExpireTime);
            }
            // The config is built from the converted local copies, not from the raw Builder
            // fields.
            return new LogConfig2(logFileDirectory, context, logMode, releaseMode, releaseLogLevel,
                    maxLogFileSize, maxLogFileCount, logFileExpireTime);
        }
    }
}
