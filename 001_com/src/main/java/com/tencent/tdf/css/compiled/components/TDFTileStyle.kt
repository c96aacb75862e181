/*
 * Builds a tile style from a schema RangeData, taking min as the item space and max as the line
 * error value; a null input returns null.
 */
package com.tencent.tdf.css.compiled.components

import com.tencent.tdf.css.value.TDFAttributeValue
import schema.RangeData

internal class TDFTileStyle {
  var itemSpace: TDFAttributeValue? = null
  var lineError: TDFAttributeValue? = null

  companion object {
    fun createWithFB(fbStyle: RangeData?): TDFTileStyle? {
      return if (fbStyle == null) null else {
        val style = TDFTileStyle()
        style.itemSpace = TDFAttributeValue.createWithFB(fbStyle.min)
        style.lineError = TDFAttributeValue.createWithFB(fbStyle.max)
        style
      }
    }
  }
}
