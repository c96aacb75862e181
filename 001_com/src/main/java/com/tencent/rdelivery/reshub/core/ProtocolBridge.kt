/*
 * Provides file-level accessors that forward to the delegates and params held by ResHubCenter,
 * plus unzip and version helpers. needUnzip(req) passes the request's config to needUnzip(appInfo,
 * config). That function returns false for unzipType 1 and otherwise asks the configured unzip
 * delegate.
 */
package com.tencent.rdelivery.reshub.core

import android.app.Application
import com.tencent.raft.standard.file.IRFile
import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.IAppInfo
import com.tencent.rdelivery.reshub.api.ResHubParams

/**
 * These properties are getters with no backing field, so each read returns whatever ResHubCenter
 * holds at that moment.
 */
internal val context: Application
    get() = ResHubCenter.context

internal val networkRequest: IRNetwork
    get() = ResHubCenter.networkDelegate

internal val configStorage: IRStorage
    get() = ResHubCenter.configStorageDelegate

private val fileDelegate: IRFile
    get() = ResHubCenter.fileDelegate

internal val downloadDelegate: IRDownload
    get() = ResHubCenter.downloadDelegate

internal val resHubParams: ResHubParams
    get() = ResHubCenter.params

internal fun needUnzip(req: ResLoadRequest): Boolean {
    // A request with no resConfig is treated as not needing unzip.
    req.resConfig?.let {
        return needUnzip(req.appInfo, it)
    }
    return false
}

/**
 * 判断资源文件是否需要解压
 */
internal fun needUnzip(appInfo: IAppInfo, config: ResConfig): Boolean {
    // 该资源文件是否需要unzip，由业务自行决定
    // 默认方式会根据下载链接的扩展名选择进行unzip
    // unzipType 为 1 时不解压
    if (config.unzipType == 1) {
        return false
    }
    return ResHubCenter.unzipConfigDelegate.needUnzip(appInfo, config)
}

internal fun getMinVersion(resId: String, appInfo: AppInfo): Int {
    // Returns 0 when there is no version delegate or it returns null.
    return ResHubCenter.versionDelegate?.getMinVersion(appInfo, resId) ?: 0
}

/**
 * Forwards to the file delegate and returns its integer result unchanged.
 */
internal fun doUnzipWithDefault(
    sourcePath: String,
    destPath: String,
    overwrite: Boolean = true,
    password: String = ""
): Int {
    return fileDelegate.unzipFileAtPath(sourcePath, destPath, overwrite, password)
}
