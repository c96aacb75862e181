/*
 * Listens for two broadcasts that change logging levels at runtime and forwards them to LogHelper.
 * One instance, created through the holder class, owns the receiver, and init registers it with
 * the given context. After that, each broadcast changes one of the two levels and keeps the other
 * at its current value.
 */
package com.tencent.wecarintraspeech.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class LogBroadcastControlManager {

    public BroadcastReceiver logReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d("LogControlManager", "onReceive action = " + action);
            if ("ACTION_FILE_LOG_CONTROL".equals(action)) {
                // A missing KEY_SWITCH extra falls back to Log.ERROR, the platform constant 6, as
                // the file log level.
                int fileLogLevel = intent.getIntExtra("KEY_SWITCH", Log.ERROR);
                LogHelper.w("LogControlManager", "onReceive " + action + ", fileLogLevel = " + fileLogLevel);
                // Only the file level changes here; the logcat level is read back from the current
                // logger so it stays as it was.
                LogHelper.setLogLevel(LogHelper.getLogger().getLogLevel(), fileLogLevel);
            } else if ("ACTION_SET_LOG_LEVEL".equals(action)) {
                String logLevel = intent.getStringExtra("KEY_LEVEL");
                LogHelper.w("LogControlManager", "onReceive " + action + ", logLevel = " + logLevel);
                // A null KEY_LEVEL is mapped to an empty string because switching on a null String
                // throws; the empty string then lands in the default case.
                switch (logLevel != null ? logLevel : "") {
                    case "v":
                        LogHelper.setLogLevel(0, LogHelper.getLogger().getFileLogLevel());
                        break;
                    case "d":
                        LogHelper.setLogLevel(1, LogHelper.getLogger().getFileLogLevel());
                        break;
                    case "i":
                        LogHelper.setLogLevel(2, LogHelper.getLogger().getFileLogLevel());
                        break;
                    case "e":
                        LogHelper.setLogLevel(4, LogHelper.getLogger().getFileLogLevel());
                        break;
                    // Any other value, for example "w" or an empty or missing extra, sets logcat
                    // level 3, the step between "i" (2) and "e" (4).
                    default:
                        LogHelper.setLogLevel(3, LogHelper.getLogger().getFileLogLevel());
                        break;
                }
            }
        }
    };

    /**
     * The JVM creates INSTANCE when this nested class is first initialized, so the instance is
     * built on the first getInstance call and only once, under the class-init lock.
     */
    public static class SingletonHolder {
        public static final LogBroadcastControlManager INSTANCE = new LogBroadcastControlManager();

        public static LogBroadcastControlManager getInstance() {
            return INSTANCE;
        }
    }

    public static LogBroadcastControlManager getInstance() {
        return LogBroadcastControlManager.SingletonHolder.getInstance();
    }

    public void init(Context context) {
        Log.d("LogControlManager", "init");
        registerLogReceiver(context);
    }

    /**
     * Both actions go to the one logReceiver, which tells them apart by the intent action.
     */
    public final void registerLogReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_FILE_LOG_CONTROL"); // 文件日志开关广播
        intentFilter.addAction("ACTION_SET_LOG_LEVEL"); // 修改日志等级广播
        context.registerReceiver(logReceiver, intentFilter);
    }

    /**
     * Private, so the INSTANCE held by SingletonHolder is the only way to get an object of this
     * class.
     */
    private LogBroadcastControlManager() {}
}
