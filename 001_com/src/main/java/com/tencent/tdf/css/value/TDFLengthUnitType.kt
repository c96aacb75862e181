/*
 * Lists the units a length value may be tagged with.
 */
package com.tencent.tdf.css.value

/**
 * 长度单位
 */
enum class TDFLengthUnitType {
    AUTO,
    PERCENT,
    RPX,
    DP,
    PX,
    PT,
    NUM,
    UNKNOWN
}
