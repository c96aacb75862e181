package com.tencent.bugly.proguard;

public class an {
    /** Logs the throwable; true once it is logged. */
    public static boolean b(Throwable throwable) {
        ErrorLogger.logThrowable(throwable);
        return true;
    }
}
