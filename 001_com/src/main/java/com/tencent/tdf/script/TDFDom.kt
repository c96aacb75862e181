package com.tencent.tdf.script

import com.tencent.tdf.core.node.TDFNode
import app.script.ScriptValue
import script.api.ScriptDom

internal class TDFDom(val node: TDFNode) : ScriptDom {
    /**
     * Returns null when no element matches the id or it has no script object.
     */
    override fun getElementById(id: String?): ScriptValue? {
        return TDFNode.findScriptElement(node, id)?.asScriptObject()?.twin()
    }
}
