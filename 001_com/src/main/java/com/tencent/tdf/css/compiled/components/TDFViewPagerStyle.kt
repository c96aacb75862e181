/*
 * Builds a view pager style from a schema JointT, mapping six of its fields to one pager attribute
 * each; the field names do not match, so the pairing below is the only link between them.
 */
package com.tencent.tdf.css.compiled.components

import com.tencent.tdf.css.value.TDFAttributeValue
import schema.JointT

internal class TDFViewPagerStyle {
  var interval: TDFAttributeValue? = null
  var autoplay: TDFAttributeValue? = null
  var circular: TDFAttributeValue? = null
  var pageGap: TDFAttributeValue? = null
  var previousMargin: TDFAttributeValue? = null
  var nextMargin: TDFAttributeValue? = null

  companion object {
    fun createWithFB(fbStyle: JointT?): TDFViewPagerStyle? {
      return if (fbStyle == null) null else {
        val style = TDFViewPagerStyle()
        // Position feeds interval, orientation feeds autoplay and scale feeds circular.
        style.interval = TDFAttributeValue.createWithFB(fbStyle.position)
        style.autoplay = TDFAttributeValue.createWithFB(fbStyle.orientation)
        style.circular = TDFAttributeValue.createWithFB(fbStyle.scale)

        style.pageGap = TDFAttributeValue.createWithFB(fbStyle.pivot)
        style.previousMargin = TDFAttributeValue.createWithFB(fbStyle.target)
        style.nextMargin = TDFAttributeValue.createWithFB(fbStyle.normal)

        style
      }
    }
  }
}
