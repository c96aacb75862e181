package com.tencent.navibiz.network.base;

/**
 * The common frame of a TAA server answer: a status, its message and the data.
 */
public class BaseTAAResponse<T> {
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
}
