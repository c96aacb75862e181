/*
 * Logical operator node; it uses the binary base, so both operands are evaluated before the
 * executor combines them.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.base.TDFASTOperationType

internal class TDFASTLogicalNode(
    operationType: TDFASTOperationType,
    left: TDFASTNode,
    right: TDFASTNode
) : TDFASTBaseBinaryNode(operationType, left, right) {

    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.LOGICAL
    }
}
