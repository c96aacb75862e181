/*
 * Computes per-scene averages of PSS, VSS and Java heap, and at startup reports the averages left
 * over from the previous run. start() reports and wipes any sums and counts persisted in
 * BaseInfo.sharePreference, then clears the in-memory maps and subscribes to SystemBaseInfoDumper.
 * update() adds each sample to the running sum of the scene last set by onSceneChanged and
 * persists it through the editor that start() creates. For that reason start() must run before any
 * update().
 */
package com.tencent.tsdapm.apmcore.memory.quality

import android.content.SharedPreferences
import com.tencent.tsdapm.apmcore.base.BaseInfo
import com.tencent.tsdapm.apmcore.base.IMemoryInfoListener
import com.tencent.tsdapm.apmcore.base.SystemBaseInfoDumper
import com.tencent.tsdapm.apmcore.common.lifecycle.ISceneStateCallback
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.data.MemoryData
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.data.PerformanceType
import com.tencent.tsdapm.apmcore.memory.MemoryInfo
import com.tencent.tsdapm.apmcore.monitor.IMonitor
import com.tencent.tsdapm.apmcore.reporter.Reporter

class MemoryAverageMonitor : IMemoryInfoListener, ISceneStateCallback, IMonitor {
    companion object {
        private const val TAG = "tsdapm_MemoryAverageMonitor"
        /**
         * Number of samples after a scene's first, counted over all scenes together, between
         * writes of a running sum and its count.
         */
        private const val SAVE_INTERVAL = 6
        private const val COUNT_KEY = "_count"
    }

    private var mEditor: SharedPreferences.Editor? = null
    /**
     * This counter is shared across scenes, and each write goes only to the current scene, so the
     * stored sums of other scenes can lag their in-memory values.
     */
    private var saveCount = 0
    /**
     * Maps each scene name to running sums, not averages; countList holds the matching sample
     * counts.
     */
    private val averageList = mutableMapOf<String, MemoryInfo>()
    private val countList = mutableMapOf<String, Long>()
    private val sceneSetKey: String
        get() = "${type}_scene_set"

    /**
     * update() copies this to a local, so that a single sample stays tied to one scene even if a
     * callback changes it.
     */
    @Volatile
    private var scene: String = "normal"

    private val type: String
        get() = "average"

    override fun onEnterScene(sceneName: String) {}

    override fun onExitScene(sceneName: String?) {}

    override fun onSceneChanged(sceneName: String, time: Long) {
        this.scene = sceneName
    }

    /**
     * report() runs before the maps are cleared and the listener is registered, so last run's data
     * is sent and removed before new sums are written.
     */
    override fun start() {
        val sharedPreferences = BaseInfo.sharePreference!!
        mEditor = sharedPreferences.edit()
        report()
        averageList.clear()
        countList.clear()
        SystemBaseInfoDumper.registerMemoryInfoListener(this)
    }

    override fun stop() {
        SystemBaseInfoDumper.unregisterMemoryInfoListener(this)
    }

    /**
     * nativeHeap is not used.
     */
    override fun update(pss: Long, vss: Long, javaHeap: Long, nativeHeap: Long) {
        val editor = mEditor!!
        val scene = scene
        if (averageList.containsKey(scene).not()) {
            val newMemoryInfo = MemoryInfo(type, scene, pss, vss, javaHeap)
            averageList[scene] = newMemoryInfo
            countList[scene] = 1L
            newMemoryInfo.save(editor)
            editor.putStringSet(sceneSetKey, averageList.keys)
            editor.putLong(scene + COUNT_KEY, 1L)
        } else {
            val memoryInfo = averageList[scene]
            if (memoryInfo != null) {
                memoryInfo.update(memoryInfo.pss + pss, memoryInfo.vss + vss, memoryInfo.javaHeap + javaHeap)
                // For example, a stored pss sum of 300 with count 2, plus a sample of 150, gives a
                // sum of 450 and a count of 3.
                val count = countList[scene]!! + 1
                countList[scene] = count
                saveCount++
                if (saveCount >= SAVE_INTERVAL) {
                    saveCount = 0
                    memoryInfo.save(editor)
                    editor.putLong(scene + COUNT_KEY, count)
                }
            }
        }
        // Commits on every sample, even when only the in-memory sums changed.
        editor.commit()
    }

    /**
     * Integer division turns the sums into averages in place and truncates: a sum of 601 over a
     * count of 3 gives 200.
     */
    fun MemoryInfo.average(count: Long) {
        pss /= count
        vss /= count
        javaHeap /= count
    }

    fun report() {
        val sharedPreferences = BaseInfo.sharePreference!!
        val editor = mEditor!!
        val sceneSet = sharedPreferences.getStringSet(sceneSetKey, null)
        if (sceneSet == null) {
            Logger.d(TAG, "report: no average peak data")
        }
        if (sceneSet == null) {
            return
        }
        sceneSet.forEach { sceneName ->
            val sceneCount = sharedPreferences.getLong(sceneName + COUNT_KEY, 1)
            val averageInfo = MemoryInfo(type, sceneName).load(sharedPreferences)
            averageInfo.average(sceneCount)
            Reporter.report(PerformanceData(PerformanceType.MEMORY, MemoryData(type, sceneName, averageInfo.pss, averageInfo.vss, averageInfo.javaHeap)))
        }
        // Clears the keys of the reported scenes so the next start does not report them again.
        sceneSet.forEach { sceneName ->
            editor.remove("${type}_pss_$sceneName")
            editor.remove("${type}_vss_$sceneName")
            editor.remove("${type}_java_heap_$sceneName")
            editor.remove(sceneName + COUNT_KEY)
        }
        editor.remove(sceneSetKey)
        editor.commit()
    }
}
