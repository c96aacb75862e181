/*
 * Decides whether a resource is already on disk, with one check per request kind: plain files go
 * through FileChecker by path, md5 and version, while zipped files need valid unzipped contents
 * and an equal version.
 */
package com.tencent.rdelivery.reshub.util

import com.tencent.rdelivery.reshub.FileChecker
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.checkUnzipFilesValid
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.core.getMinVersion
import com.tencent.rdelivery.reshub.core.needUnzip

fun checkNormalFileDownloaded(
    resConfig: ResConfig,
    localConfig: ResConfig?,
    req: ResLoadRequest
): Boolean {
    // Unzip requests always fail here, so only checkZipFileDownloaded can accept them.
    if (req.needUnzip()) return false
    return localConfig != null && FileChecker.check(
        localConfig.filePath,
        resConfig.md5,
        resConfig.version
    )
}

fun checkZipFileDownloaded(
    resConfig: ResConfig,
    localConfig: ResConfig?,
    req: ResLoadRequest
): Boolean {
    if (!req.needUnzip()) return false
    // The version is compared separately because checkUnzipFilesValid receives no version.
    return localConfig != null && checkUnzipFilesValid(
        resConfig.zipFilePath,
        resConfig.unzipDir,
        localConfig.filePath
    ) && (resConfig.version == localConfig.version)
}

fun getMinVersion(resConfig: ResConfig, req: ResLoadRequest): Int {
    return getMinVersion(resConfig.id, req.appInfo)
}
