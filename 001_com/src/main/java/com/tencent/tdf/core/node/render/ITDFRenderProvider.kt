/*
 * Lets one render supply its render to another as a child.
 */
package com.tencent.tdf.core.node.render

/**
 * 用于给别的Render提供子节点的Render
 */
interface ITDFRenderProvider {

    val render: ITDFRender<*>

}
