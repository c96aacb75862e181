package com.tencent.tdf.expression.eval

/**
 * 运行时上下文
 *
 * 由调用方提供[TDFASTInvokeDelegate]代理方执行任务
 *
 * @property invokeDelegate 调用方代理，处理操作函数
 */
@JvmInline
value class TDFASTEvalContext(val invokeDelegate: TDFASTInvokeDelegate)
