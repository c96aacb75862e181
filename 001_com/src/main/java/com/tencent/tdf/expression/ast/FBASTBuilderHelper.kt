/*
 * Maps a Short code to the enum constant at that ordinal, so codes must follow declaration order;
 * an out-of-range code throws an index exception.
 */
package com.tencent.tdf.expression.ast

import com.tencent.tdf.expression.base.TDFASTLiteralValueType
import com.tencent.tdf.expression.base.TDFASTOperationType

/**
 * 将Short映射到{@link TDFASTLiteralValueType}
 */
fun Short.toLiteralValueType(): TDFASTLiteralValueType {
    return TDFASTLiteralValueType.values[this.toInt()]
}

/**
 * 将Short映射到{@link com.tencent.tdf.expression.base.TDFASTOperationType}
 */
fun Short.toOperationType(): TDFASTOperationType {
    return TDFASTOperationType.values[this.toInt()]
}
