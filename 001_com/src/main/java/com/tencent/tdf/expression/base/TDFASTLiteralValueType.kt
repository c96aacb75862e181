package com.tencent.tdf.expression.base

/**
 * 字面量类型
 */
enum class TDFASTLiteralValueType {
    /**
     * 未使用，作为保留值
     */
    UNUSED,

    /**
     * 字符串类型
     */
    STRING,

    /**
     * 真
     */
    TRUE,

    /**
     * 假
     */
    FALSE,

    /**
     * null
     */
    NULL,

    /**
     * 整数
     */
    INTEGER,

    /**
     * 小数
     */
    FLOAT,

    /**
     * 正则表达式
     */
    REG_EXP;

    /**
     * values() copies the array on every call, so the result is cached once for ordinal lookups.
     */
    companion object {
        /** 类型映射 **/
        val values: Array<TDFASTLiteralValueType> = values()
    }
}
