/*
 * Pairs a resource id with its running download task, so a download can be found by id and
 * cancelled; cancel returns what the task's cancel returns.
 */
package com.tencent.rdelivery.reshub.download;

import com.tencent.raft.standard.net.IRDownload;

/**
 * A running download of one resource.
 */
public class DownloadingTask {
    private final String resId;
    private final IRDownload.IRDownloadTask task;

    public DownloadingTask(String resId, IRDownload.IRDownloadTask task) {
        this.resId = resId;
        this.task = task;
    }

    public String getResId() {
        return resId;
    }

    public boolean cancel() {
        return task.cancel();
    }
}
