/*
 * Renders a list footer as a Litho ListCellComponent. Attributes are applied by a cell visitor
 * over the Litho tree. The builder is created enabled and wired to the node's event callback, and
 * child builders become the cell's children.
 */
package com.tencent.tdf.core.node.list

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.cell.TDFLithoCellVisitor
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import elrenor.ListCellComponent

class TDFLithoFooterRender(renderNode: TDFRenderNode) : TDFLithoRender(renderNode) {
    public override fun createAttributeVisitor(): TDFLithoAttributesVisitor {
        return TDFLithoCellVisitor(lithoTree)
    }

    override fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*> {
        return ListCellComponent.create(componentContext)
                .setEnabled(true)
                .setListener(getLithoEventCallback())
    }

    /**
     * Assumes the builder came from onCreateComponentBuilder, since any other builder type makes
     * the cast throw. A null children list is passed through unchanged.
     */
    override fun updateChildrenAttribute(lithoBuilder: Component.Builder<*>,
                                         childrenBuilders: List<Component.Builder<*>>?) {
        (lithoBuilder as ListCellComponent.Builder).setChildren(childrenBuilders)
    }
}
