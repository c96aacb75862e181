/*
 * Base type for CSS attribute values, plus the factory that turns a schema Value into the matching
 * subclass. The union's numeric type tag picks the subclass factory, and each factory is given the
 * value's text as its raw value. At runtime a value is read through execute, and subclasses store
 * that result in executedValue and set the fixed flags. Once either flag is set, the accessors in
 * TDFAttributeValueKt read executedValue instead of executing again.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import schema.Value
import schema.ValueTable

/**
 * 基本属性值
 */
abstract class TDFAttributeValue(val rawValue: String) {
    /**
     * Cached runtime result, which the accessors read only while isFixed() returns true.
     */
    var executedValue: Any? = null
    var isCompiledFixed: Boolean = false
    @Volatile
    var isExecutedFixed: Boolean = false

    fun isFixed(): Boolean {
        // Either flag is enough: a compiled-fixed value and an executed-fixed value are both read
        // from executedValue by the accessors.
        return isCompiledFixed || isExecutedFixed
    }

    /**
     * 执行属性的 runtime 值
     */
    open fun execute(context: ITDFCssContext?): Any {
        // The base implementation returns the value itself and sets no flag, so an unfixed base
        // value is executed again on every read.
        return this
    }

    /**
     * 带 flag 执行属性的 runtime 值
     */
    open fun execute(context: ITDFCssContext?, flag: Int = FLAG_DEFAULT): Any {
        // Delegates to the single-argument overload, so the flag is ignored unless a subclass
        // overrides this one. A call with only a context resolves to the single-argument overload,
        // because Kotlin prefers the candidate that needs no default argument.
        return execute(context)
    }

    companion object {
        fun createWithFB(fbAttr: ValueTable?): TDFAttributeValue? {
            return createWithFB(fbAttr?.toValue())
        }

        fun createWithFB(fbAttr: Value?): TDFAttributeValue? {
            val rawValue = fbAttr?.text ?: ""
            // A missing value or union yields null before any subclass is built, and tags not
            // listed below also fall through to null.
            val union = fbAttr?.union() ?: return null
            return when (union.type.toInt()) {
                3 -> {
                    TDFNumberValue.createWithFB(rawValue, union.asImage())
                }
                4 -> {
                    TDFFractionValue.createWithFB(rawValue, union.asIntPair())
                }
                5 -> {
                    TDFLengthUnitValue.createWithFB(rawValue, union.asAttribute())
                }
                14 -> {
                    TDFTimeUnitValue.createWithFB(rawValue, union.asSprite())
                }
                10 -> {
                    TDFStringAttributeValue.createWithFB(union.asZone())
                }
                12 -> {
                    TDFPointValue.createWithFB(rawValue, union.asKey())
                }
                8 -> {
                    TDFShadowAttributeValue.createWithFB(rawValue, union.asWidget())
                }
                2 -> {
                    TDFCalcValue.createWithFB(rawValue, union.asPath())
                }
                7 -> {
                    TDFBackgroundImageValue.createWithFB(rawValue, union.asHeader())
                }
                11 -> {
                    TDFInsetsValue.createWithFB(rawValue, union.asOffset())
                }
                6 -> {
                    TDFVarValue.createWithFB(rawValue, union.asRecord())
                }
                13 -> {
                    TDFBorderInfoValue.createWithFB(rawValue, union.asLength())
                }
                9 -> {
                    TDFColorValue.createWithFB(rawValue, union.asNode())
                }
                15 -> {
                    TDFTransformValue.createWithFB(rawValue, union.asWindow())
                }
                16 -> {
                    TDFTransitionValue.createWithFB(rawValue, union.asTile())
                }
                17 -> {
                    TDFTransformOriginValue.createWithFB(rawValue, union.asUnit())
                }
                1 -> {
                    TDFUnknownValue.createWithFB(rawValue, union.asStringHolder())
                }
                else -> {
                    null
                }
            }
        }
    }

    fun TDFAttributeValue?.isCompiled(): Boolean {
        return this?.isCompiledFixed == true
    }

    fun TDFAttributeValue?.isExecuted(): Boolean {
        return this?.isExecutedFixed == true
    }
}
