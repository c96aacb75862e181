/*
 * Base node for plain views. It builds its child nodes from nodeInfo through the card context,
 * expands each one recursively and hands the renderable children to the view render. Image lookups
 * are passed on to the card context.
 */
package com.tencent.tdf.core.node.view

import app.url.ImageUrl
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode

open class TDFViewNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFRenderNode(
    cardContext,
    forContext,
    nodeInfo,
    parentNode,
    parentRenderNode
), ITDFViewRenderDelegate {

    private fun createChildNode(nodeInfo: TDFNodeInfo): TDFNode? {
        return cardContext.createNode(nodeInfo, forContext, parentNode = this, parentRenderNode = this)
    }

    override fun getMatchImageInfo(url: String): ImageUrl.ResolvedImage? {
        return cardContext.getMatchImageInfo(url)
    }

    override fun performChildrenNodeTreeExpansion() {
        // Clearing first means a repeated expansion rebuilds the children instead of appending
        // duplicates.
        childrenNode.clear()
        for (childNodeInfo in nodeInfo.children) {
            // A child for which createNode returns null is skipped. Every other child is expanded
            // before it is added, so its own subtree is built first.
            createChildNode(childNodeInfo)?.apply {
                performNodeTreeExpansion()
                this@TDFViewNode.childrenNode.add(this)
            }
        }
        viewRender.setChildren(getRenderableChildren())
        invalidate(2)
    }

}
