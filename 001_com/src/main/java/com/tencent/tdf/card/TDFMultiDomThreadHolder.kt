/*
 * Keeps one script runtime per DOM worker thread, stored in an array indexed by thread id. Under
 * each runtime it keeps a list of per-bundle states (script engine, module provider and child data
 * source), created lazily and matched by bundle. The shared array and lists are read and changed
 * only inside this object's monitor. Work that touches a script context is launched onto the
 * coroutine dispatcher for the owning thread. A thread's state must be created before
 * getBundleState is called for that id, and releasing a bundle drops its state at once while its
 * teardown runs later on that thread.
 */
package com.tencent.tdf.card

import androidx.annotation.AnyThread
import app.script.ScriptRuntime
import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.script.TDFScriptModuleProvider
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.vectorlayout.script.VLScriptEngine
import com.tencent.selritra.vnutil.dispatcher.VLDomCoroutineThread
import com.tencent.selritra.vnutil.dispatcher.VLMultiDomManager
import com.tencent.selritra.vnutil.tool.ConfigHelper
import com.tencent.selritra.vnutil.tool.FloatUtil
import com.tencent.selritra.vnutil.tool.LogUtil
import com.tencent.selritra.vnutil.tool.ThreadManager2
import script.ScriptModuleHandler
import kotlinx.coroutines.launch
import observable.ObserverRegistry
import org.json.JSONObject
import script.module2.ApiRegistrationModule
import selritra.keypath.KeyPath
import jallera.VLChildDataSource
import java.lang.ref.WeakReference

object TDFMultiDomThreadHolder {
    const val TAG = "TDFMultiDomThreadHolder"

    const val INVALID_THREAD_ID = -1

    // 按线程 id 记录每个线程的状态
    private val threadStateRefById: Array<TDFThreadState?> =
        arrayOfNulls<TDFThreadState>(VLMultiDomManager.domMaxThreadThreshold)

    /**
     * Returns the state whose bundle is this exact instance, or else creates one and appends it.
     * The search and the creation share one lock, so a thread's list holds at most one state per
     * bundle. The `!!` means createTDFThreadState must already have filled this slot; ids outside
     * 0 until domMaxThreadThreshold throw an index error.
     */
    internal fun getBundleState(threadId: Int, bundle: TDFBundle): TDFBundleState {
        synchronized(this) {
            val threadState: TDFThreadState = threadStateRefById[threadId]!!
            for (state in threadState.bundleStateList) {
                if (state.bundle.get() === bundle) {
                    return state
                }
            }
            val newBundleState = createBundleState(threadId, bundle, threadState.jsRuntime)
            threadState.bundleStateList.add(newBundleState)
            return newBundleState
        }
    }

    /**
     * Runs only from getBundleState, while the lock is held. The engine is built on the thread's
     * shared runtime, so every bundle on a thread shares one runtime but gets its own context and
     * module provider.
     */
    private fun createBundleState(
        threadId: Int,
        bundle: TDFBundle,
        scriptRuntime: ScriptRuntime
    ): TDFBundleState {

        val jsModuleProvider = TDFScriptModuleProvider(bundle)
        val bundleWeakRef = WeakReference(bundle)

        val observable = ObserverRegistry()
        val bundleData = VLChildDataSource(observable, null)

        val engine: VLScriptEngine = VLScriptEngine.createEngineWithRuntime(scriptRuntime, jsModuleProvider)
        val state = TDFBundleState(bundleWeakRef, bundleData, engine, jsModuleProvider)

        // The i18n data is read on the IO pool and applied later on the bundle's own DOM thread.
        // The returned state may therefore exist for a while before the "vlbundle.i18n" key path
        // is filled.
        ThreadManager2.getInstance().executeIo {
            val data = bundle.readI18N()
            val keyPath = KeyPath("vlbundle.i18n")
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                // With no data read, isValid is called only when the key path already has a value;
                // otherwise nothing happens.
                if (data == null) {
                    val jsonValue =  state.bundleDataSource.getValue(keyPath)
                    if (jsonValue!=null){
                        state.bundleDataSource.isValid(keyPath)
                    }
                }else{
                    state.bundleDataSource.checkField(keyPath, data)
                }
            }
        }
        // The provider gets the engine's context before the modules built from that same context
        // are registered below.
        jsModuleProvider.setScriptEngine(state.jsContext)

        // Each handler from the bundle's map is registered under its map key, wrapped with this
        // state's context.
        for (entry in bundle.getScriptHandler().entries) {
            val name: String = entry.key
            val handler = entry.value
            jsModuleProvider.registerModule(name, ApiRegistrationModule(state.jsContext, handler))
        }
        return state
    }

    /**
     * Called from notifyBundleDataSourceChanged while the lock is held, so only the copy and the
     * launch run under the lock. The data source itself is touched only later, on the owning
     * thread.
     */
    private fun executeDataSourceChanged(
        threadState: TDFThreadState,
        dataSource: VLChildDataSource,
        keyPath: KeyPath,
        data: JSONObject?
    ) {
        val threadId = threadState.threadId
        // The incoming object is copied first, on the caller's thread, so later changes by the
        // caller do not reach the data source.
        val copiedData = if (data == null) null else FloatUtil.copyJsonObject(data)
        VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
            // The update is skipped only when the runtime is released and the config flag is true,
            // which is its default. With the flag set to false, the update runs even on a released
            // runtime.
            if (threadState.jsRuntime.isReleased()
                && ConfigHelper.getBooleanValue("key_vl_deal_js_crash", true)
            ) {
                LogUtil.error(TAG, "executeDataSourceChanged context_has_released")
            } else {
                if (copiedData == null) {
                    val jsonValue = dataSource.getValue(keyPath)
                    if (jsonValue!=null){
                        dataSource.isValid(keyPath)
                    }
                } else {
                    // The copy made before scheduling is applied here.
                    val jsonValue = copiedData
                    dataSource.checkField(keyPath, jsonValue)
                }
            }
        }
    }

    /**
     * The released check runs twice: once before scheduling, and again on the thread, because the
     * engine may be released between launch and execution. If the context belongs to no known
     * bundle state, the block is dropped without a log.
     */
    internal fun executeInScriptEnvThread(scriptEnv: ScriptContext, block: () -> Unit) {
        if (scriptEnv.isEngineReleased()) return
        val threadId = findThreadIdByScriptEnv(scriptEnv)
        if (threadId != INVALID_THREAD_ID) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                if (scriptEnv.isEngineReleased()) {
                    LogUtil.error(
                        TAG,
                        "executeInScriptEnvThread, threadId=$threadId, context_has_released"
                    )
                    return@launch
                }
                block()
            }
        }
    }

    /**
     * A linear scan over every thread's list, comparing contexts with `==`. The first match wins.
     */
    internal fun findThreadIdByScriptEnv(scriptEnv: ScriptContext): Int {
        synchronized(this) {
            for (threadState in threadStateRefById) {
                val bundleStateList: MutableList<TDFBundleState>? = threadState?.bundleStateList
                if (bundleStateList != null) {
                    for (bundleState in bundleStateList) {
                        if (scriptEnv == bundleState.jsContext) {
                            return threadState.threadId
                        }
                    }
                }
            }
            return INVALID_THREAD_ID
        }
    }

    /**
     * Updates only bundle states that already exist. Threads on which this bundle has no state are
     * left untouched.
     */
    internal fun registerScriptModule(
        bundle: TDFBundle, name: String?, handler: ScriptModuleHandler?
    ) {
        synchronized(this) {
            for (threadState in threadStateRefById) {
                if (threadState == null) continue
                for (state in threadState.bundleStateList) {
                    if (state.bundle.get() == bundle) {
                        state.jsModuleProvider.registerModule(
                            name,
                            ApiRegistrationModule(state.jsContext, handler)
                        )
                        // Stopping at the first match relies on the
                        // one-state-per-bundle-per-thread rule kept by getBundleState.
                        break
                    }
                }
            }
        }
    }

    @AnyThread
    internal fun unregisterScriptModule(bundle: TDFBundle, name: String?) {
        synchronized(this) {
            for (threadState in threadStateRefById) {
                if (threadState == null) continue
                for (state in threadState.bundleStateList) {
                    if (state.bundle.get() === bundle) {
                        state.jsModuleProvider.unregisterModule(name)
                        break
                    }
                }
            }
        }
    }

    @AnyThread
    internal fun notifyBundleDataSourceChanged(bundle: TDFBundle, keyPath: KeyPath, data: JSONObject?) {
        synchronized(this) {
            for (threadState in threadStateRefById) {
                if (threadState == null) continue
                for (state in threadState.bundleStateList) {
                    if (state.bundle.get() == bundle) {
                        executeDataSourceChanged(threadState, state.bundleDataSource, keyPath, data)
                        break
                    }
                }
            }
        }
    }

    /**
     * The state is removed from the list under the lock right away, so lookups after this call no
     * longer find it. Provider and context teardown run later on the owning thread, through the
     * captured local reference.
     */
    internal fun releaseBundle(bundle: TDFBundle) {
        synchronized(this) {
            for (threadState in threadStateRefById) {
                var targetBundleState: TDFBundleState? = null
                if (threadState != null) {
                    for (bundleState in threadState.bundleStateList) {
                        if (bundleState.bundle.get() === bundle) {
                            targetBundleState = bundleState
                            break
                        }
                    }
                }
                if (targetBundleState == null) continue

                // threadState cannot be null here, because targetBundleState is set only inside
                // the non-null branch.
                val threadId = threadState!!.threadId
                val bundleState: TDFBundleState = targetBundleState
                VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                    bundleState.jsModuleProvider.release()
                    bundleState.jsContext.releaseAll()
                }

                threadState.bundleStateList.remove(targetBundleState)
            }
        }
    }

    /**
     * The first read, outside the lock, is a fast exit for a slot that is already filled. If no
     * looper exists for the id, the slot stays empty and a later getBundleState on it would throw.
     */
    internal fun createTDFThreadState(threadId: Int) {
        if (threadStateRefById[threadId] != null) return

        // 加锁后再次检查，避免重复创建线程状态
        synchronized(this) {
            val threadState = threadStateRefById[threadId]
            if (threadState == null) {
                val looper = VLMultiDomManager.getLooperByThreadId(threadId) ?: return
                val sourceRuntime = VLScriptEngine.createDebuggableRuntime(looper)
                val threadBundleList = ArrayList<TDFBundleState>()
                threadStateRefById[threadId] = TDFThreadState(
                    threadId, sourceRuntime, threadBundleList
                )
            }
        }
    }

    @JvmStatic
    fun getRunningJSRuntimes(): List<ScriptRuntime> {
        // The runtimes are copied into a new list under the lock, so callers can walk the result
        // without holding the lock.
        val result = ArrayList<ScriptRuntime>()
        synchronized(this) {
            for (threadState in threadStateRefById) {
                val runtime: ScriptRuntime? = threadState?.jsRuntime
                if (runtime != null) result.add(runtime)
            }
        }
        return result
    }

    // 提前创建jsContext
    @JvmStatic
    fun preloadJSEnvironment() {
        // Launches one creation per array slot, each on the thread whose id getThreadContextId
        // returns. If the same id is returned twice, the repeat hits the early return in
        // createTDFThreadState.
        for (i in 0..<VLMultiDomManager.domMaxThreadThreshold) {
            val threadId = VLMultiDomManager.getThreadContextId()
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                createTDFThreadState(threadId)
            }
        }
    }
}
