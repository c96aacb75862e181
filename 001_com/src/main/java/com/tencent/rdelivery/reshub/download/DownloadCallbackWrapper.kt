/*
 * Forwards download callbacks unchanged, except that completion first drops the task from
 * DownloadingTaskManager's list.
 */
package com.tencent.rdelivery.reshub.download

import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork

class DownloadCallbackWrapper(
    private val callback: IRDownload.IDownloadCallback,
    private val task: DownloadingTask
) : IRDownload.IDownloadCallback {

    override fun onComplete(result: IRNetwork.ResultInfo) {
        // Removal comes first, so cancelResTasks no longer sees this task by the time onComplete
        // runs.
        DownloadingTaskManager.taskComplete(task)
        callback.onComplete(result)
    }

    override fun onProgress(progress: Long, total: Long) {
        callback.onProgress(progress, total)
    }

}
