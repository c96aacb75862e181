/*
 * Reads the slot name from a schema node's data table and reports the tag name "slot" for these
 * params.
 */
package com.tencent.tdf.core.node.slot

import com.tencent.tdf.core.node.ITDFNodeParams
import schema.NameTable2
import schema.Node

class TDFSlotNodeParams(tdfNode: Node) : ITDFNodeParams {

  companion object {
    private const val TAG_NAME = "slot"
  }

  val slotName: String?

  init {
    val table = NameTable2()
    tdfNode.data(table)
    slotName = table.name()
  }

  override fun tagName(): String = TAG_NAME
}
