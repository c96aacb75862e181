/*
 * Reads a for node's expression, index variable name and item variable name from the node's Asset
 * data. When those schema fields are null, fixed default names are used instead.
 */
package com.tencent.tdf.core.node.fornode

import com.tencent.tdf.core.node.ITDFForParams
import com.tencent.tdf.core.node.ITDFNodeParams
import com.tencent.tdf.core.node.TDFNodeInfo
import org.json.JSONArray
import schema.Asset
import schema.Node

/**
 * for 节点参数
 */
internal class TDFForNodeParams(tdfNode: Node) :
    ITDFNodeParams,
    ITDFForParams {
    /**
     * 需要遍历的 for 表达式
     */
    override val forAst: String

    /**
     * 遍历时下标的变量名
     */
    override val forIndex: String

    /**
     * 遍历时元素的变量名
     */
    override val forItem: String

    /**
     * 子节点对应信息
     */
    private val childNodeInfo: TDFNodeInfo?

    init {
        // 获取 for 节点的子节点
        val forParams = Asset().apply { tdfNode.data(this) }
        val childNode = forParams.transform
        childNodeInfo = TDFNodeInfo(childNode)

        forAst = forParams.path
        // The defaults apply only when the schema leaves these fields unset.
        forIndex = forParams.mimeType ?: "vl:for-index"
        forItem = forParams.checksum ?: "item"
    }

    override fun childNodeInfo(
        index: Int,
        childDataArray: JSONArray,
    ): TDFNodeInfo? {
        // This info is built once in init and returned for every index. The data array is ignored.
        return childNodeInfo
    }

    override fun tagName(): String {
        return "for"
    }
}
