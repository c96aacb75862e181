/*
 * Generic response envelope with a status, a message and a typed payload. isSuccess checks only
 * status, so data can still be null.
 */
package com.tencent.taeslog;

/**
 * 服务端统一返回结构，status 为 0 表示成功
 */
public class TDFModel<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == 0;
    }
}
