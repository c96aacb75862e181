/*
 * Ternary expression node; branch selection comes from TDFASTBaseConditionalNode and it reports
 * CONDITIONAL.
 */
package com.tencent.tdf.expression.node

internal class TDFASTConditionalNode(
    test: TDFASTNode,
    consequent: TDFASTNode,
    alternate: TDFASTNode
) : TDFASTBaseConditionalNode(test, consequent, alternate) {
    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.CONDITIONAL
    }
}
