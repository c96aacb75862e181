package com.tencent.tdf.core.node.render

interface ITDFCssNode {

    val id: String

    val classList: Array<out String>

    val tagName: String

    /**
     * Forms a chain toward the root; the iterator methods below walk this chain, with the node
     * itself as the first element.
     */
    val parentCssNode: ITDFCssNode?

    fun hasNext(): Boolean {
        // True while a parent exists, so the root node reports no next element.
        return parentCssNode != null
    }

    fun iterator(): ITDFCssNode {
        return this
    }

    fun next(): ITDFCssNode? {
        return parentCssNode
    }

    /**
     * If the css attribute or css style in the node has changed, the compiled style of the node should be
     * recalculated
     *
     * @return if success modify return true, else return false.
     */
    fun recomputeStyles(): Boolean
}
