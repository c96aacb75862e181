/*
 * Stands in the node tree for a named slot whose content comes from an outside controller. During
 * tree expansion it reads the slot name from its params, asks the controller to create a node for
 * its own parent, adds that node as a child and expands it. It computes and attaches no style of
 * its own, but passes style refreshes and script-element searches on to its children. The
 * controller must be set before expansion, or no child is created.
 */
package com.tencent.tdf.core.node.slot

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.TDFScriptElement
import java.util.ArrayDeque

class TDFSlotNode(
  cardContext: TDFCardLikeContext,
  forContext: TDFForContext,
  nodeInfo: TDFNodeInfo,
  parentNode: TDFNode?,
  parentRenderNode: TDFRenderNode?,
) : TDFNode(
  cardContext,
  forContext,
  nodeInfo,
  parentNode,
  parentRenderNode,
) {

  var params: TDFSlotNodeParams? = nodeInfo.params as? TDFSlotNodeParams

  var controller: ISlotController? = null

  override fun performChildrenNodeTreeExpansion() {
    // A missing slot name, parent, controller or created node each ends expansion quietly, leaving
    // no child.
    val slotName = params?.slotName ?: return
    val parentNode = parentNode ?: return
    val controller = controller ?: return
    val node = controller.createSlotNode(slotName, parentNode) ?: return
    childrenNode.add(node)
    node.performNodeTreeExpansion()
  }

  override fun performCalculateDynamicProperties() {

  }

  override fun performAttachStyle() {

  }

  override fun performRefreshStyle() {
    for (node in childrenNode) {
      node.performRefreshStyle()
    }
  }

  /**
   * Finds nothing itself and only queues its children, so a caller draining the queue goes on into
   * the slot content.
   */
  override fun findScriptElement(id: String, deque: ArrayDeque<TDFNode>): TDFScriptElement? {
    deque.addAll(childrenNode)
    return null
  }
}
