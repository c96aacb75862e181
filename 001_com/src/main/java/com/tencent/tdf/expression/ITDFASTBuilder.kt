/*
 * Contract for turning data of type T into an AST, which may be null.
 */
package com.tencent.tdf.expression

import com.tencent.tdf.expression.ast.TDFAST

interface ITDFASTBuilder<T> {
    fun build(data: T) : TDFAST?
}
