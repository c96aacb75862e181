/*
 * A process-wide registry that maps message ids to weakly held CardBundles, so other code can find
 * a bundle from a msgId. Entries can be removed by id or by bundle identity. A collected bundle
 * makes getVLBundle return null, but its entry stays in the map until it is unregistered.
 */
package com.tencent.map.extraordinarymap.res

import card.CardBundle
import com.tencent.map.extraordinarymap.utils.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object VLBundleMsgStore {
    private const val TAG = "VLBundleMsgStore"
    private val registers = ConcurrentHashMap<String, WeakReference<CardBundle>>()

    /**
     * A linear scan compares bundles by reference identity. It returns an empty key when the
     * bundle is null or not registered, and unregister then removes nothing.
     */
    private fun findKey(vlBundle: CardBundle?): String {
        return vlBundle?.let { bundle ->
            val find = registers.entries.find { entry ->
                entry.value.get() === bundle
            }
            find?.key
        } ?: ""
    }

    fun getVLBundle(msgId: String?): CardBundle? {
        Logger.i(TAG, "getVLBundle msgId:$msgId")
        if (msgId == null) return null
        return registers[msgId]?.get()
    }

    fun register(msgId: String?, vlBundle: CardBundle?) {
        Logger.i(TAG, "register msgId:$msgId , bundle url:${vlBundle?.bundleUrl}")
        // Null or empty ids are ignored. Registering an existing id replaces its bundle.
        if (msgId.isNullOrEmpty()) return
        registers[msgId] = WeakReference(vlBundle)
    }

    fun unregister(msgId: String?) {
        Logger.i(TAG, "unregister msgId:$msgId")
        if (msgId != null) {
            registers.remove(msgId)
        }
    }

    fun unregister(vlBundle: CardBundle?) {
        Logger.i(TAG, "unregister bundle url:${vlBundle?.bundleUrl}")
        val key = findKey(vlBundle)
        if (key.isNotEmpty()) {
            registers.remove(key)
        }
    }
}
