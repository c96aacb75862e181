/*
 * Models four edge insets plus an optional shorthand that can supply all four at once. Each edge
 * keeps a declared value and a resolved one, and the public top, right, bottom and left read only
 * the resolved side. Execute fills the resolved edges from the executed shorthand first, then lets
 * each declared edge override. Instances are parsed from text in CSS shorthand order or built from
 * a ProfileData record, and convertValueToString turns one back into text.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import schema.ProfileData

/**
 * Edge arguments go only into the declared fields, so top, right, bottom and left read null until
 * execute has run.
 */
class TDFInsetsValue internal constructor(
    rawValue: String = "",
    t: TDFAttributeValue? = null,
    r: TDFAttributeValue? = null,
    b: TDFAttributeValue? = null,
    l: TDFAttributeValue? = null,
    all: TDFAttributeValue? = null
) : TDFAttributeValue(rawValue) {
    // Resolved edge values; the field* properties hold the declared ones
    @Volatile
    private var computedTop: TDFAttributeValue? = null

    @Volatile
    private var computedRight: TDFAttributeValue? = null

    @Volatile
    private var computedBottom: TDFAttributeValue? = null

    @Volatile
    private var computedLeft: TDFAttributeValue? = null

    /**
     * Assigning an edge sets both its resolved and declared value, so the choice survives a later
     * execute, and marks the result as needing execution again.
     */
    var top: TDFAttributeValue?
        get() = computedTop
        set(top) {
            computedTop = top
            fieldTop = top
            isExecutedFixed = false
        }
    var right: TDFAttributeValue?
        get() = computedRight
        set(right) {
            computedRight = right
            fieldRight = right
            isExecutedFixed = false
        }
    var bottom: TDFAttributeValue?
        get() = computedBottom
        set(bottom) {
            computedBottom = bottom
            fieldBottom = bottom
            isExecutedFixed = false
        }
    var left: TDFAttributeValue?
        get() = computedLeft
        set(left) {
            computedLeft = left
            fieldLeft = left
            isExecutedFixed = false
        }
    /**
     * Unlike the edge setters, assigning the shorthand also clears isCompiledFixed, so the next
     * execute does not return early.
     */
    @Volatile
    var all: TDFAttributeValue? = all
        set(all) {
            field = all
            isCompiledFixed = false
            isExecutedFixed = false
        }

    @Volatile
    private var fieldTop: TDFAttributeValue? = t

    @Volatile
    private var fieldRight: TDFAttributeValue? = r

    @Volatile
    private var fieldBottom: TDFAttributeValue? = b

    @Volatile
    private var fieldLeft: TDFAttributeValue? = l

    override fun execute(context: ITDFCssContext?): Any {
        if (isCompiledFixed) {
            return this
        }
        // The shorthand is the base; if it does not execute to an insets value, all four resolved
        // edges are cleared.
        all?.let {
            val insetsValue = it.execute(context)
            if (insetsValue is TDFInsetsValue) {
                computedTop = insetsValue.top
                computedRight = insetsValue.right
                computedBottom = insetsValue.bottom
                computedLeft = insetsValue.left
            } else {
                computedTop = null
                computedRight = null
                computedBottom = null
                computedLeft = null
            }
        }

        // Declared edges override the shorthand one by one: a shorthand of 1px 2px 3px 4px with a
        // declared top of 10px resolves to 10px 2px 3px 4px.
        fieldTop?.let {
            computedTop = executeFiled(it, context)
        }
        fieldRight?.let {
            computedRight = executeFiled(it, context)
        }
        fieldBottom?.let {
            computedBottom = executeFiled(it, context)
        }
        fieldLeft?.let {
            computedLeft = executeFiled(it, context)
        }

        // Compiled-fixed needs all four resolved edges present and compiled-fixed with no
        // shorthand; executed-fixed ignores the shorthand, and a null edge makes both false.
        isCompiledFixed = (top?.isCompiledFixed == true
                && left?.isCompiledFixed == true
                && bottom?.isCompiledFixed == true
                && right?.isCompiledFixed == true
                && all == null)
        isExecutedFixed = (top?.isExecutedFixed == true
                && left?.isExecutedFixed == true
                && bottom?.isExecutedFixed == true
                && right?.isExecutedFixed == true)
        executedValue = this
        return this
    }

    companion object {
        /**
         * Executes the edge with the extra argument 1 and, for var values, returns their
         * originExecutedValue instead of the var object.
         */
        private fun executeFiled(
            value: TDFAttributeValue,
            context: ITDFCssContext?
        ): TDFAttributeValue? {
            value.execute(context, 1)
            return (if (value is TDFVarValue) value.originExecutedValue else value)
        }

        /**
         * Non-empty raw text wins; otherwise edges join in top right bottom left order with
         * absentString for gaps, so only top 1px with absentString 0 gives 1px 0 0 0.
         */
        fun convertValueToString(value: TDFInsetsValue?, absentString: String): String {
            value ?: return ""
            if (value.rawValue.length > 0) {
                return value.rawValue
            }
            if (value.top == null && value.right == null && value.bottom == null && value.left == null) {
                return ""
            }
            val top = value.top?.rawValue ?: absentString
            val right = value.right?.rawValue ?: absentString
            val bottom = value.bottom?.rawValue ?: absentString
            val left = value.left?.rawValue ?: absentString
            return "$top $right $bottom $left"
        }

        fun createWithFB(rawValue: String, fbInsets: ProfileData?): TDFInsetsValue? {
            if (fbInsets == null) {
                return null
            }
            val result = TDFInsetsValue(rawValue)
            // Record fields map first to top, second to left, third to bottom, fourth to right and
            // fifth to the shorthand; the setters fill declared and resolved edges alike.
            result.top = TDFAttributeValue.createWithFB(fbInsets.first)
            result.right = TDFAttributeValue.createWithFB(fbInsets.fourth)
            result.bottom = TDFAttributeValue.createWithFB(fbInsets.third)
            result.left = TDFAttributeValue.createWithFB(fbInsets.second)
            result.all = TDFAttributeValue.createWithFB(fbInsets.fifth)
            return result
        }

        fun createWithRawValue(rawValue: String?): TDFInsetsValue? {
            if (rawValue.isNullOrEmpty()) {
                return null
            }
            // Splitting on spaces and dropping empty pieces tolerates repeated spaces; text of
            // only spaces reaches the zero case. Any piece that fails to parse as a length makes
            // the whole result null.
            val segments = rawValue.split(" ").filter { it.isNotEmpty() }
            when (segments.size) {
                0 -> {
                    return null
                }
                1 -> {
                    (TDFLengthUnitValue.createWithRawValue(segments[0])
                        ?: return null).let {
                        return TDFInsetsValue(rawValue, it, it, it, it)
                    }
                }
                2 -> {
                    val first = TDFLengthUnitValue.createWithRawValue(segments[0]) ?: return null
                    val second = TDFLengthUnitValue.createWithRawValue(segments[1]) ?: return null
                    // Two values mean vertical then horizontal: 1px 2px gives top 1px, right 2px,
                    // bottom 1px, left 2px.
                    return TDFInsetsValue(rawValue, first, second, first, second)
                }
                3 -> {
                    val first = TDFLengthUnitValue.createWithRawValue(segments[0]) ?: return null
                    val second = TDFLengthUnitValue.createWithRawValue(segments[1]) ?: return null
                    val third = TDFLengthUnitValue.createWithRawValue(segments[2]) ?: return null
                    // Three values reuse the second for left: 1px 2px 3px gives 1px 2px 3px 2px.
                    return TDFInsetsValue(rawValue, first, second, third, second)
                }
                else -> {
                    // Four or more values take the first four in top, right, bottom, left order
                    // and ignore the rest.
                    val first = TDFLengthUnitValue.createWithRawValue(segments[0]) ?: return null
                    val second = TDFLengthUnitValue.createWithRawValue(segments[1]) ?: return null
                    val third = TDFLengthUnitValue.createWithRawValue(segments[2]) ?: return null
                    val fourth = TDFLengthUnitValue.createWithRawValue(segments[3]) ?: return null
                    return TDFInsetsValue(rawValue, first, second, third, fourth)
                }
            }
        }
    }
}
