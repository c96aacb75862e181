/*
 * Pairs two attribute values as x and y and resolves them into an android Point. createWithFB
 * builds both from a flatbuffer segment's start and end, and it gives null if either one fails.
 * execute resolves each coordinate through getNumber.
 */
package com.tencent.tdf.css.value

import android.graphics.Point
import com.tencent.tdf.css.ITDFCssContext
import schema.SegmentT

class TDFPointValue constructor(rawValue: String = "",
                                @Volatile var x: TDFAttributeValue? = null,
                                @Volatile var y: TDFAttributeValue? = null) : TDFAttributeValue(rawValue) {

    companion object {

        fun createWithFB(rawValue: String, fbPoint: SegmentT?): TDFPointValue? {
            fbPoint ?: return null
            val x = TDFAttributeValue.createWithFB(fbPoint.start) ?: return null
            val y = TDFAttributeValue.createWithFB(fbPoint.end) ?: return null
            return TDFPointValue(rawValue, x, y)
        }
    }

    override fun execute(context: ITDFCssContext?): Any {
        if (isCompiledFixed) {
            return executedValue!!
        }
        // A missing coordinate or a null number becomes 0, and fractions are truncated, so 12.7
        // gives 12.
        val x = x?.getNumber(context)?.toInt() ?: 0
        val y = y?.getNumber(context)?.toInt() ?: 0
        val result = Point(x, y)
        // The Point counts as fixed only when both coordinates are fixed; otherwise the next call
        // recomputes it.
        val isCompiledFixed = this.x?.isCompiledFixed == true && this.y?.isCompiledFixed == true
        this.isCompiledFixed = isCompiledFixed
        isExecutedFixed = this.x?.isExecutedFixed == true && this.y?.isExecutedFixed == true
        executedValue = result
        return result
    }
}
