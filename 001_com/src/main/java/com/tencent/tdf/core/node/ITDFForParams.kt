/*
 * Supplies the loop names and picks the TDFNodeInfo for each element of a child data array.
 */
package com.tencent.tdf.core.node

import org.json.JSONArray

interface ITDFForParams {

    val forAst: String

    val forIndex: String

    val forItem: String

    fun childNodeInfo(index: Int, childDataArray: JSONArray): TDFNodeInfo?
}
