/*
 * Reads a component reference from a schema node into a name and a card path, and getWidgetParams
 * returns the referenced project.
 */
package com.tencent.tdf.core.node.component

import com.tencent.tdf.core.node.render.TDFRenderNodeParams
import schema.NamedRef
import schema.Node
import schema.Project

class TDFComponentParams(tdfNode: Node) : TDFRenderNodeParams(tdfNode) {

    val componentName: String
    val componentPath: String

    init {
        val namedRef = NamedRef()
        tdfNode.data(namedRef)
        componentName = namedRef.name
        // "widgets/main.card" becomes "widgets/main"; a null label gives an empty path.
        componentPath = (namedRef.label?.replace(".card", "") ?: "")
    }

    override fun getWidgetParams(tdfNode: Node): Project {
        val namedRef = NamedRef()
        tdfNode.data(namedRef)
        return namedRef.ref
    }

    override fun tagName() = "component"
}
