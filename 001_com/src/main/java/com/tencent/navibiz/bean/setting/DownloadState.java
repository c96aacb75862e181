package com.tencent.navibiz.bean.setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 下载状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DownloadState {
    /**
     * 未下载
     */
    int NOT_DOWNLOADED = 1;

    /**
     * 已下载
     */
    int DOWNLOADED = 2;

    /**
     * 下载暂停
     */
    int DOWNLOAD_PAUSED = 3;

    /**
     * 下载中
     */
    int DOWNLOADING = 4;

    /**
     * 等待下载
     */
    int DOWNLOAD_WAITING = 5;
}
