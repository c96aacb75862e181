/*
 * Tracks the highest PSS, VSS and Java heap seen per scene, and at startup reports the peaks left
 * over from the previous run. start() reports and removes any peaks persisted in
 * BaseInfo.sharePreference, clears the in-memory map and registers with SystemBaseInfoDumper for
 * samples. update() keeps each metric's maximum for the scene last set by onSceneChanged and
 * persists it through the editor that start() creates. For that reason start() must run first.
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

class MemoryPeakMonitor : IMemoryInfoListener, ISceneStateCallback, IMonitor {
    companion object {
        private const val TAG = "tsdapm_MemoryPeakMonitor"
    }

    private var mEditor: SharedPreferences.Editor? = null
    /**
     * Maps each scene name to its current peaks; the key set is also persisted under sceneSetKey
     * so that report() can find the scenes.
     */
    private val peakList = mutableMapOf<String, MemoryInfo>()

    private val sceneSetKey: String
        get() = "${type}_scene_set"

    @Volatile
    private var scene: String = "normal"

    private val type: String
        get() = "peak"

    override fun onEnterScene(sceneName: String) {}

    override fun onExitScene(sceneName: String?) {}

    override fun onSceneChanged(sceneName: String, time: Long) {
        this.scene = sceneName
    }

    override fun start() {
        val sharedPreferences = BaseInfo.sharePreference!!
        mEditor = sharedPreferences.edit()
        report()
        peakList.clear()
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
        // A scene's first sample becomes its peak and adds the scene to the persisted set.
        if (peakList.containsKey(scene).not()) {
            val newMemoryInfo = MemoryInfo(type, scene, pss, vss, javaHeap)
            peakList[scene] = newMemoryInfo
            newMemoryInfo.save(editor)
            editor.putStringSet(sceneSetKey, peakList.keys)
        } else {
            val memoryInfo = peakList[scene]
            if (memoryInfo != null) {
                // Equal values count as reaching the peak, so a sample that repeats the stored
                // value still triggers a write.
                val needUpdate = listOf(
                    memoryInfo.pss <= pss,
                    memoryInfo.vss <= vss,
                    memoryInfo.javaHeap <= javaHeap
                )
                if (needUpdate.any { it }) {
                    // Each metric is maxed on its own: stored pss 100 and vss 500 with a sample of
                    // pss 120 and vss 400 become pss 120 and vss 500.
                    memoryInfo.update(
                        if (memoryInfo.pss <= pss) pss else memoryInfo.pss,
                        if (memoryInfo.vss <= vss) vss else memoryInfo.vss,
                        if (memoryInfo.javaHeap <= javaHeap) javaHeap else memoryInfo.javaHeap
                    )
                    memoryInfo.save(editor)
                } else {
                    Logger.d(TAG, "update: no need update")
                    // Returns before commit when no metric reached its peak, which skips the disk
                    // write.
                    return
                }
            }
        }
        editor.commit()
    }

    fun report() {
        val sharedPreferences = BaseInfo.sharePreference!!
        val editor = mEditor!!
        val sceneSet = sharedPreferences.getStringSet(sceneSetKey, null)
        if (sceneSet == null) {
            Logger.d(TAG, "report: no memory peak data")
        }
        if (sceneSet == null) {
            return
        }
        // Stored peaks are reported as they are, with no division.
        sceneSet.forEach { sceneName ->
            MemoryInfo(type, sceneName).load(sharedPreferences).apply {
                Reporter.report(PerformanceData(PerformanceType.MEMORY, MemoryData(this@MemoryPeakMonitor.type, sceneName, pss, vss, javaHeap)))
            }
        }
        // Removes the reported scenes' keys and the scene set, so the same peaks are not sent
        // again on the next start.
        sceneSet.forEach { sceneName ->
            editor.remove("${type}_pss_$sceneName")
            editor.remove("${type}_vss_$sceneName")
            editor.remove("${type}_java_heap_$sceneName")
        }
        editor.remove(sceneSetKey)
        editor.commit()
    }
}
