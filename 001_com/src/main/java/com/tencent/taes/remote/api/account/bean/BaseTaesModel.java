/*
 * Read-only generic envelope of a status, a message and typed data, with isOK as the single
 * success test on status.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * TAES 服务端统一返回结构，status 为 0 表示成功
 */
public class BaseTaesModel<T> {
    private int status;
    private String message;
    private T data;

    public boolean isOK() {
        return status == 0;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
