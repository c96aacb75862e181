/*
 * Holds process-wide debug state: a map from card path to debug directory, a map from running
 * bundle id to debug directory, and a switch. isDebugBundle reads only the switch and
 * runningDebugBundles, while getDebugBundleName reads only debugBundleNames.
 */
package com.tencent.map.extraordinarymap.utils

import com.google.gson.Gson

object VlDebugHelper {
    val TAG = "VLDebugHelper"

    /**
     * map存储key为cardPath value为debugDir
     * eg:key=service/1.0/vertical250107114004Local/1.0.1733470522644/build/modulesBundle/apps/vertical250107114004.bundle.json
     *    value=application/vlbundle_tm_debug/business/vertical250107114004/
     */
    var debugBundleNames: Map<String, String?>? = null
        set(value) {
            // Every assignment, including null, logs the whole map serialized as JSON.
            field = value
            Logger.d(TAG, "debugBundleNames:${Gson().toJson(value)}")
        }

    /**
     * 调试目录
     */
    val DEBUG_DIR_PATH: String = "/vlbundle_tm_debug/dirs/"

    /**
     * key:vl的llbundle id
     * value debug目录
     */
    var runningDebugBundles: MutableMap<String, String> = mutableMapOf()

    /**
     * 调试模式开关
     */
    var debugOpen: Boolean = false

    /**
     * 获取debug bundleName
     */
    fun getDebugBundleName(cardPath: String?): String? {
        // Returns null for a null cardPath, an unset map or an unknown key.
        return cardPath?.let { debugBundleNames?.get(it) }
    }

    fun isDebugBundle(vlBundleId: String?): Boolean {
        if (!debugOpen) {
            return false
        }
        val debugPath: String? = runningDebugBundles[vlBundleId]
        Logger.d(TAG, "bundle instanceId:${vlBundleId};debugPath:${debugPath}")
        // An empty debug path counts as not debugging, the same as a missing one.
        return !debugPath.isNullOrEmpty()
    }
}
