/*
 * Declares the text node type, a render node that passes its card context, loop context, node
 * info, parent node and parent render node to TDFRenderNode unchanged and adds no members of its
 * own.
 */
package com.tencent.tdf.core.node.text

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode

class TDFTextNode(
  cardContext: TDFCardLikeContext,
  forContext: TDFForContext,
  nodeInfo: TDFNodeInfo,
  parentNode: TDFNode?,
  parentRenderNode: TDFRenderNode?,
) : TDFRenderNode(
  cardContext,
  forContext,
  nodeInfo,
  parentNode,
  parentRenderNode,
) {

}
