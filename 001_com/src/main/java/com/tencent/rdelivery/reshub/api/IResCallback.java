package com.tencent.rdelivery.reshub.api;

/**
 * Result of a resource load.
 */
public interface IResCallback {
    void onComplete(boolean isSuccess, IRes res, IResLoadError error);

    void onProgress(float progress);
}
