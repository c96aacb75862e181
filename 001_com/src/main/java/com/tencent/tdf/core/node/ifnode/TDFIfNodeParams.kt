/*
 * Reads an if node's settings from a schema Link2 record: the label is the condition expression
 * id, the target is the branch for true, and the source is the branch for false.
 */
package com.tencent.tdf.core.node.ifnode

import com.tencent.tdf.core.node.ITDFNodeParams
import com.tencent.tdf.core.node.TDFNodeInfo
import schema.Link2
import schema.Node

class TDFIfNodeParams : ITDFNodeParams {
    val ifExprId: String?
    val consequent: TDFNodeInfo?
    val alternate: TDFNodeInfo?

    override fun tagName() = "if"

    /**
     * Each field is null when the matching part of the link is absent.
     */
    constructor(tdfNode: Node) {
        val link = Link2()
        tdfNode.data(link)
        ifExprId = link.label()
        consequent = link.target()?.let { TDFNodeInfo(it) }
        alternate = link.source()?.let { TDFNodeInfo(it) }
    }
}
