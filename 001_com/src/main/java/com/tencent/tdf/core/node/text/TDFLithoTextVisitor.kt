/*
 * Moves text attributes from compiled styles onto a Litho text component in two passes. After the
 * base merge, onApplyCompiledStyles merges a newly compiled style into the local style. For each
 * text field, each decoration field and the flexbox layout direction, it copies a value through
 * convert only where the local value is still null, so values already present win. After the base
 * pass and a font-scale step, onApplyAttributesToLitho hands each non-null text value to its
 * property setter, together with this visitor. Both methods must handle the same fields, or a
 * merged value never reaches the component.
 */
package com.tencent.tdf.core.node.text

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.setContent
import com.tencent.tdf.core.property.litho.setEllipsize
import com.tencent.tdf.core.property.litho.setFontFamily
import com.tencent.tdf.core.property.litho.setFontScale
import com.tencent.tdf.core.property.litho.setFontSize
import com.tencent.tdf.core.property.litho.setFontStyle
import com.tencent.tdf.core.property.litho.setFontWeight
import com.tencent.tdf.core.property.litho.setHtmlText
import com.tencent.tdf.core.property.litho.setIncludeFontPadding
import com.tencent.tdf.core.property.litho.setLetterSpacing
import com.tencent.tdf.core.property.litho.setLineHeight
import com.tencent.tdf.core.property.litho.setMaxLines
import com.tencent.tdf.core.property.litho.setTextAlign
import com.tencent.tdf.core.property.litho.setTextColor
import com.tencent.tdf.core.property.litho.setTextDirection
import com.tencent.tdf.core.property.litho.setTextStrokeColor
import com.tencent.tdf.core.property.litho.setTextStrokeWidth
import com.tencent.tdf.core.property.litho.setVerticalAlign
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFFlexBox
import com.tencent.tdf.css.compiled.attributes.TDFTextDecoration
import com.tencent.tdf.css.compiled.components.TDFTextStyle
import com.tencent.tdf.css.value.TDFAttributeValue

class TDFLithoTextVisitor(lithoTree: TDFLithoTree) : TDFLithoAttributesVisitor(lithoTree) {

  override fun onApplyCompiledStyles(style: TDFCompiledStyle,
                                     newStyle: TDFCompiledStyle,
                                     convert: (TDFAttributeValue?) -> TDFAttributeValue?) {
    super.onApplyCompiledStyles(style, newStyle, convert)

    // Creates an empty text style and stores it on the local style when none exists, so this merge
    // and later ones write into the same object.
    val local: TDFTextStyle = style.textInfo ?: TDFTextStyle().also { style.textInfo = it }
    val compiled: TDFTextStyle? = newStyle.textInfo
    if (compiled != null) {
      // Fills only empty fields. For example, a local fontSize of 12 and a compiled fontSize of 16
      // keeps 12. If convert returns null, the field stays empty and a later merge can still fill
      // it.
      if (local.content == null) {
        local.content = convert(compiled.content)
      }
      if (local.fontSize == null) {
        local.fontSize = convert(compiled.fontSize)
      }
      if (local.maxLines == null) {
        local.maxLines = convert(compiled.maxLines)
      }
      if (local.textColor == null) {
        local.textColor = convert(compiled.textColor)
      }
      // The local decoration is created only when the new style has text info. It may stay empty
      // if that text info carries no decoration.
      val decoration: TDFTextDecoration = local.decoration
          ?: TDFTextDecoration().also { local.decoration = it }
      val compiledDecoration: TDFTextDecoration? = compiled.decoration
      if (compiledDecoration != null) {
        if (decoration.textAlign == null) {
          decoration.textAlign = convert(compiledDecoration.textAlign)
        }
        if (decoration.verticalAlign == null) {
          decoration.verticalAlign = convert(compiledDecoration.verticalAlign)
        }
        if (decoration.lineHeight == null) {
          decoration.lineHeight = convert(compiledDecoration.lineHeight)
        }
        if (decoration.fontStyle == null) {
          decoration.fontStyle = convert(compiledDecoration.fontStyle)
        }
        if (decoration.fontWeight == null) {
          decoration.fontWeight = convert(compiledDecoration.fontWeight)
        }
        if (decoration.fontFamily == null) {
          decoration.fontFamily = convert(compiledDecoration.fontFamily)
        }
        if (decoration.htmlText == null) {
          decoration.htmlText = convert(compiledDecoration.htmlText)
        }
        if (decoration.ellipsize == null) {
          decoration.ellipsize = convert(compiledDecoration.ellipsize)
        }
        if (decoration.strokeWidth == null) {
          decoration.strokeWidth = convert(compiledDecoration.strokeWidth)
        }
        if (decoration.strokeColor == null) {
          decoration.strokeColor = convert(compiledDecoration.strokeColor)
        }
        if (decoration.includeFontPadding == null) {
          decoration.includeFontPadding = convert(compiledDecoration.includeFontPadding)
        }
        if (decoration.letterSpacing == null) {
          decoration.letterSpacing = convert(compiledDecoration.letterSpacing)
        }
      }
    }
    // The local flexbox is created whether or not the new style has one. In this method only its
    // layoutDirection is merged.
    val flexBox: TDFFlexBox = style.flexBox ?: TDFFlexBox().also { style.flexBox = it }
    val compiledFlexBox: TDFFlexBox? = newStyle.flexBox
    // Layout direction follows the same rule as the text fields and is set only while still null.
    if (compiledFlexBox != null && flexBox.layoutDirection == null) {
      flexBox.layoutDirection = convert(compiledFlexBox.layoutDirection)
    }
  }

  override fun onApplyAttributesToLitho(style: TDFCompiledStyle, animMrg: TDFLithoAnimation) {
    super.onApplyAttributesToLitho(style, animMrg)

    // Font scale is applied unconditionally, even when the style has no text info, and before any
    // text value.
    setFontScale(this)
    val textStyle: TDFTextStyle? = style.textInfo
    if (textStyle != null) {
      val content: TDFAttributeValue? = textStyle.content
      // A null value means the setter is not called, not that the value is reset to a default.
      if (content != null) {
        setContent(content, this)
      }
      val fontSize: TDFAttributeValue? = textStyle.fontSize
      if (fontSize != null) {
        setFontSize(fontSize, this)
      }
      val maxLines: TDFAttributeValue? = textStyle.maxLines
      if (maxLines != null) {
        setMaxLines(maxLines, this)
      }
      val color: TDFAttributeValue? = textStyle.textColor
      if (color != null) {
        setTextColor(color, this)
      }
      val decoration: TDFTextDecoration? = textStyle.decoration
      if (decoration != null) {
        val align: TDFAttributeValue? = decoration.textAlign
        if (align != null) {
          setTextAlign(align, this)
        }
        val verticalAlignment: TDFAttributeValue? = decoration.verticalAlign
        if (verticalAlignment != null) {
          setVerticalAlign(verticalAlignment, this)
        }
        val lineHeight: TDFAttributeValue? = decoration.lineHeight
        if (lineHeight != null) {
          setLineHeight(lineHeight, this)
        }
        val fontStyle: TDFAttributeValue? = decoration.fontStyle
        if (fontStyle != null) {
          setFontStyle(fontStyle, this)
        }
        val fontWeight: TDFAttributeValue? = decoration.fontWeight
        if (fontWeight != null) {
          setFontWeight(fontWeight, this)
        }
        val fontFamily: TDFAttributeValue? = decoration.fontFamily
        if (fontFamily != null) {
          setFontFamily(fontFamily, this)
        }
        // htmlText is applied after content in the same pass. Which of the two shows depends on
        // the setters.
        val htmlText: TDFAttributeValue? = decoration.htmlText
        if (htmlText != null) {
          setHtmlText(htmlText, this)
        }
        val ellipsize: TDFAttributeValue? = decoration.ellipsize
        if (ellipsize != null) {
          setEllipsize(ellipsize, this)
        }
        val strokeWidth: TDFAttributeValue? = decoration.strokeWidth
        if (strokeWidth != null) {
          setTextStrokeWidth(strokeWidth, this)
        }
        val strokeColor: TDFAttributeValue? = decoration.strokeColor
        if (strokeColor != null) {
          setTextStrokeColor(strokeColor, this)
        }
        val includeFontPadding: TDFAttributeValue? = decoration.includeFontPadding
        if (includeFontPadding != null) {
          setIncludeFontPadding(includeFontPadding, this)
        }
        val letterSpacing: TDFAttributeValue? = decoration.letterSpacing
        if (letterSpacing != null) {
          setLetterSpacing(letterSpacing, this)
        }
      }
    }
    // The flexbox layout direction is passed on as the text direction.
    val flexBox: TDFFlexBox? = style.flexBox
    if (flexBox != null) {
      val layoutDirection: TDFAttributeValue? = flexBox.layoutDirection
      if (layoutDirection != null) {
        setTextDirection(layoutDirection, this)
      }
    }
  }
}
