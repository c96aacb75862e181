/*
 * Callbacks through which a download task reports each change of state, its progress and its
 * speed, always with the DownloadInfo concerned.
 */
package com.tencent.taes.cloudres.download;

/**
 * 下载状态回调
 */
public interface DownloadListener {

    void start(DownloadInfo info);

    void wait(DownloadInfo info);

    void complete(DownloadInfo info);

    void error(DownloadInfo info, String msg, int errorCode);

    void pause(DownloadInfo info);

    void progress(long downloaded, long total, boolean isComplete, DownloadInfo info, long speed);

    void delete(DownloadInfo info);
}
