/*
 * Lists the three kinds a numeric property value may take.
 */
package com.tencent.tdf.css.value

/**
 * 数值属性的类型
 */
enum class TDFNumberType {
    INT,
    FLOAT,
    BOOL
}
