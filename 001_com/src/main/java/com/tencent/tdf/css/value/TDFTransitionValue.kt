/*
 * Holds a transition shorthand split into property, duration, timing function and delay
 * sub-values. It is built either from whitespace-separated text by position or from the first to
 * fourth slots of a SlotGroup. execute evaluates each present part against the CSS context and
 * returns this object.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import schema.SlotGroup

/**
 * 动画效果 eg: perspective 50ms ease 2s
 * 依次为 property、duration、timing-function、delay
 */

class TDFTransitionValue(rawValue: String) : TDFAttributeValue(rawValue) {

    /**
     * 属性名
     * eg: color
     */
    var property: TDFAttributeValue? = null

    /**
     * 单次周期时间
     * eg: 1s
     */
    var duration: TDFAttributeValue? = null


    /**
     * 动画速度曲线
     * 作用：加速度变化
     * 可选值：ease|linear|ease-in|ease-out|ease-in-out|step-start|step-end|steps|cubic-bezier
     */
    var timingFunction: TDFAttributeValue? = null

    /**
     * 动画延迟时间
     * eg: 100ms
     */
    var delay: TDFAttributeValue? = null

    /**
     * Sub-values are evaluated only for their side effects; the value returned and stored is this
     * object.
     */
    override fun execute(tdfCssContext: ITDFCssContext?): Any {
        property?.execute(tdfCssContext)
        duration?.execute(tdfCssContext)

        timingFunction?.execute(tdfCssContext)
        delay?.execute(tdfCssContext)
        executedValue = this
        return this
    }


    companion object {

        private fun splitToArgArray(rawValue: String): Array<String> {
            // Commas and their surrounding spaces are collapsed first. That way "all 1s
            // cubic-bezier(0.1, 0.7, 1, 0.1) 2s" splits on whitespace into exactly four tokens
            // instead of breaking inside the bezier arguments.
            return rawValue.toLowerCase().replace(Regex("[\\s]*,[\\s]*"), ",").split(Regex("\\s+"))
                .toTypedArray()
        }

        fun createWithFB(rawValue: String, fbTransition: SlotGroup?): TDFTransitionValue? {
            return fbTransition?.run {
                TDFTransitionValue(rawValue).apply {
                    property = TDFAttributeValue.createWithFB(first)
                    duration = TDFAttributeValue.createWithFB(second)
                    timingFunction = TDFAttributeValue.createWithFB(third)
                    delay = TDFAttributeValue.createWithFB(fourth)
                }

            }
        }

        fun createWithRawValue(rawValue: String?): TDFTransitionValue? {
            if (rawValue.isNullOrEmpty()
            ) {
                return null
            }
            val resultValue = TDFTransitionValue(rawValue)
            // Tokens are taken by position: the first is the property, the second and fourth are
            // parsed as time units, and the third as a string. Missing tokens leave their parts
            // null and tokens past the fourth are ignored, so "opacity 1s" sets only property and
            // duration.
            val values = splitToArgArray(rawValue)
            if (values.isNotEmpty()) {
                resultValue.property = TDFStringAttributeValue.createWithRawValue(values[0])
            }
            if (values.size > 1) {
                resultValue.duration = TDFTimeUnitValue.createWithRawValue(values[1])
            }

            if (values.size > 2) {
                resultValue.timingFunction = TDFStringAttributeValue.createWithRawValue(values[2])
            }

            if (values.size > 3) {
                resultValue.delay = TDFTimeUnitValue.createWithRawValue(values[3])
            }
            return resultValue
        }
    }
}
