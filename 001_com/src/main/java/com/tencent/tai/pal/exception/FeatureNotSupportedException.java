/*
 * Unchecked, so PAL calls can throw it without declaring it; it carries only a message.
 */
package com.tencent.tai.pal.exception;

/**
 * 当前平台不支持所调用的PAL能力
 */
public class FeatureNotSupportedException extends RuntimeException {

    public FeatureNotSupportedException(String message) {
        super(message);
    }
}
