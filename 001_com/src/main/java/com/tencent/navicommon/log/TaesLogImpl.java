/*
 * Adapts ILogger onto CloudTaesLog. A single log handle, obtained in the constructor with fixed
 * names, receives every level call, while setup and settings go through static CloudTaesLog calls.
 * initLog first initializes storage at config.logPath, then applies the config, then installs
 * LogClearStrategy for size-based cleanup.
 */
package com.tencent.navicommon.log;

import android.content.Context;

import com.tencent.taes.log.CloudTaesLog;
import com.tencent.taeslog.TaesLog;

import org.json.JSONException;

/**
 * 基于 TaesLog 的实现
 */

public class TaesLogImpl implements ILogger {
    private static final String TAG = "TaesLogImpl";
    private CloudTaesLog taesLog;

    public static String getRootPath() {
        return CloudTaesLog.getRootPath();
    }

    public TaesLogImpl() {
        taesLog = CloudTaesLog.getLog("Scout", "Common");
    }

    /**
     * JSON errors are printed and swallowed, not passed to the caller.
     */
    public static void updateConfig(String configJson) {
        try {
            CloudTaesLog.updateConfig(configJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void d(String tag, String msg) {
        taesLog.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        taesLog.e(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        taesLog.i(tag, msg);
    }

    @Override
    public void initLog(Context context, LogConfig config) {
        CloudTaesLog.init(context, config.logPath);
        updateConfig(config);
        TaesLog.setClearFileStrategy(new LogClearStrategy());
    }

    @Override
    public void v(String tag, String msg) {
        taesLog.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        taesLog.w(tag, msg);
    }

    @Override
    public void e(String tagStr, String msgStr, Throwable t) {
        taesLog.e(tagStr, msgStr, t);
    }

    @Override
    public void updateConfig(LogConfig config) {
        // When logMasterSwitch is false, the level becomes the NONE_LEVEL ordinal (6), silencing
        // output whatever logLevel holds.
        CloudTaesLog.setLogLevel(config.logMasterSwitch ? config.logLevel : LogConfig.LogLevel.NONE_LEVEL.ordinal());
        // Logcat is on for LOG_DEFAULT and LOG_CONSOLE and off only for LOG_FILE.
        CloudTaesLog.setLogcatEnable(config.logDest != LogConfig.LogDest.LOG_FILE.ordinal());
        CloudTaesLog.setMaxAliveTime(config.maxAliveTime);
        // The size, documented in LogConfig as megabytes, is cast from long to int here.
        CloudTaesLog.setMaxLogDirSize((int) config.maxLogSize);
    }
}
