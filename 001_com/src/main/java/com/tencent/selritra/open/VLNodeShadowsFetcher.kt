package com.tencent.selritra.open

import android.graphics.Rect
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.render.TDFRenderNode
import java.util.Stack

class VLNodeShadowsFetcher {

    companion object {
        fun findNodeShadow(
            rootNode: TDFRenderNode?,
            xToCard: Float, yToCard: Float
        ): VLNodeShadow? {
            // Returns null for a missing root, a root without a render, or a point outside every
            // node.
            rootNode ?: return null
            val renderContext = rootNode.render ?: return null
            val location = IntArray(2)
            renderContext.getBoundsToScreen(location)
            // Card-relative point shifted by the root's screen origin, e.g. x 10.7 with origin 100
            // gives 110, truncated toward zero.
            val xInScreen = (xToCard + location[0]).toInt()
            val yInScreen = (yToCard + location[1]).toInt()

            val nodes = mutableListOf<TDFNode>()

            // Pre-order traversal; children are pushed last-to-first so the first child is visited first
            val stack = Stack<TDFNode>()
            stack.push(rootNode)
            while (stack.isNotEmpty()) {
                val node = stack.pop()
                // Every node popped is cast to TDFRenderNode, so a child that is not one throws
                // ClassCastException here.
                node as TDFRenderNode
                nodes.add(node)
                val children = node.getRenderableChildren()
                for (i in children.indices.reversed()) {
                    stack.push(children[i])
                }
            }

            // Search backwards so the deepest / last drawn node containing the point wins
            for (i in nodes.indices.reversed()) {
                val node = nodes[i]
                node as TDFRenderNode
                // Uses its own array, so location keeps the root's origin and the rect is offset
                // by that value.
                val bounds = node.render.getBoundsToScreen(IntArray(2))
                if (bounds != null && bounds.contains(xInScreen, yInScreen)) {
                    // Copied before offsetting, so the bounds object returned by the render is
                    // left unchanged.
                    val rect = Rect(bounds)
                    rect.offset(-location[0], -location[1])
                    return VLNodeShadow(node, rect)
                }
            }
            return null
        }
    }
}
