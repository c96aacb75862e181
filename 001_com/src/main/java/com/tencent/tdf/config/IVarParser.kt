/*
 * Declares one hook that maps a CSS key, value and color scheme to a String or null.
 */
package com.tencent.tdf.config

/**
 * 业务的自定义变量的解析处理
 */
interface IVarParser {

    fun customParseVarValue(
        cssPropertyKey: String?, cssPropertyValue: String?, colorScheme: String
    ): String?
}
