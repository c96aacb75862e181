/*
 * Embeds a separately parsed card template as a component inside an outer card's render tree.
 * Construction parses the template at params.componentPath and builds a child card context that
 * inherits the outer media configuration. It then creates the inner render node, whose render and
 * styles this node delegates to. During tree expansion the node links "@" events to the inner
 * script, copies attributes into the inner page data, queues onCreate once, then expands the inner
 * tree. Script lifecycle hooks run as tasks on the inner context's DOM scheduler. The node also
 * serves slot nodes and lazily built common, data and dom script modules.
 */
package com.tencent.tdf.core.node.component

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.TDFCardLikeContextFactory
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.TDFRenderNodeScriptElement
import com.tencent.tdf.core.node.slot.ISlotController
import com.tencent.tdf.script.TDFCommon
import com.tencent.tdf.script.TDFDom
import com.tencent.selritra.core.widget.LifecycleCallback2
import com.tencent.tdf.core.node.TDFScriptElement
import com.tencent.selritra.easyscript.CachedScriptValue
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.ConfigHelper
import com.tencent.selritra.vnutil.tool.ConfigHolder
import jsbridge.ScriptObject
import app.script.ScriptValue
import app.component.PageDataSource
import cardview.ModuleProvider
import script.module2.DocumentModule
import script.module2.StorageModule
import script.module2.UnitModule
import org.json.JSONObject
import java.util.ArrayDeque
import java.util.HashMap

class TDFComponentNode(cardContext: TDFCardLikeContext, forContext: TDFForContext, nodeInfo: TDFNodeInfo, parentNode: TDFNode?, parentRenderNode: TDFRenderNode?) : TDFRenderNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode), ModuleProvider, ISlotController {
    companion object {
        private const val fixOnCreateBug = true
        /**
         * Read once when the class loads; when true, configuration reaches the script from
         * onCardCreateOnce after onCreate rather than from the constructor.
         */
        val fixOnConfigChangeBug = ConfigHelper.getBooleanValue("key_vl_component_config_change_bugfix2", true)
    }

    /**
     * Makes onCardCreateOnce queue onCreate at most once per node, although
     * performChildrenNodeTreeExpansion may run more than once.
     */
    private var hasCallCreate: Boolean = false
    internal var innerPageDataSource: PageDataSource? = null
    private var domModule: CachedScriptValue? = null
    private var dataModule: CachedScriptValue? = null
    private var commonModule: CachedScriptValue? = null
    /**
     * Slot nodes created for the inner card, keyed by slot name; a later slot with the same name
     * replaces the earlier entry.
     */
    private var childrenSlotNode = HashMap<String, TDFNode>()
    /**
     * Installed on whichever render the render getter returns, turning visibility changes into
     * onMounted and onUnmounted script calls.
     */
    private val lifecycleCallback = object : LifecycleCallback2 {
        override fun onVisible() {
            onCardMount()
        }

        override fun onInvisible() {
            onCardUnmount()
        }
    }

    var params = nodeInfo.params as TDFComponentParams
    var innerNode: TDFRenderNode? = null

    init {
        // Null when the template cannot be parsed; every later use checks for null and falls back
        // to this node's own behaviour.
        innerNode = createInnerNode()
        // With the flag off, onConfigChanged is queued during construction, ahead of onCreate.
        if (!fixOnConfigChangeBug) {
            cardContext.cardConfig?.let { this.onConfigurationsChanged(it) }
        }
    }

    private fun applyInnerConfigChange() {
        // No-op when the outer style sheet has no configuration; otherwise the inner sheet is
        // matched against the same media as the outer card.
        val cssContext = cardContext.styleSheet.configurations ?: return
        innerNode?.cardContext?.styleSheet?.applyMedia(cssContext)
    }

    private fun callScriptImpl(scriptObj: ScriptValue, functionName: String, params: Any?) {
        // Skipped when the script does not define functionName, so a component script may leave
        // out any hook.
        if (ScriptContext.isObjectAt(scriptObj, functionName)) {
            // Config holders are unwrapped before being handed to the script
            scriptObj.executeVoidFunction(functionName, if (params is ConfigHolder<*>) params.get() else params)
        }
    }

    private fun callScriptVoidFunction(functionName: String, params: Any? = null) {
        // Nothing runs without an inner card script or a scheduler; otherwise the call is queued,
        // not run synchronously.
        val cardScript = innerNode?.cardContext?.cardScript ?: return
        innerNode?.cardContext?.domTaskScheduler?.runTask {
            callScriptImpl(cardScript, functionName, params)
        }
    }

    private fun createInnerNode(): TDFRenderNode? {
        // Parsed synchronously; a failed parse returns null and the component has no inner
        // content.
        val cardTemplate = cardContext.bundle.parseCardTemplateSync(params.componentPath) ?: return null
        val newCardContext = TDFCardLikeContextFactory.newComponentContext(cardContext, cardTemplate)
        cardContext.styleSheet.configurations?.let {
            newCardContext.styleSheet.applyMedia(it)
        }
        // The inner css context takes its default constants from the inner template's own rules.
        newCardContext.styleSheet.cssContext.defaultConstants = newCardContext.styleSheet.rules.defaultConstants
        innerPageDataSource = newCardContext.dataSource as PageDataSource?
        newCardContext.bundle.notifyCardScriptInit(this, newCardContext.cardScriptId)
        // Slot requests from the inner card come back to createSlotNode on this node.
        newCardContext.helper.setSlotController(this)
        // The inner tree gets a fresh TDFForContext and this node as parent; a result that is not
        // a TDFRenderNode becomes null.
        return newCardContext.createNode(cardTemplate.dom, TDFForContext(), this, parentRenderNode) as? TDFRenderNode
    }

    /**
     * Deep copy only when the modifier byte is exactly 1; a missing entry compares unequal and
     * gives a shallow put.
     */
    private fun isDeepCopyProperty(name: String) = renderNodeParams.dynamicModifiers[name] == 1.toByte()

    override fun onDynamicPropertyValueChanged(key: String, value: Any?) {
        // The new value reaches the inner card's page data before the base handling runs.
        innerPageDataSource?.putPageData(key, value, isDeepCopyProperty(key))
        super.onDynamicPropertyValueChanged(key, value)
    }

    private fun onCardCreateOnce() {
        if (hasCallCreate) return
        callScriptVoidFunction("onCreate")
        hasCallCreate = true
        // Configuration is queued only after onCreate and only once the outer card has expanded
        // its root node.
        if (fixOnConfigChangeBug && cardContext.hasExpandRootNode()) {
            cardContext.cardConfig?.let { configChange(it) }
        }
    }

    private fun onCardDestroy() {
        callScriptVoidFunction("onDestroy")
    }

    private fun onCardMount() {
        callScriptVoidFunction("onMounted")
    }

    private fun onCardUnmount() {
        callScriptVoidFunction("onUnmounted")
    }

    private fun onConfigurationsChanged(configHolder: ConfigHolder<ScriptValue>?) {
        callScriptVoidFunction("onConfigChanged", configHolder)
    }

    override fun configChange(cfgHolder: ConfigHolder<ScriptValue>) {
        // Unlike onConfigurationsChanged, this also forwards the configuration into the inner
        // tree.
        callScriptVoidFunction("onConfigChanged", cfgHolder)
        innerNode?.configChange(cfgHolder)
    }

    override fun createRender(): ITDFRender<*> {
        // The inner view render is wrapped with the outer css context and delegates to the inner
        // node; with no inner node the base render is used.
        val render = innerNode?.viewRender ?: return super.createRender()
        render.delegate = innerNode!!
        return TDFLithoComponentRender(render, cardContext.styleSheet.cssContext)
    }

    override fun createSlotNode(slotName: String, parentNode: TDFNode): TDFNode? {
        // Takes the first child whose static "slot" parameter equals slotName, or null if none
        // match; it is built in the outer card context with the outer for-context.
        val slotNodeInfo = nodeInfo.children.find { it.getStaticParamString("slot") == slotName } ?: return null
        return cardContext.createNode(slotNodeInfo, forContext, parentNode).also {
            if (it != null) childrenSlotNode[slotName] = it
        }
    }

    override fun findScriptElement(id: String, deque: ArrayDeque<TDFNode>): TDFScriptElement? {
        // Case-insensitive id match; on a miss the slot nodes are appended so the caller can keep
        // searching, and null is returned.
        return if (id.equals(renderAttribute.id, true)) {
            scriptElement
        } else {
            deque.addAll(childrenSlotNode.values)
            null
        }
    }

    override fun getCommonModule() =
            commonModule ?: run {
                val commonMod = UnitModule(cardContext.scriptEnv, TDFCommon(cardContext.styleSheet.cssContext))
                commonModule = commonMod
                commonMod
            }

    override fun getDataModule() =
            dataModule ?: run {
                // Created on first call and cached; the script's data object wraps the inner
                // card's page data.
                val dataMod = StorageModule(cardContext.scriptEnv, ScriptObject(innerPageDataSource, cardContext.scriptEnv))
                dataModule = dataMod
                dataMod
            }

    override fun getDomModule() =
            domModule ?: run {
                // While innerNode is null nothing is cached, so each call tries again and returns
                // null.
                domModule = innerNode?.let {
                    DocumentModule(cardContext.scriptEnv, TDFDom(it))
                }
                domModule
            }

    override val render: ITDFRender<*>
        get() {
        val render = innerNode?.render ?: super.render
        // The callback is set again on every access of the getter.
        render.setLifecycleCallback(lifecycleCallback)
        return render
    }

    override fun invalidate(dirtyReason: Int) {
        // Dropped while performNodeTreeExpansion runs; otherwise the view render is invalidated
        // and the reason propagates to the parent.
        if (expandingNodeTree) return
        viewRender.invalidate(dirtyReason)
        invalidateParent(dirtyReason)
    }

    fun notifyConfigurationsChanged(configHolder: ConfigHolder<ScriptValue>?) {
        onConfigurationsChanged(configHolder)
    }

    override fun onCreateScriptElement(): TDFRenderNodeScriptElement = ComponentScriptElement(this)

    override fun performAttachStyle() {
        innerNode?.let {
            // Combines the inner root's computed styles and css context with this node's own; the
            // returned dirty state goes to handleDirtyState.
            val dirty = viewRender.applyCompiledStyles(it.renderAttribute.computedStyles, it.cardContext.styleSheet.cssContext, renderAttribute.computedStyles, cardContext.styleSheet.cssContext)
            handleDirtyState(dirty)
            handleStaticAttributes()
            handleDynamicProperties()
        }
    }

    override fun performChildrenNodeTreeExpansion() {
        applyInnerConfigChange()
        // Event bindings starting with "@" are linked to the inner card's script
        val eventObject = JSONObject()
        for ((key, value) in renderNodeParams.events) {
            // For example "@tap" mapped to "onTap" is collected, while keys without "@" or with
            // empty handlers are skipped.
            if (key.startsWith("@") && !value.isNullOrEmpty()) {
                eventObject.put(key, value)
            }
        }
        if (eventObject.length() > 0) {
            val outerScript = cardContext.cardScript
            val innerScript = innerNode?.cardContext?.cardScript
            if (outerScript != null && innerScript != null) {
                // The collected JSON is evaluated in the outer script's context and passed with
                // the outer script to __linkEventHandler.
                innerScript.executeVoidFunction("__linkEventHandler", outerScript, ScriptContext.evalObject(outerScript.context, eventObject.toString()))
            }
        }
        innerPageDataSource?.run {
            // Static raw values go in first and dynamic final values second, so a dynamic property
            // overwrites a static one with the same key.
            for ((key, modifier) in renderNodeParams.staticAttributes) {
                putPageData(key, modifier?.rawValue, false)
            }
            for ((key, modifier) in renderAttribute.dynamicProperties) {
                putPageData(key, modifier.finalValue, isDeepCopyProperty(key))
            }
        }
        // Data is in place before onCreate is queued, and onCreate is queued before the inner tree
        // expands.
        onCardCreateOnce()
        innerNode?.performNodeTreeExpansion()
    }

    override fun performDetachNode() {
        innerNode?.performDetachNode()
        super.performDetachNode()
    }

    override fun performNodeTreeExpansion() {
        // The flag covers all three steps, so invalidate calls made during them are ignored.
        expandingNodeTree = true
        performCalculateDynamicProperties()
        performChildrenNodeTreeExpansion()
        performAttachStyle()
        expandingNodeTree = false
    }

    override fun performRefreshStyle() {
        // The inner sheet is re-matched first so the inner refresh uses the outer configuration.
        applyInnerConfigChange()
        innerNode?.performRefreshStyle()
        super.performRefreshStyle()
    }

    override fun release() {
        // onDestroy is only scheduled here. The inner node and context are released in a task
        // queued after it, so the script is still alive when onDestroy runs.
        onCardDestroy()
        innerNode?.run {
            val scheduler = cardContext.domTaskScheduler
            // Without an inner script or scheduler, teardown runs immediately instead of being
            // queued.
            if (cardContext.cardScript != null && scheduler != null) {
                scheduler.runTask {
                    release()
                    cardContext.release()
                }
            } else {
                release()
                cardContext.release()
            }
        }
        super.release()
        // Cached modules are released after the base release.
        dataModule?.release()
        commonModule?.release()
        domModule?.release()
    }

    inner class ComponentScriptElement(node: TDFRenderNode) : TDFRenderNodeScriptElement(node) {
        override fun onScriptValueExpanded(scriptValue: ScriptValue?) {
            super.onScriptValueExpanded(scriptValue)
            scriptValue?.context?.globalThis()?.apply {
                val innerScript = innerNode?.cardContext?.cardScript
                // Copies methods only while both scripts are unreleased; globalThis is released
                // either way.
                if (innerScript != null && !innerScript.isReleased() && !scriptValue.isReleased()) {
                    executeVoidFunction("_copyComponentsMethods", scriptValue, innerScript)
                }
                release()
            }
        }
    }
}
