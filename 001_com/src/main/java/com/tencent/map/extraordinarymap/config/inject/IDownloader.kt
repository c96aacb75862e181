package com.tencent.map.extraordinarymap.config.inject

import java.io.File

/**
 * 下载
 */
interface IDownloader {

    /**
     * 下载
     */
    fun download(url: String, filePath: String, listener: Listener?)

    /**
     * 监听器
     */
    interface Listener {
        /**
         * 成功
         */
        fun onDownloadSuccess(url: String, file: File)

        /**
         * 失败
         */
        fun onDownloadFailed(url: String)

        /**
         * 下载进度回调
         */
        fun onDownloadProgressUpdate(progress: Float) {}
    }
}
