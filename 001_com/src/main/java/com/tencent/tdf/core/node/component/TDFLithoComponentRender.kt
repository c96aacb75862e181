/*
 * Wraps another ITDFRender and presents it as a render whose UI tree is a TDFLithoTree. Almost
 * every call passes straight through to the wrapped render. Only two calls change anything:
 * getUITree casts the result, and setAttribute first passes the value through
 * TDFLithoAttributesVisitor.convertVarOrReturn with the cssContext given at construction. The
 * wrapped render keeps all real state.
 */
package com.tencent.tdf.core.node.component

import android.graphics.Rect
import android.view.View

import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.TDFReportController
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.ITDFRenderDelegate
import com.tencent.tdf.core.node.render.ITDFRenderProvider
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.selritra.core.widget.LifecycleCallback2

class TDFLithoComponentRender(
    val render: ITDFRender<*>,
    val cssContext: ITDFCssContext
): ITDFRender<TDFLithoTree> {

    override val renderNode: TDFRenderNode? = render.renderNode
    /**
     * isHidden and delegate are copied once when this object is built, so later assignments here
     * are not passed on to the wrapped render, and later changes there are not seen here.
     */
    override var isHidden = render.isHidden
    override var delegate = render.delegate

    override fun applyCompiledStyles(
        styles: MutableList<TDFCompiledStyle>,
        cssContext: ITDFCssContext,
        parentStyles: List<TDFCompiledStyle>?,
        parentCssContext: ITDFCssContext?
    ): Int {
        // The cssContext used here is the parameter, not the constructor field, so callers decide
        // which context applies to style application.
        return render.applyCompiledStyles(styles, cssContext, parentStyles, parentCssContext)
    }

    override fun getAppliedAttribute(attrType: TDFAttributeType<*>): TDFAttributeValue? {
        return render.getAppliedAttribute(attrType)
    }

    override fun getBoundsToScreen(outRootViewLocation: IntArray?): Rect? {
        return render.getBoundsToScreen(outRootViewLocation)
    }

    override fun getReporter(): TDFReportController? {
        return render.getReporter()
    }

    override fun getUITree(forceUpdate: Boolean): TDFLithoTree {
        // The cast throws ClassCastException if the wrapped render returns any tree other than a
        // TDFLithoTree.
        return render.getUITree(forceUpdate) as TDFLithoTree
    }

    override fun getView(): View? {
        return render.getView()
    }

    override fun hasOutsetShadow(): Boolean {
        return render.hasOutsetShadow()
    }

    override fun invalidate(dirtyReason: Int): Int {
        return render.invalidate(dirtyReason)
    }

    override val isVisible: Boolean
        get() = render.isVisible

    /**
     * Only the wrapped render is refreshed; the stored cssContext used by setAttribute stays the
     * one given at construction.
     */
    override fun refreshStyle(cssContext: TDFCssContext) {
        render.refreshStyle(cssContext)
    }

    override fun release() {
        render.release()
    }

    override fun setAttribute(attrType: TDFAttributeType<*>, attrValue: TDFAttributeValue?): Int {
        // A null attrValue is handed to the converter as well. Whatever it returns, the wrapped
        // render receives that in place of the raw value.
        val convertVarOrReturn = TDFLithoAttributesVisitor.convertVarOrReturn(attrValue, cssContext)
        return render.setAttribute(attrType, convertVarOrReturn)
    }

    override fun setChildren(children: List<ITDFRenderProvider>) {
        render.setChildren(children)
    }

    override fun setLifecycleCallback(callback: LifecycleCallback2) {
        render.setLifecycleCallback(callback)
    }
}
