/*
 * Two-operand operation node that inherits all evaluation from TDFASTBaseBinaryNode and only
 * reports its type as BINARY.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.base.TDFASTOperationType

internal class TDFASTBinaryNode(
    operationType: TDFASTOperationType,
    left: TDFASTNode,
    right: TDFASTNode
) : TDFASTBaseBinaryNode(operationType, left, right) {
    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.BINARY
    }
}
