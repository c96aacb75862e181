/*
 * Receives TDFForInfo index moves; TDFForInfo.setCurIndexWithoutChangeData calls it only when the
 * index actually differs.
 */
package com.tencent.tdf.core.node

interface ITDFForInfoListener {

    fun onForInfoIndexChanged(forInfo: TDFForInfo, oldIndex: Int, newIndex: Int)
}
