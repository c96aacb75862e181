/*
 * Samples memory, storage and CPU figures on the monitor thread's looper, records each sample and
 * pushes it to registered listeners. Registering a listener or calling start() launches a
 * self-rescheduling CHECK_MSG loop, and removing the last listener stops it unless start() set
 * alwaysRun. The delay between samples follows the CPU level given to updateCpuLevel. Scene
 * changes are posted to this same handler before they reach the recorder.
 */
package com.tencent.tsdapm.apmcore.base

import android.os.Handler
import android.os.Message

import com.tencent.tsdapm.apmcore.TSDAPM
import com.tencent.tsdapm.apmcore.common.lifecycle.ActivityInfo
import com.tencent.tsdapm.apmcore.common.lifecycle.ISceneStateCallback
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.common.thread.ThreadManager

object SystemBaseInfoDumper : Handler(ThreadManager.getMonitorThreadLooper()), ISceneStateCallback {
    private const val CHECK_MSG = 1
    const val TAG = "tsdapm_SystemBaseInfoDumper"
    /**
     * Guards startLoop and stopLoop against repeated calls, and handleMessage reads it after each
     * sample to decide whether to schedule another.
     */
    @Volatile
    private var isRunning = false
    private var alwaysRun = false

    // 恢复时的当前计数
    private var criticalRecoveryCount = 0
    // 是否正从 CRITICAL 恢复（DEFAULT后仍需3次窗口）
    private var recoveringFromCritical = false
    /**
     * 系统基础信息系统监听列表
     */
    private val systemBaseInfoListeners = ArrayList<ISystemBaseInfoListener>()
    private val memoryInfoListeners = ArrayList<IMemoryInfoListener>()
    private val recorder = SystemBaseInfoRecorder()

    /**
     * 系统基础信息
     */
    data class SystemBaseInfo(
        val memoryInfo: MemoryDumpUtil.MemoryInfo,
        val cpuInfo: CpuDumpUtil.CpuInfo,
        val storageInfo: StorageDumpUtil.StorageInfo
    )

    var memoryInfo: MemoryDumpUtil.MemoryInfo
    var cpuInfo: CpuDumpUtil.CpuInfo
    var storageInfo: StorageDumpUtil.StorageInfo

    /**
     * Fills all three fields once at object creation, so they hold values before the first loop
     * tick; CpuDumpUtil.init runs before the first CPU read.
     */
    init {
        // 初始化CPU数据采集
        CpuDumpUtil.init()
        memoryInfo = MemoryDumpUtil.getMemoryInfo()
        cpuInfo = CpuDumpUtil.getCpuInfo()
        storageInfo = StorageDumpUtil.getStorageInfo()
    }


    fun refreshAndGetMemoryInfo(): MemoryDumpUtil.MemoryInfo {
        memoryInfo = MemoryDumpUtil.getMemoryInfo()
        return memoryInfo
    }

    /**
     * 注册系统内存信息监听
     */
    fun registerMemoryInfoListener(listener: IMemoryInfoListener) {
        // A listener that is already registered is ignored, and startLoop does nothing while the
        // loop is already running.
        if (memoryInfoListeners.contains(listener)) {
            return
        }
        memoryInfoListeners.add(listener)
        startLoop()
    }

    /**
     * 取消注册系统内存信息监听
     */
    fun unregisterMemoryInfoListener(listener: IMemoryInfoListener) {
        memoryInfoListeners.remove(listener)
        // The loop stops only when both listener lists are empty and start() has not been called.
        if (!alwaysRun && systemBaseInfoListeners.isEmpty() && memoryInfoListeners.isEmpty()) {
            stopLoop()
        }
    }

    /**
     * 注册系统基础信息监听
     */
    fun registerSystemBaseInfoListener(listener: ISystemBaseInfoListener) {
        if (systemBaseInfoListeners.contains(listener)) {
            return
        }
        systemBaseInfoListeners.add(listener)
        startLoop()
    }

    /**
     * 取消注册系统基础信息监听
     */
    fun unregisterSystemBaseInfoListener(listener: ISystemBaseInfoListener) {
        systemBaseInfoListeners.remove(listener)
        if (!alwaysRun && systemBaseInfoListeners.isEmpty() && memoryInfoListeners.isEmpty()) {
            stopLoop()
        }
    }

    private var currentCpuLevel: ISystemResourceExhaustListener.ExhaustLevel = ISystemResourceExhaustListener.ExhaustLevel.DEFAULT

    /**
     * 适配CPU等级
     * @param level CPU等级
     */
    fun updateCpuLevel(level: ISystemResourceExhaustListener.ExhaustLevel) {
        // critical → default 恢复时，重置窗口计数
        if (currentCpuLevel == ISystemResourceExhaustListener.ExhaustLevel.CRITICAL
            && level == ISystemResourceExhaustListener.ExhaustLevel.DEFAULT) {
            // Only a direct CRITICAL to DEFAULT change arms the recovery window; going CRITICAL to
            // TIGHT to DEFAULT does not.
            recoveringFromCritical = true
            criticalRecoveryCount = 0
        }
        currentCpuLevel = level
    }

    /**
     * This changes state when it runs, so it must be called exactly once per tick. For example,
     * after CRITICAL becomes DEFAULT, the first call raises the count to 1 and the second to 2,
     * and both return 2000. The third call reaches 3, clears the flag and returns the configured
     * interval.
     */
    private fun getDynamicInterval(): Long {
        return when (currentCpuLevel) {
            ISystemResourceExhaustListener.ExhaustLevel.CRITICAL -> 2000L  // 高频
            ISystemResourceExhaustListener.ExhaustLevel.TIGHT -> 5000L // 中频
            ISystemResourceExhaustListener.ExhaustLevel.DEFAULT -> {
                if (recoveringFromCritical) {
                    if (++criticalRecoveryCount < 3) return 2000L
                    // 恢复完成，重置标志，回落到正常间隔
                    recoveringFromCritical = false
                    criticalRecoveryCount = 0
                }
                // 正常采集间隔，从配置读取
                TSDAPM.collectorConfig.systemBaseInfoDumpInterval
            }  // 正常频率，从配置读取
        }
    }

    /**
     * 启动循环
     */
    private fun startLoop() {
        if (isRunning) {
            return
        }
        isRunning = true
        ActivityInfo.registerCallback(this)
        // Queues the first sample to run at once on the monitor looper.
        sendEmptyMessage(CHECK_MSG)
    }

    /**
     * 停止循环
     */
    private fun stopLoop() {
        if (!isRunning) {
            return
        }
        isRunning = false
        ActivityInfo.unregisterCallback(this)
        // Drops the pending tick. A tick that is already running still samples, but it does not
        // reschedule because isRunning is now false.
        removeMessages(CHECK_MSG)
    }

    /**
     * 更新系统基础信息
     */
    private fun update() {
        memoryInfo = MemoryDumpUtil.getMemoryInfo()
        storageInfo = StorageDumpUtil.getStorageInfo()
        cpuInfo = CpuDumpUtil.getCpuInfo()
        val systemBaseInfo = SystemBaseInfo(memoryInfo, cpuInfo, storageInfo)
        Logger.d(TAG, "systemBaseInfo: $systemBaseInfo")
        // 记录系统基础信息
        recorder.record(systemBaseInfo)
        // 通知系统基础信息监听
        systemBaseInfoListeners.toList().forEach {
            it.updateBaseInfo(systemBaseInfo)
        }
        memoryInfoListeners.toList().forEach {
            it.update(
                memoryInfo.pss, memoryInfo.vss,
                memoryInfo.javaHeap, memoryInfo.nativeHeap
            )
        }
    }

    /**
     * dump系统基础信息到指定文件
     */
    fun dumpSystemBaseInfo(filePath: String) {
        recorder.printToFile(filePath, true)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            CHECK_MSG -> {
                update()
                // A stop that happens during update() ends the loop here.
                if (isRunning) {
                    // 继续循环
                    sendEmptyMessageDelayed(CHECK_MSG, getDynamicInterval())
                }
            }
        }
    }

    /**
     * 执行代码块并记录耗时
     */
    inline fun measureTimeCost(tag: String, block: () -> Unit): Long {
        // Exceptions from the block are logged and swallowed, and the elapsed wall-clock time is
        // still logged and returned.
        val startTime = System.currentTimeMillis()
        try {
            block()
        } catch (e: Exception) {
            Logger.e(TAG, "Error in $tag: ${e.message}") // 异常处理
        }
        val costTime = System.currentTimeMillis() - startTime
        Logger.i(TAG, "$tag cost: $costTime")
        return costTime
    }

    override fun onSceneChanged(sceneName: String, time: Long) {
        // Recording is queued onto the monitor looper, the same thread that runs update().
        post { recorder.recordScene(sceneName, time) }
    }

    override fun onEnterScene(sceneName: String) {
    }

    override fun onExitScene(sceneName: String?) {
    }

    /**
     * 启动系统基础信息采集
     * alwaysRun为true时，监听全部取消后循环也不会停止。
     */
    fun start() {
        // With alwaysRun set, the unregister methods no longer stop the loop.
        alwaysRun = true
        startLoop()
    }
}
