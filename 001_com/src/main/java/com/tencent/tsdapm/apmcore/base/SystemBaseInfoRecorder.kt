/*
 * Keeps a rolling, ten-minute history of system snapshots and of scene markers, and turns both
 * into JSON that can be written to a file. record stores only every third snapshot it receives,
 * while recordScene stores every scene it gets. Each list has its own read/write lock, so writing
 * to one list never waits on the other. getJsonObject copies both lists under their read locks and
 * then builds the JSON from those copies, and printToFile calls it and saves the result. Both
 * lists are trimmed from the front only, so they depend on entries arriving in time order.
 */
package com.tencent.tsdapm.apmcore.base

import com.tencent.tsdapm.apmcore.common.logger.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import org.json.JSONArray
import org.json.JSONObject

class SystemBaseInfoRecorder {

    /**
     * 记录条目，包含SystemBaseInfo和记录时间
     */
    data class SystemBaseInfoEntry(
        val info: SystemBaseInfoDumper.SystemBaseInfo,
        val recordTime: Long
    )

    /**
     * 场景记录，包含时间戳和场景名称
     */
    data class SceneInfo(
        val sceneName: String,
        val time: Long
    )

    /**
     * The two lists are guarded separately, so getJsonObject takes its two copies one after the
     * other, and they may not reflect the same instant.
     */
    private val systemInfoLock = ReentrantReadWriteLock()
    private val sceneInfoLock = ReentrantReadWriteLock()

    // 保存记录的列表
    private val systemBaseInfoHistory = LinkedList<SystemBaseInfoEntry>()

    // 保存场景信息的列表
    private val sceneInfoHistory = LinkedList<SceneInfo>()

    // 日期格式化器
    private val dateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    /**
     * Counts record calls since the last stored entry: it goes 1, 2, then on the third call it is
     * reset to 0 and the snapshot is stored.
     */
    private var recordCallCount = 0

    companion object {
        private const val TAG = "tsdapm_SystemBaseInfoRecorder"

        // 每3次"记录"调用，实际记录一次
        private const val RECORD_INTERVAL = 3

        // 最大保留时间（10分钟）
        private const val MAX_RETENTION_MILLIS = 10 * 60 * 1000L

        // 最大场景记录数
        private const val MAX_SCENE_SIZE = 100
    }

    /**
     * 记录系统基础信息
     * @param systemBaseInfo 要记录的系统信息
     */
    fun record(systemBaseInfo: SystemBaseInfoDumper.SystemBaseInfo) {
        // Trace: calls 1 and 2 return early, call 3 stores its snapshot and resets the counter,
        // and call 6 stores the next one, so snapshots passed on other calls are dropped.
        recordCallCount++

        // 只有达到指定的调用次数才真正执行记录
        if (recordCallCount < RECORD_INTERVAL) {
            return
        }

        // 重置计数器
        recordCallCount = 0

        // One timestamp serves as both the entry time and the base of the cutoff, so the entry
        // just added can never be pruned by its own call.
        val currentTime = System.currentTimeMillis()
        val entry = SystemBaseInfoEntry(
            info = systemBaseInfo,
            recordTime = currentTime
        )

        systemInfoLock.write {
            // 添加新记录
            systemBaseInfoHistory.add(entry)

            // 清理超过10分钟的旧记录
            val cutoffTime = currentTime - MAX_RETENTION_MILLIS
            // Entries are appended with the clock value at insertion, so the oldest sit at the
            // front, and the loop stops at the first entry not older than the cutoff. Example: at
            // 1,000,000 ms the cutoff is 400,000 ms, and every leading entry recorded before that
            // is removed.
            while (systemBaseInfoHistory.isNotEmpty() && systemBaseInfoHistory.first().recordTime < cutoffTime) {
                systemBaseInfoHistory.removeFirst()
            }
        }

    }

    /**
     * 记录场景信息
     * @param scene 场景名称
     */
    fun recordScene(scene: String, time: Long) {
        // Scene times come from the caller, but the cutoff uses the current clock. A scene passed
        // in with a time more than ten minutes old is removed at once if it reaches the front. A
        // stale scene behind a newer one stays until the scenes ahead of it expire.
        sceneInfoLock.write {
            val sceneInfo = SceneInfo(
                sceneName = scene,
                time = time
            )

            // 添加新场景记录
            sceneInfoHistory.add(sceneInfo)

            // 计算10分钟前的时间戳
            val tenMinutesAgo = System.currentTimeMillis() - MAX_RETENTION_MILLIS

            // 清理超过10分钟的旧记录（按时间清理）
            while (sceneInfoHistory.isNotEmpty() && sceneInfoHistory.first().time < tenMinutesAgo) {
                sceneInfoHistory.removeFirst()
            }

            // 同时限制最大数量
            while (sceneInfoHistory.size > MAX_SCENE_SIZE) {
                sceneInfoHistory.removeFirst()
            }
        }
    }

    /**
     * 清空所有记录
     */
    fun clear() {
        // 清空系统信息历史
        systemInfoLock.write {
            // Each list is emptied under its own lock. recordCallCount is not reset, so the
            // every-third-call sampling keeps its current position after a clear.
            systemBaseInfoHistory.clear()
        }

        // 清空场景信息历史
        sceneInfoLock.write {
            sceneInfoHistory.clear()
        }

        Logger.i("tsdapm_SystemBaseInfoRecorder", "All history records cleared")
    }

    /**
     * 构建按堆类型统计的内存结构化快照
     */
    private fun buildMeminfoSnapshot(): JSONObject {
        val snapshot = JSONObject()
        // SimpleDateFormat keeps mutable state, so every use of dateFormat in this class is
        // wrapped in synchronized on the same instance.
        snapshot.put("capturedAt", synchronized(dateFormat) { dateFormat.format(Date()) })
        snapshot.put("unit", "KB")

        val heapStatsArray = JSONArray()
        try {
            // If reading heap stats throws, the error is logged, and the snapshot still gets a
            // heapStats array holding whatever types were added before the failure.
            for ((type, stats) in SmapsParser.getHeapStatsByType()) {
                val heapObj = JSONObject()
                heapObj.put("type", type.displayName)
                heapObj.put("pss", stats.pss)
                heapObj.put("rss", stats.rss)
                heapObj.put("privateDirty", stats.privateDirty)
                heapObj.put("sharedDirty", stats.sharedDirty)
                heapObj.put("privateClean", stats.privateClean)
                heapObj.put("sharedClean", stats.sharedClean)
                heapObj.put("swappedOut", stats.swappedOut)
                heapObj.put("swappedOutPss", stats.swappedOutPss)
                heapObj.put("swappablePss", stats.swappablePss)
                heapStatsArray.put(heapObj)
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "Failed to build meminfo snapshot: ${e.message}")
        }
        snapshot.put("heapStats", heapStatsArray)

        return snapshot
    }

    /**
     * Returns null when no system entries exist, even if scenes were recorded. It also returns
     * null when building the JSON throws an Exception.
     */
    fun getJsonObject(includeMeminfoSnapshot: Boolean = false): JSONObject? {
        val snapshot: List<SystemBaseInfoEntry>
        val sceneSnapshot: List<SceneInfo>
        systemInfoLock.read {
            // The list is copied while the read lock is held, so the JSON below is built without
            // the lock. Entries recorded after this point are not included.
            snapshot = systemBaseInfoHistory.toList()
        }
        sceneInfoLock.read {
            sceneSnapshot = sceneInfoHistory.toList()
        }

        try {
            if (snapshot.isEmpty()) {
                Logger.i("tsdapm_SystemBaseInfoRecorder", "No system base info to print")
                return null
            }

            val rootObject = JSONObject()
            rootObject.put("generatedAt", synchronized(dateFormat) { dateFormat.format(Date()) })
            rootObject.put("totalRecords", snapshot.size)
            rootObject.put("totalScenes", sceneSnapshot.size)

            // 添加场景信息
            val scenesArray = JSONArray()
            sceneSnapshot.forEach { scene ->
                val sceneObject = JSONObject()
                sceneObject.put("sceneName", scene.sceneName)
                sceneObject.put("time", scene.time)
                scenesArray.put(sceneObject)
            }
            rootObject.put("scenes", scenesArray)

            // 添加系统信息记录
            val recordsArray = JSONArray()
            snapshot.forEach { entry ->
                val entryObject = JSONObject()

                // 记录时间（格式化）
                entryObject.put("recordTime", synchronized(dateFormat) { dateFormat.format(Date(entry.recordTime)) })

                val info = entry.info

                // 内存信息
                val memoryObject = JSONObject()
                memoryObject.put("pss", info.memoryInfo.pss)
                memoryObject.put("vss", info.memoryInfo.vss)
                memoryObject.put("javaHeap", info.memoryInfo.javaHeap)
                memoryObject.put("nativeHeap", info.memoryInfo.nativeHeap)
                memoryObject.put("sysMem", info.memoryInfo.sysMem)
                memoryObject.put("sysMemUsed", info.memoryInfo.sysMemUsed)

                // 添加 Memory 详情
                val appSummary = info.memoryInfo.appSummary
                // appSummary is optional, and when it is null the key is left out of memoryInfo
                // entirely rather than written as null.
                if (appSummary != null) {
                    val appSummaryObject = JSONObject()
                    appSummaryObject.put("javaHeap", appSummary.javaHeap)
                    appSummaryObject.put("nativeHeap", appSummary.nativeHeap)
                    appSummaryObject.put("code", appSummary.code)
                    appSummaryObject.put("stack", appSummary.stack)
                    appSummaryObject.put("graphics", appSummary.graphics)
                    appSummaryObject.put("privateOther", appSummary.privateOther)
                    appSummaryObject.put("system", appSummary.system)
                    appSummaryObject.put("totalPss", appSummary.totalPss)
                    appSummaryObject.put("totalRss", appSummary.totalRss)
                    appSummaryObject.put("totalSwapPss", appSummary.totalSwapPss)
                    memoryObject.put("appSummary", appSummaryObject)
                }

                // 添加堆详情
                val heapDetail = info.memoryInfo.heapDetail
                // heapDetail follows the same rule: a null value means no heapDetail key.
                if (heapDetail != null) {
                    val heapDetailObject = JSONObject()
                    heapDetailObject.put("javaHeapSize", heapDetail.javaHeapSize)
                    heapDetailObject.put("javaHeapAlloc", heapDetail.javaHeapAlloc)
                    heapDetailObject.put("javaHeapFree", heapDetail.javaHeapFree)
                    heapDetailObject.put("nativeHeapSize", heapDetail.nativeHeapSize)
                    heapDetailObject.put("nativeHeapAlloc", heapDetail.nativeHeapAlloc)
                    heapDetailObject.put("nativeHeapFree", heapDetail.nativeHeapFree)
                    memoryObject.put("heapDetail", heapDetailObject)
                }

                entryObject.put("memoryInfo", memoryObject)

                // CPU信息
                val cpuObject = JSONObject()
                cpuObject.put("systemCpuRate", info.cpuInfo.systemCpuRate)
                cpuObject.put("appCpuRate", info.cpuInfo.appCpuRate)

                // 添加CPU频率分布数据
                if (info.cpuInfo.freqDistribution.isNotEmpty()) {
                    val freqDistObject = JSONObject()
                    info.cpuInfo.freqDistribution.forEach { (cpuCore, freqMap) ->
                        val cpuCoreObject = JSONObject()
                        freqMap.forEach { (freq, count) ->
                            cpuCoreObject.put(freq, count)
                        }
                        freqDistObject.put(cpuCore, cpuCoreObject)
                    }
                    cpuObject.put("freqDistribution", freqDistObject)
                }

                entryObject.put("cpuInfo", cpuObject)

                // 存储信息
                val storageObject = JSONObject()
                storageObject.put("totalSize", info.storageInfo.totalSize)
                storageObject.put("usedSize", info.storageInfo.usedSize)
                storageObject.put("appUsedSize", info.storageInfo.appUsedSize)
                entryObject.put("storageInfo", storageObject)

                recordsArray.put(entryObject)
            }
            rootObject.put("records", recordsArray)

            // 按需追加堆内存结构化快照
            if (includeMeminfoSnapshot) {
                // The heap snapshot reflects memory at the time the JSON is generated, not at any
                // recorded entry's time.
                rootObject.put("meminfoSnapshot", buildMeminfoSnapshot())
            }

            return rootObject
        } catch (e: Exception) {
            Logger.e(
                TAG,
                "Failed to print system base info to file: ${e.message}"
            )
            return null
        }
    }

    fun printToFile(file: File, includeMeminfoSnapshot: Boolean = false): Boolean {
        try {
            // A null result, from having no records or from a build failure, returns false before
            // the directory or file is touched.
            val rootObject = getJsonObject(includeMeminfoSnapshot) ?: return false

            // 确保父目录存在
            file.parentFile?.mkdirs()

            // 写入文件
            val jsonString = rootObject.toString(2) // 使用缩进格式化，方便阅读
            // writeText replaces any existing file content with the JSON indented by two spaces.
            // An I/O failure is caught below and returns false.
            file.writeText(jsonString)

            Logger.i(
                "tsdapm_SystemBaseInfoRecorder",
                "System base info printed to JSON file: ${file.absolutePath}"
            )
            return true
        } catch (e: Exception) {
            Logger.e(
                TAG,
                "Failed to print system base info to file: ${e.message}"
            )
            return false
        }
    }

    /**
     * Wraps the path in a File and delegates, so it returns the same results as the File overload.
     */
    fun printToFile(filePath: String, includeMeminfoSnapshot: Boolean = false): Boolean {
        return printToFile(File(filePath), includeMeminfoSnapshot)
    }
}
