/*
 * Holds one FBASTBuilder, created lazily and shared by every caller, with unsynchronized
 * initialization.
 */
package com.tencent.tdf.expression

import com.tencent.tdf.expression.ast.FBASTBuilder

object TDFASTBuilderFactory {
     val FBASTBuilder : FBASTBuilder by lazy(LazyThreadSafetyMode.NONE) {
         FBASTBuilder()
    }
}
