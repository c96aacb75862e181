package com.tencent.navibiz.network.base;

/**
 * A TAA answer that could not be turned into its data: no body, or an HTTP error.
 */
public class TAAConvertException extends Exception {
    private final int code;

    public TAAConvertException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
