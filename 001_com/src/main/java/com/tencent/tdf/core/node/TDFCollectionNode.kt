/*
 * Builds a render node whose children come from an observable JSON array rather than being fixed.
 * Calculating dynamic properties clears the child list and re-evaluates the loop property through
 * a lazily built TDFCollectionForController, and child expansion is handed to that same
 * controller. Each children change pushes the flattened render children to viewRender and
 * invalidates the node.
 */
package com.tencent.tdf.core.node

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.fornode.TDFNodeForController
import com.tencent.tdf.core.node.render.TDFRenderNode
import observable.ObservableJSONArray

abstract class TDFCollectionNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?,
) : TDFRenderNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode) {

    class TDFCollectionForController(
        node: TDFNode,
        parentRenderNode: TDFRenderNode?,
        childrenObserver: TDFNodeForController.IChildrenNodeObserver?
    ) :
        TDFNodeForController(node, parentRenderNode, childrenObserver) {

        /**
         * Rebuilds from scratch: every existing child is deleted, then one child is made per array
         * element; a null array leaves no children.
         */
        override fun onArrayDataUpdate(forValue: ObservableJSONArray?) {
            // Deletion runs from the last index down to 0, so if handleDeleteNode removes from the
            // list, the indices still to be visited do not shift.
            for (i in node.childrenNode.size - 1 downTo 0) {
                handleDeleteNode(i)
            }
            for (i in 0 until (forValue?.length() ?: 0)) {
                // The !! cannot throw here: with a null array the range is 0 until 0 and the body
                // never runs.
                handleMakeNode(i, forValue!!, curForInfo)
            }
        }
    }

    /**
     * Created on first access without locking; this node acts as both the owning node and the
     * parent render node of the generated children.
     */
    private val forController: TDFCollectionForController by lazy(LazyThreadSafetyMode.NONE) {
        TDFCollectionForController(
            this,
            this,
            childrenNodeObserver
        )
    }

    override fun performCalculateDynamicProperties() {
        super.performCalculateDynamicProperties()
        // Emptying the list first means the controller's calculation starts from no children.
        childrenNode.clear()
        forController.forProperty.performCalculate(this)
    }

    override fun performChildrenNodeTreeExpansion() {
        forController.performChildrenNodeTreeExpansion()
    }

    private val childrenNodeObserver: TDFNodeForController.IChildrenNodeObserver =
        object : TDFNodeForController.IChildrenNodeObserver {
            override fun onChildrenChanged(childrenNode: ArrayList<TDFNode>) {
                viewRender.setChildren(getRenderableChildren())
                // TDFNode.invalidate drops this while the node is expanding its tree, so a rebuild
                // during expansion does not bubble up.
                invalidate(2)
            }
        }
}
