/*
 * Routes log output either to an app-supplied MqttLogCallback or, when none is set, to
 * android.util.Log. All state is static: initLogConfig sets the level, debug flag and callback
 * together, while the setters change one value each. The output methods check the callback on
 * every call, so setting or clearing it takes effect immediately.
 */
package com.tencent.map.pangu.mqttv3.base.util;

import android.util.Log;

/**
 * <p>
 * 日志管理类
 */
public class MqttLogUtil {
    private static final String TAG = MqttLogUtil.class.getSimpleName();

    /**
     * 日志最低显示等级
     */
    private static int mLogLevel = LogLevel.DEBUG;

    private static boolean isDebugMode = false;

    /**
     * Levels rise from VERBOSE at 0 to ASSERT at 5, with LEVEL_NONE at 6 above all of them.
     */
    public interface LogLevel {
        int VERBOSE = 0;
        int DEBUG = 1;
        int INFO = 2;
        int WARN = 3;
        int ERROR = 4;
        int ASSERT = 5;
        int LEVEL_NONE = 6;
    }

    private static MqttLogCallback mMqttLogCallback;

    /**
     * Passing a null callback sends later messages back to android.util.Log.
     */
    public static void initLogConfig(int logLevel, boolean isDebug, MqttLogCallback callback) {
        mLogLevel = logLevel;
        isDebugMode = isDebug;
        mMqttLogCallback = callback;
        Log.d(TAG, "totem_mLogLevel: " + mLogLevel + " ,isDebugMode: " + isDebugMode);
    }

    public static boolean isDebugMode() {
        return isDebugMode;
    }

    /**
     * 设置日志输出等级
     * 一级一级往上走
     */
    public static void setLogLevel(int logLevel) {
        mLogLevel = logLevel;
    }

    public static void setDebugMode(boolean isDebugMode) {
        MqttLogUtil.isDebugMode = isDebugMode;
    }

    /**
     * 获取日志输出等级
     */
    public static int getLogLevel() {
        return mLogLevel;
    }

    /**
     * When no callback is set, this single-argument form logs under this class's TAG.
     */
    public static void d(String message) {
        if (mMqttLogCallback != null) {
            mMqttLogCallback.d(message);
        } else {
            Log.d(TAG, message);
        }
    }

    public static void d(String tag, String message) {
        if (mMqttLogCallback != null) {
            mMqttLogCallback.d(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (mMqttLogCallback != null) {
            mMqttLogCallback.i(tag, message);
        } else {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (mMqttLogCallback != null) {
            mMqttLogCallback.w(tag, message);
        } else {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (mMqttLogCallback != null) {
            mMqttLogCallback.e(tag, message);
        } else {
            Log.e(tag, message);
        }
    }

    public static void v(String tag, String message) {
        if (mMqttLogCallback != null) {
            mMqttLogCallback.v(tag, message);
        } else {
            Log.v(tag, message);
        }
    }

    /**
     * Without a callback, " , Throwable : " is appended to the message, and Log.e prints the stack
     * trace of e after it.
     */
    public static void e(String tag, String message, Throwable e) {
        if (mMqttLogCallback != null) {
            mMqttLogCallback.e(tag, message, e);
        } else {
            Log.e(tag, message + " , Throwable : ", e);
        }
    }
}
