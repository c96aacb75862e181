/*
 * Reports a voice model download: byte counts and percent at start and during progress, then the
 * file or an error.
 */
package com.tencent.wecar.tts.client.net;

import java.io.File;

/**
 * 音色模型下载进度回调
 */
public interface DownLoadModlelCallBack {
    void onStart(long current, long total, float percent);

    void onProgress(long current, long total, float percent);

    void onFinish(File file);

    void onError(String error);
}
