package com.tencent.tdf.expression.base

/**
 * 操作符类型
 *
 */
enum class TDFASTOperationType {
    /** 未使用，作为保留值 **/
    UNUSED,

    /** 正号 +x**/
    UNARY_PLUS,

    /** 负号 -x **/
    UNARY_MINUS,

    /** x * x**/
    UNARY_MULTI,

    /** x / x**/
    UNARY_DIVIDE,

    /** x % x**/
    UNARY_MOD,

    /** !x**/
    UNARY_EXCLAMATION,

    /** ~x**/
    UNARY_TILDE,

    //二元操作： 注意不同的运算符有不同的优先级
    /** x & x **/
    BIT_SHIFT_AND,

    /** x | x **/
    BIT_SHIFT_OR,

    /** x == y **/
    EQUAL,

    /** x === y **/
    STR_EQUAL,

    /** x !== y **/
    STR_NOT_EQUAL,

    /** x != y **/
    NOT_EQUAL,

    /** x << y **/
    BIT_SHIFT_LEFT,

    /** x < y **/
    LESS,

    /** x <= y **/
    LESS_EQUAL,

    /** x >> y**/
    BIT_SHIFT_RIGHT,

    /** x >= y**/
    GREATER_EQUAL,

    /** x > y**/
    GREATER,

    /** ++x**/
    UPDATE_PLUS,

    /** --x**/
    UPDATE_MINUS,

    /** x && y**/
    LOGIC_AND,

    /** x || y**/
    LOGIC_OR,

    /** x *= y**/
    ASSIGN_MULTI,

    /** x /= y**/
    ASSIGN_DIVIDE,

    /** x %= y**/
    ASSIGN_PERCENT,

    /** x += y**/
    ASSIGN_PLUS,

    /** x -= y**/
    ASSIGN_MINUS,

    /** x &= y**/
    ASSIGN_BITWISE_AND,

    /** x ^= y**/
    ASSIGN_BITWISE_X_OR,

    /** x |= y**/
    ASSIGN_BITWISE_OR,

    /** x >>= y**/
    RIGHT_SHIFT_EQUAL,

    /** x <<= y**/
    LEFT_SHIFT_EQUAL,

    /**
     * Ordinals from here on depend on this entry's position, so do not remove it or move it.
     */
    @Suppress("SpellCheckingInspection")
    ASSIGN_EXPR_EQUAL,

    /** index in array **/
    IN,

    /** x instanceof y **/
    INSTANCE_OF,

    /** delete x **/
    DELETE,

    /** void **/
    VOID,

    /** typeof **/
    TYPE_OF,

    /** xor **/
    BIT_SHIFT_XOR;

    /**
     * Cached so that decoding by ordinal does not allocate a new array each time.
     */
    companion object {
        /** 类型映射 **/
        val values: Array<TDFASTOperationType> = values()
    }
}
