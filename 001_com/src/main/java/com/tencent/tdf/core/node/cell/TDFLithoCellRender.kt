/*
 * Litho render for cell nodes. It hands builder creation and child assignment to
 * TDFCellAttributeHelper and supplies a TDFLithoCellVisitor so cell attributes reach Litho.
 */
package com.tencent.tdf.core.node.cell

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender

class TDFLithoCellRender(renderNode: TDFRenderNode) : TDFLithoRender(renderNode) {

    override fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*> =
        TDFCellAttributeHelper.createComponentBuilder(componentContext, this)

    /**
     * The arguments are forwarded in swapped order to match the helper's signature.
     */
    override fun updateChildrenAttribute(
        lithoBuilder: Component.Builder<*>,
        childrenBuilders: List<Component.Builder<*>>?
    ) =
        TDFCellAttributeHelper.updateChildrenAttribute(childrenBuilders, lithoBuilder)

    override fun createAttributeVisitor(): TDFLithoCellVisitor {
        return TDFLithoCellVisitor(lithoTree)
    }
}
