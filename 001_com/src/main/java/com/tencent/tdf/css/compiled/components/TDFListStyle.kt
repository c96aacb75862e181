/*
 * Builds a list style from a schema Slots object: head becomes orientation and tail becomes the
 * indicator setting.
 */
package com.tencent.tdf.css.compiled.components

import com.tencent.tdf.css.value.TDFAttributeValue
import schema.Slots

internal class TDFListStyle {
  var orientation: TDFAttributeValue? = null
  var showIndicator: TDFAttributeValue? = null

  companion object {
    fun createWithFB(fbStyle: Slots?): TDFListStyle? {
      // A null input yields no style rather than an empty one.
      return if (fbStyle == null) null else {
        val style = TDFListStyle()
        style.orientation = TDFAttributeValue.createWithFB(fbStyle.head)
        style.showIndicator = TDFAttributeValue.createWithFB(fbStyle.tail)
        style
      }
    }
  }
}
