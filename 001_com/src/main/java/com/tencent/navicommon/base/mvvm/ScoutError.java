/*
 * Turns a request Throwable into a status code and a message for display.
 */
package com.tencent.navicommon.base.mvvm;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ScoutError {
    private String message;
    private int statusCode;

    public ScoutError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    /**
     * HTTP errors keep their own code and message, and a timeout gives code 1 with the timeout
     * message. Anything else, including null, gives -1 with the generic message. Example: an HTTP
     * 404 yields code 404.
     */
    public static ScoutError parseError(Throwable t) {
        String msg = "未知错误，请重试";
        if (t instanceof HttpException) {
            HttpException exception = (HttpException) t;
            int statusCode = exception.code();

            msg = exception.message();
            return new ScoutError(statusCode, msg);
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求超时，请重试";
            return new ScoutError(1, msg);
        } else {
            return new ScoutError(-1, msg);
        }
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
