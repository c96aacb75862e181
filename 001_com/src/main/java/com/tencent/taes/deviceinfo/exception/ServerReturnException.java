/*
 * Checked exception with a fixed integer code, built from a message or a cause; when built from a
 * cause, the message becomes the cause's toString().
 */
package com.tencent.taes.deviceinfo.exception;

/**
 * 渠道服务请求失败或返回异常数据，code 区分失败原因
 */
public class ServerReturnException extends Exception {

    private final int code;

    public ServerReturnException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ServerReturnException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
