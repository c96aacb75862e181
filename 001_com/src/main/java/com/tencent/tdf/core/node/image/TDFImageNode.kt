/*
 * Provides a render node for images that also acts as its own image render delegate, resolving
 * URLs through the card context.
 */
package com.tencent.tdf.core.node.image

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode

class TDFImageNode(
        cardContext: TDFCardLikeContext,
        forContext: TDFForContext,
        nodeInfo: TDFNodeInfo,
        parentNode: TDFNode?,
        parentRenderNode: TDFRenderNode?,
) : TDFRenderNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode), ITDFImageRenderDelegate {

    /**
     * Returns the URL of the image info that the card context matches. It falls back to the given
     * URL unchanged when there is no match or the match's URL is null.
     */
    override fun getAbsoluteImageUrl(url: String): String {
        return cardContext.getMatchImageInfo(url)?.url ?: url
    }
}
