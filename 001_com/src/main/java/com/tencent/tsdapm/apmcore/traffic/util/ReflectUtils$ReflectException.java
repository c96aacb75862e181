/*
 * Unchecked exception whose three constructors forward a message, a cause, or both to
 * RuntimeException, so callers need not declare it.
 */
package com.tencent.tsdapm.apmcore.traffic.util;

public class ReflectUtils$ReflectException extends RuntimeException {

    private final static long serialVersionUID = 858774075258496016L;

    public ReflectUtils$ReflectException(String message) {
        super(message);
    }

    public ReflectUtils$ReflectException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReflectUtils$ReflectException(Throwable cause) {
        super(cause);
    }
}
