package com.tencent.tdf.expression.eval

/**
 * Thrown when an expression tree cannot be evaluated (bad callee, unknown node type ...).
 */
class TDFASTEvaluationException(message: String?) : Exception(message)
