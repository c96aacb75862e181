/*
 * Sends a throwable to the shared monitor logger under a fixed tag.
 */
package com.tencent.bugly.proguard;

import com.tencent.rmonitor.common.logger.Logger;

public class ErrorLogger {
    public static void logThrowable(Throwable throwable) {
        Logger.INSTANCE.exception("VelleVel_error", throwable);
    }
}
