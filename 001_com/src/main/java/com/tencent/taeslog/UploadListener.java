/*
 * Callbacks for a log upload: progress, the uploaded file, a failure and completion.
 */
package com.tencent.taeslog;

import java.io.File;

/**
 * 日志上传回调
 */
public interface UploadListener {

    void onProgress(float progress);

    void onSuccess(File file);

    void onError(Throwable throwable);

    void onCompleted();
}
