/*
 * Builds the Litho text component for a render node and acts as that component's delegate for link
 * clicks, unit conversion and color parsing. onCreateComponentBuilder puts the node's event
 * callback and this object into a new TextComponent builder and keeps that builder. Attributes
 * reach the component through the visitor returned by createAttributeVisitor. Units and colors are
 * resolved against the CSS context of the card's stylesheet.
 */
package com.tencent.tdf.core.node.text

import com.tencent.selritra.css.CssContext
import app.richtext.LinkSpan2
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.tdf.core.render.litho.ITDFTextLithoDelegate
import com.tencent.tdf.css.ITDFHtmlTextStyleParser
import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFVarValue
import com.tencent.selritra.css.attri.impl.VNRichCssAttrParsers
import text.TextComponent

/**
 * tdf 文本组件
 */
class TDFLithoTextRender(node: TDFRenderNode) : TDFLithoRender(node),
                                                ITDFTextLithoDelegate,
                                                ITDFHtmlTextStyleParser {

  val cssContext: TDFCssContext = node.cardContext.styleSheet.cssContext

  override var urlSpan: LinkSpan2? = null

  private var lithoBuilder: TextComponent.Builder? = null

  override fun createAttributeVisitor(): TDFLithoTextVisitor {
    return TDFLithoTextVisitor(lithoTree)
  }

  public override fun onCreateComponentBuilder(
    componentContext: ComponentContext,
  ): TextComponent.Builder {
    val builder = TextComponent.create(componentContext)
    builder.eventListener(getLithoEventCallback())
    builder.delegate(this@TDFLithoTextRender)
    lithoBuilder = builder
    return builder
  }

  override val htmlTextStyleParser: ITDFHtmlTextStyleParser
    get() = this

  override fun convertUnitToPx(input: String): Int {
    return cssContext.convertUnit(input, "px").toInt()
  }

  /**
   * A link span click goes to the url-based onClick of the base render.
   */
  override fun onClick(span: LinkSpan2) {
    onClick(span.url)
  }

  /**
   * First resolves the string as a text-color value in the card's CSS context. If that does not
   * yield an Int, it falls back to a plain color parse, and then to opaque black.
   */
  override fun parseColor(str: String): Int {
    val value: TDFVarValue? = TDFVarValue.createWithRawValue(str, TDFAttributeTypes.TEXT_COLOR)
    var color: Int? = value?.execute(cssContext) as? Int
    if (color == null) {
      val defaultColor: Int = VNRichCssAttrParsers.colorBlack.parse(str, CssContext.DEFAULT_CONTEXT) ?: 0xFF000000.toInt()
      color = defaultColor
    }
    return color
  }
}
