/*
 * Chooses and fills the Litho builder for a cell render. Creation picks a tile-cell builder when
 * the render node's parent is a TDFTileViewNode and a list-cell builder otherwise, and wires the
 * render's event callback into either one. Children are later passed to whichever of the two
 * builder types was created.
 */
package com.tencent.tdf.core.node.cell

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.tile.TDFTileViewNode
import layout.tile.TileCell
import elrenor.ListCellComponent

object TDFCellAttributeHelper {

    internal fun createComponentBuilder(
        componentContext: ComponentContext, cellRender: TDFLithoCellRender
    ): Component.Builder<*> {
        // The safe cast gives null when the delegate is not a TDFRenderNode, and then the
        // list-cell branch is taken.
        val node = cellRender.delegate as? TDFRenderNode
        // Cells placed inside a tile view use the tile cell component, all others the list cell
        return if (node?.parentRenderNode is TDFTileViewNode) {
            TileCell.createIn(componentContext).setLayoutParams(cellRender.getLithoEventCallback())
        } else {
            ListCellComponent.create(componentContext).setListener(cellRender.getLithoEventCallback())
        }
    }

    /**
     * Builders of any other type are left untouched, and a null children list is forwarded as is.
     */
    internal fun updateChildrenAttribute(children: List<Component.Builder<*>>?, lithoBuilder: Component.Builder<*>) {
        if (lithoBuilder is TileCell.TileCellBuilder) {
            lithoBuilder.setChildren(children)
        } else if (lithoBuilder is ListCellComponent.Builder) {
            lithoBuilder.setChildren(children)
        }
    }
}
