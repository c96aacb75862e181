/*
 * Chooses which worker implementation backs each DOM thread, based on an integer setting read
 * once, the first time this object is used.
 */
package com.tencent.selritra.vnutil.dispatcher

import com.tencent.selritra.vnutil.tool.ConfigHelper
import com.tencent.selritra.vnutil.tool.LogUtil

internal object DomWorkFactory {
    /**
     * This is read a single time, so every worker created in the process is the same type: 1 gives
     * VLDomWorker2, 2 gives VLDomWorker3, and 0 or any other value gives VLDomWorker.
     */
    private val domWorkerType = ConfigHelper.getIntValue("key_vl_dom_worker_type", 0)

    internal fun create(workerId : Int) : IVLDomWorker {
        LogUtil.info("DomWorkFactory", "create domWorker($domWorkerType) for $workerId")
        return when(domWorkerType) {
            1 -> VLDomWorker2(workerId)
            2 -> VLDomWorker3(workerId)
            else -> VLDomWorker(workerId)
        }
    }
}
