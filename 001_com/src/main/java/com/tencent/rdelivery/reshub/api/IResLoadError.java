package com.tencent.rdelivery.reshub.api;

/**
 * Why a resource load failed; code 0 means no error.
 */
public interface IResLoadError {
    int code();

    String message();

    Throwable exception();
}
