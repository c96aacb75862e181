/*
 * Static setters that store a global exception handler and logger in shared Utils fields; a later
 * call replaces an earlier one.
 */
package com.tencent.map.paas.threads;

import com.tencent.map.paas.function.Function1P;
import com.tencent.map.paas.threads.internal.Utils;

public class ThreadsConfig {

    public static void setDefaultExceptionHandler(Function1P<Throwable> onExceptionHappened) {
        Utils.onExceptionHappened = onExceptionHappened;
    }

    public static void setLogger(Function1P<String> logger) {
        Utils.logger = logger;
    }

}
