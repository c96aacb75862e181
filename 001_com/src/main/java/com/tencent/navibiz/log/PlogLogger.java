/*
 * Implements ILogger on top of the native Plog library. initLog turns a LogConfig into arguments
 * for initPlog, which builds the message formatter, picks the directory and file prefix by
 * process, sets retention and encryption, and creates the Plog instance with 100 MiB rotation and
 * the chosen destination. The level methods format each message in plaintext through the formatter
 * and forward it to Plog; they drop messages until initPlog has assigned plog. updateConfig later
 * changes only the destination and level, using the plog that initLog created.
 */
package com.tencent.navibiz.log;

import android.content.Context;
import android.util.Log;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.log.ILogger;
import com.tencent.navicommon.log.LogConfig;
import com.tencent.pangu.common.FileUtil;
import com.tencent.pangu.plog.LogManagement;
import com.tencent.pangu.plog.LoggerConfig;
import com.tencent.pangu.plog.LoggingSettings;
import com.tencent.pangu.plog.Plog;

import app.log2.LogConfig2;
import app.util.AppUtils2;
import app.util.LogSettingUtil;

public class PlogLogger implements ILogger {
    public Plog plog;
    /**
     * Assigned in initPlog before plog, so any non-null plog seen by the log methods comes with a
     * formatter.
     */
    public LogConfig2 formatter;
    //在此固定为明文
    public boolean encrypted = false;

    static {
        // Loads the native library when the class initializes, before any Plog object can be
        // built.
        System.loadLibrary("plog");
    }

    /**
     * maxSize is in bytes (initLog converts from megabytes) and maxLiveTime is passed through
     * unchanged. For logSaveDir "/data/log", the main process writes to "/data/log/<package>/"
     * with prefix "scout_app", and any other process writes to "/data/log/coreService/" with
     * prefix "taes_".
     */
    public final void initPlog(int logLevel, int logDest, boolean isEncrypt, String logSaveDir, long maxSize, long maxLiveTime) {

        formatter = LogConfig2.builder()
                .setMethodOffset(Log.DEBUG)
                .setTag("PLogImpl")
                .build();

        //log路径，如果host和coreservice不是同一个路径下需要特殊处理
        String logPath = logSaveDir + "/" + AppUtils2.getAppContext().getPackageName() + "/";
        String logPrefix;
        if (BaseApplication.mIsMainProcess){
            logPrefix = "scout_app";
        } else {
            // Replaces the package-based path entirely, so non-main processes share one directory
            // whatever their package.
            logPath = logSaveDir + "/coreService/";
            logPrefix = "taes_";
        }

        // The directory is created before the native settings are pointed at it.
        FileUtil.createDirectory(logPath);

        // This stores the file-level encryption choice; it is separate from the encrypted field,
        // which stays false for message formatting.
        LogSettingUtil.setLogEncrypt(isEncrypt);
        // Retention limits are registered for this prefix before setup runs and before the Plog
        // object exists.
        LogManagement.simpleStrategySetup("*", logPrefix, maxSize, maxLiveTime);
        LogManagement.setup();
        LoggingSettings loggingSettings = new LoggingSettings(logPrefix,
                LogSettingUtil.toNativeLogLevel(logLevel), logPath);
        //控制单个文件的大小 100M
        loggingSettings.rotateSize = 100 * 1024 * 1024;
        // Assigning plog enables the level methods, which is why the summary call below is written
        // to the log instead of being dropped.
        plog = new Plog(loggingSettings);

        LoggerConfig loggerConfig = plog.getLoggerConfig();
        // If no config object is returned, the destination is left at Plog's default.
        if (loggerConfig != null){
            loggerConfig.setLogDest(LogSettingUtil.toNativeLogDest(logDest));
        }

        e("PLogImpl",
                "initLogConfig logLevel: " + logLevel + " ,dest: " + logDest + " ,isEncrypt: " + isEncrypt + " ,logSaveDir: " + logSaveDir
                        + " ,maxSize: " + maxSize + " ,maxLiveTime:" + maxLiveTime);
    }


    /**
     * When the master switch is off, the level becomes NONE_LEVEL's ordinal. maxLogSize is in
     * megabytes and is multiplied as a long, so 200 becomes 209,715,200 bytes, and values of 2048
     * or more do not overflow int.
     */
    @Override
    public void initLog(Context context, LogConfig logConfig) {
        //如果总开关为none，动态调整底层日志级别为none
        initPlog(logConfig.logMasterSwitch?logConfig.logLevel:LogConfig.LogLevel.NONE_LEVEL.ordinal(),
                logConfig.logDest,logConfig.isEncrypt,logConfig.logPath,
                logConfig.maxLogSize*(1024L*1024L), logConfig.maxAliveTime);
    }

    /**
     * Reapplies only destination and level with the same master-switch rule; path, size, retention
     * and encryption stay as initPlog set them.
     */
    @Override
    public void updateConfig(LogConfig logConfig) {
        LoggerConfig loggerConfig = plog.getLoggerConfig();
        if (loggerConfig != null){
            loggerConfig.setLogDest(LogSettingUtil.toNativeLogDest(logConfig.logDest));
            //如果总开关为none，动态调整底层日志级别为none
            loggerConfig.setLogLevel(LogSettingUtil.toNativeLogLevel(logConfig.logMasterSwitch?logConfig.logLevel:LogConfig.LogLevel.NONE_LEVEL.ordinal()));
            e("PLogImpl","updateConfig logConfig: " + logConfig.toString());
        }

    }

    @Override
    public void v(String tag, String contents) {
        // A missing plog means initPlog has not run yet, so the message is discarded.
        if (plog != null){
            String message = formatter.formatMessage(contents, encrypted);
            plog.v(tag,message);
        }

    }

    @Override
    public void d(String tag, String contents) {
        if (plog != null){
            String message = formatter.formatMessage(contents, encrypted);
            plog.d(tag,message);
        }
    }

    @Override
    public void i(String tag, String contents) {
        if (plog != null){
            String message = formatter.formatMessage(contents, encrypted);
            plog.i(tag,message);
        }
    }

    @Override
    public void w(String tag, String contents) {
        if (plog != null){
            String message = formatter.formatMessage(contents, encrypted);
            plog.w(tag,message);
        }
    }

    @Override
    public void e(String tag, String contents) {
        if (plog != null){
            String message = formatter.formatMessage(contents, encrypted);
            plog.e(tag,message);
        }
    }

    /**
     * Appends only t.toString(), with no separator or stack trace: "failed" with an
     * IOException("x") becomes "failedjava.io.IOException: x".
     */
    @Override
    public void e(String tag, String contents,Throwable t) {
        if (plog != null) {
            String tString = "";
            if (t != null) {
                tString = t.toString();
            }
            String message = formatter.formatMessage(contents+tString, encrypted);
            plog.e(tag, message);
        }
    }
}
