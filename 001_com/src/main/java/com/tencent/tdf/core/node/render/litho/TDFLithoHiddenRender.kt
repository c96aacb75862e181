/*
 * Acts as a render that draws nothing: it has no view, bounds, reporter or applied attributes,
 * ignores styles, children and lifecycle callbacks, and reports itself as not visible and hidden.
 * Only renderNode, delegate and isHidden hold state, and getUITree still yields a tree, so code
 * that walks UI trees gets a node for it.
 */
package com.tencent.tdf.core.node.render.litho

import android.graphics.Rect
import android.view.View
import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.event.TDFEventHandler
import com.tencent.tdf.core.node.TDFReportController
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.ITDFRenderDelegate
import com.tencent.tdf.core.node.render.ITDFRenderProvider
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.selritra.core.widget.LifecycleCallback2

internal class TDFLithoHiddenRender(override val renderNode: TDFRenderNode? = null) : ITDFRender<TDFLithoTree> {

    override fun getUITree(forceUpdate: Boolean): TDFLithoTree {
        // Builds a new TDFLithoTree around this render on every call, whatever forceUpdate says,
        // so successive calls return distinct trees.
        return TDFLithoTree(this)
    }

    override fun getView(): View? = null

    override fun getBoundsToScreen(outRootViewLocation: IntArray?): Rect? = null

    override fun getReporter(): TDFReportController? = null

    override fun setLifecycleCallback(callback: LifecycleCallback2) {

    }

    override fun getAppliedAttribute(attrType: TDFAttributeType<*>): TDFAttributeValue? {
        return null
    }

    override fun invalidate(dirtyReason: Int): Int {
        // Returns 0 for every dirty reason, as do setAttribute and applyCompiledStyles below.
        return 0
    }

    override fun refreshStyle(cssContext: TDFCssContext) {
        // do nothing
    }

    override fun hasOutsetShadow(): Boolean = false

    override fun setAttribute(attrType: TDFAttributeType<*>, attrValue: TDFAttributeValue?) = 0

    override fun applyCompiledStyles(styles: MutableList<TDFCompiledStyle>, cssContext: ITDFCssContext, parentStyles: List<TDFCompiledStyle>?, parentCssContext: ITDFCssContext?): Int {
        return 0
    }

    /**
     * Always false, independent of isHidden, which callers may set back to false.
     */
    override val isVisible: Boolean
        get() = false

    override fun release() {
    }

    override fun setChildren(children: List<ITDFRenderProvider>) {
    }

    override var isHidden = true
    override var delegate: ITDFRenderDelegate? = null
}
