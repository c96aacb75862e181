/*
 * Builds this render node's Litho component as an enabled ListCellComponent whose listener is the
 * render's event callback. Attributes are applied through a TDFLithoCellVisitor on the shared
 * lithoTree, and child builders are handed to the same ListCellComponent builder.
 */
package com.tencent.tdf.core.node.list

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.cell.TDFLithoCellVisitor
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import elrenor.ListCellComponent

class TDFLithoHeaderRender(renderNode: TDFRenderNode) : TDFLithoRender(renderNode) {

    override fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*> {
        return ListCellComponent.create(componentContext)
            .setEnabled(true)
            .setListener(getLithoEventCallback())
    }

    override fun createAttributeVisitor(): TDFLithoAttributesVisitor {
        return TDFLithoCellVisitor(lithoTree)
    }

    /**
     * The cast expects the builder made by onCreateComponentBuilder and throws ClassCastException
     * for any other builder.
     */
    override fun updateChildrenAttribute(
        lithoBuilder: Component.Builder<*>,
        childrenBuilders: List<Component.Builder<*>>?
    ) {
        (lithoBuilder as ListCellComponent.Builder).setChildren(childrenBuilders)
    }
}
