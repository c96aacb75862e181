/*
 * Declares a scheduler for DOM work: implementations run or execute Runnable tasks, expose the
 * Looper they schedule on, and receive a VLScriptEngine.
 */
package com.tencent.tdf.card

import android.os.Looper
import com.tencent.vectorlayout.script.VLScriptEngine

interface IDomTaskScheduler {

    /**
     * 执行任务
     */
    fun executeTask(task: Runnable)

    /**
     * 获取调度所用的Looper
     */
    fun getLooper(): Looper

    /**
     * 运行任务
     */
    fun runTask(task: Runnable)

    /**
     * 设置ScriptEngine
     */
    fun setScriptEngine(value: VLScriptEngine)
}
