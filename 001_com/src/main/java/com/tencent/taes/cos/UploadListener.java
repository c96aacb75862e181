/*
 * Callbacks through which a file upload reports progress and its outcome.
 */
package com.tencent.taes.cos;

import java.io.File;

/**
 * 文件上传回调
 */
public interface UploadListener {

    void onProgress(float progress);

    void onSuccess(File file);

    void onError(Throwable throwable);

    void onCompleted();
}
