/*
 * A list header node that keeps all view-node behaviour and exposes whether it is shown and its
 * Litho component builder, so the list renderer can place it above the items.
 */
package com.tencent.tdf.core.node.list

import com.facebook.litho.Component
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.tdf.core.node.view.TDFViewNode

class TDFListHeaderNode(cardContext: TDFCardLikeContext,
                        forContext: TDFForContext,
                        nodeInfo: TDFNodeInfo,
                        parentNode: TDFNode?,
                        parentRenderNode: TDFRenderNode?)
    : TDFViewNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode) {
    /**
     * True exactly when the node is not hidden.
     */
    val isShow: Boolean
        get() = !isHidden

    /**
     * The cast throws if the render is not a TDFLithoRender; forceUpdate goes unchanged to
     * getUITree.
     */
    fun getComponent(forceUpdate:Boolean): Component.Builder<*> {
        return (render as TDFLithoRender).getUITree(forceUpdate).lithoBuilder
    }
}
