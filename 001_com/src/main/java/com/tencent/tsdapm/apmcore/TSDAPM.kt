/*
 * Serves as the single entry point of the SDK and holds one copy of the configuration for the
 * whole process. Loading the class first tries to load the native library and only records a
 * failure. init then runs once: it deep-copies and validates the config, sets the log level, sets
 * up BaseInfo, installs the reporter, marks the SDK as ready and posts monitor start-up to the
 * monitor thread. Each config getter calls checkInitialized first, so any read before a successful
 * init throws IllegalStateException.
 */
package com.tencent.tsdapm.apmcore

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.tencent.tsdapm.apmcore.base.BaseInfo
import com.tencent.tsdapm.apmcore.collector.CollectorManager
import com.tencent.tsdapm.apmcore.common.logger.ILogger
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.common.thread.ThreadManager
import com.tencent.tsdapm.apmcore.config.Config
import com.tencent.tsdapm.apmcore.config.ConfigChecker
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.data.PerformanceType
import com.tencent.tsdapm.apmcore.monitor.MonitorManager
import com.tencent.tsdapm.apmcore.reporter.Reporter
import com.tencent.tsdapm.apmcore.reporter.impl.YunReporter

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Performance SDK 主类
 */
@SuppressLint("StaticFieldLeak")
object TSDAPM {

    const val TAG = "TSDAPM"
    // 是否已初始化
    @Volatile
    private var isInitialized = false

    // 配置
    private var _config: Config? = null

    // 监控管理器
    private var monitorManager: MonitorManager? = null

    // 采集管理器
    private var collectorManager: CollectorManager? = null

    // 上报
    private var reporter: Reporter? = null

    /**
     * tsdapm native common 动态库是否可加载。
     *
     * 若为 false，native 相关能力（堆 dump/hook）不可用，其它不依赖 native 的功能不受影响。
     */
    @Volatile
    private var nativeLibLoaded = true

    /**
     * Runs on first access to the object, after the property initializers written above it.
     * nativeLibLoaded must stay declared before this block, or its "= true" initializer would
     * overwrite the false set here.
     */
    init {
        try {
            System.loadLibrary("tsdapm_native_common")
        } catch (e: UnsatisfiedLinkError) {
            // native_common 加载失败：仅做标记，不影响其它功能
            nativeLibLoaded = false
        }
    }

    private val isInitializing = AtomicBoolean(false)

    /**
     * 检查是否已初始化
     */
    private fun checkInitialized() {
        // isInitialized is set only after the config is copied, checked and applied. A non-null
        // _config alone does not let callers through.
        if (!isInitialized) {
            throw IllegalStateException("PerformanceSDK must be initialized first!")
        }
    }

    private fun createReporter(
        reportConfig: Config.ReportConfig,
        config: Config,
    ) {
        // The YUN type builds its own YunReporter from the copied config. Every other type
        // installs the dataReporter object supplied in the report config.
        if (reportConfig.type == Config.ReportConfig.ReporterType.YUN) {
            val yunReporter = YunReporter(config)
            Reporter.setDataReporter(yunReporter)
        } else {
            Reporter.setDataReporter(reportConfig.dataReporter)
        }
    }

    private fun getConfig(): Config {
        checkInitialized()
        // The !! cannot fail here, because checkInitialized passes only after init has assigned
        // _config.
        return _config!!
    }

    /**
     * 初始化 SDK
     */
    @JvmStatic
    fun init(config: Config) {
        // 检查是否已经初始化
        if (!isInitializing.compareAndSet(false, true)) {
            // Reached on any later call, whether the earlier init finished or is still running.
            // Only a failed init clears the flag again.
            Logger.i(TAG, "SDK already initialized, skipping...")
            return
        }

        // native_common 加载失败时仅记录日志，其它能力继续初始化
        if (!nativeLibLoaded) {
            val cause =
                "tsdapm_native_common load failed, native 相关能力（堆 dump/hook）不可用"
            Logger.e(TAG, cause)
        }

        try {
            // 深拷贝配置，避免外部修改影响
            _config = config.deepCopy()
            // If validation throws, _config is already assigned, but isInitialized stays false, so
            // the getters still reject access.
            ConfigChecker.checkConfig(_config!!)
            Logger.i(TAG, "tsdapm init config: ${_config}")

            Logger.debug = _config!!.isLogDebug

            // 初始化基础信息类
            BaseInfo.init(_config!!.context as Application)

            // 创建Reporter
            createReporter(_config!!.report, _config!!)

            // Must be set before posting, because the posted runnable calls getContext, which
            // would throw IllegalStateException otherwise.
            isInitialized = true

            // 启动监控
            ThreadManager.postToMonitorThread(Runnable {
                MonitorManager.startMonitors(getContext())
            })

            Logger.i(TAG, "SDK initialized successfully")
            return
        } catch (e: Exception) {
            // 初始化失败，重置标志
            isInitializing.set(false)
            // The flag was reset above, so the caller may call init again after a failure, for
            // example a validation error or a context that cannot be cast to Application. The
            // exception is still rethrown.
            Logger.e(TAG, "SDK initialization failed: ${e.message}, stack trace: ${e.stackTraceToString()}")
            throw e
        }
    }

    @JvmStatic
    fun setLoggerImpl(
        loggerImpl: ILogger,
    ) {
        // Sets the Kotlin-side logger first, then calls the native initNativeLog.
        Logger.loggerImpl = loggerImpl
        initNativeLog()
    }

    private external fun initNativeLog()

    /**
     * 采集性能快照，支持多监控项同时采样
     *
     * 使用示例：
     * ```kotlin
     * TSDAPM.collect(listOf(PerformanceType.CPU, PerformanceType.MEMORY_JAVA_HEAP)) { result ->
     *     val cpuData = result[PerformanceType.CPU]
     *     val memData = result[PerformanceType.MEMORY_JAVA_HEAP]
     * }
     * ```
     *
     * @param types 需要采集的监控项类型列表
     * @param callback 采集完成回调，返回各监控项的数据
     */
    fun collect(
        types: List<PerformanceType>,
        callback: (Map<PerformanceType, PerformanceData<*>>) -> Unit,
    ) {
        checkInitialized()
    }

    /**
     * 获取采集器配置
     */
    val collectorConfig: Config.CollectorConfig get() {
        checkInitialized()
        return getConfig().collector
    }

    /**
     * 获取上下文
     */
    fun getContext(): Context {
        checkInitialized()
        return getConfig().context
    }

    val logUploadPath: String get() {
        checkInitialized()
        return getConfig().logUploadPath
    }

    /**
     * 获取监控配置
     */
    val monitorConfig: Config.MonitorConfig get() {
        checkInitialized()
        return getConfig().monitor
    }

    /**
     * 获取上报配置
     */
    fun getReportConfig(): Config.ReportConfig {
        checkInitialized()
        return getConfig().report
    }

    /**
     * 判断是否Debug
     */
    val isDebug: Boolean get() {
        checkInitialized()
        return getConfig().isDebug
    }

    /**
     * 启动监控
     */
    fun startMonitor() {
        checkInitialized()
    }

    /**
     * 停止监控
     */
    fun stopMonitor() {
        checkInitialized()
    }
}
