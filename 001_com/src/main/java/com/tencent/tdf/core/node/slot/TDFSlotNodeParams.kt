package com.tencent.tdf.core.node.slot

import com.tencent.tdf.core.node.ITDFNodeParams
import schema.NameTable2
import schema.TDFNode2

/**
 * Reads the slot name from the node's flat data table.
 */
class TDFSlotNodeParams(tdfNode: TDFNode2) : ITDFNodeParams {

  companion object {
    private const val TAG_NAME = "slot"
  }

  val slotName: String?

  init {
    val table = NameTable2()
    tdfNode.getData(table)
    // May be null, in which case the slot node never expands.
    slotName = table.name()
  }

  override fun tagName(): String = TAG_NAME
}
