/*
 * Runs binary, unary and update operations by looking up an operation object for the AST operation
 * type and calling its exec. When no operation is found for the type, the operands go to a logging
 * helper, and whatever that helper returns becomes the result. Built-in function lookup by name is
 * handed on in the same way. Every entry point sits in the companion object, so callers need no
 * instance and this class keeps no state.
 */
package com.tencent.tdf.expression.eval

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.op.logUnexpectedBinaryOperation
import com.tencent.tdf.expression.eval.op.logUnexpectedUnaryOperation
import com.tencent.tdf.expression.eval.op.logUnexpectedUpdateOperation

class TDFASTOperationExecutor {

    companion object {
        fun executeBinaryOperation(
            lhs: Any?,
            rhs: Any?,
            operationType: TDFASTOperationType,
        ): Any? {
            val operation = getBinaryOperation(operationType)
            return if (operation == null) logUnexpectedBinaryOperation(lhs, rhs, operationType) else operation.exec(lhs, rhs)
        }

        fun executeUnaryOperation(
            param: Any?,
            operationType: TDFASTOperationType,
        ): Any? {
            val operation = getUnaryOperation(operationType)
            return if (operation == null) param.logUnexpectedUnaryOperation(operationType) else operation.exec(param)
        }

        fun executeUpdateOperation(
            param: Any?,
            prefix: Boolean,
            operationType: TDFASTOperationType,
        ): Any? {
            val operation = getUpdateOperation(operationType)
            val result = if (operation == null) {
                param.logUnexpectedUpdateOperation(prefix, operationType)
            } else {
                operation.exec(param, prefix)
            }
            return result
        }

        /**
         * The result is nullable, so a caller must check for a missing function before invoking it
         * with the argument list.
         */
        fun getBuiltInFunction(name: String): ((List<Any?>) -> Any?)? {
            return getBuiltInFunctionByName(name)
        }
    }
}
