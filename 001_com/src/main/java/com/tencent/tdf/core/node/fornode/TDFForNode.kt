/*
 * Manages a for node that has no styling of its own. It evaluates the for property through a
 * lazily created controller and holds the generated children. Expansion is handed to the
 * controller, which reports each change to the child list back through the observer, so the parent
 * render node's children are reset and this node is invalidated.
 */
package com.tencent.tdf.core.node.fornode

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.TDFScriptElement
import java.util.ArrayDeque

/**
 * for 遍历的管理 node
 * 主要职责是进行属性计算并管理遍历的子树
 */
internal class TDFForNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?,
) : TDFNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode) {
    /**
     * 子节点变化观察者，在子节点发生变化后将变化交给父节点处理
     */
    private val childrenNodeObserver =
        object : TDFNodeForController.IChildrenNodeObserver {
            // Nothing happens during tree expansion, since the children are still being built.
            // Otherwise the parent render node first receives the current renderable children, and
            // only then is this node invalidated.
            override fun onChildrenChanged(childrenNode: ArrayList<TDFNode>) {
                // 正在进行树扩展时不进行通知
                if (isExpandingNodeTree()) {
                    return
                }
                // 处理渲染节点的子节点更新
                parentRenderNode?.run {
                    viewRender.setChildren(getRenderableChildren())
                }
                // 再更新节点树
                invalidate(2)
            }
        }

    /**
     * for 控制器，负责处理 for 遍历，相关业务都将由它来进行处理
     */
    private val forController by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first use without synchronization. It reads this node's cloned params and
        // keeps the for property and the current item and index info for the node's lifetime.
        TDFNodeForController(this, parentRenderNode, childrenNodeObserver)
    }

    override fun findScriptElement(
        id: String,
        deque: ArrayDeque<TDFNode>,
    ): TDFScriptElement? {
        // 将所有子节点加入待查询队列
        deque.addAll(childrenNode)
        // The for node holds no script element itself, so it returns null and leaves its queued
        // children for the caller's search to continue with.
        return null
    }

    override fun performAttachStyle() {
        // 重写父方法不进行样式更新
    }

    override fun performCalculateDynamicProperties() {
        // Old children are dropped before the for expression is recalculated.
        childrenNode.clear()
        // for 节点在属性计算时只要更新内部维护的 for 属性即可
        forController.forProperty.performCalculate(this)
    }

    override fun performChildrenNodeTreeExpansion() {
        forController.performChildrenNodeTreeExpansion()
    }

    override fun performRefreshStyle() {
        // 只需要递归遍历子节点
        childrenNode.forEach { child ->
            child.performRefreshStyle()
        }
    }
}
