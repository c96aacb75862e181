/*
 * Static front end for SDK logging: each method prefixes the message with a bracketed tag and
 * hands it to the MarsLogger singleton at the matching level, so output goes to native logging.
 * Untagged methods use the TXMapSDK tag, the short aliases below map onto these same levels, and
 * the upload methods pass UploadLog records through unchanged.
 */
package com.tencent.mapsdk2.internal.util.log;

import java.util.logging.Logger;

/**
 * 内部日志
 *
 */
public class TXLogUtil {
    public static final String TAG = "TXMapSDK";
    public static final String FLOW_TAG = "txmapsdk_flow";
    public static final Logger LOGGER = Logger.getLogger("TXMapSDK");
    public static boolean DEBUG_ENABLED = false;

    public static void logError(String msg) {
        logErrorWithTag(TAG, msg);
    }

    /**
     * Logged at info level; the message and th.toString() are joined without a separator, e.g.
     * "load failed" with an IOException gives [TXMapSDK]load failedjava.io.IOException. A null th
     * throws NullPointerException.
     */
    public static void logException(String msg, Throwable th) {
        MarsLogger.getInstance().logInfo("[TXMapSDK]" + msg + th.toString());
    }

    public static void logInfo(String msg) {
        logInfoWithTag(TAG, msg);
    }

    /**
     * 调试级别日志
     * @param msg debug 日志内容
     */
    public static void logDebug(String msg) {
        logDebugWithTag(TAG, msg);
    }

    public static void logTraceWithTag(String tag, String msg) {
        // Example: tag Render and message ready give [Render]ready.
        String traceMsg = String.format("[%s]%s", tag, msg);
        MarsLogger.getInstance().logTrace(traceMsg);
    }

    public static void logTrace(String msg) {
        logTraceWithTag(TAG, msg);
    }

    public static void logWarn(String msg) {
        logWarnWithTag(TAG, msg);
    }

    public static void logErrorWithTag(String tag, String msg) {
        String errMsg = String.format("[%s]%s", tag, msg);
        MarsLogger.getInstance().logError(errMsg);
    }

    public static void logInfoWithTag(String tag, String msg) {
        String infoMsg = String.format("[%s]%s", tag, msg);
        MarsLogger.getInstance().logInfo(infoMsg);
    }

    /**
     * 调试级别日志
     * @param tag debug 日志的TAG
     * @param msg debug 日志内容
     */
    public static void logDebugWithTag(String tag, String msg) {
        String dbgMsg = String.format("[%s]%s", tag, msg);
        MarsLogger.getInstance().logDebug(dbgMsg);
    }

    /**
     * Uses the fixed flow tag at debug level, e.g. start becomes [txmapsdk_flow]start.
     */
    public static void logFlow(String msg) {
        String flowMsg = String.format("[%s]%s", FLOW_TAG, msg);
        MarsLogger.getInstance().logDebug(flowMsg);
    }

    /**
     * 加上[tag]前缀后输出warn日志
     * @param tag 日志的TAG
     * @param msg 日志内容
     */
    public static void logWarnWithTag(String tag, String msg) {
        String warnMsg = String.format("[%s]%s", tag, msg);
        MarsLogger.getInstance().logWarn(warnMsg);
    }

    /**
     * This check skips the call; MarsLogger checks again and also drops the record when native
     * code is not loaded.
     */
    public static void uploadInfoLog(UploadLog uploadLog) {
        if (uploadLog != null) {
            MarsLogger.getInstance().uploadInfoLog(uploadLog);
        }
    }

    public static void uploadDebugLog(UploadLog uploadLog) {
        if (uploadLog != null) {
            MarsLogger.getInstance().uploadDebugLog(uploadLog);
        }
    }

    public static void uploadWarnLog(UploadLog uploadLog) {
        if (uploadLog != null) {
            MarsLogger.getInstance().uploadWarnLog(uploadLog);
        }
    }

    // Short forms used across the SDK: a/info info, b warn, c/d/debug debug, e tagged info, f error.
    public static void a(String msg) {
        logInfo(msg);
    }

    public static void b(String msg) {
        logWarn(msg);
    }

    public static void b(String tag, String msg) {
        logWarnWithTag(tag, msg);
    }

    public static void c(String msg) {
        logDebug(msg);
    }

    /**
     * The two-argument c and d are identical debug aliases.
     */
    public static void c(String tag, String msg) {
        logDebugWithTag(tag, msg);
    }

    public static void d(String tag, String msg) {
        logDebugWithTag(tag, msg);
    }

    public static void e(String tag, String msg) {
        logInfoWithTag(tag, msg);
    }

    public static void f(String msg) {
        logError(msg);
    }

    public static void info(String msg) {
        logInfo(msg);
    }

    public static void debug(String msg) {
        logDebug(msg);
    }

    /**
     * Holder of three strings sent as one object to native upload; the fields are public and
     * stored exactly as passed.
     */
    public static class UploadLog {
        public String mSubModule;
        public String mEvent;
        public String mExtra;

        public UploadLog(String subModule, String event, String extra) {
            this.mSubModule = subModule;
            this.mEvent = event;
            this.mExtra = extra;
        }
    }
}
