/*
 * Parses a CSS-like transform string such as "translate(10px, 20px) scale(2) rotate(45deg)" into
 * separate translate, scale and rotate sub-values, or builds them from a ChainBean.
 * createWithRawValue splits the lowercased text at each ')' and passes every function call to
 * parseAndAssignValue. That method pulls out the arguments with readSingleArg or readDoubleArgs
 * and wraps them as length, number or string values. execute then evaluates each present sub-value
 * against the CSS context and returns this object itself as the executed value.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import schema.ChainBean

class TDFTransformValue(rawValue: String) : TDFAttributeValue(rawValue) {

    var translateX: TDFAttributeValue? = null

    var translateY: TDFAttributeValue? = null

    var translateZ: TDFAttributeValue? = null

    var scaleX: TDFAttributeValue? = null

    var scaleY: TDFAttributeValue? = null

    var rotate: TDFAttributeValue? = null


    /**
     * Translate values get the extra argument 1, while scale and rotate use the plain call; absent
     * parts are skipped, and the result is always this object, marked as fixed.
     */
    override fun execute(tdfCssContext: ITDFCssContext?): Any {
        translateX?.execute(tdfCssContext, 1)
        translateY?.execute(tdfCssContext, 1)
        translateZ?.execute(tdfCssContext, 1)
        scaleX?.execute(tdfCssContext)
        scaleY?.execute(tdfCssContext)
        rotate?.execute(tdfCssContext)
        executedValue = this
        isExecutedFixed = true
        return this
    }


    companion object {

        /**
         * Reads the text between the first '(' and the first ')' as two comma-separated arguments.
         * A single argument is duplicated, so "scale(2)" gives ["2", "2"]. More than one comma, or
         * no brackets at all (begin 0, end -1), gives two empty strings.
         */
        private fun readDoubleArgs(str: String): Array<String> {
            val begin: Int = str.indexOf('(') + 1
            val end: Int = str.indexOf(')')
            if (begin >= end) {
                return arrayOf("", "")
            }
            val arg: String = str.substring(begin, end).trim()

            val pair = when {
                arg.contains(",") -> arg.split(",")
                else -> listOf(arg, arg)
            }
            return if (pair.size == 2) {
                arrayOf(pair[0].trim(), pair[1].trim())
            } else {
                arrayOf("", "")
            }
        }

        /**
         * Uses the same bracket extraction as readDoubleArgs but returns the whole trimmed
         * argument, or an empty string when the brackets are missing or empty.
         */
        private fun readSingleArg(str: String): String {
            val begin: Int = str.indexOf('(') + 1
            val end: Int = str.indexOf(')')
            if (begin >= end) {
                return ""
            }
            val arg: String = str.substring(begin, end)
            return arg.trim()
        }

        /**
         * Input arrives lowercased, and any other function prefix is ignored. Empty arguments are
         * not assigned, so an earlier value stays. A later function overwrites an earlier one, so
         * "translatex(5px) translate(1px, 2px)" ends with translateX 1px.
         */
        private fun parseAndAssignValue(value: String, target: TDFTransformValue) {
            var scaleX: String?
            var scaleY: String?
            var rotate: String?
            var translateX: String?
            var translateY: String?
            var translateZ: String?
            when {
                value.startsWith("translate") -> {
                    // The axis-specific prefixes are tested first because "translatex" also starts
                    // with "translate"; everything else goes to the two-argument reader.
                    when {
                        value.startsWith("translatex") -> {
                            translateX = readSingleArg(value)
                            translateY = null
                            translateZ = null
                        }
                        value.startsWith("translatey") -> {
                            translateX = null
                            translateY = readSingleArg(value)
                            translateZ = null
                        }
                        value.startsWith("translatez") -> {
                            translateX = null
                            translateY = null
                            translateZ = readSingleArg(value)
                        }
                        else -> {
                            val (tx, ty) = readDoubleArgs(value)
                            translateX = tx
                            translateY = ty
                            translateZ = null
                        }
                    }
                    if (!translateX.isNullOrEmpty()) {
                        target.translateX = TDFLengthUnitValue.createWithRawValue(translateX)
                    }
                    if (!translateY.isNullOrEmpty()) {
                        target.translateY = TDFLengthUnitValue.createWithRawValue(translateY)
                    }
                    if (!translateZ.isNullOrEmpty()) {
                        target.translateZ = TDFLengthUnitValue.createWithRawValue(translateZ)
                    }
                }
                value.startsWith("scale") -> {
                    when {
                        value.startsWith("scalex") -> {
                            scaleX = readSingleArg(value)
                            scaleY = null
                        }
                        value.startsWith("scaley") -> {
                            scaleX = null
                            scaleY = readSingleArg(value)
                        }
                        else -> {
                            val (sx, sy) = readDoubleArgs(value)
                            scaleX = sx
                            scaleY = sy
                        }
                    }
                    if (!scaleX.isNullOrEmpty()) {
                        target.scaleX = TDFNumberValue.createWithRawValue(scaleX)
                    }
                    if (!scaleY.isNullOrEmpty()) {
                        target.scaleY = TDFNumberValue.createWithRawValue(scaleY)
                    }
                }
                // Rotate keeps its argument as a plain string and is assigned without the
                // emptiness check used for translate and scale.
                value.startsWith("rotate") -> {
                    rotate = readSingleArg(value)
                    target.rotate = TDFStringAttributeValue.createWithRawValue(rotate)
                }
            }
        }

        /**
         * Maps the ChainBean slots by position: first to rotate, third and fourth to scale, fifth
         * and sixth to translate; a null bean yields null.
         */
        fun createWithFB(rawValue: String, fbTransform: ChainBean?): TDFTransformValue? {
            return fbTransform?.run {
                TDFTransformValue(rawValue).apply {
                    translateX = TDFAttributeValue.createWithFB(fifth)
                    translateY = TDFAttributeValue.createWithFB(sixth)
                    scaleX = TDFAttributeValue.createWithFB(third)
                    scaleY = TDFAttributeValue.createWithFB(fourth)
                    rotate = TDFAttributeValue.createWithFB(first)
                }
            }
        }

        fun createWithRawValue(rawValue: String?): TDFTransformValue? {
            if (rawValue.isNullOrEmpty()) {
                return null
            }
            val resultValue = TDFTransformValue(rawValue)
            val value = rawValue.trim().lowercase()
            // Splitting at ')' and appending it to each trimmed piece turns "translate(10px, 20px)
            // scale(2)" into "translate(10px, 20px)", "scale(2)" and a lone ")". The length check
            // drops that trailing ")" and any fragment too short to hold a call. The object itself
            // keeps the raw text in its original case.
            value.split(')').forEach {
                val splitValue = "${it.trim()})"
                if (splitValue.length > 2) {
                    parseAndAssignValue(splitValue, resultValue)
                }
            }
            return resultValue
        }
    }
}
