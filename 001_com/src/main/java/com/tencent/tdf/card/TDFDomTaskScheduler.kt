/*
 * Runs DOM tasks as coroutines on the DOM thread picked by `domTid`. A launched task is dropped if
 * the attached script engine has been released, unless the `key_vl_deal_js_crash` config, which
 * defaults to true, turns that check off.
 */
package com.tencent.tdf.card

import android.os.Looper
import com.tencent.vectorlayout.script.VLScriptEngine
import com.tencent.selritra.vnutil.dispatcher.VLDomCoroutineThread
import com.tencent.selritra.vnutil.dispatcher.VLMultiDomManager
import com.tencent.selritra.vnutil.tool.ConfigHelper
import com.tencent.selritra.vnutil.tool.LogUtil
import kotlinx.coroutines.launch

/**
 * TDF Dom任务线程调度器
 *
 */
class TDFDomTaskScheduler(
    private val domTid: Int
) : IDomTaskScheduler {

    @Volatile
    private var scriptEngine: VLScriptEngine? = null

    override fun executeTask(task: Runnable) {
        VLMultiDomManager.domScope.launch(VLDomCoroutineThread(domTid)) {
            val engine = scriptEngine
            // The check happens when the task runs, not when it is posted. Until an engine is set,
            // tasks always run.
            if (engine?.isEngineReleased == true && ConfigHelper.getBooleanValue(
                    "key_vl_deal_js_crash",
                    true
                )
            ) {
                LogUtil.warn(
                    "TDFDomTaskScheduler",
                    "context_has_released"
                )
                return@launch
            }
            task.run()
        }
    }

    override fun getLooper(): Looper {
        // Throws if no looper is registered for `domTid`.
        return VLMultiDomManager.getLooperByThreadId(domTid)!!
    }

    override fun runTask(task: Runnable) {
        // On the DOM thread the task runs inline and skips the released-engine check.
        if (getLooper() == Looper.myLooper()) {
            task.run()
        } else {
            executeTask(task)
        }
    }

    override fun setScriptEngine(scriptEngine: VLScriptEngine) {
        this.scriptEngine = scriptEngine
    }
}
