/*
 * Runs periodic log cleanup on its own HandlerThread. start() posts two messages, one for
 * age-based and one for size-based cleanup, each first handled 10 minutes later. LogicHandler
 * posts each handled message again, so both checks repeat every 10 minutes. A custom
 * IClearFileStrategy is tried first, and FileUtils is used when it returns false or throws. The
 * setters forward new values to the handler once it exists.
 */
package com.tencent.taeslog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * 自动清理过期日子的辅助类
 *
 */
public class ExpiredFileChecker {
    /**
     * 每10分钟检查一次本地保存的日志文件目录。
     */
    public static final int LOG_CHECK_INTERVAL = 10 * 60 * 1000;

    /**
     * Message what codes: 1 selects age cleanup, 2 selects size cleanup.
     */
    public static final int LOG_CLEAR_EXPIRED_MSG = 1;

    public static final int LOG_CHECK_CAPACITY_MSG = 2;

    //占用空间超过 300M 即触发删除，反之，则不删除
    public static int sLogOversize = 300;

    /**
     * A HandlerThread can be started only once, so start() must be called at most once per
     * instance.
     */
    public HandlerThread mThread = new HandlerThread("TaesLogDeleteLogthread");
    public LogicHandler mLogicHandler = null;

    /**
     * Age limit in seconds; the handler multiplies it by 1000 before comparing with millisecond
     * timestamps.
     */
    public long mExpiredTime;
    public String mLogPath;

    public IClearFileStrategy mStrategy;

    public ExpiredFileChecker(String logPath, long expiredTime, IClearFileStrategy strategy) {
        mLogPath = logPath;
        mExpiredTime = expiredTime;
        mStrategy = strategy;
    }

    public void setClearFileStrategy(IClearFileStrategy strategy) {
        mStrategy = strategy;
        if (mLogicHandler != null) {
            mLogicHandler.mStrategy = strategy;
        }

    }

    public void setExpiredTime(long expiredTime) {
        mExpiredTime = expiredTime;
        if (mLogicHandler != null) {
            mLogicHandler.mExpiredTime = mExpiredTime;
        }
    }

    /**
     * Takes megabytes and writes the static field, so the limit is shared by every checker in the
     * process and read at each size check.
     */
    public void setMaxLogDirSize(int maxSize) {
        sLogOversize = maxSize;
    }

    public void start() {
        android.util.Log.d("ExpiredFileChecker", "will start check expired log and oversize log after " + LOG_CHECK_INTERVAL + "ms");
        mThread.start();
        mLogicHandler = new LogicHandler(mThread.getLooper(), mLogPath, mExpiredTime, mStrategy);
        mLogicHandler.sendEmptyMessageDelayed(LOG_CLEAR_EXPIRED_MSG, LOG_CHECK_INTERVAL);
        mLogicHandler.sendEmptyMessageDelayed(LOG_CHECK_CAPACITY_MSG, LOG_CHECK_INTERVAL);
    }

    // 在子线程中定期清理过期的和超出容量的日志文件
    public static class LogicHandler extends Handler {

        public IClearFileStrategy mStrategy;
        public long mExpiredTime;
        public String mLogPath;

        private LogicHandler(Looper looper, String logPath, long expiredTime, IClearFileStrategy strategy) {
            super(looper);
            mLogPath = logPath;
            mExpiredTime = expiredTime;
            mStrategy = strategy;
        }

        @Override
        public void handleMessage(Message msg) {
            // clear stays false when there is no strategy or it throws, which selects the
            // FileUtils fallback.
            boolean clear = false;
            android.util.Log.d("ExpiredFileChecker", "check");
            switch (msg.what) {
                case LOG_CLEAR_EXPIRED_MSG:
                    if (mStrategy != null) {
                        try {
                            // e.g. mExpiredTime 259200 becomes 259200000 ms, three days.
                            clear = mStrategy.clearExpiredTimeFile(mLogPath, mExpiredTime * 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!clear) {
                        FileUtils.clearExpiredTimeFile(mLogPath, mExpiredTime * 1000);
                    }

                    break;
                case LOG_CHECK_CAPACITY_MSG:
                    if (mStrategy != null) {
                        try {
                            clear = mStrategy.clearOverSizedFile(mLogPath, sLogOversize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!clear) {
                        // deleteDir true lets whole subdirectories count toward the space freed.
                        FileUtils.clearOverSizedFile(mLogPath, sLogOversize, true);
                    }
                    break;
                default:
                    // Unknown codes return here and are not rescheduled.
                    return;
            }
            // Reposting the handled code keeps each check on its own 10-minute cycle.
            sendEmptyMessageDelayed(msg.what, LOG_CHECK_INTERVAL);
        }
    }
}
