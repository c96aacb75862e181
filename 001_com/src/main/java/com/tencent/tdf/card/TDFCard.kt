/*
 * Wraps a TDFCardImpl that is built lazily on a DOM task scheduler bound to the constructing
 * thread's context, and forwards every public card operation to it. Creation is queued from init,
 * so most public methods check the destroyed flag and then queue their work on the same scheduler
 * rather than touching the impl directly. Full-object data updates are coalesced through a
 * lock-guarded slot that a reusable task drains. Rendering either runs on the caller after waiting
 * for the impl or is handed to a ThreadManager2 worker. Surfaces and delegates are held weakly, so
 * the card never keeps them alive.
 */
package com.tencent.tdf.card

import android.view.View
import card.CardConfigurations
import card.SelriTraConfig
import app.render2.ViewRenderer
import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.surface.ITDFSurface
import com.tencent.tdf.develop.TDFDebugBox
import com.tencent.selritra.open.VLNodeShadow
import com.tencent.selritra.vnutil.dispatcher.VLMultiDomManager
import com.tencent.selritra.vnutil.tool.ThreadManager2
import com.tencent.selritra.vnutil.tool.SyncHolder
import trace.TraceReporter
import selritra.keypath.KeyPath
import jallera.JalleRa
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import kotlin.jvm.Volatile
import org.json.JSONObject

/**
 * 端上对一个 CardID 的包装
 */
class TDFCard internal constructor(val bundle: TDFBundle, private val template: TDFCardTemplate) : ITDFCard {
    /**
     * Applies one keyed update on the scheduler; it calls get() without a null check, relying on
     * the creation task queued in init.
     */
    internal inner class UpdateDataTask(val keyPath: KeyPath?, val value: Any?) : Runnable {
        override fun run() {
            cardImpl.get().cardContext.dataSource.updateData(keyPath, value)
        }
    }

    @Volatile
    internal var currentSurface: WeakReference<ITDFSurface<*>>? = null

    @Volatile
    internal var clickDelegateReference: WeakReference<ViewRenderer>? = null

    @Volatile
    internal var businessDelegateReference: WeakReference<ITDFCardBusinessDelegate>? = null
    /**
     * Captured once at construction, so the scheduler and the per-thread state used in
     * performCreateCardImpl belong to the constructing thread's context.
     */
    private val threadContextId = VLMultiDomManager.getThreadContextId()
    private val taskScheduler: TDFDomTaskScheduler = TDFDomTaskScheduler(threadContextId)
    /**
     * Filled only by performCreateCardImpl; until then get() can return null, which triggerRender
     * uses to choose its path.
     */
    private val cardImpl = SyncHolder<TDFCardImpl>()
    /**
     * Set once via getAndSet, so whichever of destroy or destroyAsync runs first does the teardown
     * and the other returns.
     */
    private val destroyed = AtomicBoolean()

    /**
     * 是否启用预加载 View 特性
     */
    @Volatile
    internal var preMountEnable = false

    /**
     * 是否启用快速挂载特性
     */
    @Volatile
    internal var fastMountEnable: Boolean = false

    /**
     * 是否是 HMR 组件
     */
    internal val isHMRCard: Boolean = template.isHMRTemplate

    /**
     * The creation task is queued before any other task of this card is scheduled.
     */
    init {
        scheduleDomTask {
            performCreateCardImpl()
        }
    }

    /**
     * Holds only the latest full JSON not yet applied; read and written under synchronized(this).
     */
    @Volatile
    private var newestData: JSONObject? = null

    /**
     * 存储模板 Data 数据，以便于 DEBUGGER
     */
    @Volatile
    internal var debugCardData: JSONObject? = null

    /**
     * Thread state for the context is created before the bundle state is read from it; the
     * provider below returns that state's jsContext whatever bundle it is asked about.
     */
    private fun performCreateCardImpl() {
        val threadStates = TDFMultiDomThreadHolder
        threadStates.createTDFThreadState(threadContextId)
        val state = threadStates.getBundleState(threadContextId, bundle)
        taskScheduler.setScriptEngine(state.jsContext)
        val scriptEngineProvider = object :
            IScriptEngineProvider {
            override fun getScriptEngine(bundle: TDFBundle) = state.jsContext
        }

        // The token passed in is this outer card, as getToken returns this.
        val cardImpl = TDFCardImpl(bundle, template, taskScheduler, scriptEngineProvider, getToken(), state.bundleDataSource)
        cardImpl.attachOuter(this)
        this.cardImpl.set(cardImpl)
    }

    private fun performDestroyCardImpl() {
        cardImpl.get().destroy()
    }

    /**
     * The callback receives the live jsonData object and changes it in place on the scheduler.
     */
    private fun performManageCardData(callback: JSONObject.() -> Unit) {
        val jsonObject = cardImpl.get().cardContext.dataSource.jsonData
        callback.invoke(jsonObject)
    }

    private fun performNotifyConfigChanged(configurations: CardConfigurations) {
        cardImpl.get().notifyCardConfigurationsChanged(configurations)
    }

    /**
     * 在工作线程中等待卡片创建完成后执行渲染
     */
    private fun performRenderAsync(forceUpdate: Boolean, size: Pair<Int, Int>?) {
        // Runs on a worker thread, not the scheduler, and always passes true for async to
        // performRender.
        ThreadManager2.getInstance().executeTask {
            cardImpl.sync().performRender(true, forceUpdate, size)
        }
    }

    private fun saveDataWhenDebug(value: JSONObject) {
        if (TDFDebugBox.isEnable())
            // Round-tripping through a string gives a separate copy, so later edits to the
            // caller's object do not change the debug snapshot.
            debugCardData = JSONObject(value.toString())
    }

    /**
     * 将任务交给 DOM 任务调度器执行
     */
    private fun scheduleDomTask(task: Runnable) {
        taskScheduler.executeTask(task)
    }

    private val updateToNewestDataTask = Runnable {
        // Takes and clears the slot under the lock. If updateData(A) and updateData(B) both arrive
        // before the first task runs, that task applies B, the second finds null and returns, and
        // A is never applied.
        val data = synchronized(this) { newestData.also { newestData = null } } ?: return@Runnable
        TraceReporter.getLocalUpdateDataTrace().start().putExtra("bundle_id", template.cardUrl.name)
            .putExtra("card_path", template.cardUrl.path)
        val cardImpl = cardImpl.get()
        // Passes a null key path together with the whole object, inside the trace start/stop pair.
        cardImpl.cardContext.dataSource.updateData(null, data)
        TraceReporter.getLocalUpdateDataTrace().stop()
    }

    internal val configurations: CardConfigurations?
        get() {
            // Every step is null-safe, so this yields null before the impl exists.
            return cardImpl.get()?.cardContext?.styleSheet?.configurations
        }

    override fun attachSurface(surface: ITDFSurface<*>) {
        currentSurface = WeakReference(surface)
    }

    /**
     * 允许异步的 Build
     */
    override fun build() {
        build(true)
    }

    /**
     * 指定 MeasureSpec 的 Build （同步/异步）
     */
    override fun buildWithSize(async: Boolean, widthMeasureSpec: Int, heightMeasureSpec: Int) {
        this.triggerRender(async, true, Pair(widthMeasureSpec, heightMeasureSpec))
    }

    /**
     * 指定 MeasureSpec 的 Build
     */
    override fun buildWithSize(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        buildWithSize(true, widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 异步/同步Build
     */
    override fun build(async: Boolean) {
        this.triggerRender(async, true, null)
    }

    /**
     * 同步销毁
     */
    override fun destroy() {
        if (destroyed.getAndSet(true)) return
        // Runs the impl's sync teardown on the caller first, then queues the rest of the teardown
        // and clears any pending full data.
        cardImpl.sync().callSyncDestroy()
        scheduleDomTask {
            performDestroyCardImpl()
            newestData = null
        }
    }

    override fun destroyAsync() {
        if (destroyed.getAndSet(true)) return

        // Both teardown steps run on the scheduler; pending newestData is not cleared here.
        scheduleDomTask {
            cardImpl.sync().callSyncDestroy()
            performDestroyCardImpl()
        }
    }

    override fun detachSurface(surface: ITDFSurface<*>) {
        val prevSurface = currentSurface?.get()
        // Clears only if the given surface is the one attached. Detaching an old surface after a
        // newer one was attached leaves the newer one in place.
        if (prevSurface !== surface) {
            return
        }
        currentSurface = null
    }

    /**
     * 通过坐标获取对应位置的 [VLNodeShadow]
     * @param x 横坐标
     * @param y 纵坐标
     * @return 如果找到，返回对应的 [VLNodeShadow]，除此之外，返回为 null
     */
    internal fun findNodeShadow(x: Float, y: Float): VLNodeShadow? {
        return cardImpl.get()?.findNodeShadow(x, y)
    }

    /** 单元测试用道具箱 */
    class UnitTestBox {
        companion object {
            @JvmStatic
            fun getTemplate(card: TDFCard): TDFCardTemplate {
                return card.template
            }

            @JvmStatic
            fun getRootRender(card: TDFCard): ITDFRender<*> {
                val node = getRootNode(card)
                // Casts the root node to TDFRenderNode to reach its render.
                return (node as TDFRenderNode).render
            }

            @JvmStatic
            fun getRootNode(card: TDFCard): TDFNode? {
                return TDFCardImpl.UnitTestBox.getRootNode(card.cardImpl.sync())
            }

            @JvmStatic
            fun getDataSource(card: TDFCard): JalleRa {
                return card.cardImpl.sync().cardContext.dataSource
            }
        }
    }

    /**
     * 执行强制 invalidate 逻辑
     */
    override fun forceInvalidate() {
        val cardImpl = cardImpl.get()
        // Does nothing if the impl has not been created yet.
        cardImpl?.invalidate()
    }

    override fun isDestroyed(): Boolean {
        return destroyed.get()
    }

    override fun manageCardData(callback: JSONObject.() -> Unit) {
        if (isDestroyed())
            return
        scheduleDomTask {
            performManageCardData(callback)
        }
    }

    fun enablePreMount(enable: Boolean) {
        preMountEnable = enable
    }

    fun enableFastMount(enable: Boolean) {
        fastMountEnable = enable
    }

    override fun setBusinessDelegate(delegate: ITDFCardBusinessDelegate?) {
        // Stores a weak reference; passing null clears the delegate.
        businessDelegateReference = delegate?.let { WeakReference(it) }
    }

    override fun setClickDelegate(delegate: ViewRenderer?) {
        clickDelegateReference = delegate?.let { WeakReference(it) }
    }

    override fun getNodeView(nodeId: Int): View? {
        // Reads the impl directly on the caller thread rather than through the scheduler.
        return cardImpl.get().getNodeView(nodeId)
    }

    override fun getToken(): Any {
        return this
    }

    /**
     * 触发渲染动作，用于刷新组件当前的 View 及其 size 等信息
     * @param allowAsync 是否允许触发异步渲染
     * @param forceUpdate 是否强制刷新
     * @param sizeSpec 额外接受 widthMeasureSpec 与 heightMeasureSpec
     */
    override fun triggerRender(allowAsync: Boolean, forceUpdate: Boolean, sizeSpec: Pair<Int, Int>?) {
        if (isDestroyed())
            return
        // When async is allowed and the impl is not built yet, rendering is deferred to a worker.
        // Otherwise the caller waits: with a start time of 0 it uses sync(), with a positive value
        // it waits at most that long.
        if (allowAsync && cardImpl.get() == null) {
            performRenderAsync(forceUpdate, sizeSpec)
        } else {
            val startTime = SelriTraConfig.getStartTime()
            val card = if (startTime > 0) {
                cardImpl.syncWithTimeout(startTime)
            } else {
                cardImpl.sync()
            }
            if (card != null) {
                card.performRender(allowAsync, forceUpdate, sizeSpec)
            } else {
                // A timed wait that returns null falls back to the worker path.
                performRenderAsync(forceUpdate, sizeSpec)
            }
        }
    }

    override fun updateCardConfigurations(configurations: CardConfigurations) {
        if (isDestroyed())
            return
        scheduleDomTask {
            // A diff of 0 from applyMedia means nothing changed, so listeners are not notified.
            val diff = cardImpl.get().cardContext.styleSheet.applyMedia(configurations)
            if (diff == 0) return@scheduleDomTask
            performNotifyConfigChanged(configurations)
        }
    }

    override fun updateData(value: JSONObject) {
        if (isDestroyed())
            return

        // Each call schedules the same task, but only the most recent value stored here is
        // applied.
        synchronized(this) { newestData = value }
        saveDataWhenDebug(value)
        scheduleDomTask(updateToNewestDataTask)
    }

    /**
     * 用于更新组件内部数据
     */
    override fun updateData(keyPath: KeyPath?, value: Any?) {
        if (isDestroyed()) return
        scheduleDomTask(UpdateDataTask(keyPath, value))
    }

    /**
     * 用于更新组件内部数据
     */
    override fun updateData(keyPath: String, value: Any?) {
        // Builds a KeyPath from the string and follows the keyed path, including its destroyed
        // check.
        updateData(KeyPath(keyPath), value)
    }
}
