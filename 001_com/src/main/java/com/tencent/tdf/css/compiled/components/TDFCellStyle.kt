/*
 * Builds a cell style from a schema Frame by mapping its first, second and third entries to the
 * three attribute fields.
 */
package com.tencent.tdf.css.compiled.components

import com.tencent.tdf.css.value.TDFAttributeValue
import schema.Frame

internal class TDFCellStyle {
  var mainLength: TDFAttributeValue? = null
  var crossLength: TDFAttributeValue? = null
  var lineBreak: TDFAttributeValue? = null
  var optional: Boolean? = null

  companion object {
    fun createWithFB(fbStyle: Frame?): TDFCellStyle? {
      return if (fbStyle == null) null else {
        val style = TDFCellStyle()
        style.mainLength = TDFAttributeValue.createWithFB(fbStyle.first)
        style.crossLength = TDFAttributeValue.createWithFB(fbStyle.second)
        style.lineBreak = TDFAttributeValue.createWithFB(fbStyle.third)
        // True only when count is exactly 1; a count of 0 or 2 gives false.
        style.optional = fbStyle.count == 1
        style
      }
    }
  }
}
