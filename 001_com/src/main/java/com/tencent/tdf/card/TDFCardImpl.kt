/*
 * Drives one card: it builds a script-backed card context, expands the root render node the first
 * time `render` is read, and passes lifecycle and configuration changes to the card script and the
 * node tree. Lifecycle moves an integer state through INIT, CREATED, MOUNTED, UNMOUNTED and
 * DESTROYED. Each step calls the matching script function, but only if the script defines it.
 * Visibility callbacks on the root render post mount and unmount onto the DOM task scheduler.
 * Teardown has two steps: `callSyncDestroy` runs the script hooks and stops the player, then
 * `destroy` releases the render manager, the nodes, the cached modules and the context.
 */
package com.tencent.tdf.card

import android.view.View
import androidx.annotation.AnyThread
import card.CardConfigurations
import app.render2.ViewRenderer
import app.script.ScriptValue
import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.core.TDFCardContext
import com.tencent.tdf.core.TDFCardLikeContextFactory
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.component.TDFComponentNode
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.ITDFRenderProvider
import com.tencent.tdf.core.node.render.TDFRenderFactory
import com.tencent.tdf.core.node.render.TDFRenderManager
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.surface.ITDFSurface
import com.tencent.tdf.core.surface.ITDFSurfaceProvider
import com.tencent.tdf.findNode
import com.tencent.tdf.script.TDFCommon
import com.tencent.tdf.script.TDFDom
import com.tencent.selritra.core.widget.LifecycleCallback2
import com.tencent.selritra.easyscript.CachedScriptValue
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.open.VLNodeShadow
import com.tencent.selritra.open.VLNodeShadowsFetcher
import com.tencent.selritra.vnutil.tool.ConfigHolder
import cardview.ModuleProvider
import jsbridge.ScriptObject
import script.module2.DocumentModule
import script.module2.StorageModule
import script.module2.UnitModule
import trace.TraceReporter
import jallera.VLBundleDataSource
import jallera.VLChildDataSource

class TDFCardImpl(
    bundle: TDFBundle,
    private val template: TDFCardTemplate,
    domTaskScheduler: IDomTaskScheduler,
    engineProvider: IScriptEngineProvider,
    cardToken: Any,
    bundleDataSource: VLChildDataSource,
) :
    ModuleProvider, ITDFRenderProvider {

    private val renderManager: TDFRenderManager<*>

    @Volatile
    private var rootNode: TDFRenderNode? = null
    /**
     * Holds the last configuration. It is kept so that `createAndExpandRootNode` can replay a
     * configuration that arrived before the tree existed.
     */
    private var cfgHolder: ConfigHolder<ScriptValue>? = null

    /**
     * The module caches below are filled on first request and released in `destroy`.
     */
    private var domModuleOrNull: CachedScriptValue? = null
    private var dataModuleOrNull: CachedScriptValue? = null
    private var commonModuleOrNull: CachedScriptValue? = null

    /**
     * Compared by order (`>= CREATED`), so the numeric order of the `Lifecycle` constants matters.
     */
    @Volatile
    private var lifeState: Int = Lifecycle.INIT

    /**
     * 父级，外部引用TDFCard
     */
    private lateinit var outer: TDFCard

    val cardContext: TDFCardContext

    /**
     * The surface provider reads `outer` only when asked, so `attachOuter` must run before the
     * render manager picks a surface; otherwise the lateinit access throws.
     */
    init {
        val cardContext: TDFCardContext = TDFCardLikeContextFactory.newCardContext(
            bundle,
            template,
            domTaskScheduler,
            engineProvider,
            bundleDataSource
        )
        cardContext.attachCard(this)
        if (cardContext.cardScript != null) {
            bundle.notifyCardScriptInit(this, cardContext.cardScriptId)
        }
        this.cardContext = cardContext
        renderManager = TDFRenderFactory.createRenderManager(
            domTaskScheduler.getLooper(),
            cardToken,
            this,
            object : ITDFSurfaceProvider {
                override fun pickSurface(): ITDFSurface<*>? {
                    return outer.currentSurface?.get()
                }

                override val isPreMountEnable: Boolean
                    get() = outer.preMountEnable

                override val isFastMountEnable: Boolean
                    get() = outer.fastMountEnable
            })
    }

    /**
     * Does nothing when the card has no script or the script lacks `name`. A `ConfigHolder` is
     * unwrapped through `get()`, so the script receives the built object and not the holder.
     */
    private fun callScriptVoidFunction(name: String, params: Any? = null) {
        val sf = cardContext.cardScript ?: return
        if (ScriptContext.isObjectAt(sf, name)) {
            sf.executeVoidFunction(name, if (params is ConfigHolder<*>) params.get() else params)
        }
    }

    private fun onCardCreate() {
        updateLifecycleState(Lifecycle.CREATED)
        callScriptVoidFunction("onCreate")
    }

    private fun onCardDestroy() {
        updateLifecycleState(Lifecycle.DESTROYED)
        callScriptVoidFunction("onDestroy")
    }

    private fun onCardMount() {
        updateLifecycleState(Lifecycle.MOUNTED)
        callScriptVoidFunction("onMounted")
    }

    private fun onCardUnmount() {
        updateLifecycleState(Lifecycle.UNMOUNTED)
        callScriptVoidFunction("onUnmounted")
    }

    private fun onCardConfigChanged(cardConfigurations: CardConfigurations) {
        // `create()` adds only the fields that are non-null. Width and height go through `toInt`,
        // so a fractional width such as 411.4 reaches the script as 411.
        val cfg = object : ConfigHolder<ScriptValue>() {
            override fun create(): ScriptValue? {
                val env = cardContext.scriptEnv
                val root = env.newObject() ?: return null
                cardConfigurations.colorScheme?.run {
                    root.set("colorScheme", this)
                }
                cardConfigurations.sizeType?.run {
                    root.set("uiSizeType", this)
                }
                cardConfigurations.width?.run {
                    root.set("screenWidth", this.toInt())
                }
                cardConfigurations.height?.run {
                    root.set("screenHeight", this.toInt())
                }
                cardConfigurations.customConditions?.run {
                    // An empty map adds no `customCondition` key, and entries whose key or value
                    // is null are skipped. The temporary object is released after `root` takes it.
                    if (this.size > 0) {
                        val custom = env.newObject()
                        this.entries.forEach {
                            val key = it.key
                            val value = it.value
                            if (key != null && value != null && custom != null) {
                                custom.set(key, value)
                            }
                        }
                        root.set("customCondition", custom)
                        custom?.release()
                    }
                }
                return root
            }
        }
        // With the flag on, the script and the root node are told only once the card reaches
        // CREATED. With the flag off, the script and all descendant component nodes are told
        // whatever the state. The holder is stored in both cases.
        if (TDFComponentNode.fixOnConfigChangeBug) {
            if (lifeState >= Lifecycle.CREATED) {
                notifyConfigurationsChanged(rootNode, cfg)
            }
        } else {
            callScriptVoidFunction("onConfigChanged", cfg)
            loopNotifyConfigurationsChanged(rootNode, cfg)
        }
        cfgHolder = cfg
    }

    // Notifies child component nodes depth-first, children before their parent
    private fun loopNotifyConfigurationsChanged(node: TDFNode?, holder: ConfigHolder<ScriptValue>) {
        // Only descendants are visited; the node passed in is never notified itself, even if it is
        // a component node.
        node?.childrenNode?.forEach { child ->
            loopNotifyConfigurationsChanged(child, holder)
            if (child is TDFComponentNode) {
                child.notifyConfigurationsChanged(holder)
            }
        }
    }

    private fun notifyConfigurationsChanged(rootNode: TDFRenderNode?, holder: ConfigHolder<ScriptValue>) {
        callScriptVoidFunction("onConfigChanged", holder)
        // A null root means the tree is not built yet; `createAndExpandRootNode` replays the
        // stored holder later.
        rootNode?.configChange(holder)
    }

    private fun updateLifecycleState(state: Int) {
        lifeState = state
    }

    fun attachOuter(card: TDFCard) {
        outer = card
    }

    /**
     * Throws on a second build. If `createNode` yields null it returns quietly, `rootNode` stays
     * null, and the next read of `render` tries again.
     */
    private fun createAndExpandRootNode() {
        if (rootNode != null) {
            throw IllegalStateException("Can only call once")
        }
        val root = cardContext.createNode(template.dom) as TDFRenderNode? ?: return
        // The script's `onCreate` runs before expansion. During it, `rootNode` is still null, so
        // `getDomModule` returns null.
        onCardCreate()
        TraceReporter.getLocalBuildCardTrace().start()
            .putExtra("bundle_id", root.cardContext.cardUrl.name)
            .putExtra("card_path", root.cardContext.cardUrl.path)
        root.performNodeTreeExpansion()
        // Replays a configuration received before the tree existed, but only on the flag-on path.
        cfgHolder?.apply {
            if (TDFComponentNode.fixOnConfigChangeBug) {
                notifyConfigurationsChanged(root, this)
            }
        }
        TraceReporter.getLocalBuildCardTrace().stop()
        // Visibility events may arrive on another thread, so the lifecycle changes are posted to
        // the DOM scheduler.
        root.render.setLifecycleCallback(object : LifecycleCallback2 {
            override fun onVisible() {
                executeDomTask { onCardMount() }
            }

            override fun onInvisible() {
                executeDomTask { onCardUnmount() }
            }
        })
        // Assigned last, so other threads never see a half-expanded tree.
        rootNode = root
    }

    private fun executeDomTask(task: Runnable) {
        cardContext.domTaskScheduler.executeTask(task)
    }

    /**
     * Runs only the hooks still owed. From MOUNTED (2) it runs `onUnmounted` and then `onDestroy`;
     * from UNMOUNTED (3) it runs only `onDestroy`; from INIT no script hook runs. The player is
     * stopped in every case.
     */
    internal fun callSyncDestroy() {
        if (lifeState >= Lifecycle.CREATED) {
            if (lifeState == Lifecycle.MOUNTED) {
                onCardUnmount()
            }
            if (lifeState != Lifecycle.DESTROYED) {
                onCardDestroy()
            }
        }
        cardContext.playerManager.player?.apply {
            stopPlayback()
            release()
        }
    }

    /**
     * Calls no script hooks; those live in `callSyncDestroy`.
     */
    internal fun destroy() {
        renderManager.destroy()
        rootNode?.release()
        domModuleOrNull?.release()
        dataModuleOrNull?.release()
        commonModuleOrNull?.release()
        cardContext.release()
    }

    @AnyThread
    internal fun findNodeShadow(x: Float, y: Float): VLNodeShadow? {
        // Returns null until the tree has been expanded.
        val root = rootNode ?: return null
        return VLNodeShadowsFetcher.findNodeShadow(root, x, y)
    }

    @AnyThread
    fun getBusinessDelegate(): ITDFCardBusinessDelegate? {
        // Reads `outer`, so it throws if `attachOuter` was never called.
        return outer.businessDelegateReference?.get()
    }

    fun getCardConfig(): ConfigHolder<ScriptValue>? {
        return cfgHolder
    }

    @AnyThread
    fun getClickDelegate(): ViewRenderer? {
        return outer.clickDelegateReference?.get()
    }

    fun getNodeView(nodeId: Int): View? {
        // Gives null when there is no tree, when the id is not found, when the node is not a
        // render node, or when it has no view render.
        return (rootNode?.findNode(nodeId) as? TDFRenderNode)?.viewRender?.getView()
    }

    override val render: ITDFRender<*>
        get() {
        // Reading this property builds the tree and runs the script's `onCreate`. If building
        // fails, a hidden render is returned instead.
        if (rootNode == null) {
            createAndExpandRootNode()
        }
        return rootNode?.render ?: TDFRenderFactory.hiddenRender()
    }

    fun hasExpandRootNode(): Boolean {
        return rootNode != null
    }

    /**
     * 失效UI
     */
    internal fun invalidate() {
        renderManager.invalidate()
    }

    fun notifyCardConfigurationsChanged(cardConfigurations: CardConfigurations) {
        onCardConfigChanged(cardConfigurations) // 先通知创建配置变更
        // Styles are refreshed and rendered only when the tree exists. The render call is
        // synchronous and forced.
        rootNode?.apply {
            performRefreshStyle()
            performRender(false, true, null) // 模拟调用一次Render触发样式变更
        }
    }

    @AnyThread
    fun performRender(
        allowAsync: Boolean,
        forceUpdate: Boolean,
        sizeSpec: Pair<Int, Int>?
    ) {
        // Every render request goes through the render manager; this class never touches the
        // surface directly.
        renderManager.updateSurface(allowAsync, forceUpdate, sizeSpec)
    }

    override fun getCommonModule(): CachedScriptValue {
        // Created once and reused until `destroy` releases it.
        commonModuleOrNull?.apply { return this }
        val cssContext = cardContext.styleSheet.cssContext
        return UnitModule(cardContext.scriptEnv, TDFCommon(cssContext))
            .also { commonModuleOrNull = it }
    }

    override fun getDataModule(): CachedScriptValue {
        dataModuleOrNull?.apply { return this }
        val local: VLBundleDataSource? = cardContext.dataSource
        return StorageModule(cardContext.scriptEnv, ScriptObject(local, cardContext.scriptEnv))
            .also { dataModuleOrNull = it }
    }

    override fun getDomModule(): CachedScriptValue? {
        domModuleOrNull?.apply { return this }
        // Before the tree exists it returns null without caching anything, so a later call after
        // expansion creates the module.
        val root = rootNode ?: return null
        return DocumentModule(cardContext.scriptEnv, TDFDom(root))
            .also { domModuleOrNull = it }
    }

    /**
     * 调试或测试使用
     */
    internal class UnitTestBox {

        companion object {
            @JvmStatic
            fun getRootNode(cardImpl: TDFCardImpl): TDFNode? {
                return cardImpl.rootNode
            }
        }
    }

    /**
     * Card的生命周期状态，接口方式等效枚举类
     */
    internal interface Lifecycle {
        companion object {
            /**
             * `callSyncDestroy` and `onCardConfigChanged` rely on the order INIT < CREATED <
             * MOUNTED < UNMOUNTED < DESTROYED.
             */
            const val INIT: Int = 0
            const val CREATED: Int = 1
            const val MOUNTED: Int = 2
            const val UNMOUNTED: Int = 3
            const val DESTROYED: Int = 4
        }
    }
}
