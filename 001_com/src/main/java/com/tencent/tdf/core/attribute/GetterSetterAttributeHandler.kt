/*
 * Forwards parsing, reading and writing of a style attribute to lambdas given at construction.
 * Only the text conversion is fixed here.
 */
package com.tencent.tdf.core.attribute

import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue

/**
 * 属性Handler
 * @parser 属性解析器
 * @getter 属性读取器
 * @setter 属性写入器
 */
class GetterSetterAttributeHandler(
  private val parser: (String, TDFAttributeType<*>) -> TDFAttributeValue?,
  private val getter: (TDFCompiledStyle) -> TDFAttributeValue?,
  private val setter: (TDFCompiledStyle, TDFAttributeValue?) -> Unit
) : ITDFAttributeHandler {

  override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
    return getter(style)
  }

  override fun getAttributeString(value: TDFAttributeValue): String {
    // No lambda is involved, so every attribute handled this way prints the raw text stored in the
    // value, and two values with equal rawValue print identically.
    return value.rawValue
  }

  override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parser(rawValue, type)
  }

  override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
    setter(style, value)
  }
}
