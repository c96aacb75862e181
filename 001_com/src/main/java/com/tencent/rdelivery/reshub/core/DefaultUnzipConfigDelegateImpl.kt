package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.IAppInfo
import com.tencent.rdelivery.reshub.api.IResHubUnzipConfigDelegate

/**
 * 默认的文件解压实现类
 */
class DefaultUnzipConfigDelegateImpl : IResHubUnzipConfigDelegate {

    override fun needUnzip(appInfo: IAppInfo, config: ResConfig): Boolean {
        return when {
            // Only the URL suffix is checked, and the match is case-sensitive.
            config.downloadUrl.endsWith(".zip") -> true
            config.downloadUrl.endsWith(".7z") -> {
                // A .7z download needs unzip only when a seven-zip decompressor is configured.
                ResHubCenter.sevenZipDecompressor != null
            }
            else -> false
        }
    }

}
