/*
 * Forms the base of the node tree: each node holds its context objects, parent links and child
 * list, and most lifecycle calls recurse into the children. performNodeTreeExpansion calculates
 * properties, attaches style and expands children in that order while expandingNodeTree is set,
 * which stops invalidation from bubbling. Invalidation climbs parentNode links until the root asks
 * the card context to invalidate the surface. findScriptElement searches breadth-first and lets
 * each node's override test for a match and enqueue further nodes.
 */
package com.tencent.tdf.core.node

import android.text.TextUtils
import app.script.ScriptValue
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.TDFScriptElement
import com.tencent.selritra.vnutil.tool.ConfigHolder
import java.util.ArrayDeque

abstract class TDFNode(
    val cardContext: TDFCardLikeContext,
    val forContext: TDFForContext,
    val nodeInfo: TDFNodeInfo,
    val parentNode: TDFNode?,
    val parentRenderNode: TDFRenderNode?
) : ITDFNode {
    val childrenNode = ArrayList<TDFNode>()

    /**
     * Taken from the card context as the node is constructed.
     */
    var nodeId: Int = cardContext.allocateNodeId()

    var expandingNodeTree = false

    var released = false

    override fun configChange(cfgHolder: ConfigHolder<ScriptValue>) {
        childrenNode.forEach {
            it.configChange(cfgHolder)
        }
    }

    /**
     * Non-render nodes are transparent: their render descendants take their place. Example:
     * children [R1, G, R2], where G holds [R3], yield [R1, R3, R2].
     */
    override fun getRenderableChildren(): List<TDFRenderNode> {
        val ret = arrayListOf<TDFRenderNode>()
        childrenNode.forEach {
            if (it is TDFRenderNode) {
                ret.add(it)
            } else {
                ret.addAll(it.getRenderableChildren())
            }
        }
        return ret
    }

    open fun invalidate(dirtyReason: Int) {
        // Only this node's flag is checked here; each ancestor applies the same check when the
        // request reaches it.
        if (expandingNodeTree) {
            return
        }
        invalidateParent(dirtyReason)
    }

    fun invalidateParent(dirtyReason: Int) {
        if (parentNode == null) {
            cardContext.invalidateSurface()
        } else {
            parentNode.invalidate(dirtyReason)
        }
    }

    fun isExpandingNodeTree(): Boolean {
        return expandingNodeTree
    }

    fun isReleased(): Boolean {
        return released
    }

    override fun performDetachNode() {
        childrenNode.forEach {
            it.performDetachNode()
        }
    }

    override fun performNodeTreeExpansion() {
        // The flag covers all three steps, so invalidations raised during expansion are not
        // propagated upward.
        expandingNodeTree = true
        performCalculateDynamicProperties()
        performAttachStyle()
        performChildrenNodeTreeExpansion()
        expandingNodeTree = false
    }

    override fun release() {
        // Marks this node released before recursing into its children.
        released = true
        childrenNode.forEach {
            it.release()
        }
    }

    abstract fun findScriptElement(id: String, deque: ArrayDeque<TDFNode>): TDFScriptElement?

    abstract fun performCalculateDynamicProperties()

    abstract fun performAttachStyle()

    abstract fun performChildrenNodeTreeExpansion()

    companion object {
        const val TAG = "TDFNode"

        /**
         * 传参为TDF里面的ID,返回对应节点的MapView2
         */
        fun TDFNode.findScriptElement(id: String?): TDFScriptElement? {
            // A null or empty id returns null without any search.
            if (TextUtils.isEmpty(id)) {
                return null
            }
            //广度优先遍历
            val list = ArrayDeque<TDFNode>()
            list.addLast(this)
            // Each polled node either returns a match or has had its chance to append more nodes;
            // the search ends with null once the queue is empty.
            while (true) {
                val node: TDFNode? = list.pollFirst()
                if (node != null) {
                    return node.findScriptElement(id!!, list) ?: if (list.isEmpty()) {
                        return null
                    } else {
                        continue
                    }
                } else {
                    break
                }
            }
            return null
        }
    }
}
