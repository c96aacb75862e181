/*
 * Holds an immutable outcome of an integer code, an optional message and a payload, where code 0
 * means success; the factories always leave the message null.
 */
package com.tencent.taes.framework;

/**
 * 获取组件API的结果，code 为 0 时 data 为组件API
 */
public class APIResult<T> {

    public static final int SUCCESS = 0;

    public final int code;
    public final String message;
    public final T data;

    public APIResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static <T> APIResult<T> ofSuccess(T data) {
        return new APIResult<>(SUCCESS, null, data);
    }

    /**
     * Any code is accepted, so passing 0 yields a result that isSuccess reports as successful
     * while data stays null.
     */
    public static <T> APIResult<T> ofError(int code) {
        return new APIResult<>(code, null, null);
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public String codeDescription() {
        return null;
    }
}
