/*
 * Maps operation types to operation objects through three lookup tables: binary, unary and update.
 * Each table is a when over the enum that returns null for any type it does not cover, and the
 * executor treats that null as the cue to log. A constant can appear in more than one table;
 * UNARY_PLUS and UNARY_MINUS do. So the table the caller picks decides whether a constant means a
 * sign or an arithmetic operator. No operation object is constructed here; each branch references
 * an existing object or INSTANCE property.
 */
package com.tencent.tdf.expression.eval

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.base.TDFASTOperationType.*
import com.tencent.tdf.expression.eval.op.TDFBinaryAdd
import com.tencent.tdf.expression.eval.op.TDFBinaryBitAnd
import com.tencent.tdf.expression.eval.op.TDFBinaryBitOr
import com.tencent.tdf.expression.eval.op.TDFBinaryBitShiftLeft
import com.tencent.tdf.expression.eval.op.TDFBinaryBitShiftRight
import com.tencent.tdf.expression.eval.op.TDFBinaryBitXOr
import com.tencent.tdf.expression.eval.op.TDFBinaryDivide
import com.tencent.tdf.expression.eval.op.TDFBinaryEqual
import com.tencent.tdf.expression.eval.op.TDFBinaryGE
import com.tencent.tdf.expression.eval.op.TDFBinaryGreater
import com.tencent.tdf.expression.eval.op.TDFBinaryLE
import com.tencent.tdf.expression.eval.op.TDFBinaryLess
import com.tencent.tdf.expression.eval.op.TDFBinaryLogicAnd
import com.tencent.tdf.expression.eval.op.TDFBinaryLogicOr
import com.tencent.tdf.expression.eval.op.TDFBinaryMinus
import com.tencent.tdf.expression.eval.op.TDFBinaryMod
import com.tencent.tdf.expression.eval.op.TDFBinaryMulti
import com.tencent.tdf.expression.eval.op.TDFBinaryNotEqual
import com.tencent.tdf.expression.eval.op.TDFBinaryOperation
import com.tencent.tdf.expression.eval.op.TDFUnaryExclamation
import com.tencent.tdf.expression.eval.op.TDFUnaryMinus
import com.tencent.tdf.expression.eval.op.TDFUnaryOperation
import com.tencent.tdf.expression.eval.op.TDFUnaryPlus
import com.tencent.tdf.expression.eval.op.TDFUnaryTilde
import com.tencent.tdf.expression.eval.op.TDFUnaryTypeOf
import com.tencent.tdf.expression.eval.op.TDFUnaryVoid
import com.tencent.tdf.expression.eval.op.TDFUpdateMinus
import com.tencent.tdf.expression.eval.op.TDFUpdateOperation
import com.tencent.tdf.expression.eval.op.TDFUpdatePlus

/**
 * 通过TDFASTOperationType获取对应的operation实例对象，如果找不到，返回null。
 */
internal fun getBinaryOperation(type: TDFASTOperationType): TDFBinaryOperation? {
    // The binary table covers 18 types: arithmetic, bitwise, shifts, equality, ordering and logic.
    // Any other type, including UPDATE_PLUS, UPDATE_MINUS, VOID and TYPE_OF, yields null.
    return when (type) {
        // In this table UNARY_PLUS, UNARY_MINUS, UNARY_MULTI, UNARY_DIVIDE and UNARY_MOD stand for
        // the two-operand arithmetic operators.
        UNARY_PLUS -> TDFBinaryAdd
        UNARY_MINUS -> TDFBinaryMinus.INSTANCE
        UNARY_MULTI -> TDFBinaryMulti.INSTANCE
        UNARY_DIVIDE -> TDFBinaryDivide
        UNARY_MOD -> TDFBinaryMod.INSTANCE
        BIT_SHIFT_AND -> TDFBinaryBitAnd
        BIT_SHIFT_OR -> TDFBinaryBitOr
        BIT_SHIFT_XOR -> TDFBinaryBitXOr
        EQUAL -> TDFBinaryEqual
        NOT_EQUAL -> TDFBinaryNotEqual.INSTANCE
        BIT_SHIFT_LEFT -> TDFBinaryBitShiftLeft
        BIT_SHIFT_RIGHT -> TDFBinaryBitShiftRight
        LESS -> TDFBinaryLess.INSTANCE
        LESS_EQUAL -> TDFBinaryLE.INSTANCE
        GREATER -> TDFBinaryGreater
        GREATER_EQUAL -> TDFBinaryGE
        // Logic operators receive both operand values through exec(lhs, rhs), so this lookup plays
        // no part in operand evaluation order.
        LOGIC_AND -> TDFBinaryLogicAnd.INSTANCE
        LOGIC_OR -> TDFBinaryLogicOr.INSTANCE
        else -> null
    }
}

/**
 * 通过TDFASTOperationType获取对应的operation实例对象，如果找不到，返回null。
 */
internal fun getUnaryOperation(type: TDFASTOperationType): TDFUnaryOperation? {
    // The unary table covers sign, logical not, bitwise not, void and typeof; binary-only types
    // such as EQUAL return null here.
    return when (type) {
        UNARY_PLUS -> TDFUnaryPlus.INSTANCE
        UNARY_MINUS -> TDFUnaryMinus.INSTANCE
        UNARY_EXCLAMATION -> TDFUnaryExclamation.INSTANCE
        UNARY_TILDE -> TDFUnaryTilde.INSTANCE
        VOID -> TDFUnaryVoid.INSTANCE
        TYPE_OF -> TDFUnaryTypeOf.INSTANCE
        else -> null
    }
}

/**
 * 通过TDFASTOperationType获取对应的operation实例对象，如果找不到，返回null。
 */
internal fun getUpdateOperation(type: TDFASTOperationType): TDFUpdateOperation? {
    // Only these two types count as update operations; prefix or postfix is not decided here but
    // passed to exec by the executor.
    return when (type) {
        UPDATE_PLUS -> TDFUpdatePlus.INSTANCE
        UPDATE_MINUS -> TDFUpdateMinus.INSTANCE
        else -> null
    }
}
