/*
 * Receives byte counts as a response body is read.
 */
package com.tencent.taes.cloudres.download;

/**
 * 下载进度回调
 */
public interface DownloadProgressListener {

    void progress(long readLength, long length, boolean isComplete);
}
