/*
 * Declaration order sets precedence, so mixing LONG with BIG_DECIMAL computes in BIG_DECIMAL.
 */
package com.tencent.tdf.expression.eval

/**
 * 数值运算使用的类型，两个操作数取序号较小者
 */
enum class CalculationType {
    BIG_DECIMAL,
    DOUBLE,
    BIG_INTEGER,
    LONG
}
