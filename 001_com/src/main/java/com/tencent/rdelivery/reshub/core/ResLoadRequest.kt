package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.ResConfig

/**
 * One load of a resource of an app; the config is set once the remote or local one is known.
 */
class ResLoadRequest(val resId: String, val appInfo: AppInfo) {
    var resConfig: ResConfig? = null
}

internal fun ResLoadRequest.needUnzip(): Boolean = needUnzip(this)
