/*
 * Generic server envelope of a status code, a message and a typed payload, all read-only here.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 服务端统一返回结构，data 为具体的业务结果
 */
public class TDFBaseModel<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the data field, typed as T, even though the getter is named getBaseModel.
     */
    public T getBaseModel() {
        return data;
    }
}
