/*
 * Parsing helpers that return null instead of throwing, catching any Throwable from toFloat or
 * toInt, so callers only check for null.
 */
@file:JvmName("TDFNumberValueKt")

package com.tencent.tdf.css.value

internal fun String.fastToFloatOrNull(): Float? {
    var result: Float? = null
    try {
        result = this.toFloat()
    } catch (throwable: Throwable) {
    }
    return result
}

internal fun String.fastToIntOrNull(): Int? {
    var result: Int? = null
    try {
        result = this.toInt()
    } catch (throwable: Throwable) {
    }
    return result
}
