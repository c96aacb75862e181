/*
 * Holds the storage-monitoring settings: key directories with their own size thresholds and scan
 * limits, global paths to exclude, a global scan depth, a top-N count and a total size threshold.
 * Every path is brought to one form by normalizePath (trimmed, a leading slash, one trailing slash
 * dropped), so that paths can be compared as plain strings.
 */
package com.tencent.tsdapm.apmcore.config

/**
 * 存储监控配置
 */
data class StorageOverflowMonitorConfig(
    val keyDirConfigs: MutableList<KeyDirConfig> = mutableListOf(),
    val globalExcludePaths: MutableSet<String> = mutableSetOf(),
    var globalMaxDepth: Int = DEFAULT_GLOBAL_MAX_DEPTH,
    var globalTopN: Int = DEFAULT_GLOBAL_TOP_N,
    var totalThresholdMB: Int = MIN_TOTAL_THRESHOLD_MB
) {
    /**
     * 重点目录配置
     * @property absolutePath 目录绝对路径
     * @property priority 优先级
     * @property subDirMaxDepth 子目录扫描最大深度
     * @property subDirTopN 子目录扫描TopN
     */
    data class KeyDirConfig(
        var absolutePath: String,
        var thresholdMB: Int,
        var priority: Int,
        var subDirMaxDepth: Int = 1,
        var subDirTopN: Int = 5,
    )

    fun addGlobalExcludePath(path: String) {
        /**
         * The path is normalized here so that it matches key-directory paths in the same form.
         */
        globalExcludePaths.add(normalizePath(path))
    }

    fun addKeyDirConfig(config: KeyDirConfig) {
        // The config is stored as given; its path is only normalized when the list passes through
        // normalizeAndFilterConfigs.
        keyDirConfigs.add(config)
    }

    companion object {
        const val MIN_TOTAL_THRESHOLD_MB = 3072// 3GB
        const val DEFAULT_GLOBAL_MAX_DEPTH = 4
        const val DEFAULT_GLOBAL_TOP_N = 3
        const val MIN_GLOBAL_DEPTH_TOP_N = 3
        const val MAX_GLOBAL_DEPTH_TOP_N = 10

        /**
         * 标准化并过滤目录配置列表，移除干扰扫描结果的父子重叠的目录
         */
        fun normalizeAndFilterConfigs(
            configs: List<KeyDirConfig>,
        ): MutableList<KeyDirConfig> {
            val normalizedConfigs = configs.map { config ->
                config.copy(
                    absolutePath = normalizePath(config.absolutePath),
                )
            }

            // distinctBy keeps the first config for each path, so "data/x" and "/data/x/" become
            // one entry.
            val uniqueConfigs = normalizedConfigs.distinctBy { it.absolutePath }
            // Sorting shortest first makes each parent come before its children.
            val sortedConfigs = uniqueConfigs.sortedBy { it.absolutePath.length }
            val result = mutableListOf<KeyDirConfig>()
            val addedPaths = mutableListOf<String>()

            for (config in sortedConfigs) {
                // The trailing slash in the check keeps "/data/app" from hiding "/data/apple",
                // while "/data/app/x" is skipped.
                val shouldSkip = addedPaths.any { addedPath ->
                    config.absolutePath.startsWith("$addedPath/")
                }

                if (!shouldSkip) {
                    result.add(config)
                    addedPaths.add(config.absolutePath)
                }
            }

            return result
        }

        /**
         * 标准化并排重复排除路径列表
         */
        fun normalizeExcludePaths(paths: Set<String>): MutableSet<String> {
            return paths
                .map { normalizePath(it) }
                .toMutableSet()
        }

        /**
         * 标准化路径
         */
        fun normalizePath(path: String): String {
            // For example, " data/ " becomes "data" and then "/data".
            val normalizedPath = path.trim().removeSuffix("/")
            return if (normalizedPath.startsWith("/")) normalizedPath else "/$normalizedPath"
        }
    }
}
