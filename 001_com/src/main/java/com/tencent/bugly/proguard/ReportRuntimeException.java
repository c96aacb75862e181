/*
 * Unchecked exception that carries only a message string.
 */
package com.tencent.bugly.proguard;

public class ReportRuntimeException extends RuntimeException {
    public ReportRuntimeException(String str) {
        super(str);
    }
}
