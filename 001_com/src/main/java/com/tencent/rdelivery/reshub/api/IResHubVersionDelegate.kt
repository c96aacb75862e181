/*
 * Gives the minimum version for a resource in an app; default 0.
 */
package com.tencent.rdelivery.reshub.api

interface IResHubVersionDelegate {

    fun getMinVersion(appInfo: IAppInfo, resId: String): Int = 0
}
