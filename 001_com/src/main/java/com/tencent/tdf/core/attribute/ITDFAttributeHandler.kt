package com.tencent.tdf.core.attribute

import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue

/**
 * 属性Handler接口，提供对属性的读取和设置功能
 */
interface ITDFAttributeHandler {

  /**
   * 读取属性内容
   */
  fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue?

  /**
   * 读取属性字面值
   */
  fun getAttributeString(value: TDFAttributeValue): String

  /**
   * 属性解析器
   */
  fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue?

  /**
   * 设置属性内容
   */
  fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?)

}
