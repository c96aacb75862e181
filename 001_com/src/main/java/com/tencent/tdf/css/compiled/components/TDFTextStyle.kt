/*
 * Holds a text style decoded from a schema Layout3, with each attribute left null when absent.
 * Callers build it with createWithFB, then call execute with a context, which passes that context
 * to every present value, decoration included.
 */
package com.tencent.tdf.css.compiled.components

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.attributes.TDFTextDecoration
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFStringAttributeValue
import schema.Layout3

class TDFTextStyle {
  var content: TDFAttributeValue? = null
  var fontSize: TDFAttributeValue? = null
  var maxLines: TDFAttributeValue? = null
  var textColor: TDFAttributeValue? = null
  var decoration: TDFTextDecoration? = null

  companion object {
    fun createWithFB(fbStyle: Layout3?): TDFTextStyle? {
      return if (fbStyle == null) null else {
        val style = TDFTextStyle()
        // Label bypasses createWithFB and is wrapped as a string value directly; a null label
        // leaves content null.
        fbStyle.label?.let { style.content = TDFStringAttributeValue(it) }
        style.fontSize = TDFAttributeValue.createWithFB(fbStyle.target)
        style.maxLines = TDFAttributeValue.createWithFB(fbStyle.parent)
        style.textColor = TDFAttributeValue.createWithFB(fbStyle.child)
        style.decoration =  TDFTextDecoration.createWithFB(fbStyle.extra)
        return style
      }
    }
  }

  fun execute(cssContext: TDFCssContext?) {
    content?.execute(cssContext)
    fontSize?.execute(cssContext)
    maxLines?.execute(cssContext)
    textColor?.execute(cssContext)

    decoration?.execute(cssContext)
  }

  fun getDecorationNotNull(defaultGetter: () -> TDFTextDecoration = { TDFTextDecoration() }): TDFTextDecoration {
    // Creates the default only when decoration is null and stores it, so later calls return that
    // same instance.
    return if (decoration == null) defaultGetter().also { decoration = it } else decoration!!
  }
}
