/*
 * Callback that receives a non-null throwable, passed to executors as an optional error handler.
 */
package com.tencent.map.paas.threads;

import androidx.annotation.NonNull;

public interface OnExceptionCallback {

    /**
     * 捕获到异常的回调
     *
     * @param throwable 捕获到的异常
     */
    void onException(@NonNull Throwable throwable);
}
