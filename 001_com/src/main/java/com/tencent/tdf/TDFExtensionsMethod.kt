/*
 * Shared helpers: list conversion that drops nulls, a depth-first node search, lazy log messages,
 * loose conversions to Boolean and Int, and wrappers that turn exceptions into null results. The
 * three try wrappers differ only on failure: stay silent, log a warning, or rethrow when
 * ContextHolder2.isEnabled() is true and otherwise log an error.
 */
package com.tencent.tdf

import app.units.ContextHolder2
import com.tencent.tdf.common.logger.TDFLogMsgClosure
import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.component.TDFComponentNode
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Stack

/**
 * A null receiver gives an empty list, and elements the converter maps to null are skipped.
 */
fun <S, T> Array<S>?.arrayToList(converter: (S) -> T?): MutableList<T> {
    val result = mutableListOf<T>()
    this?.forEach { s -> converter.invoke(s)?.apply { result.add(this) } }
    return result
}

/**
 * Uses an explicit stack instead of recursion, and the first popped node with a matching id is
 * returned.
 */
fun TDFNode?.findNode(nodeId: Int): TDFNode? {
    if (this == null) return null
    val stack = Stack<TDFNode>()
    stack.push(this)
    while (stack.isNotEmpty()) {
        val pop = stack.pop()
        if (pop.nodeId == nodeId) return pop
        when (pop) {
            is TDFComponentNode -> {
                // A component node is searched only through its innerNode, never its childrenNode.
                pop.innerNode?.apply { stack.push(this) }
            }
            else -> {
                pop.childrenNode.forEach { stack.push(it) }
            }
        }
    }
    return null
}

fun lazyPrint(closure: () -> String): TDFLogMsgClosure = TDFLogMsgClosure(closure)

inline fun <reified T> Any?.safeCast(): T? {
    return this as? T
}

fun Any?.toBoolValue(): Boolean = when {
    this is Boolean -> this
    // Any nonzero number is true, so 0.5 gives true and 0 gives false.
    this is Number -> toDouble() != 0.0
    // A string is true for "1" or a case-insensitive "true", and any other text such as "yes" is
    // false.
    this is String -> this == "1" || toBoolean() // 虽然传进来的参数有字符串'true'是true
    else -> this != null
}

fun Boolean.toIntValue(): Int {
    return if (this) 1 else 0
}

fun <R> tryBlock(tryBlock: () -> R): R? {
    return try {
        // Only Exception subclasses are caught, so Errors still propagate.
        tryBlock()
    } catch (e: Exception) {
        null
    }
}

fun <R> tryBlock(
    logTag: String,
    message: String = "",
    tryBlock: () -> R
): R? {
    return try {
        tryBlock()
    } catch (e: Exception) {
        TDFLogger.w(logTag, e, message)
        null
    }
}

fun <R> tryBlockIsRelease(
    logTag: String,
    message: String = "",
    tryBlock: () -> R
): R? {
    return try {
        tryBlock()
    } catch (e: Exception) {
        if (ContextHolder2.isEnabled()) throw e
        TDFLogger.e(logTag, e, message)
        null
    }
}

fun ByteBuffer.safeToString(logTag: String, message: String = "", defaultValue: String = ""): String {
    var u8String: String? = null
    try {
        // Decoding reads from the buffer's position to its limit and advances the position, so a
        // second call on the same buffer sees no bytes.
        u8String = Charset.forName("utf-8").decode(this).toString()
    } catch (ex: Exception) {
        TDFLogger.w(logTag, ex, message)
    }
    return u8String ?: defaultValue
}
