/*
 * Static facade over one shared CloudTaesLog instance: each method passes its arguments unchanged
 * to the matching level method (d, e, i or w), so account code can log without holding a logger.
 * The map and eventCode variants also pass the local flag straight through.
 */
package com.tencent.taes.account;

import com.tencent.taes.log.CloudTaesLog;

import java.util.Map;

public class AccountLog
{
    /**
     * Created once at class load and used by every method below; because it is public and not
     * final, assigning it redirects all account logging.
     */
    public static CloudTaesLog logger = CloudTaesLog.getLog("T", "A");

    public static void debug(String tag, String msg)
    {
        logger.d(tag, msg);
    }

    public static void debugWithMap(String tag, String message, String eventCode, Map<String, String> map,
            boolean local)
    {
        logger.d(tag, message, eventCode, map, local);
    }

    public static void debugEvent(String tag, String message, String eventCode, boolean local)
    {
        logger.d(tag, message, eventCode, local);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable)
    {
        logger.e(tag, message, throwable);
    }

    public static void error(String tag, String message)
    {
        logger.e(tag, message);
    }

    public static void errorWithMap(String tag, String message, String eventCode,
            Map<String, String> map, boolean local)
    {
        logger.e(tag, message, eventCode, map, local);
    }

    public static void info(String tag, String message)
    {
        logger.i(tag, message);
    }

    public static void warn(String tag, String message)
    {
        logger.w(tag, message);
    }
}
