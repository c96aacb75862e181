/*
 * Pairs a rect with a weakly held render node, so the node and its data set read as null once the
 * node is collected.
 */
package com.tencent.selritra.open

import android.graphics.Rect
import com.tencent.tdf.core.node.render.TDFRenderNode
import java.lang.ref.WeakReference

class VLNodeShadow(node: TDFRenderNode, val rect: Rect) {

    private val nodeRef: WeakReference<TDFRenderNode?> = WeakReference(node)

    fun getRenderNode(): TDFRenderNode? = nodeRef.get()

    fun getDataSet(): Map<String, Any?>? = nodeRef.get()?.dataSet
}
