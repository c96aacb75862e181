package com.tencent.tdf.expression.ast

/**
 * Log tag for this file; no code shown here uses it.
 */
private const val TAG = "FBASTBuilder"
