/*
 * Collects the Context and the adapters the library is started with: reporting, logging, KV
 * storage, thread executors, downloading, image loading, FPS control, and the SelriTra API and
 * debug providers. The constructor is private, so instances come only from the nested Builder,
 * whose setters each store one adapter and return the builder for chaining. build() supplies a
 * DefaultDownloaderImpl when no downloader was given and copies every field into a new
 * Configuration; the other adapters may remain null. ExtraOrdinaryMap.init reads this object to
 * set up its global adapters.
 */
package com.tencent.map.extraordinarymap.config

import android.content.Context
import com.tencent.map.extraordinarymap.config.inject.IDownloader
import com.tencent.map.extraordinarymap.config.inject.IHwFpsController
import com.tencent.map.extraordinarymap.config.inject.IImgLoader
import com.tencent.map.extraordinarymap.config.inject.IKvStorage
import com.tencent.map.extraordinarymap.config.inject.ILogger
import com.tencent.map.extraordinarymap.config.inject.IReporter
import com.tencent.map.extraordinarymap.config.inject.IThreadExecutor
import com.tencent.map.extraordinarymap.config.inject.IVLApiProvider
import com.tencent.map.extraordinarymap.config.inject.IVLDebugProvider
import com.tencent.map.extraordinarymap.utils.implementations.DefaultDownloaderImpl

/**
 * Every adapter field is a nullable var, where null means none was supplied; the exception is
 * downloader, which build() always sets.
 */
class Configuration private constructor(val context: Context) {
    /**
     * 数据上报
     */
    var reporter: IReporter? = null

    /**
     * 日志
     */
    var logger: ILogger? = null

    /**
     * KV 存储
     */
    var kvStorage: IKvStorage? = null

    /**
     * 线程池
     */
    var threadExecutor: IThreadExecutor? = null

    /**
     * 下载器
     */
    var downloader: IDownloader? = null

    /**
     * 图片加载器
     */
    var imgLoader: IImgLoader? = null

    /**
     * FPS Controller
     */
    var fpsController: IHwFpsController? = null

    /**
     * SelriTra API 提供者
     */
    var vlApiProvider: IVLApiProvider? = null

    /**
     * SelriTra 调试配置
     */
    var vlDebugProvider: IVLDebugProvider? = null

    /**
     * The Context given here is passed unchanged to every Configuration this builder creates.
     */
    class Builder(val context: Context) {
        private var reporter: IReporter? = null
        private var logger: ILogger? = null
        private var kvStorage: IKvStorage? = null
        private var threadExecutor: IThreadExecutor? = null

        private var downloader: IDownloader? = null
        private var imgLoader: IImgLoader? = null
        private var fpsController: IHwFpsController? = null
        private var vlApiProvider: IVLApiProvider? = null
        private var vlDebugProvider: IVLDebugProvider? = null

        fun reporter(reporter: IReporter) = apply { this.reporter = reporter }
        fun logger(logger: ILogger) = apply { this.logger = logger }
        fun kvStorage(kvStorage: IKvStorage) = apply { this.kvStorage = kvStorage }
        fun threadExecutor(threadExecutor: IThreadExecutor) = apply { this.threadExecutor = threadExecutor }
        fun downloader(downloader: IDownloader) = apply { this.downloader = downloader }
        fun imgLoader(imgLoader: IImgLoader) = apply { this.imgLoader = imgLoader }
        fun fpsController(fpsController: IHwFpsController) = apply { this.fpsController = fpsController }
        fun vlApiProvider(vlApiProvider: IVLApiProvider) = apply { this.vlApiProvider = vlApiProvider }
        /**
         * Unlike the other setters, this one accepts null, so a caller can pass an optional debug
         * provider straight through.
         */
        fun vlDebugProvider(vlDebugProvider: IVLDebugProvider?) = apply { this.vlDebugProvider = vlDebugProvider }

        fun build(): Configuration {
            // The default is stored in the builder field itself, so a later build() on the same
            // builder reuses that same downloader instance.
            if (downloader == null) {
                downloader = DefaultDownloaderImpl()
            }
            // Each build() returns a new Configuration; the builder keeps its values, so it can be
            // reused.
            return Configuration(context).apply {
                this.logger = this@Builder.logger
                this.reporter = this@Builder.reporter
                this.kvStorage = this@Builder.kvStorage
                this.threadExecutor = this@Builder.threadExecutor
                this.downloader = this@Builder.downloader
                this.imgLoader = this@Builder.imgLoader
                this.fpsController = this@Builder.fpsController
                this.vlApiProvider = this@Builder.vlApiProvider
                this.vlDebugProvider = this@Builder.vlDebugProvider
            }
        }
    }
}
