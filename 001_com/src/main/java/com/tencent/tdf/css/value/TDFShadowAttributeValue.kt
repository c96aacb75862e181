/*
 * Models a shadow value as up to six parts: two offsets, blur, spread, colour and inset. It is
 * built either from a RangeBean or by parsing a space-separated string. From the bean, start, top,
 * low, mid, high and end become the horizontal offset, vertical offset, blur, spread, colour and
 * inset. execute evaluates every non-null part against the context and ANDs each part's
 * compiled-fixed flag into this value's flag. Once that flag stays true, later execute calls
 * return immediately.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import schema.RangeBean

class TDFShadowAttributeValue(rawValue: String) : TDFAttributeValue(rawValue) {


    @Volatile
    var inset: TDFAttributeValue? = null

    @Volatile
    var shadowColor: TDFAttributeValue? = null

    @Volatile
    var horizontalShadow: TDFAttributeValue? = null

    @Volatile
    var verticalShadow: TDFAttributeValue? = null

    @Volatile
    var shadowBlur: TDFAttributeValue? = null

    @Volatile
    var shadowSpread: TDFAttributeValue? = null


    /**
     * 执行并且对isCompiledFixed进行merge标记
     * @param context css上下文
     * @param values 属性值的子值

     */
    private fun executeAndMergeFixed(
        context: ITDFCssContext?,
        vararg values: TDFAttributeValue?
    ) {
        // isCompiledFixed starts from this value's own flag and can only be cleared here: one
        // non-fixed part keeps the whole shadow non-fixed, while null parts count as fixed.
        values.forEach { child ->
            val isItemFixed =
                if (child == null) true else {
                    child.execute(context, 1)
                    child.isCompiledFixed
                }
            isCompiledFixed = isCompiledFixed && isItemFixed
        }
    }

    override fun execute(context: ITDFCssContext?): Any {
        // A shadow whose parts were all fixed on an earlier call skips re-evaluating them.
        if (isCompiledFixed) return this
        executeAndMergeFixed(
            context,
            horizontalShadow,
            verticalShadow,
            shadowBlur,
            shadowSpread,
            shadowColor,
            inset
        )
        isExecutedFixed = true
        // The executed value is this object itself, so callers read the evaluated parts through
        // its fields.
        executedValue = this
        return this
    }

    companion object {


        fun createWithFB(
            rawValue: String,
            fbShadowValue: RangeBean?
        ): TDFShadowAttributeValue? {
            if (fbShadowValue == null) return null
            val result = TDFShadowAttributeValue(rawValue)
            result.horizontalShadow = TDFAttributeValue.createWithFB(fbShadowValue.start)
            result.verticalShadow = TDFAttributeValue.createWithFB(fbShadowValue.top)
            result.shadowBlur = TDFAttributeValue.createWithFB(fbShadowValue.low)
            result.shadowSpread = TDFAttributeValue.createWithFB(fbShadowValue.mid)
            result.shadowColor = TDFAttributeValue.createWithFB(fbShadowValue.high)
            result.inset = TDFAttributeValue.createWithFB(fbShadowValue.end)

            return result
        }

        fun createWithRawValue(rawValue: String?): TDFShadowAttributeValue? {
            if (rawValue.isNullOrEmpty()) return null
            val values = rawValue!!.trim().split(' ').filter { it.isNotEmpty() }
            // Fewer than two tokens cannot supply both required offsets.
            if (values.size < 2 || values.size > 6) return null
            var index = 0
            var lengthIndex = 0
            var horizontalShadow: TDFAttributeValue? = null
            var verticalShadow: TDFAttributeValue? = null
            var shadowBlur: TDFAttributeValue? = null
            var shadowSpread: TDFAttributeValue? = null
            var shadowColor: TDFAttributeValue? = null
            var inset: TDFAttributeValue? = null

            for (e in values) {
                // an unsupported value stops parsing and makes the whole value invalid
                if (TDFLengthUnitValue.isLengthValue(e)) {
                    // A fifth length, or any length after the lengths were interrupted (see
                    // below), stops the loop and so fails the parse.
                    if (lengthIndex > 3) break
                    // Lengths are assigned in order, so "2px 3px 4px" gives horizontal 2px,
                    // vertical 3px and blur 4px, with spread left null.
                    when (lengthIndex++) {
                        0 -> horizontalShadow = TDFLengthUnitValue.createWithRawValue(e)
                        1 -> verticalShadow = TDFLengthUnitValue.createWithRawValue(e)
                        2 -> shadowBlur = TDFLengthUnitValue.createWithRawValue(e)
                        3 -> shadowSpread = TDFLengthUnitValue.createWithRawValue(e)
                    }
                } else if (e == "inset") {
                    if (inset !== null) break
                    if (lengthIndex > 0) {
                        // Once lengths have started, a keyword or colour pushes lengthIndex past
                        // 3, so the lengths must form one unbroken run. For example, "2px red 3px"
                        // breaks at 3px and returns null.
                        lengthIndex = 5
                    }
                    // inset is stored as the number one rather than a flag.
                    inset = TDFNumberValue.ONE
                } else {
                    if (shadowColor != null) break
                    if (lengthIndex > 0) {
                        lengthIndex = 5
                    }
                    shadowColor = TDFColorValue.createWithRawValue(e)
                    // A token that is neither a length nor "inset" must parse as a colour,
                    // otherwise parsing stops.
                    if (shadowColor == null) break
                }

                ++index
            }

            // index counts the accepted tokens, so any early break leaves it short of values.size
            // and rejects the whole string. For example, "inset 2px 3px red" accepts all 4 tokens
            // and succeeds.
            if (index < values.size || horizontalShadow == null || verticalShadow == null) {
                return null
            }
            return TDFShadowAttributeValue(rawValue).also {
                it.horizontalShadow = horizontalShadow
                it.verticalShadow = verticalShadow
                it.shadowBlur = shadowBlur
                it.shadowSpread = shadowSpread
                it.shadowColor = shadowColor
                it.inset = inset
            }
        }
    }
}
