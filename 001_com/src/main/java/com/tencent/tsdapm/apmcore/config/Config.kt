/*
 * Holds the settings for the APM library: identity values, debug flags, a log upload path, and
 * nested groups for monitors, collectors and reporting. Because the constructor is private,
 * callers get a Config through Builder.build or the companion's default, both of which fill any
 * group not set with its defaults. The nested groups hold references that the Builder and copy
 * share rather than duplicate, so deepCopy exists to give a Config its own monitor and collector
 * objects.
 */
package com.tencent.tsdapm.apmcore.config

import android.content.Context

import com.tencent.tsdapm.apmcore.reporter.DataReporter
import com.tencent.tsdapm.apmcore.reporter.impl.DefaultReporter

import kotlin.jvm.JvmName

/**
 * TSD APM 配置类
 */
data class Config private constructor(
    val wecarId: String,
    val channel: String,                    // 渠道号
    val appVersion: String,                 // App 版本号
    var context: Context,
    val isDebug: Boolean = false,           // 是否开启调试模式
    val isLogDebug: Boolean = false,           // 是否开启日志调试
    val monitor: MonitorConfig,             // 监控配置
    val collector: CollectorConfig,         // 采集器配置
    val report: ReportConfig,               // 上报配置
    val logUploadPath:String =""             //日志上传路径
) {
    /**
     * Collector settings whose fields are var, so they can still change after build. Per the
     * existing comments, commandTimeout 5000 and systemBaseInfoDumpInterval 10_000 are
     * milliseconds (5 s and 10 s).
     */
    data class CollectorConfig(
        var commandTimeout: Long = 5000,        // 命令超时时间（默认 5 秒）
        var outputFormat: OutputFormat = OutputFormat.JSON,
        var enableMemoryDump: Boolean = true,    // 是否启用内存转储
        var memoryDumpInterval: Long = 120000L,
        var systemBaseInfoDumpInterval: Long = 10_000,  // 系统基本信息转储间隔(默认10秒)
    ) {

        enum class OutputFormat {
            JSON,   // JSON 格式
            CSV,    // CSV 格式
            XML     // XML 格式
        }
    }

    /**
     * Fields are val, so changes go through copy(). Each ReportConfig() without arguments creates
     * its own DefaultReporter, while copy() keeps the same reporter instance.
     */
    data class ReportConfig(
        val type: ReporterType = ReporterType.DEFAULT,       // 上报类型
        val dataReporter: DataReporter = DefaultReporter(),  // 上报器
        val enableLocalCache: Boolean = true,   // 是否启用本地缓存
        val maxCacheSize: Int = 1000            // 最大缓存数量
    ) {

        enum class ReporterType {
            DEFAULT,    // 默认上报方式
            YUN,        // 云上报
            EXTERNAL    // 外部上报
        }
    }

    /**
     * Every monitor is off by default, yet each nested config object is still created, so code can
     * read a monitor's settings even when its flag is false; trafficMonitorConfig is the one
     * paired with enableNetworkMonitor.
     */
    data class MonitorConfig(
        var enableJavaHeapMonitor: Boolean = false,          // 是否启用 Java 堆监控
        var enableCpuMonitor: Boolean = false,               // 是否启用 CPU 监控
        var enableNetworkMonitor: Boolean = false,            // 是否启用网络流量监控
        var enableFrameRateMonitor: Boolean = false,         // 是否启用帧率监控
        var enableNativeHeapMonitor: Boolean = false,        // 是否启用 Native 堆监控
        var enableSystemBaseInfoMonitor: Boolean = false,
        var enabledSystemResourceExhaustMonitor: Boolean = false,
        var enableStorageOverflowMonitor: Boolean = false,
        var javaHeapMonitorConfig: JavaHeapMonitorConfig = JavaHeapMonitorConfig(),
        var cpuMonitorConfig: CpuMonitorConfig = CpuMonitorConfig(),
        var trafficMonitorConfig: NetworkMonitorConfig = NetworkMonitorConfig(), //流量监控配置
        var nativeHeapMonitorConfig: NativeHeapMonitorConfig = NativeHeapMonitorConfig(),
        var systemResourceExhaustMonitorConfig: SystemResourceExhaustMonitorConfig = SystemResourceExhaustMonitorConfig(),
        var storageOverflowMonitorConfig: StorageOverflowMonitorConfig = StorageOverflowMonitorConfig(),
    )

    /**
     * 插件配置
     */
    data class PluginConfig(
        val enabled: Boolean = true,             // 是否启用
        val params: Map<String, Any> = mapOf()   // 插件参数
    )

    /**
     * 创建 Config 的 Builder
     */
    class Builder {
        private var isDebug: Boolean = false
        private var isLogDebug:Boolean = false
        private var monitorConfig: MonitorConfig = MonitorConfig()
        private var collectorConfig: CollectorConfig = CollectorConfig()
        private var reportConfig: ReportConfig = ReportConfig()
        private val plugins: MutableMap<String, PluginConfig> = mutableMapOf()
        private var logUploadPath:String = ""


        fun setDebug(debug: Boolean): Builder {
            this.isDebug = debug
            return this
        }
        fun setLogDebug(logDebug: Boolean): Builder {
            this.isLogDebug = logDebug
            return this
        }
        fun setLogUploadPath(path:String): Builder{
            this.logUploadPath = path
            return this
        }

        /**
         * Starts from a fresh MonitorConfig rather than the current one, so a second call discards
         * whatever the first block set.
         */
        fun setMonitorConfig(block: MonitorConfig.() -> Unit): Builder {
            val config = MonitorConfig()
            config.block()
            this.monitorConfig = config
            return this
        }

        @JvmName("setMonitorConfig")
        fun setMonitorConfig(config: MonitorConfig): Builder {
            this.monitorConfig = config
            return this
        }

        /**
         * Like the monitor block, this starts from defaults and replaces any earlier collector
         * settings.
         */
        fun setCollectorConfig(block: CollectorConfig.() -> Unit): Builder {
            this.collectorConfig = CollectorConfig().apply(block)
            return this
        }

        @JvmName("setCollectorConfig")
        fun setCollectorConfig(config: CollectorConfig): Builder {
            this.collectorConfig = config
            return this
        }

        /**
         * Only the type changes; after useExternalReporter(r) this still leaves r as dataReporter,
         * now labelled DEFAULT.
         */
        fun useDefaultReporter(): Builder {
            this.reportConfig = reportConfig.copy(type = ReportConfig.ReporterType.DEFAULT)
            return this
        }
        fun useYunReporter():Builder{
            this.reportConfig = reportConfig.copy(type = ReportConfig.ReporterType.YUN)
            return this
        }

        /**
         * Keeps enableLocalCache and maxCacheSize from the current reportConfig and sets only the
         * type and reporter.
         */
        fun useExternalReporter(reporter: DataReporter): Builder {
            this.reportConfig = reportConfig.copy(
                type = ReportConfig.ReporterType.EXTERNAL,
                dataReporter = reporter,

            )
            return this
        }


        /**
         * Rebuilds the report group from defaults, so a useYunReporter or useExternalReporter call
         * made before this is lost; call this first if both are needed.
         */
        fun setReportConfig(block: ReportConfig.() -> Unit): Builder {
            this.reportConfig = ReportConfig().apply(block)
            return this
        }

        @JvmName("setReportConfig")
        fun setReportConfig(config: ReportConfig): Builder {
            this.reportConfig = config
            return this
        }

        /**
         * Passes the builder's current objects directly, so two Configs built from one Builder
         * share the same monitor, collector and report instances.
         */
        fun build(wecarId: String, channel: String, appVersion: String, context: Context): Config {
            return Config(
                wecarId = wecarId,
                channel = channel,
                appVersion = appVersion,
                context = context,
                isDebug = isDebug,
                isLogDebug = isLogDebug,
                monitor = monitorConfig,
                collector = collectorConfig,
                report = reportConfig,
                logUploadPath = logUploadPath

            )
        }
    }

    /**
     * Copies the monitor group and deep-copies only its native heap config; the other nested
     * monitor configs, context and dataReporter stay shared with the original.
     */
    fun deepCopy(): Config {
        val copiedMonitor = monitor.copy(
            nativeHeapMonitorConfig = monitor.nativeHeapMonitorConfig.deepCopy()
        )
        return copy(
            monitor = copiedMonitor,
            collector = collector.copy(),
            report = report.copy()
        )
    }
    companion object {
       fun builder(): Builder = Builder()
       /**
        * Equivalent to an untouched Builder: debug off, all monitors off, DEFAULT reporter type
        * with a new DefaultReporter, empty logUploadPath.
        */
       fun default(
           wecarId: String,
           channel: String,
           appVersion: String,
           context: Context
       ): Config = builder().build(wecarId, channel, appVersion, context)

   }
}
