package com.tencent.wecarspeech.clientsdk.utils.log;

import android.content.Context;

import com.tencent.wecarspeech.util.AppUtils;
import com.tencent.wecarspeech.util.logger.ILogger;

/**
 * 语音客户端 SDK 的日志工具，日志域为 TAG
 */
public class LogUtils extends com.tencent.wecarspeech.util.LogUtils {
    public static String TAG = "_ClientSdk";
    /**
     * Remembers the chosen level so setOpenLog can restore it after logging was switched off.
     */
    private static int sLogLevel = 3;

    /**
     * 日志文件放在应用外部存储目录下，并切换到本 SDK 的日志域
     */
    public static void initXlog(Context context) {
        setExternalStoragePath(AppUtils.getExternalPath(context));
        setLogDomain(TAG);
    }

    public static void setDebug(boolean open) {
        ILogger logger = sLogger;
        if (logger == null) {
            return;
        }
        sLogLevel = open ? 1 : 3;
        logger.setLevel(sLogLevel);
    }

    /**
     * Closing sets level 6, which is above every level, to mute output while sLogLevel is kept
     * for reopening.
     */
    public static void setOpenLog(boolean open) {
        ILogger logger = sLogger;
        if (logger == null) {
            return;
        }
        logger.setLevel(open ? sLogLevel : 6);
    }
}
