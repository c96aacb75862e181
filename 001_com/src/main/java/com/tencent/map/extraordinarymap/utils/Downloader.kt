/*
 * Forwards download requests to a replaceable IDownloader set through setAdapter; while no adapter
 * is set, download does nothing and the listener is never called.
 */
package com.tencent.map.extraordinarymap.utils

import com.tencent.map.extraordinarymap.config.inject.IDownloader

class Downloader {
    companion object {

        var realDownloader: IDownloader? = null

        fun setAdapter(adapter: IDownloader?) {
            this.realDownloader = adapter
        }

        fun download(url: String, filePath: String, listener: IDownloader.Listener) {
            this.realDownloader?.download(url, filePath, listener)
        }

    }
}
