package com.tencent.pangu.mapbase;

import com.tencent.pangu.mapbase.common.ReturnMessage;

/**
 * Result of an asynchronous engine request: P is the request parameter, R the result it produced.
 */
public interface CallbackBase<P, R> {
    void onResult(ReturnMessage returnMessage, int requestId, P param, R result);

    void onCanceled(int requestId, boolean isActive, ReturnMessage returnMessage);
}
