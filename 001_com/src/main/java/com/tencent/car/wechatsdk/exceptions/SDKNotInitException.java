/*
 * Unchecked exception for use of the SDK before it is initialised; the no-argument form supplies a
 * fixed default message, and the others pass message and cause to RuntimeException.
 */
package com.tencent.car.wechatsdk.exceptions;

import androidx.annotation.Keep;

/**
 * sdk未初始化
 */
@Keep
public class SDKNotInitException extends RuntimeException {

    public SDKNotInitException() {
        super("sdk not init yet !!!");
    }

    public SDKNotInitException(String detailMessage) {
        super(detailMessage);
    }

    public SDKNotInitException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public SDKNotInitException(Throwable throwable) {
        super(throwable);
    }
}
