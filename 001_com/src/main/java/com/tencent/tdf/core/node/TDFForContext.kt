/*
 * Keeps a stack of TDFForInfo loop frames so nested loops can resolve index and item names,
 * innermost first. A copy owns a separate list but shares the TDFForInfo objects, so pushing onto
 * a copy leaves the original stack unchanged, while index changes on a shared frame are seen by
 * both.
 */
package com.tencent.tdf.core.node

class TDFForContext {

    private val forInfoStack: ArrayList<TDFForInfo>

    constructor() {
        forInfoStack = ArrayList()
    }

    constructor(forContext: TDFForContext) {
        forInfoStack = ArrayList(forContext.forInfoStack)
    }

    private inline fun queryForInfoByKey(key: String, cmd: (forInfo: TDFForInfo, key: String) -> Boolean): TDFForInfo? {
        // Searches from the top of the stack down, so an inner loop shadows an outer loop that
        // uses the same name.
        for (i in forInfoStack.indices.reversed()) {
            if (cmd(forInfoStack[i], key)) {
                return forInfoStack[i]
            }
        }
        return null
    }

    val topForInfo: TDFForInfo?
        get() = forInfoStack.lastOrNull()

    fun isEmpty(): Boolean {
        return forInfoStack.isEmpty()
    }

    /**
     * Mutates this stack in place and returns it for chaining, as in shallowCopy().push(info).
     */
    fun push(forInfo: TDFForInfo): TDFForContext {
        forInfoStack.add(forInfo)
        return this
    }

    fun queryForInfoByIndex(indexName: String): TDFForInfo? {
        return queryForInfoByKey(indexName) { forInfo, key -> forInfo.matchForIndex(key) }
    }

    fun queryForInfoByItem(itemName: String): TDFForInfo? {
        return queryForInfoByKey(itemName) { forInfo, key -> forInfo.matchForItem(key) }
    }

    fun shallowCopy(): TDFForContext {
        return TDFForContext(this)
    }
}
