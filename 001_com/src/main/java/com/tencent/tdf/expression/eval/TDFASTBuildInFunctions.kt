/*
 * Provides min, max and trim functions looked up by name, plus a lookup of keys, indices and
 * lengths on JSON, maps, strings and arrays. min and max share one fold that converts arguments to
 * BigDecimal and narrows the total through castDown. objectForKey returns null rather than
 * throwing for unsupported receivers, wrong key types and out-of-range indices.
 */
package com.tencent.tdf.expression.eval

import com.tencent.tdf.common.logger.TDFLogger
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

private const val TAG = "TDFASTBuildInFunctions"
private const val FUNC_LENGTH = "length"

private val functionMin: (List<*>) -> Any? = buildFunctions { l, r -> minOf(l, r) }
private val functionMax: (List<*>) -> Any? = buildFunctions { l, r -> maxOf(l, r) }
/**
 * Only the first argument is read: an empty list gives null, and a value that is not a String
 * comes back unchanged.
 */
private val functionTrim: (List<*>) -> Any? = {
    val arg = it.getOrNull(0)
    if (arg is String) {
        arg.trim()
    } else {
        arg
    }
}

/**
 * Folds the arguments left to right with op, skipping nulls, non-numeric values and strings
 * BigDecimal cannot parse, which are logged. For max over (1, "2.5", "x"), "x" is skipped, 1 and
 * 2.5 fold to 2.5, and castDown returns the Double 2.5. If every argument is skipped, the result
 * is null.
 */
private fun buildFunctions(op: (BigDecimal, BigDecimal) -> BigDecimal): (List<*>) -> Any? = {
    var result: BigDecimal? = null
    for (arg in it) {
        val current =
            if (arg is Number) {
                arg.bigDecimalValue()
            } else if (arg is String) {
                val s = arg as String
                val warn = "Cannot cast $s to BigDecimal"
                try {
                    BigDecimal(s)
                } catch (e: Exception) {
                    TDFLogger.w(TAG, e, warn)
                    null
                }
            } else {
                null
            }
        if (current == null) {
            continue
        }
        // The first usable value seeds result, and each later one is combined with it.
        if (result == null) {
            result = current
        } else {
            result = op(result, current)
        }
    }
    result?.castDown() ?: result
}

/**
 * 按最小的整数类型降级
 *
 * @receiver BigDecimal
 * @return 返回Number
 */
private fun BigDecimal.castDown(): Number {
    // Integral values, including ones written with trailing zeros such as 3.00, become Long when
    // they fit and BigInteger otherwise.
    if (isInteger()) {
        val low = this.toLong()
        // toLong drops high-order bits when the value is out of range, so comparing it back to the
        // original detects overflow. For example, 3.00 equals BigDecimal(3) and yields Long 3.
        if (this.compareTo(BigDecimal(low)) == 0) {
            return low
        } else {
            return this.toBigInteger()
        }
    }

    val r = this.toDouble()
    // A non-integer becomes a Double unless its magnitude overflows to infinity, in which case the
    // exact BigDecimal is kept.
    return if (r == Double.NEGATIVE_INFINITY || r == Double.POSITIVE_INFINITY) {
        this
    } else {
        r
    }
}

/**
 * Matches the exact, case-sensitive name and returns null when no built-in function has that name.
 */
fun getBuiltInFunctionByName(name: String): ((List<*>) -> Any?)? {
    return when (name) {
        "min" -> functionMin
        "max" -> functionMax
        "trim" -> functionTrim
        else -> null
    }
}

/**
 * True when the fractional part is zero, whatever the scale. compareTo is used because
 * BigDecimal.equals also compares scale.
 */
private fun BigDecimal.isInteger(): Boolean =
    this.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0

/**
 * 获取对象的属性，包括JSONArray/String/数组的长度
 */
@Throws(JSONException::class)
fun Any.objectForKey(key: Any?): Any? {
    return when (this) {
        is JSONObject -> { // jsonobject
            // A key that is not a String is passed to opt as null.
            this.opt(key as? String)
        }
        is JSONArray -> { //jsonarray
            // The key "length" returns the element count. Otherwise a Number key is truncated to
            // Int, so 2.9 reads index 2. Any other key, or an index outside 0 until length, gives
            // null.
            if (key == FUNC_LENGTH) {
                this.length()
            } else {
                val index = (key as? Number)?.toInt() ?: return null
                if (0 <= index && index < this.length()) {
                    this[index]
                } else {
                    null
                }
            }
        }
        is Map<*, *> -> this[key] // map
        is String -> { //string
            // Strings expose only their length, and every other key yields null.
            when (key) {
                FUNC_LENGTH -> this.length
                else -> null
            }
        }
        is Array<*> -> { // any array
            // Object and primitive arrays follow the JSONArray rule: "length" gives the size, and
            // a numeric key is truncated and bounds-checked. Primitive elements are returned
            // boxed.
            if (key == FUNC_LENGTH) {
                this.size
            } else {
                val index = (key as? Number)?.toInt() ?: return null
                if (0 <= index && index < this.size) {
                    this[index]
                } else {
                    null
                }
            }
        }
        is IntArray -> { //int array
            if (key == FUNC_LENGTH) {
                this.size
            } else {
                val index = (key as? Number)?.toInt() ?: return null
                if (0 <= index && index < this.size) {
                    this[index]
                } else {
                    null
                }
            }
        }
        is LongArray -> { //long array
            if (key == FUNC_LENGTH) {
                this.size
            } else {
                val index = (key as? Number)?.toInt() ?: return null
                if (0 <= index && index < this.size) {
                    this[index]
                } else {
                    null
                }
            }
        }
        is FloatArray -> { //float array
            if (key == FUNC_LENGTH) {
                this.size
            } else {
                val index = (key as? Number)?.toInt() ?: return null
                if (0 <= index && index < this.size) {
                    this[index]
                } else {
                    null
                }
            }
        }
        is DoubleArray -> { //double array
            if (key == FUNC_LENGTH) {
                this.size
            } else {
                val index = (key as? Number)?.toInt() ?: return null
                if (0 <= index && index < this.size) {
                    this[index]
                } else {
                    null
                }
            }
        }
        is ShortArray -> { //short array
            if (key == FUNC_LENGTH) {
                this.size
            } else {
                val index = (key as? Number)?.toInt() ?: return null
                if (0 <= index && index < this.size) {
                    this[index]
                } else {
                    null
                }
            }
        }
        is ByteArray -> { //byte array
            if (key == FUNC_LENGTH) {
                this.size
            } else {
                val index = (key as? Number)?.toInt() ?: return null
                if (0 <= index && index < this.size) {
                    this[index]
                } else {
                    null
                }
            }
        }
        is CharArray -> { //char array
            // A CharArray element comes back as a boxed Char, not as a number or a String.
            if (key == FUNC_LENGTH) {
                this.size
            } else {
                val index = (key as? Number)?.toInt() ?: return null
                if (0 <= index && index < this.size) {
                    this[index]
                } else {
                    null
                }
            }
        }
        is BooleanArray -> { //boolean array
            if (key == FUNC_LENGTH) {
                this.size
            } else {
                val index = (key as? Number)?.toInt() ?: return null
                if (0 <= index && index < this.size) {
                    this[index]
                } else {
                    null
                }
            }
        }
        else -> null
    }
}
