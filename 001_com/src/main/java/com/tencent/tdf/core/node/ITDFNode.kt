/*
 * Declares the node lifecycle that TDFNode implements by recursing over children: expansion,
 * config changes, detaching and release, plus collecting the render nodes below a node.
 */
package com.tencent.tdf.core.node

import app.script.ScriptValue
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.selritra.vnutil.tool.ConfigHolder

interface ITDFNode {

    fun configChange(cfgHolder: ConfigHolder<ScriptValue>)

    fun performNodeTreeExpansion()

    fun performDetachNode()

    fun performRefreshStyle()

    fun getRenderableChildren(): List<TDFRenderNode>

    fun release()
}
