/*
 * If statement node; it shares branch selection with the ternary node through
 * TDFASTBaseConditionalNode.
 */
package com.tencent.tdf.expression.node

internal class TDFASTIfStatementNode(
    test: TDFASTNode,
    consequent: TDFASTNode,
    alternate: TDFASTNode
) : TDFASTBaseConditionalNode(test, consequent, alternate) {
    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.IF_STATEMENT
    }
}
