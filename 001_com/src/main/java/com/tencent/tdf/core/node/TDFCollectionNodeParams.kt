/*
 * Reads a collection node's ItemTable into loop names, a switch field name and a map from switch
 * values to child TDFNodeInfo templates. The empty-string key holds the default template.
 * childNodeInfo picks a template for each array element by reading that element's switch field.
 * getWidgetParams reads the widget's Project from the same table.
 */
package com.tencent.tdf.core.node

import com.tencent.tdf.core.node.render.TDFRenderNodeParams
import org.json.JSONArray
import schema.ItemTable
import schema.Project
import schema.Node

class TDFCollectionNodeParams(tdfNode: Node) : TDFRenderNodeParams(tdfNode), ITDFForParams {
    private val switchNodeParamsMap = HashMap<String, TDFNodeInfo>()
    private val switchValue: String

    override val forAst: String

    override val forIndex: String

    override val forItem: String

    init {
        val collectionParams = ItemTable()
        tdfNode.data(collectionParams)
        this.switchValue = collectionParams.label()
        this.forAst = collectionParams.name()
        this.forIndex = collectionParams.kind()
        this.forItem = collectionParams.code()
        // Entries lacking a name or a color are skipped; if a name repeats, the last entry wins.
        for (i in 0 until collectionParams.entryLength()) {
            collectionParams.entry(i)?.let {
                val key = it.name
                if (key != null) {
                    val value = it.color
                    if (value != null) {
                        switchNodeParamsMap[key] = TDFNodeInfo(value)
                    }
                }
            }
        }
        // the "" key holds the default child node info
        collectionParams.header()?.let {
            switchNodeParamsMap.put("", TDFNodeInfo(it))
        }
    }

    override fun childNodeInfo(index: Int, childDataArray: JSONArray): TDFNodeInfo? {
        // Example: with switchValue "type" and element {"type":"big"}, the template under "big" is
        // returned. If the element is not an object, the index is out of range, or the value has
        // no entry, the "" default is used instead. optString also yields "" for a missing field.
        // The result is null if no header was given.
        var ret = childDataArray.optJSONObject(index)?.optString(switchValue)?.let {
            switchNodeParamsMap[it]
        }
        if (ret == null) {
            ret = switchNodeParamsMap[""]
        }
        return ret
    }

    override fun getWidgetParams(tdfNode: Node): Project {
        val collectionParams = ItemTable()
        tdfNode.data(collectionParams)
        // Parses a fresh ItemTable from the given node instead of reusing the one read in init.
        return collectionParams.footer()
    }

}
