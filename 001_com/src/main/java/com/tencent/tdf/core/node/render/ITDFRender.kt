package com.tencent.tdf.core.node.render

import android.graphics.Rect
import android.view.View
import app.script.ScriptValue
import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.event.TDFEventHandler
import com.tencent.tdf.core.node.TDFReportController
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.selritra.core.widget.LifecycleCallback2

interface ITDFRender<T> {

    /**
     * Dirty reasons are single bits, so several can be OR-ed into the one dirtyReason value passed
     * to invalidate, e.g. SELF_ATTRIBUTE | CHILD_ANIM = 0b1001.
     */
    companion object {
        // 脏的原因是自身属性变化
        const val FLAG_DIRTY_SELF_ATTRIBUTE = 0b0001
        // 脏的原因是子节点变化
        const val FLAG_DIRTY_CHILDREN_CHANGED = 0b0010
        // 脏的原因是自身动画变化
        const val FLAG_DIRTY_SELF_ANIM = 0b0100
        // 脏的原因是子节点动画变化
        const val FLAG_DIRTY_CHILD_ANIM = 0b1000
    }

    /**
     * Get the render node
     */
    val renderNode: TDFRenderNode?

    /**
     * Get the render delegate
     */
    var delegate: ITDFRenderDelegate?

    /**
     * asScriptObject
     */
    fun asScriptObject(): ScriptValue? {
        // Returns null when no delegate has been set yet.
        return delegate?.asScriptObject()
    }

    /**
     * want convert to view
     */
    fun getView(): View?

    /**
     * want to place compiledStyles to a uniform element and then handles the the specified element
     */
    fun applyCompiledStyles(
        styles: MutableList<TDFCompiledStyle>,
        cssContext: ITDFCssContext,
        parentStyles: List<TDFCompiledStyle>?,
        parentCssContext: ITDFCssContext?,
    ): Int

    /**
     * get base attribute value
     */
    fun getAppliedAttribute(attrType: TDFAttributeType<*>): TDFAttributeValue?

    /**
     * want to set an attribute : value to object NOT css,and For custom tag component
     */
    fun setAttribute(attrType: TDFAttributeType<*>, attrValue: TDFAttributeValue?): Int

    /**
     * want to set children to object, and the parent node can get reference to all child nodes
     */
    fun setChildren(children: List<ITDFRenderProvider>)

    /**
     * want to set hidden flag to object.
     */
    var isHidden: Boolean

    /**
     * Read-only here; implementations choose how it changes.
     */
    val isVisible: Boolean

    /**
     * set render delegate
     */
    fun setRenderDelegate(delegate: ITDFRenderDelegate) {
        // Replaces any earlier delegate; asScriptObject, getEventHandler and the reporter all read
        // from whichever delegate is current.
        this.delegate = delegate
    }


    fun invalidate(dirtyReason: Int): Int

    fun refreshStyle(cssContext: TDFCssContext)

    /**
     * want to check object has outset shadow attribute
     */
    fun hasOutsetShadow(): Boolean

    /**
     * set lifecycle callback
     */
    fun setLifecycleCallback(callback: LifecycleCallback2)

    /**
     * event handler
     */
    fun getEventHandler(): TDFEventHandler? {
        // Null until a delegate is set, so callers must allow for a missing handler.
        return delegate?.eventHandler
    }

    fun getReporter(): TDFReportController?

    fun getBoundsToScreen(outRootViewLocation: IntArray? = null): Rect?

    /**
     * create and return UI Tree
     */
    fun getUITree(forceUpdate: Boolean): T

    /**
     * release
     */
    fun release()

}
