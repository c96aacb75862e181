/*
 * Cell view node that adds no members of its own and passes the card context, for context, node
 * info and both parents straight to TDFViewNode.
 */
package com.tencent.tdf.core.node.cell

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.view.TDFViewNode

class TDFCellNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?,
) : TDFViewNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode)
