/*
 * Wraps a value of type T with one of four states, so one object can carry a loading, success,
 * failure or empty result. Each static factory fills only the field its state uses and leaves the
 * others null.
 */
package com.tencent.navicommon.base.mvvm;

/**
 * 带状态的数据包装：加载中、成功、失败、空
 */
public class Resource<T> {

    public enum Status {
        LOADING,
        SUCCESS,
        ERROR,
        EMPTY
    }

    /**
     * All three fields are final, so a Resource never changes after construction; a new state
     * needs a new instance.
     */
    private final Status status;
    private final T data;
    private final ScoutError error;

    public Resource(Status status, T data, ScoutError error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(ScoutError error) {
        return new Resource<>(Status.ERROR, null, error);
    }

    public static <T> Resource<T> empty() {
        return new Resource<>(Status.EMPTY, null, null);
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public ScoutError getError() {
        return error;
    }
}
