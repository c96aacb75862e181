/*
 * Holds two global hooks, a logger and a fallback exception handler, plus the runner that both
 * executors wrap their tasks in. runWithExceptionCallback keeps any Throwable from the task from
 * escaping. The Throwable goes to the task's callback when one is given; otherwise it is printed
 * and passed to onExceptionHappened.
 */
package com.tencent.map.paas.threads.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.tencent.map.paas.function.Function1P;
import com.tencent.map.paas.threads.OnExceptionCallback;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class Utils {
    // log 函数
    public static Function1P<String> logger;

    public static void log(String log) {
        // Read once into a local so that a concurrent reset to null cannot slip between the check
        // and the call.
        Function1P<String> logger = Utils.logger;
        if (logger == null) {
            return;
        }
        logger.invoke(log);
    }

    public static Function1P<Throwable> onExceptionHappened;

    public static void runWithExceptionCallback(@NonNull Runnable runnable, @Nullable OnExceptionCallback callback) {
        try {
            runnable.run();
        } catch (Throwable throwable) {
            if (callback != null) {
                try {
                    callback.onException(throwable);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // A supplied callback replaces the global handler, and onExceptionHappened is not
                // told.
                return;
            }
            throwable.printStackTrace();
            Function1P<Throwable> onExceptionHappened = Utils.onExceptionHappened;
            if (onExceptionHappened != null) {
                try {
                    onExceptionHappened.invoke(throwable);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }
}
