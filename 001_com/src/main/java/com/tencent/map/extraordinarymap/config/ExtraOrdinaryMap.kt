/*
 * Holds the library's start-up routine and its native-library loading hook as companion members.
 * init first pushes each Configuration adapter into its global holder: context, logger, reporter,
 * KV storage, executors, downloader, FPS controller and image loader. It then starts SoLoader,
 * Bugly and the TDF debug box with the application from FloatUtil, sets the VL debug flags and the
 * API provider, and finally configures SelriTra, registering widget classes under their tag names.
 * loadLibrary routes through the replaceable mSoLoader, which defaults to System.loadLibrary.
 */
package com.tencent.map.extraordinarymap.config

import com.facebook.soloader.SoLoader
import com.tencent.map.extraordinarymap.overlay.widget.ExBannerWidget
import com.tencent.map.extraordinarymap.overlay.widget.ExGestureWidget
import com.tencent.map.extraordinarymap.overlay.widget.ExGradientTextWidget
import com.tencent.map.extraordinarymap.overlay.widget.ExGradientWidget
import com.tencent.map.extraordinarymap.overlay.widget.ExImageWidget
import com.tencent.map.extraordinarymap.overlay.widget.ExLottieWidget
import com.tencent.map.extraordinarymap.overlay.widget.ExPagWidget
import com.tencent.map.extraordinarymap.overlay.widget.ExTextWidget
import com.tencent.map.extraordinarymap.overlay.widget.ExVideoWidget
import com.tencent.map.extraordinarymap.utils.ContextHolder
import com.tencent.map.extraordinarymap.utils.Downloader
import com.tencent.map.extraordinarymap.utils.HwFpsController
import com.tencent.map.extraordinarymap.utils.ImgLoader
import com.tencent.map.extraordinarymap.utils.KvStorage
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.MapVLInjector
import com.tencent.map.extraordinarymap.utils.Reporter
import com.tencent.map.extraordinarymap.utils.VLApiProvider
import com.tencent.map.extraordinarymap.utils.VlDebugHelper
import com.tencent.tdf.develop.TDFDebugBox
import com.tencent.selritra.vnutil.tool.FloatUtil
import com.tencent.selritra.vnutil.tool.ThreadManager2
import app.units.BuglyInitHelper
import app.units.ContextHolder2
import card.SelriTraConfig

class ExtraOrdinaryMap {
    companion object {
        const val LOG_TAG = "ExtraOrdinaryMap"
        var lazyLoad = false

        /**
         * Assign a different ISoLoader here to change how loadLibrary loads libraries; the default
         * throws UnsatisfiedLinkError when a library cannot be found.
         */
        var mSoLoader = object : ISoLoader() {
            override fun loadLibrary(libName: String) {
                System.loadLibrary(libName)
            }
        }

        @Throws(InterruptedException::class)
        fun init(config: Configuration) {
            // 初始化内置ContextHolder
            ContextHolder.context = config.context

            // 初始化日志系统
            config.logger?.run {
                // The logger and reporter are set only when supplied; with null, that holder keeps
                // whatever adapter it already had.
                Logger.setAdapter(this)
            }
            config.reporter?.run {
                Reporter.setAdapter(this)
            }

            // 初始化 KvStorage
            KvStorage.setAdapter(config.context, config.kvStorage)

            // 初始化线程池
            ThreadManager2.setTaskExecutor(config.threadExecutor?.createTaskExecutor())
            // Both executors are passed even when threadExecutor is null, in which case
            // ThreadManager2 receives null for each.
            ThreadManager2.setIoExecutor(config.threadExecutor?.createIOExecutor())

            // 初始化 Downloader
            Downloader.setAdapter(config.downloader)

            // 初始化 HwFpsController
            HwFpsController.adapter = config.fpsController

            // 初始化 ImgLoader
            ImgLoader.setAdapter(config.imgLoader)

            // 初始化 SoLoader
            try {
                // SoLoader failures are printed and swallowed, so init still continues with the
                // steps below.
                SoLoader.init(FloatUtil.getApplication(), false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            ContextHolder2.initContext(FloatUtil.getApplication())

            //初始化 Bugly
            BuglyInitHelper.init(FloatUtil.getApplication())

            //初始化 profiler
            TDFDebugBox.initialize(FloatUtil.getApplication())

            //初始化 VlDebug
            VlDebugHelper.debugBundleNames = config.vlDebugProvider?.debugBundleNamesInfo
            // Debug stays off unless a provider exists and reports it open; the bundle names stay
            // null when there is no provider.
            VlDebugHelper.debugOpen = (config.vlDebugProvider?.isDebugOpen ?: false)

            // 初始化 VLApiProvider
            VLApiProvider.setAdapter(config.vlApiProvider)

            SelriTraConfig.setLogLevel(2)
            // Each registerEventClass ties a tag name such as "tm-text" to the widget class that
            // handles it, so a new widget type needs its own line here.
            SelriTraConfig.getInstance()
                .setDebugEnabled(false)
                .setRenderConfig(MapVLInjector(FloatUtil.getApplication()))
                .registerEventClass("tm-text", ExTextWidget::class.java)
                .registerEventClass("tm-image", ExImageWidget::class.java)
                .registerEventClass("tm-pag", ExPagWidget::class.java)
                .registerEventClass("tm-video", ExVideoWidget::class.java)
                .registerEventClass("tm-banner", ExBannerWidget::class.java)
                .registerEventClass("tm-gesture-monitor", ExGestureWidget::class.java)
                .registerEventClass("tm-lottie", ExLottieWidget::class.java)
                .registerEventClass("tm-gradient-view", ExGradientWidget::class.java)
                .registerEventClass("tm-gradient-label", ExGradientTextWidget::class.java)
        }

        fun loadLibrary(libName: String) {
            // mSoLoader is read at call time, so a replacement assigned before this call takes
            // effect.
            mSoLoader.loadLibrary(libName)
        }
    }

    /**
     * Base type for mSoLoader; subclass it to supply a custom library loader.
     */
    abstract class ISoLoader {
        abstract fun loadLibrary(libName: String)
    }
}
