/*
 * Defines how a slot node asks its host to build the node for a named slot.
 */
package com.tencent.tdf.core.node.slot

import com.tencent.tdf.core.node.TDFNode

interface ISlotController {
  /**
   * 通过slot name获取节点
   */
  fun createSlotNode(name: String, parentNode: TDFNode): TDFNode?
}
