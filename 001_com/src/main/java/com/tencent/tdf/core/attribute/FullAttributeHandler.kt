/*
 * Implements the attribute handler by forwarding each of its four operations to a lambda supplied
 * at construction. One class can therefore serve any attribute whose parsing, reading, writing and
 * text conversion are defined elsewhere. Unlike GetterSetterAttributeHandler, the text form comes
 * from the valueString lambda rather than from the value's rawValue.
 */
package com.tencent.tdf.core.attribute

import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue

/**
 * 属性Handler
 * @parser 属性解析器
 * @getter 属性读取器
 * @setter 属性写入器
 * @valueString 属性值字面量转换器
 */
class FullAttributeHandler(
  private val parser: (String, TDFAttributeType<*>) -> TDFAttributeValue?,
  private val getter: (TDFCompiledStyle) -> TDFAttributeValue?,
  private val setter: (TDFCompiledStyle, TDFAttributeValue?) -> Unit,
  private val valueString: (TDFAttributeValue) -> String
) : ITDFAttributeHandler {

  override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
    return getter(style)
  }

  override fun getAttributeString(value: TDFAttributeValue): String {
    return valueString(value)
  }

  override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parser(rawValue, type)
  }

  override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
    setter(style, value)
  }
}
