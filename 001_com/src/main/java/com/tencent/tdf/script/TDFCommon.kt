/*
 * Adapts the CSS context to the script UnitConverter interface by forwarding every convertUnit
 * call unchanged.
 */
package com.tencent.tdf.script

import com.tencent.tdf.css.ITDFCssContext
import script.api.UnitConverter

internal class TDFCommon(val cssContext: ITDFCssContext) : UnitConverter {
    override fun convertUnit(input: String, unit: String): Float {
        return cssContext.convertUnit(input, unit)
    }
}
