/*
 * Parses numeric literal strings into a Double or Long when the value fits, and into BigDecimal or
 * BigInteger otherwise. Both functions return null for null input. Text that is not a number
 * throws NumberFormatException out of either function.
 */
package com.tencent.tdf.expression.eval

import com.tencent.tdf.common.logger.TDFLogger
import java.math.BigDecimal
import java.math.BigInteger

private const val TAG = "TDFValueParser"

/**
 * 将数字字符串转换为[Number]，首先解析为[Double]，如果超出[Double]的范围返回[BigDecimal]
 */
@Throws(NumberFormatException::class)
internal fun String?.decimalNumberValue(): Number? {
    if (this == null) return null
    val res = this.toDouble()
    // e.g. "1e400" parses to Infinity, so the exact value is kept as BigDecimal instead.
    return if (res.isInfinite()) {
        // 数字超出了double能够表示的范围
        TDFLogger.i(TAG, "Parsing $this to double overflow")
        BigDecimal(this)
    } else {
        res
    }
}

/**
 * 将数字字符串转换为[Number]，首先解析为[Long]，如果解析失败返回[BigInteger]
 */
@Throws(NumberFormatException::class)
internal fun String?.integerNumberValue(): Number? {
    if (this == null) return null
    return try {
        this.toLong()
    } catch (e: NumberFormatException) {
        val err = "Cannot parse $this to Long"
        TDFLogger.e(TAG, e, err)
        // e.g. "9223372036854775808" is one past Long.MAX_VALUE and becomes a BigInteger; the
        // error is logged even in this case.
        BigInteger(this)
    }
}
