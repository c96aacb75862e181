/*
 * Top-level program node: runs its statements in order and yields the last result.
 */
package com.tencent.tdf.expression.node

internal class TDFASTProgramNode(statements: Array<TDFASTNode>) :
    TDFASTMultiStatementNode(statements) {
    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.PROGRAM
    }
}
