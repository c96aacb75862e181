/*
 * Wraps one request's status with either its result data or an error code and message. Instances
 * are normally built through the loading, success and error factories. Non-error states always get
 * errorCode 0 and a null message, and error states always get null data. IDLE has no factory, so
 * it can only be produced through the public constructor.
 */
package com.tencent.navibiz.cydetec.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 加载状态封装
 * <p>
 * - IDLE: 初始空闲
 * - LOADING: 请求中
 * - SUCCESS: 成功
 * - ERROR: 错误，携带错误码和错误信息
 */
public final class LoadState<T> {
    public enum Status {
        IDLE,
        LOADING,
        SUCCESS,
        ERROR
    }

    public final Status status;
    @Nullable
    public final T data;
    public final int errorCode;
    @Nullable
    public final String errorMessage;

    public LoadState(@NonNull Status status,
                     @Nullable T data,
                     int errorCode,
                     @Nullable String errorMessage) {
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static <T> LoadState<T> loading() {
        return new LoadState<>(Status.LOADING, null, 0, null);
    }

    public static <T> LoadState<T> success(@Nullable T data) {
        return new LoadState<>(Status.SUCCESS, data, 0, null);
    }

    public static <T> LoadState<T> error(int errorCode, @Nullable String errorMessage) {
        return new LoadState<>(Status.ERROR, null, errorCode, errorMessage);
    }

    /**
     * Only ERROR counts; a LOADING or IDLE state is not an error, even though it also carries null
     * data.
     */
    public boolean isError() {
        return status == Status.ERROR;
    }

    @NonNull
    @Override
    public String toString() {
        // Error code and message are appended only for ERROR, and the data is never printed. For
        // example, error(-1, "timeout") prints LoadState{status=ERROR, errCode=-1,
        // errMsg=timeout}.
        return "LoadState{" +
                "status=" + status +
                (isError() ? ", errCode=" + errorCode + ", errMsg=" + errorMessage : "") +
                "}";
    }
}
