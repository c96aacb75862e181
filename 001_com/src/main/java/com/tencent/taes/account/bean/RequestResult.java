/*
 * Immutable outcome of an account request, built only through the three factory methods. Each
 * factory sets the type tag and either the data or the exception, and the flag methods read only
 * that tag.
 */
package com.tencent.taes.account.bean;

import com.tencent.taes.account.error.AccountException;

/**
 * 一次账号请求的结果：来自网络、来自缓存，或失败
 */
public class RequestResult<T> {
    private static final int FROM_NET = 0;
    private static final int FROM_CACHE = 1;
    private static final int FAILED = 2;

    /**
     * One of FROM_NET, FROM_CACHE or FAILED. The private constructor keeps other values out.
     */
    private final int type;
    private final T data;
    private final AccountException accountException;

    private RequestResult(int type, T data, AccountException accountException) {
        this.type = type;
        this.data = data;
        this.accountException = accountException;
    }

    /**
     * isSuccess stays true even when data is null, because only the type is checked.
     */
    public static <T> RequestResult<T> fromNet(T data) {
        return new RequestResult<>(FROM_NET, data, null);
    }

    public static <T> RequestResult<T> fromCache(T data) {
        return new RequestResult<>(FROM_CACHE, data, null);
    }

    /**
     * Data is null on failure, and getAccountException returns null for both net and cache
     * results.
     */
    public static <T> RequestResult<T> fromError(AccountException exception) {
        return new RequestResult<>(FAILED, null, exception);
    }

    public boolean isSuccess() {
        return type != FAILED;
    }

    public boolean isFailed() {
        return type == FAILED;
    }

    public boolean isFromNet() {
        return type == FROM_NET;
    }

    public boolean isFromCache() {
        return type == FROM_CACHE;
    }

    public T getData() {
        return data;
    }

    public AccountException getAccountException() {
        return accountException;
    }
}
