/*
 * One trace record whose toString prints a dot per depth level and then "id,cost"; depth 2, id 12
 * and cost 5 print as "..12,5".
 */
package tracedata

/**
 * 一次方法调用：方法 id、调用深度和耗时（毫秒）
 */
data class TraceElement(val methodId: Int, val depth: Int, val cost: Long) {
    override fun toString(): String = "${".".repeat(depth)}$methodId,$cost"
}
