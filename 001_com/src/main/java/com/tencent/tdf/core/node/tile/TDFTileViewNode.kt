/*
 * Declares the tile view node as a TDFCollectionNode and passes its five constructor arguments
 * straight through. It adds no members of its own, so all of its behaviour comes from the parent
 * class.
 */
package com.tencent.tdf.core.node.tile

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFCollectionNode
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode

class TDFTileViewNode (
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFCollectionNode(
    cardContext,
    forContext,
    nodeInfo,
    parentNode,
    parentRenderNode
) {

}
