/*
 * Gives a node a view render, a script element, a report controller, an event handler and a
 * style/attribute holder, each built lazily on first use. Attributes reach the render in
 * performAttachStyle: compiled styles first, then static attributes, then observers on dynamic
 * properties. Every setAttribute or style result is a dirty bit mask that handleDirtyState passes
 * to invalidate. invalidate rewrites some bits before passing the mask to the parent.
 * performRefreshStyle recomputes styles and then recurses into every child node.
 */
package com.tencent.tdf.core.node.render

import androidx.annotation.CallSuper

import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.core.event.TDFEventHandler
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.TDFReportController
import com.tencent.tdf.core.property.TDFPropertyValue
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.toBoolValue
import com.tencent.selritra.core.anim.AnimationConfig
import com.tencent.tdf.core.node.TDFScriptElement
import com.tencent.selritra.vnutil.tool.LogUtil

import app.script.ScriptValue

import org.json.JSONArray
import org.json.JSONObject

import java.util.ArrayDeque

abstract class TDFRenderNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode),
    ITDFRenderDelegate, ITDFRenderProvider {

    /**
     * The cast throws ClassCastException if the node info's cloned params are not
     * TDFRenderNodeParams.
     */
    val renderNodeParams: TDFRenderNodeParams =
        nodeInfo.cloneParams() as TDFRenderNodeParams

    /**
     * 对应的脚本元素
     */
    val scriptElement: TDFRenderNodeScriptElement by lazy(LazyThreadSafetyMode.NONE) {
        // Built through an overridable factory method, so a subclass's script element is created
        // the first time anything reads this property, eventHandler included.
        onCreateScriptElement()
    }

    @get:JvmName("get_reportController")
    val reportController: TDFReportController by lazy(LazyThreadSafetyMode.NONE) {
        TDFReportController(
            this
        )
    }

    /**
     * Reading this forces scriptElement to be created too, since the handler is built with it.
     */
    override val eventHandler: TDFEventHandler by lazy(LazyThreadSafetyMode.NONE) {
        TDFEventHandler(
            this,
            scriptElement
        )
    }


    /**
     * Lazy with no locking, so first access and all later use are expected on one thread;
     * createRender also registers this node as the render delegate.
     */
    internal val viewRender: ITDFRender<*> by lazy(LazyThreadSafetyMode.NONE) {
        createRender()
    }

    /**
     * 管理样式和动态属性
     */
    val renderAttribute: TDFRenderNodeAttribute by lazy(LazyThreadSafetyMode.NONE) {
        TDFRenderNodeAttribute(
            cardContext,
            this,
            renderNodeParams,
            parentRenderNode
        )
    }


    private fun updateReportAttribute(key: String, value: Any?) {
        reportController.onAttributeChange(key, value)
    }

    fun asCssNode(): ITDFCssNode = renderAttribute

    override fun asScriptObject(): ScriptValue {
        return scriptElement.asScriptObject()
    }

    /**
     * 属性[property]的值变化时更新[attrType]对应的属性
     */
    internal fun attachProperty(attrType: TDFAttributeType<*>, property: TDFPropertyValue) {
        // Runs on each value change. Null, JSONObject and JSONArray values are not parsed and are
        // sent to the render as a null attribute value; anything else is parsed from its toString
        // form.
        property.observeValueChange {
            val finalValue = property.finalValue
            val attrValue = when (finalValue) {
                null, is JSONObject, is JSONArray -> null
                else -> attrType.parse(finalValue.toString())
            }

            // Logging of unparsable values only happens when LogUtil.level is 1 or lower.
            if (attrValue == null && LogUtil.level <= 1) {
                TDFLogger.d(
                    "TDFNode",
                    "attrValue is null, type=",
                    attrType,
                    ", finalValue=",
                    finalValue
                )
            }
            // The render returns a dirty mask; 0 means nothing changed and no invalidate happens.
            val result = viewRender.setAttribute(attrType, attrValue)
            handleDirtyState(result)
        }
    }


    open fun createRender(): ITDFRender<*> {
        val render = TDFRenderFactory.createRender(this)
        render.setRenderDelegate(this)
        return render
    }

    internal fun findAttrType(name: String): TDFAttributeType<*>? {
        return TDFAttributeTypes.findByName(name)
    }


    // 在script find element 的时候有效
    override fun findScriptElement(id: String, deque: ArrayDeque<TDFNode>): TDFScriptElement? {
        // Ids match ignoring case. On a miss, this node's children are queued on the caller's
        // deque so the search can go on through them, and null is returned.
        return if (id.equals(renderAttribute.id, true)) {
            scriptElement
        } else {
            deque.addAll(childrenNode)
            null
        }
    }

    open fun getAttribute(name: String): Any? {
        // A dynamic attribute wins. Otherwise a known attribute type gives the render's applied
        // value or the type's initial value, and an unknown name gives null.
        val value = renderAttribute.getDynamicAttribute(name) ?: return findAttrType(name)?.let {
            viewRender.getAppliedAttribute(it) ?: it.initValue
        }
        return value
    }

    internal fun getAttributeString(name: String): String? {
        // Same lookup order as getAttribute, but the applied value is formatted by its type, and
        // an initial TDFAttributeValue yields its raw text.
        return renderAttribute.getDynamicAttribute(name)?.toString()
            ?: findAttrType(name)?.let {
                val appliedAttribute = viewRender.getAppliedAttribute(it)
                if (appliedAttribute != null) {
                    it.getAttributeString(appliedAttribute)
                } else {
                    val initValue = it.initValue
                    if (initValue is TDFAttributeValue) initValue.rawValue else "$initValue"
                }
            }
    }

    /**
     * 获取数据集合的一份数据，数据会从[staticDataSet],[dynamicDataSet]中去获得
     */
    internal val dataSet: Map<String, Any?>?
        get() {
            // Static entries are copied first and dynamic ones after, so a dynamic key replaces a
            // static key with the same name; empty keys are skipped. A new map is built on each
            // read and is never null.
            val data = HashMap<String, Any?>()
            renderNodeParams.staticDataSet.forEach { (key, value) ->
                if (key.isNotEmpty()) {
                    data[key] = value
                }
            }
            renderAttribute.dynamicDataSet.forEach { (key, value) ->
                if (key.isNotEmpty()) data[key] = value.finalValue
            }
            return data
        }

    override val id: String
        get() = renderAttribute.id

    override val render: ITDFRender<*>
        get() {
            // The hidden flag is pushed to the render each time it is read, so callers always see
            // the current value.
            val view = viewRender
            view.isHidden = isHidden
            return view
        }

    override val reporter: TDFReportController
        get() = reportController

    fun handleDirtyState(result: Int) {
        // A 0 mask means no change, so invalidate is skipped.
        if (result == 0) {
            return
        }
        invalidate(result)
    }

    fun handleDynamicProperties() {
        renderAttribute.dynamicProperties.forEach { (key, value) ->
            val type = findAttrType(key) ?: return@forEach
            attachProperty(type, value)
        }
    }

    fun handleStaticAttributes() {
        var dirtyState = 0
        // Masks are ORed together, so several attribute changes cause a single invalidate. For
        // example, 1 and 4 give 5. Names with no attribute type are ignored.
        renderNodeParams.staticAttributes.forEach { (key, value) ->
            val type = findAttrType(key) ?: return@forEach
            dirtyState = dirtyState or viewRender.setAttribute(type, value)
        }
        handleDirtyState(dirtyState)
    }

    override fun invalidate(dirtyReason: Int) {
        // While the node tree is being expanded, invalidations from its nodes are dropped.
        if (expandingNodeTree) {
            // 如果在进行节点树的扩新，拦截节点树节点的 invalidate
            return
        }
        viewRender.invalidate(dirtyReason).let { dirtyFromRender ->
            val currentDirty = if (dirtyFromRender and 4 != 0) {
                dirtyFromRender and 4.inv() or 8
            } else {
                dirtyFromRender
            }
            val dirtyToParent = if (currentDirty and 1 != 0) {
                currentDirty and 1.inv() or 2
            } else {
                currentDirty
            }
            invalidateParent(dirtyToParent)
        }
    }

    val isHidden: Boolean
        get() {
            val isHiddenAttr = TDFAttributeTypes.HIDDEN
            // A dynamic hidden property takes priority; a null final value counts as not hidden.
            renderAttribute.dynamicProperties[isHiddenAttr.name]?.let { property ->
                return property.finalValue?.toBoolValue() ?: false
            }
            // Otherwise the static attribute is used, then the render's applied value, and with
            // neither the node is visible.
            val attrValue = renderNodeParams.staticAttributes[isHiddenAttr.name]
                ?: viewRender.getAppliedAttribute(isHiddenAttr)
                ?: return false
            val executedValue = if (attrValue.isFixed()) {
                attrValue.executedValue
            } else {
                // A non-fixed value is evaluated against the style sheet's CSS context with -1 as
                // the second argument; any result that is not Boolean true counts as not hidden.
                attrValue.execute(cardContext.styleSheet.cssContext, -1)
            }
            return (executedValue as? Boolean) == true
        }

    /**
     * Overrides must call super so both transform origins are filled in.
     */
    @CallSuper
    open fun onAnimDescReceived(animDslDesc: AnimationConfig) {
        // The scale and rotate transform origins are read from their attributes. A missing
        // attribute sets the field to null.
        animDslDesc.scaleTransformOrigin =
            renderNodeParams.staticAttributes["scale-transform-origin"]?.rawValue
        animDslDesc.rotateTransformOrigin =
            renderNodeParams.staticAttributes["rotate-transform-origin"]?.rawValue
    }

    open fun onCreateScriptElement(): TDFRenderNodeScriptElement {
        return TDFRenderNodeScriptElement(this)
    }

    /**
     * 动态属性发生了变化
     */
    open fun onDynamicPropertyValueChanged(
        key: String,
        value: Any?
    ) {
        // Branch order matters. id and class are matched ignoring case and refresh styles. The
        // "data-" prefix is case-sensitive and updates the script data set. Dynamic events
        // invalidate with bit 1. Any other key only reaches the report controller.
        when {
            "id".equals(key, true) || "class".equals(key, true) -> {
                performRefreshStyle()
            }

            key.startsWith("data-") -> {
                scriptElement.updateScriptDataSet(key, value)
            }

            renderAttribute.isDynamicEvent(key) -> {
                invalidate(1)
            }

            else -> {
                updateReportAttribute(key, value)
            }
        }
    }

    override fun performAttachStyle() {
        // Steps run in this order: compiled styles first, then static attributes, then observers
        // attached for dynamic properties.
        handleDirtyState(
            viewRender.applyCompiledStyles(
                renderAttribute.computedStyles,
                cardContext.styleSheet.cssContext,
                null,
                null
            )
        )
        handleStaticAttributes()
        handleDynamicProperties()
    }

    override fun performCalculateDynamicProperties() {
        // Dynamic properties are calculated before node styles are matched.
        renderAttribute.performCalculateDynamicProperties()
        renderAttribute.performMatchNodeStyle()
    }

    override fun performChildrenNodeTreeExpansion() {
        // 普通的 Render Node 没有维护子节点树，什么都不做
    }

    override fun performDetachNode() {
        super.performDetachNode()
        // The data set is cleared after the base detach has run.
        scriptElement.clearDataSet()
    }

    override fun performRefreshStyle() {
        // 拿新的 style 看看哪些属性要更改
        val result = renderAttribute.recomputeStyles()
        // A true result from recomputeStyles leads to a full re-attach. Otherwise the render
        // refreshes against the current CSS context and invalidates with bit 1.
        if (result) {
            performAttachStyle()
        } else {
            viewRender.refreshStyle(cardContext.styleSheet.cssContext)
            invalidate(1)
        }
        // 遍历子节点刷新样式
        childrenNode.iterator().forEach {
            it.performRefreshStyle()
        }
    }

    override fun release() {
        // The base release runs first, then the render, attribute holder and script element are
        // released in that order.
        super.release()
        viewRender.release()
        renderAttribute.release()
        scriptElement.release()
    }

    open fun setAttribute(name: String, value: Any?) {
        // The callback gets the updated property and attaches an observer to it, only when the
        // name maps to a known attribute type.
        renderAttribute.updateDynamicProperty(name, value) {
            findAttrType(name)?.let { type ->
                attachProperty(type, it)
            }
        }
    }

}
