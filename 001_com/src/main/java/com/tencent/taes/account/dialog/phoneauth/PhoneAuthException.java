/*
 * Exception carrying a negative err code and a bizCode. Each static factory fixes err and sets
 * bizCode to 0.
 */
package com.tencent.taes.account.dialog.phoneauth;

/**
 * A failed phone-auth request: err tells which step of the HTTP exchange failed.
 */
public class PhoneAuthException extends Exception {
    /**
     * The codes run from -101 to -105: sending the request, a non-success status, a missing body,
     * reading the body, and parsing it.
     */
    public static final int ERR_REQUEST_IO = -101;
    public static final int ERR_RESPONSE_NOT_SUCCESSFUL = -102;
    public static final int ERR_RESPONSE_BODY_NULL = -103;
    public static final int ERR_RESPONSE_READ_IO = -104;
    public static final int ERR_RESPONSE_PARSE = -105;

    private final int err;
    /**
     * Only the public constructor can set a non-zero bizCode; every factory passes 0.
     */
    private final int bizCode;

    public PhoneAuthException(int err, int bizCode, String message) {
        super(message);
        this.err = err;
        this.bizCode = bizCode;
    }

    public int getErr() {
        return err;
    }

    public int getBizCode() {
        return bizCode;
    }

    /**
     * Example: requestExecuteIOException("timeout") gives err -101, bizCode 0 and the message
     * "timeout".
     */
    public static PhoneAuthException requestExecuteIOException(String msg) {
        return new PhoneAuthException(ERR_REQUEST_IO, 0, msg);
    }

    public static PhoneAuthException httpResponseNotSuccessful(String msg) {
        return new PhoneAuthException(ERR_RESPONSE_NOT_SUCCESSFUL, 0, msg);
    }

    public static PhoneAuthException httpResponseBodyNull(String msg) {
        return new PhoneAuthException(ERR_RESPONSE_BODY_NULL, 0, msg);
    }

    public static PhoneAuthException httpResponseReadIOException(String msg) {
        return new PhoneAuthException(ERR_RESPONSE_READ_IO, 0, msg);
    }

    public static PhoneAuthException httpResponseParseError(String msg) {
        return new PhoneAuthException(ERR_RESPONSE_PARSE, 0, msg);
    }
}
