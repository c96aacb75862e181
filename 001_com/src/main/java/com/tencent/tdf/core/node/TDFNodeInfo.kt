/*
 * Wraps one flatbuffer Node as a tree: the constructor builds params from the node and recursively
 * wraps every child, so the whole subtree is converted eagerly when the root is created.
 */
package com.tencent.tdf.core.node

import com.tencent.tdf.core.node.factory.TDFNodeFactory
import com.tencent.tdf.core.node.render.TDFRenderNodeParams
import schema.Node
import app.units.ContextHolder2

/**
 * 布局中的节点信息
 */
class TDFNodeInfo(private val fbNode: Node) {
    /**
     * Flatbuffer参数
     */
    val params = TDFNodeFactory.createNodeParams(fbNode)

    /**
     * 子节点
     */
    val children: Array<TDFNodeInfo> = Array(fbNode.childLength()) { index ->
        val childFbNode = fbNode.child(index)
        TDFNodeInfo(childFbNode)
    }

    /**
     * 标签名字
     */
    val tagName: String = params?.tagName() ?: ""

    /**
     * 按开关决定重新创建一份参数，还是返回已有的参数
     */
    fun cloneParams(): ITDFNodeParams? {
        // When ContextHolder2.isReady() is true, each call builds fresh params from the node;
        // otherwise the shared params instance is returned.
        return if (ContextHolder2.isReady()) {
            TDFNodeFactory.createNodeParams(fbNode)
        } else {
            params
        }
    }

    fun getStaticParamString(key: String): String? {
        if (params !is TDFRenderNodeParams) {
            return null
        }
        return params.staticAttributes[key]?.rawValue
    }
}
