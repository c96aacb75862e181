/*
 * Builds only one of two child node branches, picked by a boolean expression, and rebuilds that
 * branch when the value changes. Tree expansion and later condition changes both go through
 * updateCurrNode. It reads ifProperty's final value, releases the old branch, creates and expands
 * the chosen one, and then resets the parent render node's view children.
 * performCalculateDynamicProperties recalculates ifProperty, and its callback rebuilds only after
 * the first expansion. Rendering, script lookup and style refresh are all routed through currNode.
 */
package com.tencent.tdf.core.node.ifnode

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.property.TDFPropertyValue
import com.tencent.tdf.core.node.TDFScriptElement
import expression.eval.ValueConverter
import java.util.ArrayDeque

class TDFIfNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode) {
    /**
     * Returns the active branch itself when it is a render node; otherwise it flattens through
     * that branch's renderable children. The result is empty before expansion, or when the chosen
     * branch has no node info.
     */
    override fun getRenderableChildren(): List<TDFRenderNode> {
            currNode?.let {
                return if (it is TDFRenderNode) listOf(it) else it.getRenderableChildren()
            } ?: return emptyList()
        }

    /**
     * The if node has no script element of its own, so it returns null and queues its children,
     * which is at most the active branch, for the caller's search.
     */
    override fun findScriptElement(id: String, deque: ArrayDeque<TDFNode>): TDFScriptElement? {
        deque.addAll(childrenNode)
        return null
    }

    override fun performAttachStyle() {}

    /**
     * Only the active branch is refreshed; the branch that was not chosen does not exist as a
     * node.
     */
    override fun performRefreshStyle() {
        currNode?.performRefreshStyle()
    }

    /**
     * The cast throws if the node info carries params of another type.
     */
    private val ifNodeParams = nodeInfo.cloneParams() as TDFIfNodeParams
    /**
     * With no expression id there is no property, so nothing is recalculated and the callback
     * never fires.
     */
    private val ifProperty = ifNodeParams.ifExprId?.let {
        TDFPropertyValue("vl:if",
                it) { _, value ->
            // 条件值变化时重建子节点
            if (!this.expandingNodeTree && currIfCondition != null && !isReleased() && currIfCondition != value) {
                updateCurrNode()
            }
        }
    }

    private var currNode: TDFNode? = null
    /**
     * Stays null until the first updateCurrNode. The callback checks this so a value change before
     * the initial expansion does not trigger a rebuild.
     */
    private var currIfCondition: Boolean? = null

    // 根据当前条件重新创建并展开对应的子节点
    private fun updateCurrNode() {
        child@ run {
            // The list is cleared first so that it only ever holds the newly built branch.
            childrenNode.clear()
            currIfCondition = ValueConverter.toBoolean(ifProperty?.finalValue)
            // The old branch is released before the replacement is created.
            currNode?.release()
            currNode = null
            (if (currIfCondition!!) {
                ifNodeParams.consequent
            } else {
                ifNodeParams.alternate
            })?.let {
                // The branch gets this node as its parent but shares the if node's parent render
                // node, so its render output lands beside this node's siblings.
                currNode = cardContext.createNode(it, forContext, this@TDFIfNode, parentRenderNode)
                currNode?.let { node -> childrenNode.add(node) }
                currNode?.performNodeTreeExpansion()
            }
            // 刷新render节点
            parentRenderNode?.let {
                // The parent's view children are rebuilt from its renderable children, which reach
                // the new branch through this node's getRenderableChildren.
                it.viewRender.setChildren(it.getRenderableChildren())
            }
            invalidate(2)
        }
    }

    /**
     * The first expansion uses the same path as a rebuild, so the initial condition also chooses
     * the branch.
     */
    override fun performChildrenNodeTreeExpansion() = updateCurrNode()
    override fun performCalculateDynamicProperties() {
        // Recalculation can fire the property callback, which may rebuild the branch.
        ifProperty?.performCalculate(this)
    }
}
