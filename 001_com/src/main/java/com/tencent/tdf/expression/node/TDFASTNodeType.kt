/*
 * Kinds that nodes report through nodeType, listing expression kinds first and statement kinds
 * after them.
 */
package com.tencent.tdf.expression.node

/**
 * JS表达式节点类型
 *
 */
enum class TDFASTNodeType {
    BINARY,
    CALL,
    CONDITIONAL,
    IDENTIFIER,
    LITERAL,
    LOGICAL,
    MEMBER,
    UNARY,
    UPDATE,
    BLOCK_STATEMENT,
    EXPRESSION_STATEMENT,
    IF_STATEMENT,
    PROGRAM,
    VARIABLE,
    VARIABLE_DECLARATION,
    ASSIGNMENT
}
