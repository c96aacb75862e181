/*
 * Holds an image transform's blur radius and focus centre, built from a PairingData whose value
 * feeds the radius and whose key feeds the point, and evaluated against a CSS context by execute.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFPointValue
import schema.PairingData

class TDFImageTransform {
    var blurRadius: TDFAttributeValue? = null
    var focusCenter: TDFPointValue? = null

    /**
     * Returns the focus centre, creating and storing a default TDFPointValue on first use when
     * none was set.
     */
    fun getFocusCenterNotNull(defaultGetter: () -> TDFPointValue = { TDFPointValue() }) =
        focusCenter ?: defaultGetter().also { focusCenter = it }

    fun execute(cssContext: TDFCssContext?) {
        blurRadius?.execute(cssContext)
        focusCenter?.execute(cssContext)
    }

    companion object {
        fun createWithFB(fbTransform: PairingData?): TDFImageTransform? {
            fbTransform ?: return null
            return TDFImageTransform().apply {
                blurRadius = TDFAttributeValue.createWithFB(fbTransform.value)
                focusCenter = TDFPointValue.createWithFB("", fbTransform.key)
            }
        }
    }
}
