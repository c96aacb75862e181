/*
 * Represents one loop frame: the item and index names, the property whose final value is the
 * iterated array, and the current position in that array. Listeners added with addIndexListener
 * hear only from setCurIndexWithoutChangeData; setCurIndex changes the index silently.
 */
package com.tencent.tdf.core.node

import com.tencent.tdf.core.property.TDFPropertyValue
import org.json.JSONArray

class TDFForInfo(
    private val forItem: String,
    private val forIndex: String,
    private val forProperty: TDFPropertyValue
) {
    /**
     * Stays -1 until an index is assigned.
     */
    private var curIndex = -1

    private val indexListener = HashSet<ITDFForInfoListener>()

    private fun notifyForInfoIndexChanged(copListener: HashSet<ITDFForInfoListener>, oldIndex: Int, newIndex: Int) {
        copListener.forEach {
            it.onForInfoIndexChanged(this, oldIndex, newIndex)
        }
    }

    fun addIndexListener(listener: ITDFForInfoListener) {
        indexListener.add(listener)
    }

    fun deepCopy(): TDFForInfo {
        // The copy shares forProperty and the current index but starts with no listeners.
        val forInfo = TDFForInfo(forItem, forIndex, forProperty)
        forInfo.curIndex = curIndex
        return forInfo
    }

    fun getCurIndex(): Int {
        return curIndex
    }

    fun setCurIndex(curIndex: Int) {
        this.curIndex = curIndex
    }

    fun getValue(): Any? {
        // Returns null when the final value is not a JSONArray; otherwise org.json's get throws
        // for an index outside 0 until length.
        return (forProperty.finalValue as? JSONArray)?.get(curIndex)
    }

    fun matchForIndex(indexName: String): Boolean {
        // The comparison ignores case, so "Idx" matches "idx".
        return indexName.equals(forIndex, true)
    }

    fun matchForItem(itemName: String): Boolean {
        return itemName.equals(forItem, true)
    }

    fun setCurIndexWithoutChangeData(index: Int) {
        val oldIndex = this.curIndex
        if (oldIndex != index) {
            this.curIndex = index
            // Listeners are notified from a copy of the set, so a callback may add listeners
            // without disturbing the iteration.
            notifyForInfoIndexChanged(HashSet(indexListener), oldIndex, this.curIndex)
        }
    }
}
