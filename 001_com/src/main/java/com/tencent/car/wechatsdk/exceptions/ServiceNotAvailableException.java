/*
 * Unchecked exception with a message, kept through code shrinking by its Keep annotation.
 */
package com.tencent.car.wechatsdk.exceptions;

import androidx.annotation.Keep;

/**
 * 微信服务不可用
 */
@Keep
public class ServiceNotAvailableException extends RuntimeException {
    public ServiceNotAvailableException(String detailMessage) {
        super(detailMessage);
    }
}
