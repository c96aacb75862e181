/*
 * Drives the children of a for node from an array value. The first expansion makes one child per
 * element. Afterwards, the for property's change callback reads the array's pending change and
 * inserts, removes or rebuilds children, then renumbers the affected ones. Each child gets its own
 * copy of the for context, with a deep-copied for info at its index pushed on top, and that entry
 * is the one later renumbered. Each change pass, and the first expansion, ends by reporting the
 * child list to the observer if one was given.
 */
package com.tencent.tdf.core.node.fornode

import com.tencent.tdf.core.node.ITDFForParams
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFForInfo
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.property.TDFPropertyValue
import com.tencent.vectorlayout.data.data.VLDataChangeInfo.Type
import observable.ObservableJSONArray
import org.json.JSONArray

/**
 * for 控制器，在 for 节点创建时创建，负责处理 for 遍历，相关业务都将由它来进行处理
 */
open class TDFNodeForController(
    val node: TDFNode,
    private val parentRenderNode: TDFRenderNode?,
    private val childrenObserver: IChildrenNodeObserver? = null,
) {
    /**
     * node 的具体 for 参数数据
     */
    val forParams = node.nodeInfo.cloneParams() as ITDFForParams

    /**
     * for 属性
     */
    val forProperty =
        TDFPropertyValue("vl:for", forParams.forAst, { _, _ -> notifyForPropertyValueChange() })

    /**
     * 当前 index 和 item 的表达式值信息
     */
    val curForInfo = TDFForInfo(forParams.forItem, forParams.forIndex, forProperty)

    /**
     * 创建子节点所需的上下文
     * 在执行下钻或者进行 for 变化更新树结构的时候需要使用
     *
     * @param forContext 当前上下文
     * @param index for 遍历子节点编号
     * @param forInfo 需要被使用的 for 遍历的子节点信息
     * @return 创建好的 for 子节点专属的 for 上下文
     */
    private fun createChildForContext(
        forContext: TDFForContext,
        index: Int,
        forInfo: TDFForInfo,
    ): TDFForContext {
        // Only the context is copied shallowly. The pushed for info is a deep copy, so changing
        // one child's index does not reach its siblings.
        return forContext.shallowCopy().also {
            // 每个子节点对应的 forContext 都是独立的，这里给子节点深拷贝一份
            val copiedForInfo = forInfo.deepCopy()
            copiedForInfo.setCurIndexWithoutChangeData(index)
            it.push(copiedForInfo)
        }
    }

    /**
     * for 属性发生变化后使用新值重建节点子树
     */
    private fun notifyForPropertyValueChange() {
        // 如果正在进行子树展开，不响应值改变事件
        if (node.isExpandingNodeTree()) {
            return
        }
        // A value that is not an ObservableJSONArray becomes null here. It then falls into the
        // full update path, which removes every child.
        onCurrentKeyPathDataChange(forProperty.finalValue as? ObservableJSONArray)
    }

    /**
     * 当前节点进行增量添加的数据变化回调，主要通过 [observable.ObservableJSONArray] 监听到数组变化后触发，
     * 内部会执行添加节点，并重新计算 index
     *
     * @param forValue 已经发生过变化的 for 属性表达式值
     * @param index 添加的起始位置
     * @param count 增量节点数量
     */
    private fun onArrayDataAdd(
        forValue: ObservableJSONArray,
        index: Int,
        count: Int,
    ) {
        // 起始位置不在数组范围内时不添加
        if (index < 0 || index >= forValue.length()) {
            return
        }
        if (count <= 0) {
            return
        }
        // This is the exclusive end of the inserted range. For example, index 1 and count 2 create
        // nodes at 1 and 2, then renumber from 3.
        val newlyCount = index + count
        for (i in index until newlyCount) {
            handleMakeNode(i, forValue, curForInfo)
        }
        updateSubsequentNodeIndex(newlyCount)
    }

    private fun onArrayDataDelete(
        index: Int,
        count: Int,
    ) {
        val children = node.childrenNode
        // 删除起始位置是末尾或更后
        if (index < 0 || index >= children.size) {
            return
        }
        if (count <= 0) {
            return
        }
        // 需要删除的最后一个位置，因为这里是从 0 开始计算，所以需要用 size - 1
        val maxIndex = count.plus(index).coerceAtMost(children.size).minus(1)

        // Deleting from the back keeps lower indices pointing at the same children while the list
        // shrinks.
        for (i in maxIndex downTo index) {
            handleDeleteNode(i)
        }
        // Children after the removed range have shifted down to start at index.
        updateSubsequentNodeIndex(index)
    }

    /**
     * 当前 index keyPath 发生数据变化回调，
     * 根据变化类型进行增量添加、删除或者全量更新
     *
     * @param forValue 已经发生过变化的 for 属性表达式值
     */
    private fun onCurrentKeyPathDataChange(forValue: ObservableJSONArray?) {
        // Without change info, all three values stay at their defaults and the full update path
        // runs.
        val changeInfo = forValue?.takeChange()
        var index = 0
        var count = 0
        var type: Type? = null
        changeInfo?.run {
            index = getPosition()
            count = getCount()
            type = getType()
        }

        when (type ?: Type.UPDATE) {
            // ADD is only chosen when change info existed, which means forValue was not null.
            Type.ADD -> onArrayDataAdd(forValue!!, index, count)
            Type.REMOVE -> onArrayDataDelete(index, count)
            else -> onArrayDataUpdate(forValue)
        }
        childrenObserver?.onChildrenChanged(node.childrenNode)
    }

    /**
     * 更新位置的所有 node 数据 index
     */
    private fun updateSubsequentNodeIndex(startIndex: Int) {
        val children = node.childrenNode
        for (i in startIndex until children.size) {
            // Updates the top for info, which is the copy pushed for this child, without touching
            // its data.
            children[i].forContext.topForInfo?.setCurIndexWithoutChangeData(i)
        }
    }

    /**
     * 删除操作的具体工作内容
     *
     * @param index 删除节点位置
     */
    fun handleDeleteNode(index: Int) {
        val node = node.childrenNode.removeAt(index)
        node.performDetachNode()
        node.release()
    }

    /**
     * 新增节点的具体执行内容
     * 获取子节点信息后创建新的 child node，然后加入到 children 中
     *
     * @param index 需要更新的位置编号
     */
    fun handleMakeNode(
        index: Int,
        childDataArray: JSONArray,
        forInfo: TDFForInfo,
    ) {
        val childNodeInfo =
            forParams.childNodeInfo(index, childDataArray)
        // 没有子节点信息时不创建节点
        childNodeInfo ?: return
        // 创建层级的 forContext 标识当前节点在 for 列表中的编号
        val childForContext = createChildForContext(node.forContext, index, forInfo)
        node.cardContext
            .createNode(
                childNodeInfo,
                childForContext,
                node,
                parentRenderNode,
            )?.also { childNode ->
                // 构建子节点树
                childNode.performNodeTreeExpansion()
                // The new child is inserted at index, shifting any later children. Only nodes the
                // card context actually creates are added, and each one's own subtree is expanded
                // first.
                node.childrenNode.add(index, childNode)
            }
    }

    /**
     * 处理节点全更新
     *
     * @param forValue 已经发生过变化的 for 属性表达式值
     */
    open fun onArrayDataUpdate(forValue: ObservableJSONArray?) {
        // 先按数量增删节点，再重新生成保留下来的节点
        val childrenNode = node.childrenNode
        val curChildrenSize = childrenNode.size
        val targetChildrenSize = forValue?.length() ?: 0
        if (curChildrenSize > targetChildrenSize) {
            // For example, 5 children and 3 elements delete indices 4 and 3, then rebuild 0 to 2.
            for (i in curChildrenSize - 1 downTo targetChildrenSize) {
                // 执行删除操作
                handleDeleteNode(i)
            }
        } else if (curChildrenSize < targetChildrenSize) {
            for (i in curChildrenSize until targetChildrenSize) {
                // 执行新建操作
                handleMakeNode(i, forValue!!, curForInfo)
            }
        }
        // 重新生成保留下来的子节点
        val maxSize = curChildrenSize.coerceAtMost(targetChildrenSize)
        // Only children that existed before and still have an element are rebuilt. Newly made ones
        // were already expanded in handleMakeNode.
        for (index in 0 until maxSize) {
            node.childrenNode[index].run {
                // 更新后节点需要重新生成
                performDetachNode()
                performNodeTreeExpansion()
                invalidate(2)
            }
        }
    }

    /**
     * for 节点生成子节点，并构建属性值图
     */
    fun performChildrenNodeTreeExpansion() {
        val forExpVal = forProperty.finalValue

        // A value that is not a JSONArray creates no children, but the observer is still notified.
        if (forExpVal is JSONArray) {
            for (i in 0 until forExpVal.length()) {
                // 进行 node 的创建操作
                handleMakeNode(i, forExpVal, curForInfo)
            }
        }
        childrenObserver?.onChildrenChanged(node.childrenNode)
    }

    interface IChildrenNodeObserver {
        fun onChildrenChanged(childrenNode: ArrayList<TDFNode>)
    }
}
