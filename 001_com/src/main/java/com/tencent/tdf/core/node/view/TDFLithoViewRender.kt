/*
 * Renders a plain view node through ViewFlatterHelper. The helper supplies the Litho builder,
 * given the event callback and the attribute visitor, and it also attaches the children.
 * Attributes are applied by a TDFLithoViewVisitor.
 */
package com.tencent.tdf.core.node.view

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.selritra.vlcomponent.layout.ViewFlatterHelper

class TDFLithoViewRender(renderNode: TDFRenderNode) : TDFLithoRender(renderNode) {

    private var lithoBuilder: Component.Builder<*>? = null

    override fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*> {
        // The !! throws NullPointerException right away if the helper returns no builder.
        val lithoBuilder = ViewFlatterHelper.getBuilder(componentContext, getLithoEventCallback(), this.attributesVisitor)!!
        this.lithoBuilder = lithoBuilder
        return lithoBuilder
    }

    override fun updateChildrenAttribute(
        lithoBuilder: Component.Builder<*>,
        childrenBuilders: List<Component.Builder<*>>?
    ) {
        // Children go onto the builder passed in here, not onto the stored field.
        ViewFlatterHelper.setChildren(lithoBuilder, childrenBuilders)
    }

    override fun createAttributeVisitor(): TDFLithoViewVisitor {
        return TDFLithoViewVisitor(lithoTree)
    }
}
