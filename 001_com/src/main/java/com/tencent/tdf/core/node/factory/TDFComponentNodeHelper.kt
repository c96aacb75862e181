package com.tencent.tdf.core.node.factory

import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.slot.ISlotController
import com.tencent.tdf.core.node.slot.TDFSlotNode

/**
 * 处理 component 节点类型的辅助类
 */
internal class TDFComponentNodeHelper {

  /**
   * 当前组件所关联的 slot 节点控制器
   */
  var slotController: ISlotController? = null

  /**
   * 如果节点是 slot 节点，则将当前 slot 节点控制器设置给它
   */
  fun setSlotController(scopeNode: TDFNode?) {
    // Nothing is set when no controller is held or the node is not a slot node.
    slotController?.let {
      if (scopeNode is TDFSlotNode) {
        scopeNode.controller = it
      }
    }
  }
}
