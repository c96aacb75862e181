package com.tencent.taes.cloudres.download;

import java.util.List;

/**
 * 下载入口，任务交给DownloadManagerService排队执行
 */
public class DownloadHelper {

    private final DownloadManagerService mService = new DownloadManagerService();

    public DownloadHelper() {
        mService.init(3);
    }

    public void registerListener(DownloadListener listener) {
        mService.setListener(listener);
    }

    /**
     * Must be called before start; the queues are created again for the new limit.
     */
    public void setMaxTask(int maxTask) {
        mService.init(maxTask);
    }

    public void start(List<DownloadInfo> downloadInfos) {
        mService.start(downloadInfos);
    }
}
