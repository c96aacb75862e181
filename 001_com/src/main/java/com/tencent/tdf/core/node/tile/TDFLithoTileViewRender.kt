/*
 * Renders a tile view node as a Litho TileViewComponent. onCreateComponentBuilder creates the
 * builder, sets the event callback as its click listener and keeps it in a field.
 * updateChildrenAttribute later casts the child builders to tile cells and hands them to that kept
 * builder. Attributes are applied through a TDFLithoTileVisitor.
 */
package com.tencent.tdf.core.node.tile

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import layout.tile.TileCell
import layout.tile.TileViewComponent

/**
 * TileView 节点的渲染器
 */
class TDFLithoTileViewRender(renderNode: TDFRenderNode) : TDFLithoRender(renderNode) {

    /**
     * Set only by onCreateComponentBuilder. While it is null, updateChildrenAttribute drops the
     * children without any error, so the builder must be created first.
     */
    private var lithoBuilder: TileViewComponent.TileViewComponentBuilder? = null

    override fun updateChildrenAttribute(lithoBuilder: Component.Builder<*>, childrenBuilders: List<Component.Builder<*>>?) {
        // A null childrenBuilders gives an empty list, so setChildren still runs and receives no
        // cells.
        val children = mutableListOf<TileCell.TileCellBuilder>()
        childrenBuilders?.apply {
            for (builder in this) {
                // Every child builder must be a TileCell.TileCellBuilder; any other child type throws
                // ClassCastException here.
                children.add(builder as TileCell.TileCellBuilder)
            }
        }
        // 子节点设置到创建时保存的 builder 上
        this.lithoBuilder?.setChildren(children)
    }

    override fun createAttributeVisitor(): TDFLithoTileVisitor {
        return TDFLithoTileVisitor(lithoTree)
    }

    override fun onCreateComponentBuilder(componentContext: ComponentContext): TileViewComponent.TileViewComponentBuilder {
        val lithoBuilder = TileViewComponent.create(componentContext)
        lithoBuilder.setClickListener(getLithoEventCallback())
        this.lithoBuilder = lithoBuilder
        return lithoBuilder
    }

}
