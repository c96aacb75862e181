/*
 * Lets scripts look up elements by id from the wrapped node. The result is null if no element is
 * found or it has no script object.
 */
package com.tencent.tdf.script

import com.tencent.tdf.core.node.TDFNode
import app.script.ScriptValue
import script.api.Document

internal class TDFDom(val node: TDFNode) : Document {
    override fun getElementById(id: String?): ScriptValue? {
        return TDFNode.run { node.findScriptElement(id) }?.asScriptObject()?.twin()
    }
}
