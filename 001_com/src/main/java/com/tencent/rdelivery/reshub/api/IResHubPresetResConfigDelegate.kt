/*
 * Hook through which an app handles its preset resource configs and names their asset base path.
 */
package com.tencent.rdelivery.reshub.api

import com.tencent.rdelivery.reshub.ResConfig

interface IResHubPresetResConfigDelegate {

    fun processPresetResConfigs(appInfo: IAppInfo, configs: Map<String, ResConfig>)

    fun getPresetResAssetBasePath(appInfo: IAppInfo): String
}
