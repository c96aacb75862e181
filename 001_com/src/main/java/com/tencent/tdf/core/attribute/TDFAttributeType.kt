/*
 * Describes one style attribute and registers it globally as it is constructed. The init block
 * appends the type to TDFAttributeTypes.TYPES, records that position as its index, and maps its
 * name and every alias in NAME_TO_TYPE. The get, set, parse and string methods all delegate to
 * attributeHandler, and parse also passes this type along.
 */
package com.tencent.tdf.core.attribute

import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.selritra.vnutil.tool.LogUtil
import java.util.HashMap
import kotlin.reflect.KClass

/**
 * 属性，集中管理style中支持的所有属性
 */
class TDFAttributeType<T> internal constructor(
  val name: String,
  val initValue: T,
  val attrType: KClass<out TDFAttributeValue>,
  val isForChildren: Boolean = false,
  val attributeHandler: ITDFAttributeHandler,
  vararg aliasNames: String
) {
  companion object {
    private const val TAG = "TDFAttributeType"

    private fun putAndCheck(map: HashMap<String, TDFAttributeType<*>>,
                            name: String,
                            type: TDFAttributeType<*>) {
      // HashMap.put returns the previous mapping, so a repeated name or alias silently replaces
      // the earlier type. The clash is only logged, and only when LogUtil.level is at most 1.
      val oldType = map.put(name, type)
      if (oldType != null && LogUtil.level <= 1)
        TDFLogger.d(TAG, "Duplicate attribute name ", name)
    }
  }

  /**
   * 在TYPES中的索引
   */
  val index: Int

  init {
    val types = TDFAttributeTypes
    // The size is read before the add, so the first type gets index 0 and each index equals its
    // position in TYPES.
    index = types.TYPES.size
    types.TYPES.add(this)

    val nameToType = types.NAME_TO_TYPE
    putAndCheck(nameToType, name, this)
    aliasNames.forEach {
      putAndCheck(nameToType, it, this)
    }
  }

  /**
   * 读取属性内容
   */
  fun getAttribute(compiledStyle: TDFCompiledStyle): TDFAttributeValue? {
    return attributeHandler.getAttribute(compiledStyle)
  }

  /**
   * 读取属性字面值
   */
  fun getAttributeString(value: TDFAttributeValue): String {
    return attributeHandler.getAttributeString(value)
  }

  /**
   * 属性解析器
   */
  fun parse(rawValue: String): TDFAttributeValue? {
    return attributeHandler.parse(rawValue, this)
  }

  /**
   * 设置属性内容
   */
  fun setAttribute(compiledStyle: TDFCompiledStyle, value: TDFAttributeValue?) {
    attributeHandler.setAttribute(compiledStyle, value)
  }
}
