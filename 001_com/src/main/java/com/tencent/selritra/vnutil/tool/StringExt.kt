package com.tencent.selritra.vnutil.tool

private val NUMERIC = Regex("[-+]?(\\d+\\.?\\d*|\\.\\d+)")

/** True when this string ends with the suffix; false for null. */
fun String?.hasSuffix(suffix: String): Boolean = this != null && endsWith(suffix)

/** True for a plain decimal such as "12" or "1.5" (no exponent, no NaN). */
fun String.isNumeric(): Boolean = NUMERIC.matches(this)
