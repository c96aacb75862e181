/*
 * Lists the two units a time value may be given in.
 */
package com.tencent.tdf.css.value

/**
 * 时间单位
 */
enum class TDFTimeUnitType {
    MS,
    S
}
