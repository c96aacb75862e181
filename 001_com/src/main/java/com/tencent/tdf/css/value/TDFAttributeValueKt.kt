/*
 * Holds the flag constants and the runtime accessors. The accessors return the cached
 * executedValue once a value is fixed, otherwise they run execute, and they yield null when the
 * result does not cast to the requested type.
 */
@file:JvmName("TDFAttributeValueKt")

package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext

/**
 * 取值 flag，FLAG_DP_2_PX 表示 dp 转 px
 */
const val FLAG_DEFAULT = -1
const val FLAG_DP_2_PX = 1

/**
 * runtime 取值
 */
fun TDFAttributeValue.getNumber(context: ITDFCssContext?): Number? {
    return (if (isFixed()) executedValue else execute(context, FLAG_DEFAULT)) as? Number
}

/**
 * runtime 取值
 */
inline fun <reified T> TDFAttributeValue.getValue(context: ITDFCssContext?, flag: Int = FLAG_DEFAULT): T? {
    return (if (isFixed()) executedValue else execute(context, flag)) as? T
}
