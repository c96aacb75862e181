/*
 * Coerces dynamic values for expression evaluation: numbers to BigDecimal or BigInteger, and any
 * value to a boolean, number or string. It also picks a shared calculation type for two operands
 * by taking the lower CalculationType ordinal. isEqual combines these helpers. Two strings compare
 * as text; otherwise both sides are turned into numbers (strings parsed as Double, booleans as 1
 * or 0) and compared under the chosen type. Values that cannot become numbers fall back to ==.
 */
package com.tencent.tdf.expression.eval

import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.min

/**
 * 任意Number转[BigDecimal]
 */
internal fun Number.bigDecimalValue(): BigDecimal {
    return when (this) {
        is BigDecimal -> {
            this
        }
        is BigInteger -> {
            BigDecimal(this)
        }
        is Double, is Float -> {
            val d = this.toDouble()
            // BigDecimal(double) keeps the exact binary value, so 0.1 becomes
            // 0.1000000000000000055…, and NaN or infinity throws NumberFormatException.
            BigDecimal(d)
        }
        else -> {
            // Other Number types go through toLong, which is exact for Byte, Short, Int and Long.
            val l = this.toLong()
            BigDecimal(l)
        }
    }
}

/**
 * 任意Number转[BigInteger]
 */
internal fun Number.bigIntegerValue(): BigInteger {
    return if (this is BigInteger) {
        this
    } else if (this is Double || this is Float) {
        val d = this.toDouble()
        // Going through BigDecimal truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
        BigDecimal(d).toBigInteger()
    } else if (this is BigDecimal) {
        this.toBigInteger()
    } else {
        val l = this.toLong()
        BigInteger.valueOf(l)
    }
}

/**
 * 任意对象转Boolean
 */
internal fun Any?.boolValue() : Boolean {
    return when (this) {
        is Boolean -> {
            this
        }
        is Number -> {
            // A number is true unless it compares equal to zero, e.g. 0.5 is true and 0L is false.
            this.toDouble().compareTo(0) != 0
        }
        is String -> {
            this.isNotEmpty()
        }
        else -> {
            // null is false, and any other object is true whatever it holds, e.g. an empty list is
            // true.
            this != null
        }
    }
}

/**
 * Only Int and Long are matched explicitly for LONG; Byte, Short and any other Number type also
 * fall back to LONG.
 */
private fun Number.calculationType() : CalculationType {
    return when (this) {
        is Int, is Long -> {
            CalculationType.LONG
        }
        is Float, is Double -> {
            CalculationType.DOUBLE
        }
        is BigDecimal -> {
            CalculationType.BIG_DECIMAL
        }
        is BigInteger -> {
            CalculationType.BIG_INTEGER
        }
        else -> {
            CalculationType.LONG
        }
    }
}

/**
 * 选择计算类型：如果都是Int或Long，就是Long；
 * 其它情况，float是double，BigDecimal、BigInteger是他们本身
 */
internal fun calculationType(lhs: Number, rhs: Number) : CalculationType {
    // The constant declared earlier in CalculationType wins, so the result depends on the enum's
    // declaration order; two Long operands always give LONG.
    val res = min(lhs.calculationType().ordinal, rhs.calculationType().ordinal)
    return CalculationType.values()[res]
}

/**
 * Boolean转Int
 */
internal fun Boolean.intValue() : Int {
    return if (this) { 1 } else { 0 }
}

/**
 * 任意对象转Number
 */
internal fun Any?.numberValue() : Number? {
    return when (this) {
        is Number -> {
            this
        }
        is Boolean -> {
            this.intValue()
        }
        else -> null
    }
}

/**
 * 判断入参是否相等，如果都能转换成Number的，判断Number是否相等
 * 如果转换不成Number的，通过equals判断。
 */
fun isEqual(lhs: Any?, rhs: Any?): Boolean {
    // Strings compare as text first, so "1.0" and "1" are unequal, while "1.0" against the number
    // 1 goes through parsing below and is equal.
    if (lhs is String && rhs is String) {
        return lhs == rhs
    }
    val lhsNumber = lhs.numberValueWithString()
    val rhsNumber = rhs.numberValueWithString()
    if (lhsNumber != null && rhsNumber != null) {
        // Booleans take part as 1 or 0, so true equals 1 and "1", and false equals 0.
        val cal = calculationType(lhsNumber, rhsNumber)
        return when (cal) {
            CalculationType.BIG_DECIMAL -> {
                lhsNumber.bigDecimalValue().compareTo(rhsNumber.bigDecimalValue()) == 0
            }
            CalculationType.BIG_INTEGER -> {
                lhsNumber.bigIntegerValue() == rhsNumber.bigIntegerValue()
            }
            CalculationType.DOUBLE -> {
                lhsNumber.toDouble().compareTo(rhsNumber.toDouble()) == 0
            }
            else -> {
                lhsNumber.toLong() == rhsNumber.toLong()
            }
        }
    } else {
        // Reached when either side is not numeric: null equals only null, and null against 0 is
        // false.
        return lhs == rhs
    }
}

internal fun Any?.numberValueWithString(): Number? {
    return when (this) {
        is String -> {
            // Strings parse only as Double, so "10" becomes 10.0; text that is not a number yields
            // null and sends isEqual to the == fallback.
            this.toDoubleOrNull()
        }
        else -> this.numberValue()
    }

}

internal fun Any?.stringValue(): String {
    return when (this) {
        is String -> {
            this
        }
        is Number, is Boolean -> {
            // Only strings, numbers and booleans keep a text form; null and all other objects map
            // to one fixed result.
            this.toString()
        }
        else -> {
            ""
        }
    }
}
