package com.tencent.tdf.expression.ast

import com.google.flatbuffers.Table
import com.tencent.tdf.expression.node.TDFASTNode

/**
 * 每个Processor负责一个AST节点的构建
 */
internal interface Processor {
    /**
     * Returns the FlatBuffers table this processor reads its node from.
     */
    val table: Table

    /**
     * 构建节点
     *
     * @param table 节点对应的FlatBuffers表
     * @return 返回构建完成的[TDFASTNode]
     */
    fun buildNode(table: Table): TDFASTNode
}
