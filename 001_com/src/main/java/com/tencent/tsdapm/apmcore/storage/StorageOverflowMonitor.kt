/*
 * Watches this app's storage use through the periodic system-info dump callbacks, which start()
 * registers for and stop() unregisters from. Only every CHECK_INTERVAL_COUNT-th callback goes on
 * to a check. A check runs on a background coroutine and scans the configured key directories,
 * from which it picks an overflow level. For some states it also scans the app's internal and
 * external data roots. It writes a JSON dump, reports the level, and may delete key directories. A
 * callback counter and an atomic scanning flag are the shared state, and the flag lets only one
 * scan run at a time.
 */
package com.tencent.tsdapm.apmcore.storage

import android.content.Context
import android.os.Build
import android.os.Process

import androidx.annotation.RequiresApi

import com.tencent.tsdapm.apmcore.TSDAPM
import com.tencent.tsdapm.apmcore.base.BaseInfo
import com.tencent.tsdapm.apmcore.base.ISystemBaseInfoListener
import com.tencent.tsdapm.apmcore.base.StorageDumpUtil
import com.tencent.tsdapm.apmcore.base.SystemBaseInfoDumper
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.common.thread.ThreadManager
import com.tencent.tsdapm.apmcore.config.StorageOverflowMonitorConfig
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.data.PerformanceType
import com.tencent.tsdapm.apmcore.data.StorageOverflowData
import com.tencent.tsdapm.apmcore.monitor.IMonitor
import com.tencent.tsdapm.apmcore.reporter.Reporter

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class StorageOverflowMonitor(
    private val context: Context,
    private val config: StorageOverflowMonitorConfig
) : IMonitor, ISystemBaseInfoListener {

    companion object {
        private const val TAG = "StorageOverflowMonitor"
        /**
         * Number of dump callbacks that make up one check period. For example, a 60000 ms dump
         * interval gives 600000 / 60000 = 10 callbacks.
         */
        private const val CHECK_INTERVAL_MS = 10L * 60 * 1000
        /**
         * Computed once, when the companion object is first used, from the dump interval
         * configured at that moment. Long division truncates, so an interval of 70000 ms gives
         * 600000 / 70000 = 8. An interval above ten minutes gives 0, and then every callback
         * passes the gate in updateBaseInfo.
         */
        private var CHECK_INTERVAL_COUNT = CHECK_INTERVAL_MS / TSDAPM.collectorConfig.systemBaseInfoDumpInterval
    }

    /**
     * Counts callbacks since the last check and is reset to 0 whenever the gate opens.
     */
    private var callbackCount = 0
    /**
     * Stays true from the moment a scan coroutine is launched until its finally block runs, so
     * overlapping checks are dropped rather than queued.
     */
    private val isScanning = AtomicBoolean(false)

    override fun start() {
        Logger.i(TAG, "StorageOverflowMonitor started")

        SystemBaseInfoDumper.registerSystemBaseInfoListener(this)
    }

    override fun stop() {
        Logger.i(TAG, "StorageOverflowMonitor stopped")

        SystemBaseInfoDumper.unregisterSystemBaseInfoListener(this)
    }

    override fun updateBaseInfo(systemBaseInfo: SystemBaseInfoDumper.SystemBaseInfo) {
        // The pre-increment means the check runs on the callback that brings the count up to the
        // limit. With a count of 10, the 10th, 20th, 30th callbacks and so on trigger it.
        if (++callbackCount < CHECK_INTERVAL_COUNT) return
        callbackCount = 0

        // A total size of zero or less is taken as missing data. This also keeps the total from
        // being used as a divisor in isSystemInsufficient.
        if (systemBaseInfo.storageInfo.totalSize <= 0) {
            Logger.w(TAG, "StorageInfo unavailable, skip check")
            return
        }

        checkStorageAsync(systemBaseInfo.storageInfo)
    }

    /**
     * Reports the device as short of space when the app is over the size threshold, the disk is
     * more than 90% used and the app holds more than 75% of what is used. Both rates use integer
     * math, for example total 100000, used 95000 and app 80000 give 95 and 84, so the result is
     * true.
     */
    fun isSystemInsufficient(storageInfo: StorageDumpUtil.StorageInfo): Boolean {
        if (storageInfo.appUsedSize < config.totalThresholdMB) return false

        val diskUsageRate = storageInfo.usedSize * 100 / storageInfo.totalSize
        val appUsageRate = storageInfo.appUsedSize * 100 / storageInfo.usedSize
        return diskUsageRate > 90 && appUsageRate > 75
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun checkStorageAsync(storageInfo: StorageDumpUtil.StorageInfo) {
        // This is the same size gate that isSystemInsufficient applies, checked before any thread
        // or scan is started.
        if (storageInfo.appUsedSize < config.totalThresholdMB) {
            Logger.i(TAG, "AppUsedSize is below threshold, skip detailed scan")
            return
        }
        // Only the caller that flips the flag from false to true may launch the scan.
        if (!isScanning.compareAndSet(false, true)) {
            Logger.d(TAG, "Storage scan is already running, skip this check")
            return
        }
        ThreadManager.dumpScope.launch {
            try {
                checkStorageInternal(storageInfo)
            } catch (e: Exception) {
                Logger.e(TAG, "checkStorageAsync error: ${e.message}", e)
            } finally {
                // Clearing the flag in finally keeps a failed scan from blocking all later checks.
                isScanning.set(false)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun checkStorageInternal(storageInfo: StorageDumpUtil.StorageInfo) {
        Logger.i(TAG, "Storage overflow detected, start detailed scan")

        val keyDirTrees = collectKeyDirs()
        keyDirTrees.forEach {
            Logger.d(TAG, "KeyDir: ${it.config.absolutePath}, Size: ${it.tree?.sizeMB} MB")
        }

        // Key directories whose tree is null count as 0 MB.
        val keyDirSize = keyDirTrees.sumOf { it.tree?.sizeMB ?: 0L }
        var priorityThreshold = 0
        var needDelete = false
        // Picks level 2 above 1.5 times the threshold, and level 1 above the threshold itself.
        // With a threshold of 1000, a total of 1600 gives level 2 and a total of 1200 gives level
        // 1.
        if (keyDirSize > config.totalThresholdMB * 1.5) {
            Logger.d(TAG, "KeyDir total size exceeds threshold * 1.5")
            priorityThreshold = 2
            needDelete = true
        } else if (keyDirSize > config.totalThresholdMB) {
            Logger.d(TAG, "KeyDir total size exceeds threshold")
            priorityThreshold = 1
            needDelete = true
        }

        // The global scan runs only when the key directories stay within the threshold and the
        // device itself is short of space. In that case it sets level 3.
        val needGlobalCheck = priorityThreshold == 0 && isSystemInsufficient(storageInfo)
        Logger.d(TAG, "NeedGlobal: $needGlobalCheck")

        var globalResult: StorageOverflowMonitor.GlobalTreeResult? = null
        if (needGlobalCheck) {
            val keyDirPaths = config.keyDirConfigs.map { it.absolutePath }.toSet()
            // The key directories and the configured global excludes are both left out of the
            // global scan, so the key directories are not counted twice.
            val excludePaths = keyDirPaths + config.globalExcludePaths
            globalResult = collectGlobalDirs(excludePaths)
            priorityThreshold = 3
            needDelete = true
        }

        if (needDelete) {
            // The dump and the report come before any deletion, so both exist even at level 2,
            // where the process is then killed. An empty dump path is still passed on to the
            // report.
            val dumpPath = dumpStorageOverflowInfo(storageInfo, keyDirTrees, globalResult)
            reportData(StorageOverflowData(priorityThreshold), dumpPath)

            // Level 3 is only reported and never deletes anything.
            if (priorityThreshold == 1 || priorityThreshold == 2) {
                deleteOverFlowDir(priorityThreshold == 2, keyDirTrees)
            }
        }

        Logger.i(TAG, "Storage check completed")
    }

    private fun collectKeyDirs(): List<KeyDirTreeResult> {
        val results = mutableListOf<KeyDirTreeResult>()
        for (keyDirConfig in config.keyDirConfigs) {
            // No excludes and a minimum size of 0 MB, so every child takes part in the top-N
            // choice.
            val tree = StorageCalculator.scanLayerTopN(
                rootPath = keyDirConfig.absolutePath,
                maxDepth = keyDirConfig.subDirMaxDepth,
                topN = keyDirConfig.subDirTopN,
                excludePaths = emptySet(),
                minSizeMB = 0L
            )
            results.add(KeyDirTreeResult(keyDirConfig, tree))
        }
        return results
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun collectGlobalDirs(excludePaths: Set<String>): GlobalTreeResult {
        // On API N and above this uses Context.dataDir, otherwise ApplicationInfo.dataDir. If the
        // path is null, the internal tree is null.
        val internalTree = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.dataDir?.absolutePath else context.applicationInfo?.dataDir)?.let { dataDirPath ->
            val relativeExcludePaths = convertToRelativePaths(dataDirPath, excludePaths)
            StorageCalculator.scanLayerTopN(
                rootPath = dataDirPath,
                maxDepth = config.globalMaxDepth,
                topN = config.globalTopN,
                excludePaths = relativeExcludePaths,
                minSizeMB = 1L
            )
        }

        // The parent of the external files directory is the app's own external root. When external
        // storage is unavailable, getExternalFilesDir returns null and the external tree is null.
        val externalTree = context.getExternalFilesDir(null)?.parentFile?.absolutePath?.let { appExternalPath ->
            val relativeExcludePaths = convertToRelativePaths(appExternalPath, excludePaths)
            StorageCalculator.scanLayerTopN(
                rootPath = appExternalPath,
                maxDepth = config.globalMaxDepth,
                topN = config.globalTopN,
                excludePaths = relativeExcludePaths,
                minSizeMB = 1L
            )
        }

        return GlobalTreeResult(internalTree, externalTree)
    }

    /**
     * Keeps only the excludes under rootPath and strips the root from them. For root "/data/app"
     * and excludes {"/data/app/cache", "/other"}, the result is {"cache"}.
     */
    private fun convertToRelativePaths(rootPath: String, absolutePaths: Set<String>): Set<String> {
        val rootPrefix = if (rootPath.endsWith("/")) rootPath else "$rootPath/"
        return absolutePaths
            .filter { it.startsWith(rootPrefix) }
            .map { it.removePrefix(rootPrefix) }
            .toSet()
    }

    private fun deleteDirsByPriority(keyDirTrees: List<KeyDirTreeResult>, priorityThreshold: Int) {
        // Deletes every key directory whose priority is strictly below the threshold. Failures are
        // caught per directory, so the remaining directories are still tried.
        keyDirTrees
            .filter { it.config.priority < priorityThreshold }
            .forEach {
                try {
                    val dir = File(it.config.absolutePath)
                    if (dir.exists()) {
                        // deleteRecursively can return false after removing only part of the tree.
                        // The result is logged and not retried.
                        val success = dir.deleteRecursively()
                        Logger.i(TAG, "Delete overflow dir: ${it.config.absolutePath}, priority: ${it.config.priority}, size: ${it.tree?.sizeMB ?: 0}MB, thresholdMB: ${it.config.thresholdMB}MB, success: $success")
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "Delete dir error: ${it.config.absolutePath}, ${e.message}", e)
                }
            }
    }

    /**
     * When isDeleteAll is set, the threshold is Int.MAX_VALUE, so every key directory below that
     * priority is removed and then this process is killed. Nothing after this call runs in that
     * case. Otherwise only directories with priority below priorityThreshold are removed, which is
     * 100 by default.
     */
    fun deleteOverFlowDir(isDeleteAll: Boolean, keyDirTrees: List<KeyDirTreeResult>, priorityThreshold: Int = 100) {
        if (isDeleteAll) {
            deleteDirsByPriority(keyDirTrees, Int.MAX_VALUE)
            Logger.e(TAG, "Delete all overflow dir completed, kill process")
            Process.killProcess(Process.myPid())
        } else {
            deleteDirsByPriority(keyDirTrees, priorityThreshold)
        }
    }

    private fun dumpStorageOverflowInfo(
        storageInfo: StorageDumpUtil.StorageInfo,
        keyDirTrees: List<KeyDirTreeResult>,
        globalResult: GlobalTreeResult?
    ): String {
        // Returns an empty string when the dump folder cannot be used, and also on any write
        // error. Callers treat an empty path as no dump.
        if (!BaseInfo.checkDumpPath()) {
            Logger.e(TAG, "dumpStorageOverflowInfo failed: dump path not available")
            return ""
        }

        return try {
            val json = buildStorageOverflowJson(storageInfo, keyDirTrees, globalResult)
            // The millisecond timestamp keeps each check's file separate. Two dumps in the same
            // millisecond would overwrite each other.
            val fileName = "storage_overflow_${System.currentTimeMillis()}.json"
            val dumpFile = "${BaseInfo.dumpParentPath}/$fileName"

            val file = File(dumpFile)
            // Serialised with an indent of 2 spaces.
            file.writeText(json.toString(2))

            Logger.i(TAG, "Storage overflow info dumped to: $dumpFile")
            dumpFile
        } catch (e: Exception) {
            Logger.e(TAG, "dumpStorageOverflowInfo error: ${e.message}", e)
            ""
        }
    }

    private fun buildStorageOverflowJson(
        storageInfo: StorageDumpUtil.StorageInfo,
        keyDirTrees: List<KeyDirTreeResult>,
        globalResult: GlobalTreeResult?
    ): JSONObject {
        return JSONObject().apply {
            put("storageInfo", JSONObject().apply {
                put("totalSize", storageInfo.totalSize)
                put("usedSize", storageInfo.usedSize)
                put("appUsedSize", storageInfo.appUsedSize)
            })

            put("keyDirTrees", JSONArray().apply {
                keyDirTrees.forEach { result ->
                    put(JSONObject().apply {
                        put("dirPath", result.config.absolutePath)
                        put("thresholdMB", result.config.thresholdMB)
                        put("priority", result.config.priority)
                        convertTreeNodeToJson(result.tree)?.let { put("tree", it) }
                    })
                }
            })

            // The global section is written only when the global scan ran, which means level 3.
            globalResult?.let {
                put("globalResult", JSONObject().apply {
                    put("globalExcludePaths", JSONArray(config.globalExcludePaths.toList()))
                    put("globalMaxDepth", config.globalMaxDepth)
                    put("globalTopN", config.globalTopN)
                    convertTreeNodeToJson(it.internalTree)?.let { tree -> put("internalTree", tree) }
                    convertTreeNodeToJson(it.externalTree)?.let { tree -> put("externalTree", tree) }
                })
            }
        }
    }

    /**
     * Builds the tree recursively. The isFile flag is written only when true, and children are
     * written only when present, so leaf directories have just a name and a size.
     */
    private fun convertTreeNodeToJson(node: StorageCalculator.DirTreeNode?): JSONObject? {
        if (node == null) return null
        return JSONObject().apply {
            put("name", node.name)
            put("sizeMB", node.sizeMB)
            if (node.isFile) put("isFile", true)
            if (node.children.isNotEmpty()) {
                put("children", JSONArray().apply {
                    node.children.forEach { child ->
                        convertTreeNodeToJson(child)?.let { put(it) }
                    }
                })
            }
        }
    }

    /**
     * Errors from the reporter are logged and swallowed, so a failed report does not stop the
     * deletion that follows.
     */
    private fun reportData(data: StorageOverflowData, uploadPath: String = "") {
        try {
            val performanceData = PerformanceData(
                type = PerformanceType.STORAGE_OVERFLOW,
                data = data,
                timestamp = System.currentTimeMillis(),
                uploadPath = uploadPath
            )
            Reporter.report(performanceData)
            Logger.i(TAG, "Storage overflow data reported")
        } catch (e: Exception) {
            Logger.e(TAG, "reportData error: ${e.message}", e)
        }
    }

    /**
     * Pairs a key-directory config with its scanned tree, which may be null.
     */
    data class KeyDirTreeResult(
        val config: StorageOverflowMonitorConfig.KeyDirConfig,
        val tree: StorageCalculator.DirTreeNode?
    )

    /**
     * Holds the scans of the internal and external data roots. Either one is null when that root
     * has no path.
     */
    data class GlobalTreeResult(
        val internalTree: StorageCalculator.DirTreeNode?,
        val externalTree: StorageCalculator.DirTreeNode?
    )
}
