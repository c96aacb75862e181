/*
 * Builds the base asset path for preset resources by choosing a preset root (per-app, then global
 * params, else "res_hub") and appending the app id and environment.
 */
package com.tencent.rdelivery.reshub.impl

import com.tencent.rdelivery.reshub.api.IAppInfo
import com.tencent.rdelivery.reshub.api.IResHubPresetResConfigDelegate
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.AppInfo
import com.tencent.rdelivery.reshub.core.ResHubCenter
import java.io.File

class DefaultPresetResConfigDelegateImpl : IResHubPresetResConfigDelegate {

    private fun getLocalPresetPath(iAppId: IAppInfo): String {
        // An IAppInfo that is not an AppInfo yields null, so it skips the per-app override.
        val appInfo = iAppId as? AppInfo

        // Falls back to "res_hub" when ResHubCenter params are not initialized.
        var path = if (ResHubCenter.isParamsInitialized()) ResHubCenter.params.localPresetPath else "res_hub"

        // An app-specific preset path overrides the global one
        val localPresetPath = appInfo?.localPresetPath
        if (localPresetPath != null) {
            path = localPresetPath
        }
        return path
    }

    override fun processPresetResConfigs(appInfo: IAppInfo, configs: Map<String, ResConfig>) {}

    override fun getPresetResAssetBasePath(appInfo: IAppInfo): String {
        var presetPath = getLocalPresetPath(appInfo)
        val sep = File.separator
        // Root "res_hub", appId "a" and env "test" with a "/" separator give "res_hub/a/test/".
        return "$presetPath$sep${appInfo.appId()}${sep}${appInfo.env()}$sep"
    }
}
