/*
 * Statement block that runs its statements in order and yields the last one's value.
 */
package com.tencent.tdf.expression.node

internal class TDFASTBlockStatementNode(statements: Array<TDFASTNode>) :
    TDFASTMultiStatementNode(statements) {
    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.BLOCK_STATEMENT
    }
}
