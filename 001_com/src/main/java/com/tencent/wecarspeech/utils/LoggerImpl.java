/*
 * Implements the speech client SDK's ILogger by forwarding every level, with its file, function,
 * line, process and thread details, to the Xlog instance shared through LogUtils. When AppConfig
 * reports a debug build, each message is also echoed to Android logcat under the caller's own tag,
 * without those call-site details. Flush and close requests pass straight through to the same Xlog
 * instance that LogUtils logs through.
 */
package com.tencent.wecarspeech.utils;

import com.tencent.mars.xlog.Xlog;
import com.tencent.wecarnavi.agent.constants.AppConfig;
import com.tencent.wecarspeech.clientsdk.utils.log.ILogger;

/**
 * Logger sdk实现
 */
public class LoggerImpl implements ILogger {

    @Override
    public void logV(String pcTag, String pcFilename, String pcFuncName, int iLine, int pid, long tid, long maintid,
                     String log) {
        // The null check lets the debug echo below still run when no Xlog is available.
        Xlog xlog = LogUtils.getXlog();
        if (xlog != null) {
            xlog.logV(pcTag, pcFilename, pcFuncName, iLine, pid, tid, maintid, log);
        }
        // isDebug is read on every call, so the echo follows the current AppConfig value rather
        // than one captured at construction.
        if (AppConfig.isDebug()) {
            android.util.Log.v(pcTag, log);
        }
    }

    @Override
    public void logI(String pcTag, String pcFilename, String pcFuncName, int iLine, int pid, long tid, long maintid,
                     String log) {
        Xlog xlog = LogUtils.getXlog();
        if (xlog != null) {
            xlog.logI(pcTag, pcFilename, pcFuncName, iLine, pid, tid, maintid, log);
        }
        if (AppConfig.isDebug()) {
            android.util.Log.i(pcTag, log);
        }
    }

    @Override
    public void logD(String pcTag, String pcFilename, String pcFuncName, int iLine, int pid, long tid, long maintid,
                     String log) {
        Xlog xlog = LogUtils.getXlog();
        if (xlog != null) {
            xlog.logD(pcTag, pcFilename, pcFuncName, iLine, pid, tid, maintid, log);
        }
        if (AppConfig.isDebug()) {
            android.util.Log.d(pcTag, log);
        }
    }

    @Override
    public void logW(String pcTag, String pcFilename, String pcFuncName, int iLine, int pid, long tid, long maintid,
                     String log) {
        Xlog xlog = LogUtils.getXlog();
        if (xlog != null) {
            xlog.logW(pcTag, pcFilename, pcFuncName, iLine, pid, tid, maintid, log);
        }
        if (AppConfig.isDebug()) {
            android.util.Log.w(pcTag, log);
        }
    }

    @Override
    public void logE(String pcTag, String pcFilename, String pcFuncName, int iLine, int pid, long tid, long maintid,
                     String log) {
        Xlog xlog = LogUtils.getXlog();
        if (xlog != null) {
            xlog.logE(pcTag, pcFilename, pcFuncName, iLine, pid, tid, maintid, log);
        }
        if (AppConfig.isDebug()) {
            android.util.Log.e(pcTag, log);
        }
    }

    @Override
    public void logF(String pcTag, String pcFilename, String pcFuncName, int iLine, int pid, long tid, long maintid,
                     String log) {
        Xlog xlog = LogUtils.getXlog();
        if (xlog != null) {
            xlog.logF(pcTag, pcFilename, pcFuncName, iLine, pid, tid, maintid, log);
        }
        // Fatal messages are echoed to logcat at error level.
        if (AppConfig.isDebug()) {
            android.util.Log.e(pcTag, log);
        }
    }

    /**
     * Reports 0 when there is no Xlog to ask.
     */
    @Override
    public int getLogLevel() {
        Xlog xlog = LogUtils.getXlog();
        if (xlog != null) {
            return xlog.getLogLevel();
        }
        return 0;
    }

    @Override
    public void setLevel(int nLevel) {
    }

    @Override
    public void appenderClose() {
        Xlog xlog = LogUtils.getXlog();
        if (xlog != null) {
            xlog.appenderClose();
        }
    }

    @Override
    public void appenderFlush(boolean bIsSync) {
        // bIsSync is passed to Xlog unchanged.
        Xlog xlog = LogUtils.getXlog();
        if (xlog != null) {
            xlog.appenderFlush(bIsSync);
        }
    }

}
